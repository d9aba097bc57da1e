/*
 * Serves the search screen from two sources: remote calls through a FilmService taken from
 * HttpManager, each wrapped by executeResp into a ResState, and a Room search-history table
 * reached through AppDatabase.getInstance(context). Every method is a suspend function, so callers
 * run them inside a coroutine.
 */
package com.nornelix.daqiandy.ui.search

import android.content.Context
import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppUtils
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.FilmRankBean
import com.nornelix.daqiandy.bean.SearchKeyWordBean
import com.nornelix.daqiandy.bean.SearchKeyWorldBean
import com.nornelix.daqiandy.requestBody.SaveSearchHistoryBody
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity

/**
 * description ：全局搜索页面仓库
 */
class SearchRepository : BaseRepository() {
    /**
     * Created once per repository instance and reused by every remote call.
     */
    private val mService = HttpManager.getInstance().getService(FilmService::class.java)
    suspend fun getSearchKeyWord(param: HashMap<String, String>): ResState<SearchKeyWordBean> {
        return executeResp(mService.getSearchKeyWord(param))
    }

    suspend fun getSearchKeyWorldList(keyword: String): ResState<SearchKeyWorldBean> {
        // The package name comes from the DqApplication instance, so this call needs no Context
        // from the caller.
        val packageName= AppUtils.getPackageName(DqApplication.getInstance())
        return executeResp(mService.getSearchKeyWorldList(keyword, 1,packageName))
    }

    suspend fun getSearchRank(): ResState<List<FilmRankBean>> {
        return executeResp(mService.getSearchRank(1))
    }

    suspend fun saveSearchHistory(body: SaveSearchHistoryBody): ResState<String> {
        return executeResp(mService.saveSearchHistory(body))

    }

    /**
     * Local methods fetch the database from the given context on each call instead of keeping a
     * reference.
     */
    suspend fun queryHistoryAll(context: Context): List<SearchHistoryEntity> {
        return AppDatabase.getInstance(context).searchHistoryDao().queryAll()
    }

    suspend fun queryHistory(context: Context, keyword: String): SearchHistoryEntity? {
        return AppDatabase.getInstance(context).searchHistoryDao().query(keyword)
    }

    suspend fun clearHistory(context: Context) {

        return AppDatabase.getInstance(context).searchHistoryDao().deleteAll()
    }

    /**
     * Only searchStr is passed, so every other entity field takes its constructor default.
     */
    suspend fun saveSearchHistoryLocal(context: Context, keyword: String) {
        AppDatabase.getInstance(context)
            .searchHistoryDao()
            .insert(SearchHistoryEntity(searchStr = keyword))
    }
}
