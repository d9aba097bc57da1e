/*
 * Binds upcoming titles with a cover, a descriptive release date and an add-to-library button
 * whose taps are reported as child clicks. Full binds go through the payload-aware convert. A
 * partial refresh can pass a map payload whose LOAD_BTN entry is true to redraw only the library
 * button, which leaves the cover and date untouched.
 */
package com.nornelix.daqiandy.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.utils.DateUtil
import java.text.SimpleDateFormat

class ComingSoonClassificationAdapter(
    ctx: Context,
    data: MutableList<CategoryHomeContent>?,
) : BaseQuickAdapter<CategoryHomeContent, BaseViewHolder>(R.layout.item_coming_soon_classification, data) {
    companion object {
        /**
         * Key that payload maps use to ask for a redraw of the library button alone.
         */
        val LOAD_BTN = 1
    }
    
    private val yearFormat = SimpleDateFormat(ctx.resources.getString(R.string.format_year))
    private val dateFormat = SimpleDateFormat(ctx.resources.getString(R.string.format_date))
    private val timeFormat = SimpleDateFormat(ctx.resources.getString(R.string.format_short_time))
    
    /**
     * Both values are fixed when the adapter is built. The current time is formatted with the
     * format_year pattern and parsed back, which drops whatever that pattern leaves out.
     */
    val todayStr: String = yearFormat.format(System.currentTimeMillis())
    val todayTime = yearFormat.parse(todayStr)!!.time
    
    init {
        addChildClickViewIds(R.id.tvItemFilmLibrary)
    }
    
    private fun convertFilmLibrary(holder: BaseViewHolder, item: CategoryHomeContent) {
        val tv = holder.getView<TextView>(R.id.tvItemFilmLibrary)
        LogUtils.e("convertFilmLibrary===" + item.isAddLibrary)
        // The label and the selected state both follow isAddLibrary, so the view's selector and
        // its text always agree.
        if (item.isAddLibrary) {
            tv.text = context.getString(R.string.home_add_library)
            tv.isSelected = true
        } else {
            tv.text = context.getString(R.string.home_add_film_library)
            tv.isSelected = false
        }
    }
    
    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent) {
        // Passes an empty payload list so that a plain bind takes the full path below.
        this.convert(holder, item, mutableListOf())
    }
    
    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent, payloads: List<Any>) {
        LogUtils.e("data===" + data.size)
        if (payloads.isNotEmpty()) {
            val set = payloads[0]
            if (set is Map<*, *> && set.isEmpty()) {
                // 首个payload为空Map,完整绑定
            } else {
                // Every map payload is checked for LOAD_BTN and other payloads are ignored. The
                // method returns without touching the cover or date even when no entry matched.
                payloads.forEach {
                    if (it is MutableMap<*, *>) {
                        val map = it as MutableMap<Int, Boolean>
                        
                        if (map[LOAD_BTN] == true) {
                            convertFilmLibrary(holder, item)
                        }
                    }
                }
                return
            }
        }
        
        item.coverImage?.run {
            holder.getView<ImageView>(R.id.sdvItemCover).loadRoundImageNet1(
                context,
                this,
                scaleWithImage = 110
            )
        }
        // A missing publishTime is passed to DateUtil.descriptiveDate as 0 rather than skipped.
        val timeStamp = item.publishTime ?: 0L
        val dateToString = DateUtil.descriptiveDate(timeStamp)
        LogUtils.e("dateToString===" + dateToString + "   time===" + timeStamp)
        holder.setText(R.id.tvItemComingTime, dateToString)
        
        convertFilmLibrary(holder, item)
    }
}
