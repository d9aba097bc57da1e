/*
 * Loads a film's comments page by page, sends like and unlike requests, runs an action only once
 * the user is logged in, and opens commenters' profiles. refresh and loadMore both go through
 * getCommentList, which calls the repository and publishes results through LiveData. The first
 * page replaces the list and the following pages append to it. The shared page counter changes
 * only after a successful response, so loadMore always asks for the page after the last one that
 * loaded.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.user.UserManager
import kotlin.random.Random

class DetailNavCommentsViewModel : BaseViewModel() {
    private val detailNavCommentsRepository by lazy {
        DetailNavCommentsRepository()
    }

    private val START_PAGE = 1
    /**
     * Last page that loaded successfully. A failed request leaves it unchanged, so the next
     * loadMore retries the same page.
     */
    var page = START_PAGE

    var refreshDataLiveData: MutableLiveData<List<FilmCommentBean>> = MutableLiveData()
    var addDataLiveData: MutableLiveData<List<FilmCommentBean>> = MutableLiveData()
    var refreshStateLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var hasMoreLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var refreshPraiseStateLiveData: MutableLiveData<HashMap<String, Any>> = MutableLiveData()


    private fun getCommentList(mid: Long, cPage: Int, sort: Int){
        launch({
            val hashMap: HashMap<String, String> = hashMapOf()
            hashMap["mid"] = mid.toString()
            hashMap["page"] = cPage.toString()
            hashMap["size"] = "20"
            hashMap["sort"] = sort.toString()
            // Logged-out users go through getCommentList and logged-in users through
            // postCommentList, with the same parameters.
            val resState = if (!isLogin()) detailNavCommentsRepository.getCommentList(hashMap) else detailNavCommentsRepository.postCommentList(hashMap)
            if (resState is ResState.Success){
                val pageBean = resState.data
                val rows = pageBean?.rows
                page = cPage
                // Null or empty rows post no list, so observers keep what they already show.
                // hasMore and the refresh state are still posted below.
                if (rows.isNullOrEmpty().not()){
                    // Page 1 replaces the whole list and posts the total comment count on the
                    // event bus. Any later page is appended.
                    if (cPage == START_PAGE){
                        refreshDataLiveData.postValue(rows!!)
                        //更新评论总条数
                        LiveEventBus
                            .get<Long>("movie_comment_num_changed")
                            .post(pageBean?.total?.toLong())
                    }else {
                        addDataLiveData.postValue(rows!!)
                    }
                }

                if (pageBean?.page != null && pageBean.pages != null){
                    // For example, page 2 of 5 gives true and page 5 of 5 gives false. If either
                    // field is missing, the result is false.
                    hasMoreLiveData.postValue(pageBean.page!! < pageBean.pages!!)
                }else{
                    hasMoreLiveData.postValue(false)
                }


                // True tells observers the request finished. It is false on an Error result or
                // when the request throws.
                refreshStateLiveData.postValue(true)
            }else if (resState is ResState.Error){
                toastStr.postValue(resState.exception.msg)
                refreshStateLiveData.postValue(false)
            }

        },{
            refreshStateLiveData.postValue(false)
        },{

        }, false)
    }

    fun refresh(mid: Long, sort: Int) {
        getCommentList(mid, START_PAGE, sort)
    }

    fun loadMore(mid: Long, sort: Int){
        getCommentList(mid, page+1, sort)
    }


    /**
     * A null cid returns without sending a request.
     */
    fun saveCommentThumbsUpLog(position: Int, cid: Long?, isPraise: Boolean) {
        if (cid == null) return
        val hashMap: HashMap<String, String> = hashMapOf()
        hashMap["cid"] = cid.toString()
        //是否点赞，0：取消赞，1：赞
        hashMap["status"] = if (isPraise) "1" else "0"
        launch({
            val resState = detailNavCommentsRepository.saveCommentThumbsUpLog(hashMap)
            // Position and cid are always included so the observer can find the row. isPraise is
            // included only on success, with result true.
            val resultMap = hashMapOf<String, Any>()
            resultMap["position"] = position
            resultMap["cid"] = cid
            if (resState is ResState.Success){
                resultMap["isPraise"] = isPraise
                resultMap["result"] = true
                refreshPraiseStateLiveData.postValue(resultMap)
            }else if (resState is ResState.Error){
                resultMap["result"] = false
                refreshPraiseStateLiveData.postValue(resultMap)
            }

        },{

        },{

        }, false)
    }

    fun oneKeyLogin(context: FragmentActivity, callback: () -> Unit){
        if (isLogin()) {
            callback()
            return
        }
        // A token seeded from the current time. Only a login_success event carrying this same
        // value runs the callback.
        val random = kotlin.math.abs(Random(System.currentTimeMillis().toInt()).nextInt()) + 1
        // The observer is tied to the activity's lifecycle, so it stops when that activity is
        // destroyed.
        LiveDataBus.getInstance()
            .with("login_success", Int::class.java)
            .observe(context) {
                if (it == random) callback()
            }
        LoginModelModel.getInstance().oneKeyLogin(context, random)
    }


    /**
     * A null uid does nothing, and position must be a valid index into data. Mode 1 opens the
     * logged-in user's own profile, and mode 0 opens anyone else's or any profile when logged out.
     */
    fun clickHeadImg(context: Context, position: Int, data: List<FilmCommentBean>){
        val uid = data[position].uid
        if (uid != null) {
            val userId = uid.toLong()
            if (!isLogin()) {
                PersonalHomePageActivity.open(context, 0, userId)
            } else {
                val user = UserManager.getUser()
                if (user != null && userId == user.uid) {
                    PersonalHomePageActivity.open(context, 1, userId)
                }else{
                    PersonalHomePageActivity.open(context, 0, userId)
                }
            }
        }
    }
}
