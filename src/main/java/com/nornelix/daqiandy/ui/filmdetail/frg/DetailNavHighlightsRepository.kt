/*
 * Fetches a video's highlight data through the FilmService from HttpManager and passes the
 * response to executeResp, which returns it as a ResState<VideoBean>; each repository gets its
 * service once, when it is created.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.VideoBean

class DetailNavHighlightsRepository : BaseRepository() {

    private var mService: FilmService =
        HttpManager.getInstance().getService(FilmService::class.java)

    suspend fun getVideoTidbits(param: HashMap<String, String>): ResState<VideoBean> {
        val resp = mService.getVideoTidbits(param)
        return executeResp(resp)
    }

}
