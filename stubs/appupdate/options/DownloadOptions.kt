// Stand-in for the AppUpdate-style downloader's DownloadOptions: how the APK download runs.
package options

import listener.DownloadListener

class DownloadOptions {
    var notify = true
        private set
    var autoInstall = true
        private set

    /** Connect and read timeout in ms; -1 keeps the HTTP client's default. */
    var timeout = -1
        private set
    var background = true
        private set
    var showProgress = true
        private set
    var forceDownload = false
        private set
    var listener: DownloadListener? = null
        private set

    fun notify(notify: Boolean) = apply { this.notify = notify }
    fun autoInstall(autoInstall: Boolean) = apply { this.autoInstall = autoInstall }
    fun timeout(timeout: Int) = apply { this.timeout = timeout }
    fun background(background: Boolean) = apply { this.background = background }
    fun showProgress(showProgress: Boolean) = apply { this.showProgress = showProgress }
    fun forceDownload(forceDownload: Boolean) = apply { this.forceDownload = forceDownload }
    fun listener(listener: DownloadListener?) = apply { this.listener = listener }
}
