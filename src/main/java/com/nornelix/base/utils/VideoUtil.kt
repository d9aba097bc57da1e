package com.nornelix.base.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Grabs the first frame of short videos off the main thread and keeps it in memory by video id,
 * so list covers can show it. Each screen has its own instance, named by taskName; stopAllTask
 * drops what is still queued.
 */
class VideoUtil(val taskName: String) {
    private val images = ConcurrentHashMap<Long, Bitmap>()
    private val queued = ConcurrentHashMap.newKeySet<Long>()
    private var executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, taskName) }

    /** Queues frame extraction for vid unless it is done or queued already. */
    fun addImageTask(vid: Long, videoUrl: String) {
        if (images.containsKey(vid) || !queued.add(vid) || executor.isShutdown) return
        executor.execute {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(videoUrl, HashMap())
                retriever.getFrameAtTime(0)?.let { images[vid] = it }
            } catch (e: Exception) {
                LogUtils.d(e)
            } finally {
                queued.remove(vid)
                try {
                    retriever.release()
                } catch (e: Exception) {
                }
            }
        }
    }

    /** The frame grabbed for vid, or null while there is none. */
    fun getImage(vid: Long): Bitmap? = images[vid]

    fun stopAllTask() {
        executor.shutdownNow()
        queued.clear()
    }
}
