/*
 * Lists devices, one row each. A row picks an icon by deviceType, marks the entry flagged by
 * isSelf, and shows the device name and last login time. Taps on the delete area are passed to the
 * adapter's child click listener.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadResImage
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.DeviceBean
import com.nornelix.daqiandy.utils.DateUtil

class DeviceAdapter(data: MutableList<DeviceBean>) :
    BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.rlv_device_item, data) {

    init {
        addChildClickViewIds(R.id.ll_delete)

    }
    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        val img = holder.getView<ImageView>(R.id.img)
        val img_pad = holder.getView<ImageView>(R.id.img_pad)
        // Types 1 and 2 draw into img, and types 3 and 5 into img_pad. The unused view is set
        // INVISIBLE, so it keeps its space. Any other type leaves both views as a recycled holder
        // had them.
        when (item.deviceType) {
            1 -> {
//                手机
                img.loadResImage(context, R.drawable.ic_device_phone)
                img_pad.visibility = View.INVISIBLE
                img.visibility = View.VISIBLE
            }
            2 -> {
//                苹果
                img.loadResImage(context, R.drawable.ic_deveice_iphone)
                img_pad.visibility = View.INVISIBLE
                img.visibility = View.VISIBLE
            }
            3 -> {
//                平板
                img_pad.loadResImage(context, R.drawable.ic_device_ipad)
                img.visibility = View.INVISIBLE
                img_pad.visibility = View.VISIBLE
            }
            5 -> {
//                平板
                img_pad.loadResImage(context, R.drawable.ic_device_pad)
                img.visibility = View.INVISIBLE
                img_pad.visibility = View.VISIBLE
            }

        }
        // tv_type is shown only when isSelf equals 1; null or any other value hides it.
        if (item.isSelf != null && item.isSelf == 1) {
            holder.setVisible(R.id.tv_type, true)
        }
        else {
            holder.setVisible(R.id.tv_type, false)
        }
        holder.setText(R.id.tv_device_name, item.deviceName)
        val longYujingTime = item.lastLoginTime
        var currentYujing: String
        // lastLoginTime is passed to DateUtil.getDate as a Long together with the pattern, and the
        // result is appended to a fixed label.
        currentYujing =longYujingTime?.let { DateUtil.getDate(it.toLong(), "yyyy-MM-dd HH:mm:ss") }.toString()
        holder.setText(R.id.tv_time, "最后登录时间："+currentYujing)
    }

}
