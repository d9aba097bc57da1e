/*
 * Reports a share of the given mid, tagged with the device IMEI, through the repository's share
 * call.
 */
package com.nornelix.daqiandy.ui.shortvideo

import android.content.Context
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.requestBody.ShortVideoShareBody

/**
 * The result of the share call is never inspected.
 */
private val shareVideo1: suspend (context: Context, mid: Long, model: ShortVideoViewModel) -> Unit =
    { context, mid, model ->
        val imei = DeviceInfoUtils.getIMEI(context)
        val body = ShortVideoShareBody(imei, mid)
        model.shortVideoRepository.shortVideoShare(body)
    }
