/*
 * Fetches one page of short video detail rows and merges them into viewModel.localData according
 * to viewModel.loadState. The request depends on login: an anonymous query map or a logged-in
 * request body. The outcome is recorded in the shared stateMap under RefreshAndMore names, and the
 * page-count check drives noMoreDataMutableLiveData. The caller must set page, loadState and
 * isFirst before invoking, because every branch reads them.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import android.content.Context
import com.nornelix.base.ResState
import com.nornelix.base.utils.AppUtils
import com.nornelix.daqiandy.bean.ShortVideoBean
import com.nornelix.daqiandy.enum_.RefreshAndMore
import kotlin.jvm.internal.Ref

class GetDetailLoginListBlock(
    private val context: Context,
    private val viewModel: ShortVideoDetailViewModel,
    private val vid: Long,
    private val stateMap: Ref.ObjectRef<HashMap<String, Boolean>>,
) {
    suspend operator fun invoke() {
        val packageName = AppUtils.getPackageName(context)
        // Anonymous users are queried by uid with a parameter map, while logged-in users send a
        // body keyed by vid, so vid only matters after login.
        val webResY = if (!viewModel.isLogin()) {
            val param = LinkedHashMap<String, String>()
            param["packageName"] = packageName
            param["page"] = viewModel.page.toString()
            param["uid"] = viewModel.uid.toString()
            param["size"] = viewModel.size.toString()
            viewModel.shortVideoDetailRepository.getShortVideoDetailList(
                param = param
            )
        } else {
            viewModel.shortVideoDetailRepository.getShortVideoLoginDetailList(
                body = com.nornelix.daqiandy.requestBody.ShortVideoLoginDetailListBody(
                    vid = vid,
                    page = viewModel.page,
                    size = viewModel.size,
                    packageName = packageName,
                )
            )
        }
        if (webResY is ResState.Success) {
            val bean: ShortVideoBean? = webResY.data
            if (!bean?.rows.isNullOrEmpty()) {
                // If loadState matches none of the four constants, the rows are fetched but
                // localData stays unchanged.
                if (viewModel.loadState == viewModel.LOAD_STATE_FIRST) {
                    viewModel.localData.addAll(0, bean?.rows ?: listOf())// 第一次加载
                    viewModel.localDataLiveData.postValue(viewModel.localData)
                } else if (viewModel.loadState == viewModel.LOAD_STATE_MIDDLE) {
                    viewModel.localData.addAll(bean?.rows ?: listOf())
                    viewModel.localDataLiveData.postValue(viewModel.localData)
                } else if (viewModel.loadState == viewModel.LOAD_STATE_UP) {
                    viewModel.localData.addAll(0, bean?.rows ?: listOf())// 刷新加载头部
                    // Up and down loads post only the new rows, while first and middle loads post
                    // the whole localData list.
                    viewModel.localUpMoreDataLiveData.postValue(bean?.rows)
                } else if (viewModel.loadState == viewModel.LOAD_STATE_DOWN) {
                    viewModel.localData.addAll(bean?.rows ?: listOf())// 刷新加载尾部
                    viewModel.localMoreDataLiveData.postValue(bean?.rows)
                }

            }
            // An empty non-first page rolls page back, e.g. 4 to 3, so the next load asks for 4
            // again.
            if (bean?.rows.isNullOrEmpty()) {
                if (!viewModel.isFirst) {
                    viewModel.page--
                }

            }
            // The flag is set true on any Success, even when the page came back empty.
            if (viewModel.isFirst) {
                stateMap.element[RefreshAndMore.STATE_REFRESH.name] = true
            } else {
                stateMap.element[RefreshAndMore.STATE_MORE.name] = true
            }
            // It is the last page when pages ≤ page, e.g. 5 of 5; a null bean gives 0 ≤ 0 and also
            // reports no more data.
            if ((bean?.pages ?: 0) <= (bean?.page ?: 0)) {
                viewModel.noMoreDataMutableLiveData.postValue(true)
            } else {
                viewModel.noMoreDataMutableLiveData.postValue(false)
            }


        } else if (webResY is ResState.Error) {
            viewModel.toastStr.postValue(webResY.exception.msg)
            // A failed load-more undoes its page increment, but a failed refresh leaves page as
            // is.
            if (!viewModel.isFirst) {
                viewModel.page--
                stateMap.element[RefreshAndMore.STATE_MORE.name] = false
            } else {
                stateMap.element[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }
    }
}
