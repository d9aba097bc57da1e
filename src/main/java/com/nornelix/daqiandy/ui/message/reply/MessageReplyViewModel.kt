/*
 * Backs a message list screen that shows either reply/like entries or general message entries,
 * chosen by categoryId. onRefresh, onLoadMore and initData route to getMessageReplyList when
 * categoryId is 1 or 2, and to getMessageInfo for any other value. Both fetchers share page,
 * isFirst and listData: the first page replaces listData and posts it to messageInfoLiveData, and
 * later pages append and post the start offset through loadDataLiveData. Each request ends by
 * posting a success or failure flag for refresh or load-more, plus a no-more-data flag. Item taps
 * read listData by adapter position, so positions must match the list last posted.
 */
package com.nornelix.daqiandy.ui.message.reply

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MessageInfo
import com.nornelix.daqiandy.bean.MessageReply
import com.nornelix.daqiandy.bean.MultipleMessageItem
import com.nornelix.daqiandy.bean.RecycleViewLoadDataBean
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.MessageInfoBody
import com.nornelix.daqiandy.requestBody.PageSizeBody
import com.nornelix.daqiandy.requestBody.ReadMessageBody
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.message.MessageRepository
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import com.nornelix.daqiandy.ui.update.UpdateActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity
import com.nornelix.daqiandy.ui.web.WebViewActivity

import com.nornelix.base.user.UserManager

class MessageReplyViewModel : BaseViewModel() {
    private val messageRepository : MessageRepository by lazy {
        MessageRepository()
    }
    /**
     * Must be set before initData, since it picks the endpoint, the view type of reply rows, and
     * the id marked as read.
     */
    var categoryId =0L
    var refreshAndMoreLiveData: MutableLiveData<HashMap<String, Boolean>> = MutableLiveData()
    var loadDataLiveData: MutableLiveData<RecycleViewLoadDataBean<List<MultipleMessageItem>>> = MutableLiveData()
    /**
     * Current page, starting at 1; onLoadMore increments it before the request and failures or
     * empty pages roll it back.
     */
    var page = 1
    /**
     * Decides whether a response replaces listData (true) or is appended to it (false).
     */
    var isFirst = true  //是否第一页
    /**
     * Holds the rows of every loaded page in order; click handlers index into it by position.
     */
    var listData : MutableList<MultipleMessageItem> = mutableListOf()
    var messageInfoLiveData : MutableLiveData<List<MultipleMessageItem>> = MutableLiveData()
    /**
     * True when the server's page number has reached its page count.
     */
    var noMoreDataMutableLiveData : MutableLiveData<Boolean?> = MutableLiveData()


    /**
     * Maps message category 1 to view type 1, 2 to type 2, and 3 through 6 to type 3; rows with
     * any other category are dropped, so the result can be shorter than rows.
     */
    fun dealWithData(rows : List<MessageInfo>) :MutableList<MultipleMessageItem>{
        val list = mutableListOf<MultipleMessageItem>()
        rows.forEach {
            when(it.category){
                1->{
                    list.add(MultipleMessageItem(1,messageInfo = it))
                }
                2->{
                    list.add(MultipleMessageItem(2,messageInfo = it))
                }
                3,4,5,6->{
                    list.add(MultipleMessageItem(3,messageInfo = it))
                }
            }
        }
        return list
    }

    /**
     * Every reply gets the same view type: 1 on the reply list (categoryId 1), 2 otherwise.
     */
    private fun dealWithReplyData(data : List<MessageReply>) :MutableList<MultipleMessageItem>{
        val list = mutableListOf<MultipleMessageItem>()
        data.forEach {
            if(categoryId  ==1L) {
                list.add(MultipleMessageItem(1,reply = it))
            }else{
                list.add(MultipleMessageItem(2,reply = it))
            }
        }
        return list
    }


    /**
     * Does nothing when the reply or its uid is null; the second argument is 1 only for a
     * logged-in user tapping their own avatar, 0 in every other case.
     */
    fun clickItemHeadImg(context: Context,position : Int){
        val uid = listData[position].reply?.uid
        if(!isLogin()){
            if (uid != null) {
                PersonalHomePageActivity.open(context,0,uid)
            }
            return
        }
        val user = UserManager.getUser()
        if(uid != null && uid ==user?.uid){
            PersonalHomePageActivity.open(context,1,uid)
        }else{
            if (uid != null) {
                PersonalHomePageActivity.open(context,0,uid)
            }
        }
    }

