/*
 * Backs the download list screen: it reads the signed-in user's saved films from the local
 * database, turns them into display rows and pushes that row list to observers through several
 * LiveData fields. Standalone movies become one row each, and episodes are grouped into one row
 * per movieParentId. Clicks, deletes and progress callbacks change the same shared row list and
 * localData. The deleteItem and refreshRoomInit flags stop updateView from touching those lists
 * while a delete or initData is running. Each LiveData is posted the live downloadData list
 * itself, not a copy, so observers always get the same instance.
 */
package com.nornelix.daqiandy.ui.download

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.requestBody.VideoBody
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.episode.EpisodeDownloadActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailRepository
import com.nornelix.daqiandy.ui.localplay.LocalPlayActivity
import com.nornelix.daqiandy.utils.AppLogger
import com.nornelix.base.user.UserManager
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * State codes used throughout: 0 finished, 1 failed, 2 downloading, 3 paused; type 2 is a movie
 * and types 1 and 3 are episodes.
 */
class DownloadViewModel : BaseViewModel() {
    private val downloadRepository by lazy { DownloadRepository() }

    private val filmDetailRepository by lazy { FilmDetailRepository() }

    // 本地显示数据
    private val downloadData: MutableList<MultipleDownloadItem> =
        Collections.synchronizedList(ArrayList<MultipleDownloadItem>())

    /**
     * Flat list of every film row loaded by initData; episode rows for grouped seasons are kept
     * here, not in downloadData.
     */
    var localData: MutableList<FilmEntity>? = null

    // 所有视频列表（数据库）
    var downloadLiveData = MutableLiveData<List<MultipleDownloadItem>>()

    // 更新某条任务
    var downloadDiffLiveData = MutableLiveData<List<MultipleDownloadItem>>()

    // 删除任务
    var downloadDeleteLiveData = MutableLiveData<List<MultipleDownloadItem>>()

    // 是否在删除条目
    var deleteItem = AtomicBoolean(false)

    // 分集视频集合
    var episodeSet: MutableSet<String> = mutableSetOf()

    // 是否是编辑状态
    var editLiveData = MutableLiveData(false)

    // 是否是空状态
    var emptyStatLiveData = MutableLiveData(true) // default:true 本来就是空状态

    /**
     * Because this is in the companion object, it is shared by every instance: only the first
     * initData after process start resumes unfinished downloads.
     */
    companion object {
        // 首次进来是否开启下载进程
        var startDownloadingState = true
    }

    // 首次进来是否刷新数据库
    var refreshRoomInit = true


    /**
     * 拷贝
     */
    private fun copyDownloadData(): List<MultipleDownloadItem> {
        // A snapshot lets the loops below go through the rows while other code adds or removes
        // them; the rows themselves are shared, so changes made through the copy still show in
        // downloadData.
        val elements = ArrayList<MultipleDownloadItem>()
        elements.addAll(downloadData)
        return elements
    }

    /**
     * Asks the server for the video URL of this film and resolution, then passes it to
     * DownloadService; failures set the film to paused (3) and refresh the rows.
     */
    private fun startDownload(context: FragmentActivity, filmEntity: FilmEntity) {
        launch({
            val videoBody = VideoBody(filmEntity.episodeId, filmEntity.movieId, filmEntity.resolution)
            when (val response = filmDetailRepository.getVideoLogin(videoBody)) {
                is ResState.Success -> {
                    response.data?.let {
                        DownloadService.start(
                            context,
                            it.videoUrl!!,
                            filmEntity
                        )
                    }
                }
                is ResState.Error -> {
                    LogUtils.log("loadProjectTree: ResState.===${response.exception}")
                    toastStr.postValue(response.exception.msg)
                    filmEntity.state = 3
                    downloadDiffLiveData.postValue(downloadData)
                }
            }
        }, {
            filmEntity.state = 3
            downloadDiffLiveData.postValue(downloadData)
        }, {}, false)
    }

