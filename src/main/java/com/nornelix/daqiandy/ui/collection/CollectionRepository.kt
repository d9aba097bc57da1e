/*
 * Sends collection requests to the server and hands back their results. Each suspend method passes
 * its request body to the matching UserService call, then gives the reply to executeResp from
 * BaseRepository, which wraps it in a ResState. No state is kept between calls except the service.
 */
package com.nornelix.daqiandy.ui.collection

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.CollectionBean
import com.nornelix.daqiandy.bean.CollectionStateBean
import com.nornelix.daqiandy.requestBody.CollectionDeleteBody
import com.nornelix.daqiandy.requestBody.CollectionStateBody
import com.nornelix.daqiandy.requestBody.PageSizeBody

class CollectionRepository : BaseRepository() {

    /**
     * Looked up once, when the repository is created, and shared by every call on it.
     */
    private var mService: UserService =
        HttpManager.instance.getService(UserService::class.java)

    suspend fun addCollection(body: CollectionStateBody): ResState<String> =
        executeResp(mService.addCollection(body))

    suspend fun deleteCollection(body: CollectionStateBody): ResState<String> =
        executeResp(mService.deleteCollection(body))

    /**
     * Takes a CollectionDeleteBody, where deleteCollection takes a CollectionStateBody.
     */
    suspend fun deleteCollectionList(body: CollectionDeleteBody): ResState<String> =
        executeResp(mService.deleteCollectionList(body))


    /**
     * The request is paged through a PageSizeBody.
     */
    suspend fun getCollectionList(body: PageSizeBody): ResState<CollectionBean> =
        executeResp(mService.getCollectionList(body))

    suspend fun getCollectionState(body: CollectionStateBody): ResState<CollectionStateBean> =
        executeResp(mService.getCollectionState(body))
}
