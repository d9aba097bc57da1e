/*
 * Keeps one backing list of recommended clips, and every position-based action reads from it. Each
 * load asks for a page of PAGE_SIZE; only on success does it move the page, rebuild or extend the
 * list, and post a copy. A copy from page 1 goes to the refresh LiveData, and a copy from a later
 * page goes to the list LiveData. The refresh and more result is posted under a key chosen before
 * the request. Adding a film to the library needs a signed-in user.
 */
package com.nornelix.daqiandy.ui.recommend

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ShortVideoCommendListBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.LibraryAddBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommendListBody
import com.nornelix.daqiandy.requestBody.ShortVideoRecommendBehaviorBody
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryRepository
import com.nornelix.daqiandy.ui.shortvideo.ShortVideoRepository

/**
 * The recommended film clips, page by page. A refresh replaces the list (isFirst), a page more is
 * appended; a page shorter than PAGE_SIZE means there is no more.
 */
class RecommendViewModel : BaseViewModel() {

    private val repository by lazy { ShortVideoRepository() }
    private val libraryRepository by lazy { FilmLibraryRepository() }
    /**
     * Observers get copies of this list, so later loads never change a list they already received;
     * the positions they report still index into this list.
     */
    private val commendList = ArrayList<ShortVideoCommendListBean>()
    /**
     * Page of the last successful load. It moves only on success, so a failed page more asks for
     * the same page again.
     */
    private var page = 1

    /** The last result came from a refresh (page 1). */
    var isFirst = true

    /** Cleared while the data-use prompt waits for the user: nothing autoplays then. */
    var isNetworkAvailable = true

    val commendRefreshLiveDate = MutableLiveData<MutableList<ShortVideoCommendListBean>>()
    val commendListLiveDate = MutableLiveData<MutableList<ShortVideoCommendListBean>>()
    val refreshAndMoreLiveData = MutableLiveData<HashMap<String, Boolean>>()
    val noMoreDataMutableLiveData = MutableLiveData<Boolean>()

    /** Index of the item just added to the library. */
    val libraryLiveData = MutableLiveData<Int>()

    /**
     * Returns the live list itself, not a copy.
     */
    fun getCommendList(): MutableList<ShortVideoCommendListBean> = commendList

    /**
     * Reloads the first page, exactly as onRefresh does; the context is not used.
     */
    fun getCommentList(context: Context) = load(1)

    fun onRefresh(context: Context) = load(1)

    /**
     * Example: after page 3 has loaded, this asks for page 4.
     */
    fun onLoadMore(context: Context) = load(page + 1)

    private fun load(nextPage: Int) {
        // Chosen before the request so the answer is reported under the action that started it.
        val key = if (nextPage == 1) RefreshAndMore.STATE_REFRESH.name else RefreshAndMore.STATE_MORE.name
        launch({
            val res = repository.getShortVideoCommendList(ShortVideoCommendListBody(nextPage, PAGE_SIZE))
            if (res is ResState.Success) {
                val list = res.data ?: emptyList()
                page = nextPage
                isFirst = nextPage == 1
                // A refresh drops the old clips before adding the new ones; a page more keeps
                // them.
                if (isFirst) commendList.clear()
                commendList.addAll(list)
                if (isFirst) commendRefreshLiveDate.postValue(ArrayList(commendList))
                else commendListLiveDate.postValue(ArrayList(commendList))
                // With PAGE_SIZE 10, a page of 7 means there is no more. A full page of 10 does
                // not, so the next page may come back empty.
                noMoreDataMutableLiveData.postValue(list.size < PAGE_SIZE)
            }
            // True only for ResState.Success; any other ResState posts false for the same key.
            refreshAndMoreLiveData.postValue(hashMapOf(key to (res is ResState.Success)))
        }, {
            // The second callback also posts false for the same key.
            refreshAndMoreLiveData.postValue(hashMapOf(key to false))
        }, {}, false)
    }

    fun openFilmDetail(context: Context, position: Int, isFull: Boolean = true) {
        val item = commendList.getOrNull(position) ?: return
        // A movieId that is null or not numeric is passed on as null.
        FilmDetailActivity.open(context, item.movieId?.toLongOrNull(), isFull)
    }

    /** Play behaviour of a chosen clip; failures stay silent. */
    fun saveRecommendBehavior(context: Context, position: Int) {
        // A position outside the list is ignored.
        val item = commendList.getOrNull(position) ?: return
        launch({
            repository.saveShortVideoRecommendBehavior(ShortVideoRecommendBehaviorBody(item.movieId))
        }, {}, {}, false, false)
    }

    /** Adds the clip's film to the library (the caller has checked the permission; login required). */
    fun selectLibState(activity: Activity, position: Int) {
        val item = commendList.getOrNull(position) ?: return
        val movieId = item.movieId ?: return
        // Without a signed-in user this only starts one-key login and returns; the user must tap
        // again after signing in.
        if (!isLogin()) {
            LoginModelModel.instance.oneKeyLogin(activity)
            return
        }
        launch({
            val res = libraryRepository.addFilmLibrary(LibraryAddBody(movieId, AppUtils.getPackageName(activity)))
            if (res is ResState.Success) {
                toastStr.postValue(activity.getString(R.string.add_library_tip))
                // Posts the position so the page can mark that clip as added to the library.
                libraryLiveData.postValue(position)
            } else if (res is ResState.Error) {
                // An error without a message shows an empty toast.
                toastStr.postValue(res.exception.msg ?: "")
            }
        }, {}, {})
    }

    companion object {
        /**
         * Page length requested on every load; a shorter answer ends paging.
         */
        const val PAGE_SIZE = 10
    }
}
