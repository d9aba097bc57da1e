/*
 * Fetches one page of the user's own short videos, filtered by viewModel.state, and merges the
 * rows into viewModel.localData according to viewModel.loadState. First and middle loads post the
 * full list, while up and down loads post only the new rows. Refresh or load-more success is
 * written into the shared stateMap under RefreshAndMore names. noMoreDataMutableLiveData is
 * updated from the returned page counters. The caller must set state, page, loadState and isFirst
 * beforehand.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import android.content.Context
import com.nornelix.base.ResState
import com.nornelix.base.utils.AppUtils
import com.nornelix.daqiandy.bean.ShortVideoBean
import com.nornelix.daqiandy.enum_.RefreshAndMore
import kotlin.jvm.internal.Ref

class GetShortVideoUserDetailListBlock(
    private val context: Context,
    private val viewModel: ShortVideoDetailViewModel,
    private val stateMap: Ref.ObjectRef<HashMap<String, Boolean>>,
) {
    suspend operator fun invoke() {
        val packageName = AppUtils.getPackageName(context)
        // state selects checkedStatus: 1 sends null, 2 sends 1, 3 sends 3, and any other value,
        // including 0 or negatives, sends 4; display is 1 in every case.
        val body = when (viewModel.state) {

            1 -> {
                com.nornelix.daqiandy.requestBody.ShortVideoUserDetailListBody(
                    checkedStatus = null,
                    display = 1,
                    page = viewModel.page,
                    size = viewModel.size,
                    packageName = packageName
                )
            }

            2 -> {
                com.nornelix.daqiandy.requestBody.ShortVideoUserDetailListBody(
                    checkedStatus = 1,
                    display = 1,
                    page = viewModel.page,
                    size = viewModel.size,
                    packageName = packageName
                )
            }

            3 -> {
                com.nornelix.daqiandy.requestBody.ShortVideoUserDetailListBody(
                    checkedStatus = 3,
                    display = 1,
                    page = viewModel.page,
                    size = viewModel.size,
                    packageName = packageName
                )
            }

            else -> {
                com.nornelix.daqiandy.requestBody.ShortVideoUserDetailListBody(
                    checkedStatus = 4,
                    display = 1,
                    page = viewModel.page,
                    size = viewModel.size,
                    packageName = packageName
                )
            }
        }


        val res = viewModel.shortVideoDetailRepository.getShortVideoUserDetailList(body = body)
        if (res is ResState.Success) {
            val bean: ShortVideoBean? = res.data
            // Non-empty rows are merged by loadState; an unmatched loadState adds nothing to
            // localData.
            if (!bean?.rows.isNullOrEmpty()) {
                if (viewModel.loadState == viewModel.LOAD_STATE_FIRST) {
                    // Inserting at index 0 puts this page ahead of anything already held in
                    // localData.
                    viewModel.localData.addAll(0, bean?.rows ?: listOf())// 第一次加载
                    viewModel.localDataLiveData.postValue(viewModel.localData)
                } else if (viewModel.loadState == viewModel.LOAD_STATE_MIDDLE) {
                    viewModel.localData.addAll(bean?.rows ?: listOf())
                    viewModel.localDataLiveData.postValue(viewModel.localData)
                } else if (viewModel.loadState == viewModel.LOAD_STATE_UP) {
                    viewModel.localData.addAll(0, bean?.rows ?: listOf())// 刷新加载头部
                    // Only this page's rows are posted here, so the observer receives the delta
                    // rather than the whole localData list.
                    viewModel.localUpMoreDataLiveData.postValue(bean?.rows)
                } else if (viewModel.loadState == viewModel.LOAD_STATE_DOWN) {
                    viewModel.localData.addAll(bean?.rows ?: listOf())// 刷新加载尾部
                    viewModel.localMoreDataLiveData.postValue(bean?.rows)
                }

            }
            // An empty page during load-more decrements page, e.g. 6 back to 5, so the next
            // request retries 6; during refresh page is kept.
            if (bean?.rows.isNullOrEmpty()) {
                if (!viewModel.isFirst) {
                    viewModel.page--
                }

            }
            // Success marks the matching flag true even if no rows arrived, so the flag reflects
            // the request outcome, not new data.
            if (viewModel.isFirst) {
                stateMap.element[RefreshAndMore.STATE_REFRESH.name] = true
            } else {
                stateMap.element[RefreshAndMore.STATE_MORE.name] = true
            }

            // pages ≤ page ends paging, e.g. pages 3 and page 3 gives true; a missing bean or
            // counters default to 0 and also give true.
            if ((bean?.pages ?: 0) <= (bean?.page ?: 0)) {
                viewModel.noMoreDataMutableLiveData.postValue(true)
            } else {
                viewModel.noMoreDataMutableLiveData.postValue(false)
            }


        } else if (res is ResState.Error) {
            viewModel.toastStr.postValue(res.exception.msg)
            // On failure the toast shows the exception message, and for load-more the page
            // increment is undone so a retry requests the same page.
            if (!viewModel.isFirst) {
                viewModel.page--
                stateMap.element[RefreshAndMore.STATE_MORE.name] = false

            } else {
                stateMap.element[RefreshAndMore.STATE_REFRESH.name] = false
            }
        }
    }
}
