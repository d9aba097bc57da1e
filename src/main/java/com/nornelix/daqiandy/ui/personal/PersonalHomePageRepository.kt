/*
 * Provides the three calls a user's page header needs. One loads the page with a request body, one
 * loads it for a visitor who is not signed in using only the uid, and one sets following.
 */
package com.nornelix.daqiandy.ui.personal

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.PersonalService
import com.nornelix.daqiandy.bean.PersonalInfoBean
import com.nornelix.daqiandy.requestBody.PersonalAttentionBody
import com.nornelix.daqiandy.requestBody.PersonalInfoBody

/**
 * A user's page header and following them: each call hands the service's answer to executeResp.
 */
class PersonalHomePageRepository : BaseRepository() {

    /**
     * Assigned only here, at construction, and reused by every call.
     */
    private var mService: PersonalService =
        HttpManager.getInstance().getService(PersonalService::class.java)

    suspend fun setPersonalAttention(body: PersonalAttentionBody): ResState<String?> {
        return executeResp(mService.setPersonalAttention(body))
    }

    /**
     * The signed-in query sends a PersonalInfoBody.
     */
    suspend fun queryPersonalInfo(body: PersonalInfoBody): ResState<PersonalInfoBean?> {
        return executeResp(mService.queryPersonalInfo(body))
    }

    /**
     * The visitor query needs nothing but the uid of the page's owner.
     */
    suspend fun queryNotLoginPersonalInfo(uid: Long): ResState<PersonalInfoBean?> {
        return executeResp(mService.queryNotLoginPersonalInfo(uid))
    }
}
