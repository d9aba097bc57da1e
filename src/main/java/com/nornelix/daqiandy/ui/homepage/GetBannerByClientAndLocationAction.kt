/*
 * Loads home page banners from the cache and then from the network, posting each result to its own
 * LiveData so the screen can show stored banners before fresh ones arrive. An error result leaves
 * the cache and bannerData untouched and only logs and toasts the message.
 */
package com.nornelix.daqiandy.ui.homepage

import com.nornelix.base.ResState
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.utils.NetCacheUtils

import java.util.HashMap

class GetBannerByClientAndLocationAction(
    private val cacheAble: Boolean,
    private val cacheKey: String,
    private val viewModel: HomePageViewModel,
    private val param: HashMap<String, String>,
) {
    suspend operator fun invoke() {
        if (cacheAble) {
            val tree = NetCacheUtils.query(cacheKey, BannerBean::class.java)
            if (tree != null) {
                viewModel.bannerData = tree
                viewModel.bannerCacheLiveData.postValue(tree)
            }
        }

        when (val response = viewModel.homePageRepository.getBannerByClientAndLocation(param)) {
            is ResState.Success -> {
                val data = response.data
                // A successful response with no data deletes the cache entry and skips the
                // LiveData post, the film library state step and the save.
                if (data == null) {
                    NetCacheUtils.delete(cacheKey)
                    return
                }
                viewModel.bannerData = data
                viewModel.bannerLiveData.postValue(data)

                viewModel.getFilmLibraryState()

                NetCacheUtils.save(cacheKey, data)
            }

            is ResState.Error -> {
                LogUtils.d("loadProjectTree: ResState.===${response.exception}")
                viewModel.toastStr.postValue(response.exception.msg)
            }
        }
    }
}