    /**
     * Only message-info rows react; reply rows have a null messageInfo and return at once, as do
     * unmatched redirect categories.
     */
    fun clickItem(context : MessageReplyActivity,position : Int){
        val messageInfo = listData[position].messageInfo ?: return
        when(messageInfo.redirectCategory){
            1->{//网页
                WebViewActivity.open(context,messageInfo.androidLink)
            }
            2->{
                // Hands androidLink to whatever app handles ACTION_VIEW for that URI instead of
                // the in-app web view.
                val uri = Uri.parse(messageInfo.androidLink)
                val intent =  Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            }
            3->{//专题
                VideoFeatureActivity.open(context,messageInfo.linkTargetId)
            }
            4->{//影片详情
                FilmDetailActivity.open(context,messageInfo.linkTargetId)
            }
            5->{//评论
                // Opens this same screen again with category 1 for replies or 2 for likes.
                MessageReplyActivity.open(context,1, context.getString(R.string.message_reply_title))
            }
            6->{
                MessageReplyActivity.open(context,2, context.getString(R.string.message_like_title))
            }
            7->{//app升级
                UpdateActivity.open(context)
            }
            12->{
                CharacterTopicActivity.open(context,messageInfo.linkTargetId)
            }
        }
    }

    /**
     * 信息列表
     */
    fun getMessageInfo(){
        // Fixed page size of 20, sent with the current categoryId and page.
        val messageInfoBody = MessageInfoBody(categoryId,page,20)
        var map = hashMapOf<String, Boolean>()
        launch({
            val messageInfoData = messageRepository.getMessageInfo(messageInfoBody)
            if(messageInfoData is ResState.Success){
                val messageInfoBean = messageInfoData.data
                messageInfoBean?.rows?.let {
                    if(it.isNotEmpty()){
                        val data = dealWithData(it)
                        if(isFirst){
                            listData.clear()
                            listData.addAll(data)
                            messageInfoLiveData.postValue(listData)
                        }else{
                            // Offset of the first new row, e.g. 20 after one full page, so the
                            // adapter can insert from there.
                            val positionStart  = listData.size
                            listData.addAll(data)
                            loadDataLiveData.postValue(RecycleViewLoadDataBean(positionStart,listData))
                        }
                    }
                }
                // An empty later page undoes the increment from onLoadMore, e.g. page 3 returns
                // nothing and goes back to 2, so the next load-more asks for page 3 again.
                if(messageInfoBean?.rows.isNullOrEmpty()){
                    if(!isFirst){
                        page--
                    }
                }
                // Success is reported even when rows came back empty; only the key differs between
                // refresh and load-more.
                if(isFirst){
                    map.put(RefreshAndMore.STATE_REFRESH.name,true)
                }else{
                    map.put(RefreshAndMore.STATE_MORE.name,true)
                }
                // With pages=3 and page=3 the flag is true; a missing body gives 0 <= 0, which
                // also reports no more data.
                val total = messageInfoBean?.pages ?:0
                val page1 = messageInfoBean?.page ?:0
                if(total <= page1){
                    noMoreDataMutableLiveData.postValue(true)
                }else{
                    noMoreDataMutableLiveData.postValue(false)
                }

            }else if(messageInfoData is ResState.Error){
                // Shows the server's error text, then undoes a load-more increment so the page can
                // be retried.
                toastStr.postValue(messageInfoData.exception.msg)
                if(!isFirst){
                    page--
                    map.put(RefreshAndMore.STATE_MORE.name,false)
                }else {
                    map.put(RefreshAndMore.STATE_REFRESH.name, false)
                }
            }
        }, {
            // The second lambda applies the same rollback and failure flag as the Error branch.
            if(!isFirst){
                page--
                map.put(RefreshAndMore.STATE_MORE.name,false)
            }else {
                map.put(RefreshAndMore.STATE_REFRESH.name, false)
            }
        }, {
            // The third lambda posts the map, which holds whichever key and flag the branches
            // above set, or stays empty if none ran.
            refreshAndMoreLiveData.postValue(map)
        }, false)
    }


