/*
 * Fetches film category data for the video feature through FilmService, passing each suspend
 * call's response through BaseRepository's executeResp to get a ResState. The service is looked up
 * once per repository instance from HttpManager.
 */
package com.nornelix.daqiandy.ui.videofeature

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.FilmCategoryBean
import com.nornelix.daqiandy.bean.FilmCategoryContentBean

class VideoFeatureRepository:BaseRepository() {
    private var mService:FilmService = HttpManager.getInstance().getService(FilmService::class.java)
    suspend fun getFilmTypeContent(param:HashMap<String,String>):ResState<FilmCategoryContentBean>{
        return executeResp(mService.getFilmTypeContent(param))
    }
    suspend fun getFilmTypeMsg(categoryId: String):ResState<FilmCategoryBean>{
        // The second argument is always 1 here; callers supply only the category id.
        return executeResp(mService.getFilmTypeMsg(categoryId,1))
    }
}
