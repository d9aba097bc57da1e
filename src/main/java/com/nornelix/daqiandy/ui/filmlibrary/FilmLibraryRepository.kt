/*
 * Exposes the film library network operations as suspend functions. Each one sends its request
 * body through the shared FilmService and passes the response to the inherited executeResp, which
 * returns a ResState typed to the expected payload. The repository holds no state besides that
 * service, so its calls need no set order.
 */
package com.nornelix.daqiandy.ui.filmlibrary

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.FilmLibraryBean
import com.nornelix.daqiandy.bean.LibraryStateBean
import com.nornelix.daqiandy.requestBody.ClickTypeBody
import com.nornelix.daqiandy.requestBody.LibraryAddBody
import com.nornelix.daqiandy.requestBody.LibraryBody
import com.nornelix.daqiandy.requestBody.LibraryDeleteBody
import com.nornelix.daqiandy.requestBody.LibraryStateBody
import com.nornelix.daqiandy.requestBody.LibraryStateListBody

class FilmLibraryRepository : BaseRepository() {

    /**
     * Obtained once per repository instance from the HttpManager singleton and shared by every
     * method below.
     */
    private val mService = HttpManager.getInstance().getService(FilmService::class.java)

    /**
     * 获取影视片单
     */
    suspend fun getFilmLibrary(body: LibraryBody): ResState<FilmLibraryBean> {
        // The service call is evaluated first, and its response is the argument that executeResp
        // wraps.
        return executeResp(mService.getFilmLibrary(body))
    }

    /**
     * 点击（取消）片单
     */
    suspend fun setClickType(body: ClickTypeBody): ResState<String> {
        return executeResp(mService.setClickType(body))
    }

    /**
     * 添加到片单
     */
    suspend fun addFilmLibrary(body: LibraryAddBody): ResState<String> {
        return executeResp(mService.addFilmLibrary(body))
    }

    /**
     * 从片单删除
     */
    suspend fun deleteFilmLibrary(body: LibraryDeleteBody): ResState<String> {
        return executeResp(mService.deleteFilmLibrary(body))
    }

    /**
     * 单个获取用户对影视操作过的状态
     */
    suspend fun getFilmLibraryState(body: LibraryStateBody): ResState<LibraryStateBean> {
        return executeResp(mService.getFilmLibraryState(body))
    }

    /**
     * 集合获取用户对影视操作过的状态
     */
    suspend fun getFilmLibraryStateList(body: LibraryStateListBody): ResState<List<LibraryStateBean>> {
        // Follows the same path as the single lookup, but yields a list of state beans.
        return executeResp(mService.getFilmLibraryStateList(body))
    }

    /**
     * 删除用户对影视操作过的状态
     */
    suspend fun deleteFilmLibraryState(body: LibraryStateBody): ResState<String> {
        // Takes the same body type as the single-state lookup.
        return executeResp(mService.deleteFilmLibraryState(body))
    }

}
