package com.nornelix.daqiandy.download

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Runs DownloadService's download tasks off the main thread. A task is stopped by cancelling its
 * future with an interrupt, which DownloadRunnable checks between reads.
 */
class DownloadExecutor private constructor() {
    private val pool: ExecutorService = Executors.newFixedThreadPool(3)

    fun submit(task: Runnable): Future<*> = pool.submit(task)

    fun cancelTask(future: Future<*>) {
        future.cancel(true)
    }

    companion object {
        private val executor by lazy { DownloadExecutor() }

        @JvmStatic
        fun getInstance(): DownloadExecutor = executor
    }
}