    /**
     * 回复、点赞列表
     */
    fun getMessageReplyList(){
        val messageInfoBody = PageSizeBody(page,20)
        var map = hashMapOf<String, Boolean>()
        launch({
            // Category 1 reads the reply list; any other value that reaches here (2 via the
            // routing) reads the like list.
            val messageInfoData = if(categoryId==1L){
                messageRepository.getMessageReplyList(messageInfoBody)
            }else{
                messageRepository.getMessageLikeList(messageInfoBody)
            }
            if(messageInfoData is ResState.Success){
                val messageInfoBean = messageInfoData.data
                messageInfoBean?.rows?.let {
                    if(it.isNotEmpty()){
                        val data = dealWithReplyData(it)
                        if(isFirst){
                            listData.clear()
                            listData.addAll(data)
                            messageInfoLiveData.postValue(listData)
                        }else{
                            val positionStart  = listData.size
                            listData.addAll(data)
                            loadDataLiveData.postValue(RecycleViewLoadDataBean(positionStart,listData))
                        }
                    }
                }
                // Same empty-page rollback as getMessageInfo, keeping page in step with what was
                // actually loaded.
                if(messageInfoBean?.rows.isNullOrEmpty()){
                    if(!isFirst){
                        page--
                    }
                }
                if(isFirst){
                    map.put(RefreshAndMore.STATE_REFRESH.name,true)
                }else{
                    map.put(RefreshAndMore.STATE_MORE.name,true)
                }
                val total = messageInfoBean?.pages ?:0
                val page1 = messageInfoBean?.page ?:0
                // Same rule as getMessageInfo: no more data once the returned page has reached the
                // page count.
                if(total <= page1){
                    noMoreDataMutableLiveData.postValue(true)
                }else{
                    noMoreDataMutableLiveData.postValue(false)
                }
            }else if(messageInfoData is ResState.Error){
                toastStr.postValue(messageInfoData.exception.msg)
                if(!isFirst){
                    page--
                    map.put(RefreshAndMore.STATE_MORE.name,false)
                }else {
                    map.put(RefreshAndMore.STATE_REFRESH.name, false)
                }
            }
        }, {
            if(!isFirst){
                page--
                map.put(RefreshAndMore.STATE_MORE.name,false)
            }else {
                map.put(RefreshAndMore.STATE_REFRESH.name, false)
            }
        }, {
            refreshAndMoreLiveData.postValue(map)
        }, false)
    }

    /**
     * 刷新
     */
    fun onRefresh(){
        // Resets paging so the response replaces listData rather than appending to it.
        isFirst = true
        page =1
        if(categoryId ==1L || categoryId ==2L){
            getMessageReplyList()
        }else{
            getMessageInfo()
        }
    }

    /**
     * 加载更多
     */
    fun onLoadMore(){
        // Increments before the request; the fetchers decrement again on error or an empty page.
        isFirst = false
        page++
        if(categoryId ==1L || categoryId ==2L){
            getMessageReplyList()
        }else{
            getMessageInfo()
        }
    }


    /**
     * Does not reset page or isFirst, so it relies on their starting values of 1 and true; it also
     * marks the category as read.
     */
    fun initData(){
        if(categoryId ==1L || categoryId ==2L){
            getMessageReplyList()
        }else{
            getMessageInfo()
        }
        readMessageInfo()
    }

    /**
     * 已读消息
     */
    fun readMessageInfo(){
        val readMessageBody = ReadMessageBody(categoryId)
        // Unlike the list fetchers, launch is called here without the trailing false argument.
        launch({
            val readMessageData = messageRepository.readMessageInfo(readMessageBody)
            if(readMessageData is ResState.Success){
                // On success, posts categoryId on the "message_item_type" bus key so any observer
                // of that key learns which category was read.
                LiveDataBus.get().with("message_item_type", Long::class.java).postValue(categoryId)
            }else if(readMessageData is ResState.Error){
                toastStr.postValue(readMessageData.exception.msg)
            }
        }, {

        }, {

        })
    }


}
