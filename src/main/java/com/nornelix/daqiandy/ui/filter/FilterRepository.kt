/*
 * Wraps three film-service requests, each handed to the inherited executeResp to get a ResState
 * result. The filtered film search also sends the app's package name, read from the application
 * instance.
 */
package com.nornelix.daqiandy.ui.filter

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppUtils
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.SearchConditionBean
import com.nornelix.daqiandy.bean.SearchConditionFilmBean

class FilterRepository : BaseRepository() {
    private var mService: FilmService = HttpManager.getInstance().getService(FilmService::class.java)

    suspend fun getSearchCondition(): ResState<List<SearchConditionBean>> = executeResp(
        mService.getSearchCondition(1)
    )

    suspend fun getSearchConditionFilm(
        mode: Int,
        page: Int,
        size: Int,
        values: List<Long>
    ): ResState<SearchConditionFilmBean> {
        val packageName = AppUtils.getPackageName(
            DqApplication.getInstance()
        )
        // The service receives page before mode, which is the reverse of this method's parameter
        // order, followed by size, values, the constant 1 and the package name.
        return executeResp(
            mService.getSearchConditionFilm(
                page, mode, size, values, 1, packageName
            )
        )
    }

    suspend fun getSearchTips(): ResState<String> = executeResp(
        mService.getSearchTips()
    )
}