    /**
     * 清空任务
     */
    fun clearTask(context: FragmentActivity) {
        // Only stops service tasks that are actively downloading (state 2) and empties the
        // in-memory rows; the database is not touched here.
        if (downloadData.isNullOrEmpty()) return
        val copy: List<MultipleDownloadItem> = copyDownloadData()
        for (danmakuEntity in copy) {
            if (danmakuEntity.filmEntity?.state == 2) {
                // If a downloading row has no taskId, it is skipped and its task is not stopped.
                DownloadService.stopTask(context, danmakuEntity.filmEntity?.taskId ?: continue)
            }
        }
        downloadData.clear()
        downloadLiveData.value = downloadData
    }

    /**
     * 点击事件
     */
    fun clickItem(activity: FragmentActivity, position: Int) {

        val itemData = downloadData[position]
        // Row types: 0 is an unfinished movie, 1 is a finished movie, and any other type (initData
        // uses 4) is a season group that opens the episode list.
        when (itemData.itemType) {
            0 -> {
                // 点击切换：下载中（2）则暂停（3），否则开始下载
                val filmEntity = itemData.filmEntity
                if (filmEntity != null && filmEntity.state == 2) {
                    DownloadService.stopTask(activity, filmEntity.taskId!!)
                    filmEntity.state = 3
                } else {
                    startDownload(activity, filmEntity!!)
                    filmEntity.state = 2
                }
                // Assigns with value rather than postValue, so this runs on the main thread as a
                // click handler.
                downloadDiffLiveData.value = downloadData
            }
            1 -> {
                LocalPlayActivity.open(activity, itemData.filmEntity)
            }
            else -> {
                EpisodeDownloadActivity.open(
                    activity,
                    itemData.filmEntity?.movieParentId,
                    itemData.filmEntity?.title
                )
            }
        }
    }

    /**
     * 删除
     */
    fun delete(activity: FragmentActivity, position: Int) {
        val itemData = downloadData[position]
        // Stays set until the launch's final callback, so updateView ignores progress events while
        // rows are being removed.
        deleteItem.set(true)
        launch({
            val filmEntity = itemData.filmEntity ?: return@launch
            // A movie deletes only its own record; a series row stands for every episode that
            // shares its movieParentId.
            if (filmEntity.type == 2) {
                //电影
                if (filmEntity.state == 2)
                    filmEntity.taskId?.let { DownloadService.stopTask(activity, it) }
                downloadRepository.delete(activity, filmEntity)
                AppLogger.logError(filmEntity.localPath + filmEntity.localFileName)
            } else {
                //电视剧  ---
                val localSize = localData?.size!! - 1
                // Goes from last to first so removeAt(index) does not shift entries that have not
                // been visited yet.
                for (index in localSize downTo 0) {
                    if (localData!![index].type == 2) continue
                    if (filmEntity.movieParentId != localData!![index].movieParentId) continue
                    // 删除集合中的
                    if (localData!![index].state == 2)
                        localData!![index].taskId?.let { DownloadService.stopTask(activity, it) }
                    downloadRepository.delete(activity, localData!![index])
                    localData!!.removeAt(index)
                }
                AppLogger.logDebug(filmEntity.localPath)
            }
            // 删除单个数据，并刷新
            downloadData.removeAt(position)
            if (downloadData.isNullOrEmpty()) {
                emptyStatLiveData.postValue(true)
                editLiveData.postValue(false)
            } else {
                downloadDeleteLiveData.postValue(downloadData)
            }
        }, { }, { deleteItem.set(false) })
    }


