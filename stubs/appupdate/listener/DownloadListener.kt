// Stand-in for the AppUpdate-style downloader's DownloadListener: the APK download's progress and outcome, on the main thread.
package listener

import java.io.File

interface DownloadListener {
    fun start()
    fun downloading(max: Int, progress: Int)
    fun done(apk: File)
    fun cancel()
    fun error(e: Exception)
}
