/*
 * Loads the data for a user's home page and toggles whether the viewer follows that user.
 * getPersonalMsg chooses one of three fetches based on login state and on whether the id is the
 * signed-in user's own uid. Results go to personalInfo or userDetailMsgLiveData, and error
 * messages go to toastStr. setAttention works on the cached personalInfo value, so it can only act
 * after a query has filled it. It flips isAttentions on that object and then posts the new state
 * to attentionInfo.
 */
package com.nornelix.daqiandy.ui.personal

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.PersonalInfoBean
import com.nornelix.daqiandy.bean.UserDetailMsgBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.requestBody.PersonalAttentionBody
import com.nornelix.daqiandy.requestBody.PersonalInfoBody
import com.nornelix.daqiandy.ui.fans.FansActivity
import com.nornelix.daqiandy.ui.mine.MineRepository
import com.nornelix.base.user.UserManager

class PersonalHomePageViewModel : BaseViewModel() {

    private val mineRepository by lazy { MineRepository() }

    var personalInfo = MutableLiveData<PersonalInfoBean>()

    var attentionInfo = MutableLiveData<Int>()

    var userDetailMsgLiveData = MutableLiveData<UserDetailMsgBean>()

    private val personalHomePageResp by lazy { PersonalHomePageRepository() }

    /**
     * Used only when nobody is logged in, and passes the bare id rather than a PersonalInfoBody. A
     * success with null data posts nothing.
     */
    private fun queryNotLoginPersonalInfo(id: Long) {
        launch({
            val resState = personalHomePageResp.queryNotLoginPersonalInfo(id)
            when (resState) {
                is ResState.Success -> {
                    resState.data?.let { personalInfo.postValue(it) }
                }

                is ResState.Error -> {
                    toastStr.postValue(resState.exception.msg)
                }
            }
        }, {}, {
        })
    }

    /**
     * The user's own page goes to getUserProfile, which fills userDetailMsgLiveData instead of
     * personalInfo. Observers of the own page must therefore watch that field.
     */
    fun getPersonalMsg(id: Long) {
        if (isLogin()) {
            val uType = UserManager.getUser()
            // 如果进入的是 自己的 主页
            if ((uType != null) && (uType.uid == id)) {
                getUserProfile()
            } else {
                queryPersonalInfo(id)
            }
        } else {
            queryNotLoginPersonalInfo(id)
        }
    }

    fun getUserProfile() {
        launch({
            val resState = mineRepository.getUserProfile()
            when (resState) {
                is ResState.Success -> {
                    resState.data?.let {
                        userDetailMsgLiveData.postValue(it)
                    }
                }
                is ResState.Error -> {
                    LogUtils.log("loadProjectTree: ResState.===" + resState.exception)
                    toastStr.postValue(resState.exception.msg)
                }
            }
        }, {}, {
        })
    }


    /**
     * The first FansActivity argument is 0 here and 1 in openFans. The second is 1 only when a
     * user is signed in and uid equals their uid. A null user and any other uid both pass 0.
     */
    fun openAttention(content: PersonalHomePageActivity, uid: Long) {
        val uType = UserManager.getUser()
        if (uType == null) {
            FansActivity.open(content, 0, 0, uid)
        } else {
            if (uType.uid == uid) {
                FansActivity.open(content, 0, 1, uid)
            } else {
                FansActivity.open(content, 0, 0, uid)
            }
        }
    }

    fun openFans(content: PersonalHomePageActivity, uid: Long) {
        val uType = UserManager.getUser()
        if (uType == null) {
            FansActivity.open(content, 1, 0, uid)
        } else {
            if (uType.uid == uid) {
                FansActivity.open(content, 1, 1, uid)
            } else {
                FansActivity.open(content, 1, 0, uid)
            }
        }
    }

    /**
     * Any signed-in viewer's request for another user's page goes through here, with the id
     * wrapped in a request body.
     */
    fun queryPersonalInfo(id: Long) {
        var personalInfoBody = PersonalInfoBody(id)
        launch({
            val resState = personalHomePageResp.queryPersonalInfo(personalInfoBody)
            when (resState) {
                is ResState.Success -> {
                    resState.data?.let { personalInfo.postValue(it) }
                }

                is ResState.Error -> {
                    toastStr.postValue(resState.exception.msg)
                }
            }
        }, {}, {
        })
    }

    /**
     * When nobody is logged in, this starts one-key login and returns without doing the toggle
     * afterwards.
     */
    fun setAttention(personalHomePageActivity: PersonalHomePageActivity) {
        if (!isLogin()) {
            LoginModelModel.getInstance().oneKeyLogin(personalHomePageActivity)
            return
        }
        // This depends on personalInfo already holding data. A null value, a null uid or a null
        // isAttentions makes the call do nothing.
        val mPerson = personalInfo.value

        if (mPerson == null) {
            return
        }

        val uid = mPerson.uid
        val mAttention = mPerson.isAttentions
        if (uid == null || mAttention == null) {
            return
        }
        // Requests the opposite state: isAttentions 1 sends 0, and any other value sends 1.
        var setAttentionBody = if (mAttention == 1) {
            PersonalAttentionBody(uid, 0)
        } else {
            PersonalAttentionBody(uid, 1)
        }

        launch({
            val resState = personalHomePageResp.setPersonalAttention(setAttentionBody)
            when (resState) {
                is ResState.Success -> {
                    // Uses mAttention, which is captured before the launch, so the local flag
                    // changes only on success. mPerson is the object personalInfo holds, and it is
                    // not re-posted, so observers learn of the change through attentionInfo.
                    if (mAttention != 1) {
                        mPerson.isAttentions = 1 // 更新数据
                        attentionInfo.postValue(1)
                    } else {
                        mPerson.isAttentions = 0 // 更新数据
                        attentionInfo.postValue(0)
                    }
                }

                is ResState.Error -> {
                    toastStr.postValue(resState.exception.msg)
                }
            }
        }, {}, {
        })
    }
}