    /**
     * 删除分季
     */
    fun deleteEposide(moviePraentId: String?){
        // Removes the season from memory only, dropping it from both localData and downloadData;
        // it makes no repository call.
        deleteItem.set(true)
        val localSize = localData?.size!! - 1
        for (index in localSize downTo 0) {
            if (moviePraentId != localData!![index].movieParentId) continue
            // 删除集合中的
            localData!!.removeAt(index)
        }

        //---下载任务中的元素删除
        val downloadSize = downloadData.size - 1
        // Goes from last to first for the same reason as above: removing an entry leaves the lower
        // indexes unchanged.
        for (index in downloadSize downTo 0) {
            if (moviePraentId != downloadData[index].filmEntity?.movieParentId) continue
            // 删除集合中的
            downloadData.removeAt(index)
        }

        LogUtils.logError("downloadData.size===${downloadData.size}")
        // deleteItem is reset in both branches once the list has been updated.
        if (downloadData.size == 0) {
            emptyStatLiveData.value = true
            deleteItem.set(false)
        } else {
            // 删除单个数据，并刷新
            downloadDeleteLiveData.value = downloadData
            deleteItem.set(false)
        }

    }

    /**
     * Each row in the same season gets its episode count lowered by one, and its size is read
     * again from the season's folder.
     */
    fun deleteEposideItem(multipleDownloadItem: MultipleDownloadItem) {
        copyDownloadData().forEach {
            if (it.filmEntity?.movieParentId == multipleDownloadItem.filmEntity?.movieParentId) {
                it.totalSiz -= 1
                it.localTotalSiz =
                    AppLogger.getAutoFileOrFilesSize(it.filmEntity?.localPath)
            }
        }
        downloadLiveData.value = downloadData
    }

    /**
     * 编辑页面状态切换
     */
    fun edit() {
        // Editing mode cannot be switched on while the list is empty.
        if (emptyStatLiveData.value!!) return
        editLiveData.value = !editLiveData.value!!
    }

    /**
     * Rebuilds everything from the database. Callers should expect updateView to ignore events
     * until the completion callback clears refreshRoomInit.
     */
    fun initData(activity: FragmentActivity) {
        if (!isLogin()) return
        LogUtils.logError("startDownloadingState==" + startDownloadingState)
        localData?.clear()
        downloadData.clear()
        refreshRoomInit = true

        val user = UserManager.getUser()


        launch({
            // Loads every saved film for the current user id.
            localData = downloadRepository.getAll(activity, user.uid) as MutableList<FilmEntity>?
            if (localData.isNullOrEmpty()) {
                LogUtils.logError("没有数据")
                emptyStatLiveData.postValue(true)
                return@launch
            } else {
                emptyStatLiveData.postValue(false)
            }
            for (filmEntity: FilmEntity in localData!!) {
                when (filmEntity.type) {
                    2 -> {  // 电影
                        when (filmEntity.state) {
                            0 -> {
                                downloadData.add(
                                    MultipleDownloadItem(1, filmEntity)
                                )
                            }
                            // Failed, downloading and paused movies all become type-0 rows and, on
                            // the first load only, are sent to the server again.
                            1,
                            2,
                            3 -> {    // 失败  下载中  暂停
                                downloadData.add(
                                    MultipleDownloadItem(0, filmEntity)
                                )
                                // 只要下载首次进来并且有进行中的就开始下载
                                if (startDownloadingState)
                                    startDownload(activity, filmEntity)
                            }
                            else -> {
                                continue
                            }
                        }
                    }
                    1, 3 -> {  // 电视剧
                        // Episodes are collected only by movieParentId; entries without one are
                        // skipped.
                        episodeSet.add(filmEntity.movieParentId ?: continue)
                    }
                    else -> {
                        continue

                    }
                }

            }

            //---分季数据处理  item集合
            val episodeCopyIterator: MutableIterator<String> =
                episodeSet.iterator()
            // episodeSet is not cleared here, so season ids collected by earlier calls are
            // processed again.
            while (episodeCopyIterator.hasNext()) {
                val moviePraentId = episodeCopyIterator.next()
                val filmAll: List<FilmEntity> =
                    downloadRepository.getEpisodeAll(
                        activity,
                        moviePraentId
                    )
                LogUtils.logError("filmAll.size===" + filmAll.size)
                if (filmAll.isNullOrEmpty()) continue
                var filmEntityItem: FilmEntity? = null

                // Every unfinished episode is restarted on the first load. The last unfinished one
                // becomes the row's representative: with states [0, 2, 3] the row shows the paused
                // third episode.
                filmAll.forEach {
                    if (it.state != 0) { // 未完成
                        if (startDownloadingState)// 首次开始下载
                            startDownload(activity, it)
                        filmEntityItem = it
                    }
                }

                // When all episodes are finished, the first one stands for the season.
                if (filmEntityItem == null) filmEntityItem = filmAll[0]

                // Type 4 season row holding the episode count, with its size measured from the
                // first episode's localPath.
                downloadData.add(
                    MultipleDownloadItem(
                        4, filmEntityItem!!,
                        filmAll.size, AppLogger.getAutoFileOrFilesSize(filmAll[0].localPath)
                    )
                )
            }
            // Cleared after the first full load so later reloads do not restart downloads.
            startDownloadingState = false
            downloadLiveData.postValue(downloadData)
        }, { }, { refreshRoomInit = false }, false)
    }

