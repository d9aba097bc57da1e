package com.nornelix.daqiandy.download

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * The pool DownloadService runs its download tasks on; a task is stopped by cancelling its future.
 */
class DownloadExecutor private constructor() {
    companion object {
        private val executor by lazy { DownloadExecutor() }

        @JvmStatic
        fun getInstance() = executor
    }

    private val executor: ExecutorService = Executors.newFixedThreadPool(3)

    fun submit(task: Runnable): Future<*> = executor.submit(task)

    fun cancelTask(future: Future<*>) {
        future.cancel(true)
    }
}
