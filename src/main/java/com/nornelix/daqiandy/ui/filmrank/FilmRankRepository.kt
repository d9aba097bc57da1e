/*
 * Fetches a tag's rank entries through FilmService, obtained from HttpManager, and wraps the
 * nullable response with executeResp from BaseRepository.
 */
package com.nornelix.daqiandy.ui.filmrank

import com.nornelix.base.BaseRepository
import com.nornelix.base.BaseResp
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.FilmTagRankBean

class FilmRankRepository: BaseRepository() {
    private var mService: FilmService = HttpManager.getInstance().getService(FilmService::class.java)

    /**
     * param is passed through unchanged; the view model fills in the tagId, movieType and
     * clientType keys.
     */
    suspend fun getTagRank(param: HashMap<String, String>): ResState<List<FilmTagRankBean>> {
        val baseResp: BaseResp<List<FilmTagRankBean>>? = mService.getTagRank(param)
        return executeResp(baseResp)
    }
}