    fun updateView(context: FragmentActivity, filmEntity: FilmEntity) {
        if (emptyStatLiveData.value == true)
            emptyStatLiveData.value = false
        //首次进来未执行完初测化，防止覆盖
        if (downloadData.isNullOrEmpty() || localData.isNullOrEmpty() || refreshRoomInit) return
        if (deleteItem.get()) return    // 在删除中，防止新增数据导致的数组错误

        copyDownloadData().forEach {

            // Movies are matched to their row by uid; a finished one switches to row type 1, which
            // makes a later click play it.
            if (filmEntity.type == 2 && it.filmEntity?.uid == filmEntity.uid) {
                if (filmEntity.state == 0) {
                    it.itemType = 1
                } else if (filmEntity.state == 1) {
                    toastStr.postValue(context.getString(R.string.download_faild))
                } else if (filmEntity.state == 3) {
                    toastStr.postValue(context.getString(R.string.download_pause))
                }
                it.filmEntity = filmEntity   // 更新item
                it.localTotalSiz = AppLogger.getAutoFileOrFilesSize(
                    filmEntity.localPath + filmEntity.localFileName
                )
            }

            // 处理分季元素数据【类型为分季+】---本地视频列表添加元素
            if (filmEntity.type != 2) {
                // Episodes update the season row that shares their movieParentId.
                if (it.filmEntity?.movieParentId == filmEntity.movieParentId) {
                    var len = 0
                    var existingState = false // 是否是更新的某条数据
                    localData?.let {
                        // Goes through localData in one backward pass, replacing the entry with
                        // the same uid and counting the season's episodes. Example: three stored
                        // episodes and a new uid give len 3, then totalSiz becomes 4 and the
                        // episode is appended.
                        for (index in (it.size - 1) downTo 0) {
                            if (it[index].uid == filmEntity.uid) {
                                it[index] = filmEntity
                                existingState = true // 存在
                            }
                            if (it[index].movieParentId == filmEntity.movieParentId) {
                                len += 1
                            }
                        }
                    }
                    it.totalSiz = len
                    if (!existingState) {
                        it.totalSiz += 1
                        localData?.add(filmEntity)
                    }
                    it.localTotalSiz =
                        AppLogger.getAutoFileOrFilesSize(it.filmEntity?.localPath)

                    // 优先显示同季中下载中的条目
                    val filter = localData?.filter {
                        return@filter it.movieParentId == filmEntity.movieParentId && it.state == 2
                    }
                    LogUtils.logError("filter?.isNotEmpty()----" + filter?.size)
                    // The season row shows an episode that is downloading if one exists; if every
                    // episode of the season is finished, the shown episode is marked finished too.
                    if (!filter.isNullOrEmpty()) {
                        it.filmEntity = filter.get(0)
                    } else if (localData?.all { e -> e.movieParentId != filmEntity.movieParentId || e.state == 0 } == true) {
                        it.filmEntity!!.state = 0
                    }

                }
            }
        }

        // One diff post after all rows are updated.
        downloadDiffLiveData.value = downloadData

    }
}
