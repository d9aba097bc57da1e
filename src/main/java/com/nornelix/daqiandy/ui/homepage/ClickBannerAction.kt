/*
 * Reports a banner click by wrapping the id in a BannerClickBody and sending it to the home page
 * repository; an Exception is logged and swallowed so it does not reach the caller.
 */
package com.nornelix.daqiandy.ui.homepage

import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.requestBody.BannerClickBody

class ClickBannerAction(
    private val data: Long,
    private val viewModel: HomePageViewModel,
) {
    suspend operator fun invoke() {
        try {
            LogUtils.e("clickBanner====viewModelScope====$data")
            viewModel.homePageRepository.bannerClick(BannerClickBody(data))
        } catch (e: Exception) {
            LogUtils.d(e)
        }
    }
}
