/*
 * Serves a personal page's film tabs and the like mark on a film. The three list calls take a map
 * of query parameters. The three like calls take a PersonalLikeBody: set, cancel, and read the
 * state, which comes back as an Int.
 */
package com.nornelix.daqiandy.ui.personal.fragment

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.PersonalService
import com.nornelix.daqiandy.bean.PersonalLikeBean
import com.nornelix.daqiandy.requestBody.PersonalLikeBody

/**
 * A user's watched, liked and library films, and the like mark on a film: each call hands the
 * service's answer to executeResp.
 */
class PersonalHomeRepository : BaseRepository() {

    /**
     * Assigned only at construction and reused by every call.
     */
    private var mService: PersonalService =
        HttpManager.getInstance().getService(PersonalService::class.java)

    /**
     * The watched list; getLikeList and getLibList below use the same parameters map for the liked
     * and library tabs.
     */
    suspend fun getHistoryList(param: HashMap<String, String>): ResState<PersonalLikeBean?> {
        return executeResp(mService.getHistoryList(param))
    }

    suspend fun getLikeList(param: HashMap<String, String>): ResState<PersonalLikeBean?> {
        return executeResp(mService.getLikeList(param))
    }

    suspend fun getLibList(param: HashMap<String, String>): ResState<PersonalLikeBean?> {
        return executeResp(mService.getLibList(param))
    }

    suspend fun cancelFilmLike(body: PersonalLikeBody): ResState<String?> {
        return executeResp(mService.cancelFilmLike(body))
    }

    /**
     * Returns the like state as a nullable Int rather than a Boolean.
     */
    suspend fun getLikeState(body: PersonalLikeBody): ResState<Int?> {
        return executeResp(mService.getLikeState(body))
    }

    suspend fun setFilmLike(body: PersonalLikeBody): ResState<String?> {
        return executeResp(mService.setFilmLike(body))
    }
}
