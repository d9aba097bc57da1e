/*
 * Binds download list rows of five kinds, choosing a layout for each item type. Types 0 and 2 are
 * in-progress rows with speed, size and a progress bar; 1 and 3 are finished rows; 4 is a summary
 * row whose text depends on its state. The full convert sets every field, including the cover
 * image and title, then applies the edit-mode margins. The payload convert rewrites only the
 * fields that change during a download and leaves the image, title and margins alone. Edit mode is
 * adapter-wide state set through setEditState1, which rebinds every row so the margins follow it.
 */
package com.nornelix.daqiandy.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.base.ext.mbToGB
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.utils.DateUtil

class DownloadAdapter(
    data: MutableList<MultipleDownloadItem>
) : BaseMultiItemQuickAdapter<MultipleDownloadItem, BaseViewHolder>(data) {
    /**
     * Shared by every row and read only in the full convert, so a change must be followed by a
     * full rebind, as setEditState1 does.
     */
    private var editState = false

    companion object {
        /**
         * The payload convert never inspects its payload list, so any payload value, this one
         * included, sends a row to the partial rebind.
         */
        val ITEM_PAYLOAD = 0
    }

    /**
     * View types 0–4 must match the itemType values that the MultipleDownloadItem entries report.
     */
    init {
        addItemType(0, R.layout.rlv_download_film_item)
        addItemType(1, R.layout.rlv_download_film_finish_item)
        addItemType(2, R.layout.rlv_download_episode_item)
        addItemType(3, R.layout.rlv_download_episode_finish_item)
        addItemType(4, R.layout.rlv_download_episode_des_item)
    }

    /**
     * notifyDataSetChanged rebinds every row through the full convert, the only place the margins
     * are set; a payload update would leave them unchanged.
     */
    fun setEditState1(editState: Boolean) {
        this.editState = editState
        notifyDataSetChanged()
    }

    /**
     * Used for a fresh bind with no payload. Each branch does nothing when filmEntity is null, but
     * the margin step at the end still runs for every view type, so every layout must contain ct
     * and ll_delete views.
     */
    override fun convert(holder: BaseViewHolder, item: MultipleDownloadItem) {
        // A negative offset of 66dp in pixels: at density 2.0 it is -132 px, and at 3.0 it is -198
        // px.
        val marginSize = -(66 * context.resources.displayMetrics.density).toInt()

        when (holder.itemViewType) {
            0 -> {
                val filmEntity = item.filmEntity
                filmEntity?.apply {
                    // Clearing first cancels any load still pending for this recycled view and
                    // empties it, so a row with a null cover shows no image from an earlier
                    // binding.
                    Glide.with(context).clear(holder.getView<ImageView>(R.id.img))
                    coverVerticalImage?.let {
                        holder.getView<ImageView>(R.id.img).loadRoundImageNet1(
                            context,
                            it,
                            scaleWithImage = 80
                        )
                    }
                    holder.setText(R.id.tv_name, title)
                    holder.setText(R.id.tv_speed, speed)
                    // downloadPosition is used as a percentage of total. At 40 with a total of
                    // 2048, the downloaded part is 819.2, truncated to 819, and both numbers go
                    // through mbToGB.
                    holder.setText(
                        R.id.tv_size,
                        (downloadPosition / 100.0 * total).toLong().mbToGB() + " / " + total.mbToGB()
                    )
                    // The bar takes the same percentage, truncated to an Int.
                    holder.getView<ProgressBar>(R.id.pb).progress = downloadPosition.toInt()
                    LogUtils.e("downloadPosition====$downloadPosition")
                    val imgStart = holder.getView<ImageView>(R.id.img_start)
                    // State 2 gets the start icon and the downloading label; every other state,
                    // including 0 and unknown values, shows the stop icon and the pause label.
                    if (state == 2) {
                        imgStart.setImageResource(R.drawable.ic_download_start)
                        holder.setText(
                            R.id.tv_downloading,
                            context.getString(R.string.download_item_downloading)
                        )
                    } else {
                        imgStart.setImageResource(R.drawable.ic_download_stop)
                        holder.setText(
                            R.id.tv_downloading,
                            context.getString(R.string.download_item_pause)
                        )
                    }
                }
            }

            1 -> {
                val filmEntity2 = item.filmEntity
                filmEntity2?.apply {
                    Glide.with(context).clear(holder.getView<ImageView>(R.id.img))
                    coverVerticalImage?.let {
                        holder.getView<ImageView>(R.id.img).loadRoundImageNet1(
                            context,
                            it,
                            scaleWithImage = 80
                        )
                    }
                    holder.setText(R.id.tv_name, title)
                    // firstOrNull yields null for a null or empty list, and StringBuilder appends
                    // that as the text "null", so a missing country gives a line starting with
                    // "null / ".
                    val builder = StringBuilder()
                        .append(countries?.firstOrNull()).append(" / ")
                        .append(DateUtil.getYear(publishTime)).append(" / ")
                        .append(tags?.firstOrNull())

                    holder.setText(R.id.tv_num, builder.toString())
                    // The time format receives duration divided by 60 and total passed through
                    // mbToGB; the finished episode row uses the same pair.
                    holder.setText(
                        R.id.tv_time,
                        context.getString(R.string.download_item_time).format(duration / 60, total.mbToGB())
                    )
                }
            }

            2 -> {
                val filmEntity3 = item.filmEntity
                filmEntity3?.apply {
                    Glide.with(context).clear(holder.getView<ImageView>(R.id.img))
                    // Episode rows use the horizontal cover at scale 115, while film and summary
                    // rows use the vertical one at 80.
                    coverHorizontalImage?.let {
                        holder.getView<ImageView>(R.id.img).loadRoundImageNet1(
                            context,
                            it,
                            scaleWithImage = 115
                        )
                    }
                    // In-progress episodes show the raw local file name with its extension;
                    // finished ones cut it off.
                    holder.setText(R.id.tv_name, localFileName)
                    holder.setText(R.id.tv_speed, speed)
                    holder.setText(
                        R.id.tv_size,
                        (downloadPosition / 100.0 * total).toLong().mbToGB() + " / " + total.mbToGB()
                    )
                    holder.getView<ProgressBar>(R.id.pb).progress = downloadPosition.toInt()
                    LogUtils.e("downloadPosition====$downloadPosition")
                    val imgStart = holder.getView<ImageView>(R.id.img_start)
                    if (state == 2) {
                        imgStart.setImageResource(R.drawable.ic_download_start)
                        holder.setText(
                            R.id.tv_downloading,
                            context.getString(R.string.download_item_downloading)
                        )
                    } else {
                        imgStart.setImageResource(R.drawable.ic_download_stop)
                        holder.setText(
                            R.id.tv_downloading,
                            context.getString(R.string.download_item_pause)
                        )
                    }
                }
            }

            3 -> {
                val filmEntity4 = item.filmEntity
                filmEntity4?.apply {
                    Glide.with(context).clear(holder.getView<ImageView>(R.id.img))
                    coverHorizontalImage?.let {
                        holder.getView<ImageView>(R.id.img).loadRoundImageNet1(
                            context,
                            it,
                            scaleWithImage = 115
                        )
                    }
                    // Cuts at the last dot, so "ep01.part.mp4" becomes "ep01.part". The name must
                    // contain a dot for lastIndexOf to give a usable end index.
                    holder.setText(
                        R.id.tv_name,
                        localFileName.substring(0, localFileName.lastIndexOf("."))
                    )
                    holder.setText(
                        R.id.tv_des,
                        context.getString(R.string.download_item_time)
                            .format(duration / 60, total.mbToGB())
                    )
                }
            }

            4 -> {
                val filmEntity5 = item.filmEntity
                filmEntity5?.apply {
                    Glide.with(context).clear(holder.getView<ImageView>(R.id.img))
                    coverVerticalImage?.let {
                        holder.getView<ImageView>(R.id.img).loadRoundImageNet1(
                            context,
                            it,
                            scaleWithImage = 80
                        )
                    }
                    holder.setText(R.id.tv_name, title)

                    LogUtils.e("item.filmEntity!!.state====${item.filmEntity!!.state}")
                    // State 0 shows the finished summary built from item.totalSiz and totalNumber;
                    // any other state shows the in-progress text with its leading word
                    // highlighted.
                    if (item.filmEntity!!.state == 0) {
                        holder.setText(
                            R.id.tv_num,
                            context.getString(R.string.download_item_size)
                                .format(
                                    item.totalSiz.toString(),
                                    totalNumber.toString()
                                )
                        )
                    } else {
                        val timeStr = context.getString(R.string.downloading)
                        var timeDes = context.getString(R.string.downloading_item_size)
                            .format(totalNumber.toString())
                        val s = SpannableString(timeDes)
                        // The span colours the first timeStr.length characters, which assumes the
                        // downloading_item_size text begins with the downloading string.
                        s.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFE291")),
                            0,
                            timeStr.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.setText(
                            R.id.tv_num, s
                        )
                    }

                    // Unlike the other rows, the size here comes from item.localTotalSiz and is
                    // passed as is, not through mbToGB.
                    holder.setText(
                        R.id.tv_time,
                        context.getString(R.string.download_item_time)
                            .format(duration / 60, item.localTotalSiz)
                    )
                }
            }
        }

        // 设置编辑模式下的 margin
        val ct = holder.getView<ConstraintLayout>(R.id.ct)
        val llDelete = holder.getView<LinearLayout>(R.id.ll_delete)
        // Both casts require the parents of ct and ll_delete to be LinearLayouts; any other parent
        // type throws ClassCastException.
        val ctLp = ct.layoutParams as LinearLayout.LayoutParams
        val llDeleteLp = llDelete.layoutParams as LinearLayout.LayoutParams
        // In edit mode, ct gets a left margin of -66dp and an equal positive right margin, so it
        // moves left while the two margins cancel in total. The delete panel's left margin is
        // pulled back by the same amount.
        if (editState) {
            ctLp.leftMargin = marginSize
            ctLp.rightMargin = -marginSize
            llDeleteLp.leftMargin = marginSize
        } else {
            ctLp.rightMargin = 0
            ctLp.leftMargin = 0
            llDeleteLp.leftMargin = 0
        }
        // Reassigning layoutParams makes each view request a new layout with the changed margins.
        ct.layoutParams = ctLp
        llDelete.layoutParams = llDeleteLp
    }


    /**
     * Partial rebind, used when a payload is present. It skips the image, the title and the
     * margins, so changes to those or to edit mode need the full convert. Type 3 updates only
     * tv_des, and type 1 rebuilds the same text as the full bind.
     */
    override fun convert(holder: BaseViewHolder, item: MultipleDownloadItem, payloads: List<Any>) {
        when (holder.itemViewType) {
            0 -> {
                val filmEntity = item.filmEntity
                filmEntity?.apply {
                    holder.setText(R.id.tv_speed, speed)
                    holder.setText(
                        R.id.tv_size,
                        (downloadPosition / 100.0 * total).toLong().mbToGB() + " / " + total.mbToGB()
                    )
                    val pb = holder.getView<ProgressBar>(R.id.pb)
                    pb.progress = downloadPosition.toInt()
                    LogUtils.e("downloadPosition====$downloadPosition")
                    val imgStart = holder.getView<ImageView>(R.id.img_start)
                    if (state == 2) {
                        imgStart.setImageResource(R.drawable.ic_download_start)
                        holder.setText(
                            R.id.tv_downloading,
                            context.getString(R.string.download_item_downloading)
                        )
                    } else {
                        imgStart.setImageResource(R.drawable.ic_download_stop)
                        holder.setText(
                            R.id.tv_downloading,
                            context.getString(R.string.download_item_pause)
                        )
                    }
                }
            }

            1 -> {
                val filmEntity2 = item.filmEntity
                filmEntity2?.apply {
                    val builder = StringBuilder()
                        .append(countries?.firstOrNull()).append(" / ")
                        .append(DateUtil.getYear(publishTime)).append(" / ")
                        .append(tags?.firstOrNull())

                    holder.setText(R.id.tv_num, builder.toString())
                    holder.setText(
                        R.id.tv_time,
                        context.getString(R.string.download_item_time).format(duration / 60, total.mbToGB())
                    )
                }
            }

            2 -> {
                val filmEntity3 = item.filmEntity
                filmEntity3?.apply {
                    holder.setText(R.id.tv_speed, speed)
                    holder.setText(
                        R.id.tv_size,
                        (downloadPosition / 100.0 * total).toLong().mbToGB() + " / " + total.mbToGB()
                    )
                    holder.getView<ProgressBar>(R.id.pb).progress = downloadPosition.toInt()
                    LogUtils.e("downloadPosition====$downloadPosition")
                    val imgStart = holder.getView<ImageView>(R.id.img_start)
                    if (state == 2) {
                        imgStart.setImageResource(R.drawable.ic_download_start)
                        holder.setText(
                            R.id.tv_downloading,
                            context.getString(R.string.download_item_downloading)
                        )
                    } else {
                        imgStart.setImageResource(R.drawable.ic_download_stop)
                        holder.setText(
                            R.id.tv_downloading,
                            context.getString(R.string.download_item_pause)
                        )
                    }
                }
            }

            3 -> {
                val filmEntity4 = item.filmEntity
                filmEntity4?.apply {
                    holder.setText(
                        R.id.tv_des,
                        context.getString(R.string.download_item_time).format(duration / 60, total.mbToGB())
                    )
                }
            }

            4 -> {
                val filmEntity5 = item.filmEntity
                filmEntity5?.apply {
                    LogUtils.e("item.filmEntity!!.state====${item.filmEntity!!.state}")
                    // Same state rule as the full bind: state 0 shows the finished summary, and
                    // anything else shows the highlighted in-progress text.
                    if (item.filmEntity!!.state == 0) {
                        holder.setText(
                            R.id.tv_num,
                            context.getString(R.string.download_item_size)
                                .format(
                                    item.totalSiz.toString(),
                                    totalNumber.toString()
                                )
                        )
                    } else {
                        val timeStr = context.getString(R.string.downloading)
                        val timeDes = context.getString(R.string.downloading_item_size)
                            .format(totalNumber.toString())
                        val s = SpannableString(timeDes)
                        s.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFE291")),
                            0,
                            timeStr.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.setText(
                            R.id.tv_num, s
                        )
                    }

                    holder.setText(
                        R.id.tv_time,
                        context.getString(R.string.download_item_time)
                            .format(duration / 60, item.localTotalSiz)
                    )
                }
            }
        }
    }
}
