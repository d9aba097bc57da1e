/*
 * Runs film downloads as an Android service. Each start intent carrying a URL and a FilmEntity
 * gets a notification, then a DownloadRunnable that is submitted to DownloadExecutor, with its
 * Future and URL kept under the entity's taskId. The runnable streams the file over HTTP with
 * OkHttp, resuming from the file's current length, and reports to the listener, which hands every
 * state to showNotify. showNotify works on one background thread under a mutex: it updates the
 * Room row and the notification, then posts the entity on the LiveDataBus key "download_task".
 * Success, failure and cancel end the task through stopDownloadTask, which leaves the foreground
 * once no task holds a notification id.
 */
package com.nornelix.daqiandy.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.text.DecimalFormat
import java.util.Random
import java.util.concurrent.Future
import java.util.concurrent.Executors

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Acts as its own CoroutineScope, so a plain launch runs on the main thread, and every coroutine
 * it starts is tied to job.
 */
class DownloadService : Service(), CoroutineScope {

    /**
     * Cancelled in onDestroy, which also cancels any showNotify coroutine that is still queued or
     * running.
     */
    private val job: CompletableJob = Job()
    /**
     * A single thread, so database reads and writes from showNotify run one at a time in
     * submission order; it is closed in onDestroy.
     */
    private val notifyDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * showNotify suspends in withContext(Dispatchers.Main), which frees the single thread. Without
     * this lock, the next queued call could start and interleave its database update with the
     * earlier one.
     */
    private val notifyLock = Mutex()
    /**
     * Holds the Futures of running tasks, keyed by taskId. A key here means the task is live:
     * onHandleIntent refuses to submit it again, and stopDownloadTask ignores task ids that are
     * missing.
     */
    var downloadRunnableMap: MutableMap<String, Future<*>> = mutableMapOf()
    /**
     * Holds each running task's URL. onHandleIntent searches the values, so the same URL is
     * treated as already downloading even under another taskId.
     */
    var downloadUrlMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Keyed by notification id rather than taskId, and reached through notifyIdMap.
     * stopDownloadTask removes only the notifyIdMap entry, so entries here stay after a task ends.
     */
    var notifyManagerMap: MutableMap<Int, NotificationManager> = mutableMapOf()
    var notifyBuildMap: MutableMap<Int, NotificationCompat.Builder> = mutableMapOf()
    /**
     * Maps taskId to notification id. Once this map is empty, stopDownloadTask leaves the
     * foreground.
     */
    var notifyIdMap: MutableMap<String, Int> = mutableMapOf()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    companion object {
        const val TAG = "DownloadService"
        const val DOWNLOADURL = "downloadUrl"
        const val ENTITY = "entity"
        const val STOP = "stop"
        const val STOP_TASK = "stop_task"

        /**
         * On API 26 and later, a service started with startForegroundService must call
         * startForeground soon after. createNotification does this when onHandleIntent handles the
         * intent.
         */
        fun start(context: Context, downloadUrl: String, entity: FilmEntity) {
            val intent = Intent(context, DownloadService::class.java)
            intent.putExtra(DOWNLOADURL, downloadUrl)
            intent.putExtra(ENTITY, entity)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * Sends the STOP flag with the taskId, which onStartCommand routes to stopDownloadTask
         * instead of starting a download.
         */
        fun stopTask(context: Context, taskId: String) {
            val intent = Intent(context, DownloadService::class.java)
            intent.putExtra(STOP_TASK, taskId)
            intent.putExtra(STOP, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    /**
     * Cancels unfinished notification work before closing its thread, so no coroutine is left
     * waiting for a closed dispatcher.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        notifyDispatcher.close()
        LogUtils.e("onDestroy")

    }

    /**
     * A stop intent without a task id does nothing. Any other intent, including a null one after a
     * restart, goes to onHandleIntent, which returns early when no entity is attached.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val stop = intent?.getBooleanExtra(STOP, false) ?: false
        if (stop) {
            val taskId: String? = intent?.getStringExtra(STOP_TASK)
            if (taskId != null) {
                stopDownloadTask(taskId)
            }
        } else {
            onHandleIntent(intent)
        }
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * Turns each callback into a state code for showNotify. DownloadRunnable calls it from its
     * executor thread, and onHandleIntent calls loading on the main thread.
     */
    private val listener: DownloadManager.DownloadListener = object : DownloadManager.DownloadListener {
        override fun success(downloadState: DownloadManager.DownloadState) {
            LogUtils.e("success: ")
            LogUtils.e("loading: ${downloadState.progress} ==== ${downloadState.total} ==== ${downloadState.downloadLength}")
            showNotify(downloadState, 0)
        }

        override fun failed(downloadState: DownloadManager.DownloadState) {
            LogUtils.e("failed: ${downloadState.msg}")
            showNotify(downloadState, 1)
        }

        override fun loading(downloadState: DownloadManager.DownloadState) {
            showNotify(downloadState, 2)
        }

        override fun cancel(downloadState: DownloadManager.DownloadState) {
            showNotify(downloadState, 3)
        }
    }


    /**
     * State codes: 0 success, 1 failed, 2 loading, 3 cancelled. Runs on one background thread, one
     * call after another in call order, because it reads and writes the Room database; if the film
     * row is gone, nothing is updated or posted. The task is ended on the main thread, before the
     * final notification, so that leaving the foreground does not take that notification away.
     */
    private fun showNotify(downloadState: DownloadManager.DownloadState, state: Int) {
        // The explicit notifyDispatcher overrides the scope's main dispatcher. withLock releases
        // the mutex even when the block returns early.
        launch(notifyDispatcher) { notifyLock.withLock {
            val db = AppDatabase.getInstance(DqApplication.getInstance()).filmEntityDao()
            // Looks up the film row by taskId. When there is no row, return@launch leaves the
            // whole coroutine, so nothing is updated or posted.
            val entity = db.getFilm1(downloadState.taskId)
            if (entity == null) return@launch
            // After stopDownloadTask has run for this task, the id is null, so the builder and
            // manager lookups also give null. The notification steps are then skipped, but the row
            // is still updated and posted.
            val id = notifyIdMap[downloadState.taskId]
            val notifyBuilder = notifyBuildMap[id]
            entity.total = downloadState.total
            notifyBuilder?.setContentTitle(entity.localFileName)
            when (state) {
                0 -> {
                    //成功
                    notifyBuilder?.setProgress(100, 100, false)?.setContentText("下载完成")
                    entity.state = 0
                    db.update(entity)
                    entity.taskId?.let { withContext(Dispatchers.Main) { stopDownloadTask(it) } }
                }
                1 -> {
                    //失败
                    notifyBuilder?.setProgress(100, downloadState.progress, false)?.setContentText("下载失败")
                    entity.state = 1
                    db.update(entity)
                    entity.taskId?.let { withContext(Dispatchers.Main) { stopDownloadTask(it) } }
                }
                3 -> {
                    //暂停
                    notifyBuilder?.setProgress(100, downloadState.progress, false)?.setContentText("暂停下载")
                    entity.state = 3
                    db.update(entity)
                    entity.taskId?.let { withContext(Dispatchers.Main) { stopDownloadTask(it) } }
                }
                else -> {
                    //下载中
                    notifyBuilder?.setProgress(100, downloadState.progress, false)?.setContentText("下载${downloadState.progress}%")
                    entity.state = 2
                    entity.downloadPosition = downloadState.progress
                    LogUtils.e("${downloadState.speed}-----------${speedFormat(downloadState.speed)}")
                    entity.speed = speedFormat(downloadState.speed)
                    db.update(entity)
                }
            }
            val notifyManager = notifyManagerMap[id]
            // Building again and notifying under the same id replaces the earlier notification
            // with the new text and progress.
            notifyManager?.notify(id!!, notifyBuilder?.build())

            // Posts the entity for every state. With postValue, observers get the value on the
            // main thread, and quick successive posts may reach them only as the latest one.
            LiveDataBus.getInstance()
                .with("download_task", FilmEntity::class.java)
                .postValue(entity)



        } }

    }

    /**
     * Returns at once for a task that is not running, so a second final callback for the same task
     * changes nothing.
     */
    private fun stopDownloadTask(taskId: String) {
        LogUtils.e("stopDownloadTask====$taskId")
        if (!downloadRunnableMap.containsKey(taskId)) {
            return
        }
        // Cancels the Future and forgets the task before giving up its notification id.
        closeTask(taskId)
        val id = notifyIdMap[taskId]
        notifyIdMap.remove(taskId)
        if (notifyIdMap.isEmpty()) {
            // On O and later this only leaves the foreground state, and the service keeps running.
            // Before O, the service is stopped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true)
            } else {
                stopSelf()
            }
        }

    }

    /**
     * Makes a blank notification that showNotify fills in later. On O and later it also creates
     * the low-importance channel and moves the foreground to this notification id, so the most
     * recently started task holds the foreground.
     */
    private fun createNotification(taskId: String) {
        // A task keeps its id while it runs; a new id is random in 1..10000 and is not checked
        // against ids already in use.
        val notifyId = notifyIdMap[taskId] ?: Random().nextInt(10000) + 1
        val notifyManager =  getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // 设置通知的内容
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, "your_custom_id")
            .setContentTitle("")
            .setContentText("")
            .setSmallIcon(R.mipmap.icon_app_round)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.icon_app_round))
            .setAutoCancel(true)
        val notify = builder.build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置渠道
            val channel =
                NotificationChannel("your_custom_id", "your_custom_name", NotificationManager.IMPORTANCE_LOW)
            // 创建渠道
            notifyManager.createNotificationChannel(channel)
            startForeground(notifyId, notify)
        }
        // Posted on every API level, so versions before O also show it.
        notifyManager.notify(notifyId, notify)
        notifyIdMap[taskId] = notifyId
        notifyBuildMap[notifyId] = builder
        notifyManagerMap[notifyId] = notifyManager
    }

    /**
     * Makes the notification before checking anything else. If the URL already belongs to a
     * running task, only a loading state is reported for this entity's taskId; otherwise a new
     * runnable is submitted.
     */
    fun onHandleIntent(intent: Intent?) {
        val downloadUrl = intent?.getStringExtra(DOWNLOADURL)
        LogUtils.e("onHandleIntent: downloadUrl==== $downloadUrl")
        val entity = intent?.getSerializableExtra(ENTITY) as FilmEntity?
            ?: return
        // The folder and the file name are joined directly, so localPath has to end with a path
        // separator.
        val path: String = entity.localPath + entity.localFileName

        val isDownloading = downloadUrl != null && downloadUrlMap.containsValue(downloadUrl)
        // The entity must carry a taskId, because the non-null assertion throws otherwise.
        val taskId: String = entity.taskId!!
        createNotification(taskId)
        if (isDownloading) {
            LogUtils.e("onHandleIntent: downloading")
            val state = DownloadManager.DownloadState()
            state.state = 2
            state.msg = "正在下载"
            state.taskId = entity.taskId.toString()
            // This state has no progress or total set, so showNotify stores whatever defaults
            // DownloadState carries.
            listener.loading(state)
        } else {
            downloadUrl?.let {
                val taskId: String = entity.taskId!!
                LogUtils.e("entity.taskId====${entity.taskId}")
                // A taskId that is already running is not submitted a second time, even if its URL
                // has changed.
                if (downloadRunnableMap.containsKey(taskId)) {
                    return
                }

                // Creates the folder first, so RandomAccessFile can create the file inside it.
                val dir = File(entity.localPath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }

                val task: Runnable = DownloadRunnable(path, downloadUrl, taskId, listener)
                LogUtils.e("onHandleIntent: $taskId")
                // The Future is kept so that pauseTask and closeTask can pass it to cancelTask
                // later.
                val future = DownloadExecutor.getInstance().submit(task)

                downloadRunnableMap[taskId] = future
                downloadUrlMap[taskId] = downloadUrl
            }
        }
    }


    /**
     * Cancels and forgets the task but leaves its notification id in place, so the service stays
     * in the foreground. The runnable only notices a cancel through its thread's interrupt flag.
     */
    fun pauseTask(taskId: String) {
        val future = downloadRunnableMap[taskId]
        future?.let {
            DownloadExecutor.getInstance().cancelTask(it)
            downloadRunnableMap.remove(taskId)
            downloadUrlMap.remove(taskId)
        }
    }

    /**
     * Does the same steps as pauseTask. stopDownloadTask calls it before releasing the
     * notification id.
     */
    fun closeTask(taskId: String) {
        val future = downloadRunnableMap[taskId]
        future?.let {
            DownloadExecutor.getInstance().cancelTask(it)
            downloadRunnableMap.remove(taskId)
            downloadUrlMap.remove(taskId)
        }
    }

    fun resumeTask(taskId: String) {

    }

    /**
     * Runnable 定义
     */
    class DownloadRunnable(
        var savePath: String,
        var url: String,
        var taskId: String,
        var listener: DownloadManager.DownloadListener
    ) :
        Runnable {

        /**
         * 子线程执行
         */
        override fun run() {
            // Bytes already on disk are the resume point. A missing file means starting from 0.
            val downloadFile = File(savePath)
            val downloadLength: Long =
                    if (downloadFile.exists()) {
                        downloadFile.length()
                    } else {
                        0
                    }
            // A failed or unsuccessful length request returns 0, which is reported as a failure
            // before any download starts.
            val contentLength = getContentLength(url)
            val downloadState = DownloadManager.DownloadState()
            downloadState.url=url
            downloadState.taskId = taskId
            if (contentLength == 0L) {
                LogUtils.e("run: contentLength==$contentLength")
                LogUtils.e("run: 下载失败")
                downloadState.state = 1
                downloadState.msg = "获取文件大小失败"
                listener.failed(downloadState)
                return
            }
            downloadState.total = contentLength
            // A file that already has the full length is reported as a success without another
            // request. For example, 5,000,000 bytes on disk against a reported 5,000,000.
            if (downloadLength == contentLength) {
                downloadState.state = 0
                downloadState.msg = "下载已完成"
                listener.success(downloadState)
                return
            }
            val okHttpClient = OkHttpClient()
            // Asks for the bytes after those already on disk. A server that honours the range
            // answers 206, and one that ignores it answers 200 with the whole file.
            val request = Request.Builder()
                .addHeader("RANGE", "bytes=$downloadLength-$contentLength")
                .url(url)
                .build()
            var inputStream: InputStream? = null
            var randomAccessFile: RandomAccessFile? = null
            var isCanceled: Boolean = false
            try {
                val response = okHttpClient.newCall(request).execute()
                if (response.isSuccessful) {
                    inputStream = response.body?.byteStream()
                    randomAccessFile = RandomAccessFile(downloadFile, "rw")
                    // A 200 reply carries the whole body, so writing then starts at 0.
                    val offset = if (response.code == 206) downloadLength else 0L
                    randomAccessFile.seek(offset)
                    // Reads 1 KB at a time. Each chunk is written, counted, and checked for a
                    // cancel.
                    val bfs = ByteArray(1024)
                    var len = 0


                    var lastTime = System.currentTimeMillis()
                    var speed = 0L
                    // totalPosition counts only this response's bytes. offset is added to turn it
                    // into a position in the file.
                    var totalPosition = 0L
                    if (inputStream != null) {
                        while (inputStream.read(bfs).also { len = it } != -1) {
                            // The interrupt flag is checked after each read, so a cancel takes
                            // effect at the next chunk and that chunk is not written.
                            if (Thread.currentThread().isInterrupted) {
                                isCanceled = true
                                break
                            }
                            totalPosition += len
                            randomAccessFile?.write(bfs, 0, len)
                            val currentLength = totalPosition + offset
                            downloadState.downloadLength = currentLength
                            // For example, with offset 2,000,000, totalPosition 3,000,000 and
                            // contentLength 10,000,000, the current length is 5,000,000 and
                            // progress is 50.
                            val progress: Float = currentLength * 1.0f / contentLength * 100
                            // Success is reported as soon as the count reaches the full length.
                            // The next read then returns -1 and ends the loop.
                            if (contentLength == currentLength) {
                                downloadState.state = 0
                                downloadState.msg = "下载完成"
                                LogUtils.e("下载完成")
                                downloadState.progress = progress.toInt()
                                listener.success(downloadState)
                                //进度回调
                            } else {
                                // 当前时间戳计算
                                val currentTime = System.currentTimeMillis()
                                // Loading is reported at most once a second. speed holds the bytes
                                // from the chunks read since the last report, not counting the
                                // chunk that triggers this report, and is then reset.
                                if (currentTime - lastTime >= 1000) {
                                    lastTime = currentTime
                                    downloadState.state = 2
                                    downloadState.msg = "正在下载"
                                    downloadState.downloadLength = downloadLength
                                    downloadState.progress = progress.toInt()
                                    downloadState.speed = speed
                                    listener.loading(downloadState)
                                    speed = 0
                                } else {
                                    speed += len
                                }
                            }
                        }
                    }
                    // Success has already been reported inside the loop. Here only a cancel, or a
                    // stream that ended short, is reported; for example, stopping at 9,000,000 of
                    // 10,000,000 bytes is a failure.
                    if (isCanceled) {
                        downloadState.state = 3
                        downloadState.msg = "取消下载任务"
                        listener.cancel(downloadState)
                    } else if (totalPosition + offset != contentLength) {
                        downloadState.state = 1
                        downloadState.msg = "下载失败"
                        listener.failed(downloadState)
                    }
                } else {
                    // A non-2xx reply fails with the server's reason phrase, and no file is
                    // opened.
                    downloadState.state = 1
                    downloadState.msg = response.message
                    response.close()
                    listener.failed(downloadState)
                }


            } catch (e: Exception) {
                // A fresh state is used, so it carries only the taskId. The url, total and
                // progress from the loop are not passed on.
                val downloadState1 = DownloadManager.DownloadState()
                downloadState1.taskId = taskId
                // A pause interrupts the thread and its read may then throw: that is a cancel, as above.
                if (Thread.currentThread().isInterrupted) {
                    downloadState1.state = 3
                    downloadState1.msg = "取消下载任务"
                    listener.cancel(downloadState1)
                } else {
                    downloadState1.state = 1
                    downloadState1.msg = e.message.toString()
                    listener.failed(downloadState1)
                }
            } finally {
                // Errors while closing are only logged, so they never replace the result already
                // reported.
                try {
                    inputStream?.close()
                    randomAccessFile?.close()
                } catch (e: Exception) {
                    LogUtils.log(e.message)
                }
            }
        }

        /**
         * Sends a plain GET and takes the declared body length, closing the body without reading
         * it. A non-2xx reply or an IOException returns 0.
         */
        private fun getContentLength(downloadUrl: String): Long {
            val okHttpClient = OkHttpClient()
            val request = Request.Builder().url(downloadUrl).build()
            try {
                val response = okHttpClient.newCall(request).execute()
                if (response.isSuccessful) {
                    val contentLength = response.body!!.contentLength()
                    response.body!!.close()
                    return contentLength
                }
                response.close()
            } catch (e: IOException) {
                e.printStackTrace()
                LogUtils.e("getContentLength: ${e.message}")
            }
            return 0
        }
    }

   /**
    * Uses binary units: 1 MiB or more is shown as M/S, 1 KiB or more as K/S, and anything smaller
    * as whole bytes. The "###.0" pattern keeps one decimal, so 1536 gives "1.5K/S", 3,145,728
    * gives "3.0M/S", and 500 gives "500B/S".
    */
   fun speedFormat(speed: Long): String {
        val decimalFormat = DecimalFormat("###.0")
        val kb: Float = 1024.0f
        if (speed / kb / kb >= 1) {
            return decimalFormat.format(speed  / kb / kb) + "M/S"
        } else if (speed / kb >= 1) {
            return decimalFormat.format(speed / 1024.0) + "K/S"
        } else {
            return "${speed}B/S"
        }
    }

}
