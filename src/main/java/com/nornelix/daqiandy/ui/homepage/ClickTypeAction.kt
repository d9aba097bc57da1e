/*
 * Sends a click record to the film library repository that holds the category id, the device IMEI
 * read from the context and an optional redirect id; any Exception, including one from reading the
 * IMEI, is logged and dropped.
 */
package com.nornelix.daqiandy.ui.homepage

import android.content.Context

import com.nornelix.base.utils.DeviceInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.requestBody.ClickTypeBody

class ClickTypeAction(
    private val categoryId: Long,
    private val context: Context,
    private val redirectId: Long?,
    private val viewModel: HomePageViewModel,
) {
    suspend operator fun invoke() {
        try {
            val clickTypeBody = ClickTypeBody(
                categoryId,
                DeviceInfoUtils.getIMEI(context),
                redirectId
            )
            viewModel.filmLibraryRepository.setClickType(clickTypeBody)
        } catch (e: Exception) {
            LogUtils.d(e)
        }
    }
}
