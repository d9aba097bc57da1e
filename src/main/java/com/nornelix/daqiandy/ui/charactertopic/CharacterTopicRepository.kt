/*
 * Loads film-worker data, namely the profile, a list of works and the details of one work, through
 * FilmService. Each suspend method makes exactly one service call and passes the reply to
 * BaseRepository's executeResp, which wraps it in a ResState for the caller. Nothing here caches,
 * retries or changes the data.
 */
package com.nornelix.daqiandy.ui.charactertopic

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.FilmWorkerDetailBean
import com.nornelix.daqiandy.bean.FilmWorkerInfoBean
import com.nornelix.daqiandy.bean.FilmWorkerWorkBean

class CharacterTopicRepository: BaseRepository() {
    /**
     * Taken from HttpManager once, when the repository is built, and shared by all three calls.
     */
    private var mService: FilmService =
        HttpManager.instance.getService(FilmService::class.java)

    suspend fun getFilmWorkerInfo(id: String): ResState<FilmWorkerInfoBean> {
        val resp = mService.getFilmWorkerInfo(id)
        return executeResp(resp)
    }

    /**
     * The query map goes to the service unchanged, so the caller must supply whatever keys
     * FilmService.getWorks expects.
     */
    suspend fun getWorks(param: HashMap<String,String>): ResState<FilmWorkerWorkBean> {
        val resp = mService.getWorks(param)
        return executeResp(resp)
    }

    suspend fun getWorksDetail(id: String): ResState<FilmWorkerDetailBean> {
        val resp = mService.getWorksDetail(id)
        return executeResp(resp)
    }
}
