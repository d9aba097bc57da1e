package com.nornelix.daqiandy.utils.diff

import androidx.recyclerview.widget.DiffUtil
import com.nornelix.daqiandy.bean.MultipleDownloadItem

/**
 * Diff of the download rows: the same row is the same type of the same download (uid); its
 * content changed when the download record or the group's counts did.
 */
class DiffDownloadCallback : DiffUtil.ItemCallback<MultipleDownloadItem>() {

    override fun areItemsTheSame(oldItem: MultipleDownloadItem, newItem: MultipleDownloadItem): Boolean =
        oldItem.itemType == newItem.itemType && oldItem.filmEntity?.uid == newItem.filmEntity?.uid

    override fun areContentsTheSame(oldItem: MultipleDownloadItem, newItem: MultipleDownloadItem): Boolean =
        oldItem.filmEntity == newItem.filmEntity &&
                oldItem.totalSiz == newItem.totalSiz &&
                oldItem.localTotalSiz == newItem.localTotalSiz
}
