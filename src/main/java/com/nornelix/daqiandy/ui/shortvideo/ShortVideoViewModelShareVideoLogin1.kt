/*
 * Reports a share of the given mid with the device IMEI through the repository's logged-in share
 * call.
 */
package com.nornelix.daqiandy.ui.shortvideo

import android.content.Context
import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.daqiandy.requestBody.ShortVideoShareBody

/**
 * Like shareVideo1, except it calls shortVideoShareLogin and ignores its result.
 */
private val shareVideoLogin1: suspend (context: Context, mid: Long, model: ShortVideoViewModel) -> Unit =
    { context, mid, model ->
        val imei = DeviceInfoUtils.getIMEI(context)
        val body = ShortVideoShareBody(imei, mid)
        model.shortVideoRepository.shortVideoShareLogin(body)
    }
