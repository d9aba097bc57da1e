/*
 * Holds a single shared instance, integer state codes, a mutable download-state record and a
 * callback interface with one method per state.
 */
package com.nornelix.daqiandy.download

/**
 * 下载类
 */
class DownloadManager private constructor() {
    companion object {
        /**
         * These are the codes held in DownloadState.state.
         */
        const val SUCCESS = 0
        const val FAILED = 1
        const val LOADING = 2
        const val CANCEL = 3

        /**
         * SYNCHRONIZED makes concurrent first reads create only one instance.
         */
        val instance: DownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadManager()
        }
    }

    class DownloadState {
        /**
         * A new record starts as SUCCESS with zero progress, length and speed.
         */
        var state = SUCCESS
        var progress = 0
        var speed: Long = 0
        var msg = ""
        var total: Long = 0
        var downloadLength: Long = 0
        var url: String = ""
        var taskId: String = ""
    }

    interface DownloadListener {
        fun failed(downloadState: DownloadState)
        fun success(downloadState: DownloadState)
        fun cancel(downloadState: DownloadState)
        fun loading(downloadState: DownloadState)

    }


}
