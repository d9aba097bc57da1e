/*
 * Sends the question request body through UserService and turns the response into a
 * ResState<String> with executeResp, suspending until it completes.
 */
package com.nornelix.daqiandy.ui.question

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import okhttp3.RequestBody

class QuestionRepository : BaseRepository() {

    private var mService: UserService = HttpManager.getInstance().getService(UserService::class.java)

    suspend fun submitQuestion(body: RequestBody): ResState<String> {
        return executeResp(mService.submitQuestion(body))
    }

}
