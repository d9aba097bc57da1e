/*
 * Backs a screen listing the downloaded and downloadable episodes of one parent film. getData
 * loads that film's episode records from DownloadRepository into episodes. Finished records become
 * playable items (type 3) and the rest become downloadable items (type 2), and the list is then
 * posted. clickItem toggles a download between running and paused through DownloadService, or
 * opens the local player. delete stops and removes a record, and updateView merges progress
 * reports for the parent held in moveId. Every path changes the shared episodes list and publishes
 * it through the LiveData fields, while deleteItem blocks updates during a delete.
 */
package com.nornelix.daqiandy.ui.episode

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.requestBody.VideoBody
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailRepository
import com.nornelix.daqiandy.ui.localplay.LocalPlayActivity
import com.nornelix.daqiandy.utils.AppLogger
import java.util.concurrent.atomic.AtomicBoolean

class EpisodeDownloadViewModel : BaseViewModel() {
    val downloadRepository: DownloadRepository by lazy { DownloadRepository() }
    val filmDetailRepository: FilmDetailRepository by lazy { FilmDetailRepository() }
    var editLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    var episodeLiveData: MutableLiveData<MutableList<MultipleDownloadItem>> = MutableLiveData()
    var episodes = mutableListOf<MultipleDownloadItem>()
    var downloadDiffLiveData: MutableLiveData<MutableList<MultipleDownloadItem>> = MutableLiveData()
    var downloadDeleteLiveData: MutableLiveData<MutableList<MultipleDownloadItem>> = MutableLiveData()
    var deleteItem = AtomicBoolean(false)
    var emptyStatLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Requests the play URL for the entity's episode, movie and resolution, then passes it with
     * the entity to DownloadService. On error, the exception message is posted to toastStr.
     */
    private fun startDownload(context: Context, filmEntity: FilmEntity) {
        launch({
            val videoBody = VideoBody(filmEntity.episodeId, filmEntity.movieId, filmEntity.resolution)
            when (val response = filmDetailRepository.getVideoLogin(videoBody)) {
                is ResState.Success -> {
                    response.data?.let {
                        DownloadService.start(context, it.videoUrl!!, filmEntity)
                    }
                }
                is ResState.Error -> {
                    LogUtils.log("loadProjectTree: ResState.===${(response).exception}")
                    toastStr.postValue(response.exception.msg)
                }
                else -> {

                }
            }
        }, { }, { })
    }

    fun clickItem(context: Context, position: Int) {
        // Out-of-range positions are ignored; for example, position 5 with 5 episodes returns at
        // once.
        if (position >= episodes.size) {
            return
        }
        val item = episodes[position]
        when (item.itemType) {
            // downloadable item
            2 -> {
                val filmEntity = item.filmEntity
                // state 2: downloading, 3: paused
                if (filmEntity?.state == 2) {
                    //停止下载
                    DownloadService.stopTask(context, filmEntity.taskId!!)
                    // The state flips at once, without waiting for the service, and the same list
                    // instance is republished for diffing.
                    filmEntity.state = 3
                    downloadDiffLiveData.value = episodes
                } else {
                    //开始下载
                    startDownload(context, filmEntity!!)
                    // startDownload runs asynchronously, so state 2 is set before the URL request
                    // has finished.
                    filmEntity.state = 2
                    downloadDiffLiveData.value = episodes
                }
            }
            // playable item
            3 -> {
                //播放本地文件
                LocalPlayActivity.open(context, item.filmEntity)
            }
        }

    }
    /**
     * The parent id that updateView matches reports against; the owner must assign it before any
     * update is accepted.
     */
    lateinit var moveId: String
    fun delete(context: Context, position: Int) {
        val item = episodes[position]
        // Set before launching so that updateView ignores progress reports while the record is
        // being removed; the last block passed to launch clears it.
        deleteItem.set(true)
        launch({
            item.filmEntity?.let {
                //停止下载
                if (it.state == 2) {
                    it.taskId?.let { it1 -> DownloadService.stopTask(context, it1) }
                }
                //删除本地资源和数据库记录
                downloadRepository.delete(context, it)
                // The item was taken when delete was called and is removed by identity after the
                // repository delete finishes.
                episodes.remove(item)
                AppLogger.e(it.localPath + it.localFileName)
                //刷新数据集合
                if (episodes.isEmpty()) {
                    emptyStatLiveData.postValue(true)
                } else {
                    // The removed item is broadcast on this bus key. When the list has become
                    // empty, only the empty state is posted instead.
                    LiveDataBus.getInstance().with("download_local_item", MultipleDownloadItem::class.java).postValue(item)
                    downloadDeleteLiveData.postValue(episodes)
                }
            }
        }, { }, { deleteItem.set(false) })

    }

    fun edit() {

        // Throws if editLiveData has been set to null; it starts as false.
        val boolean = editLiveData.value!!
        editLiveData.value = !boolean
    }

    var localData: List<FilmEntity>? = null
    fun getData(context: Context, movieId: String) {
        launch({
            // Items are appended to episodes, which is not cleared here, in the order the
            // repository returns them.
            localData = downloadRepository.getEpisodeAllOrderBy(context, movieId) as MutableList<FilmEntity>
            localData?.forEach {
                // state 0: download completed, item becomes playable
                if (it.state == 0) {
                    val multipleDownloadItem = MultipleDownloadItem(3, it)
                    episodes.add(multipleDownloadItem)
                } else {
                    val multipleDownloadItem = MultipleDownloadItem(2, it)
                    episodes.add(multipleDownloadItem)
                }
            }
            episodeLiveData.postValue(episodes)
        }, { }, { })

    }

    /**
     * Matches on movieId rather than uid, so the first item sharing that movieId wins; returns
     * null when none matches.
     */
    fun stopDownloadPostion(downloadData: MutableList<MultipleDownloadItem>, filmEntity: FilmEntity): Int? {
        downloadData.forEachIndexed { position, multipleDownloadItem ->
            if (multipleDownloadItem.filmEntity!!.movieId == filmEntity.movieId) {
                return position
            }
        }
        return null
    }

    fun updateView(context: Context, filmEntity: FilmEntity) {
        // Updates are dropped until moveId is assigned. Updates for
        // episodes of other parents are dropped.
        if (!this::moveId.isInitialized || filmEntity.movieParentId != moveId) {
            return
        }
        if (deleteItem.get()) {
            return
        }
        episodes.forEach {
            // Because forEach is inline, this return leaves updateView itself, so a type 2 report
            // also skips the final publish.
            if (filmEntity.type == 2) {
                return
            }
            if (it.filmEntity?.uid == filmEntity.uid) {
                // state 0: completed, 1: failed, 3: paused
                if (filmEntity.state == 0) {
                    it.itemType = 3
                } else if (filmEntity.state == 1) {
                    // on failure, toggle the item so the user can download it again
                    toastStr.postValue(context.getString(R.string.download_faild))
                    // clickItem reads the item's entity before it is replaced below. An item still
                    // in state 2 is therefore stopped and marked 3; otherwise its download
                    // restarts.
                    stopDownloadPostion(episodes, filmEntity)?.let { position -> clickItem(context, position) }
                } else if (filmEntity.state == 3) {
                    toastStr.postValue(context.getString(R.string.download_pause))
                }
                // The reported entity replaces the stored one, so later clicks see its new state
                // and taskId.
                it.filmEntity = filmEntity
            }
        }
        // setValue must run on the main thread, unlike the postValue calls elsewhere.
        downloadDiffLiveData.setValue(episodes)

    }
}
