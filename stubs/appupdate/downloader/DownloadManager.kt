// Stand-in for the AppUpdate-style downloader's DownloadManager: downloads the APK over HTTP and reports progress.
package downloader

import android.content.Context
import android.os.Handler
import android.os.Looper
import installer.ApkInstaller
import installer.InstallConfig
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import options.DownloadOptions

class DownloadManager private constructor(private val context: Context) {
    private var fileName = "update.apk"
    private var url: String? = null
    private var icon = 0
    private var options = DownloadOptions()

    fun fileName(fileName: String) = apply { this.fileName = fileName }
    fun url(url: String?) = apply { this.url = url }

    /** Small icon of the download notification (the stand-in posts no notification). */
    fun icon(icon: Int) = apply { this.icon = icon }
    fun options(options: DownloadOptions) = apply { this.options = options }

    /**
     * Downloads [url] into the app's external files folder (files folder if there is none) on a worker thread. The
     * listener hears start, downloading(total bytes, bytes so far), then done(apk) or error(e), on the main thread;
     * with autoInstall the finished APK goes to the package installer.
     */
    fun start() {
        val options = options
        val listener = options.listener
        val main = Handler(Looper.getMainLooper())
        val apk = File(context.getExternalFilesDir(null) ?: context.filesDir, fileName)
        listener?.start()
        Thread {
            try {
                val builder = OkHttpClient.Builder()
                if (options.timeout > 0) {
                    builder.connectTimeout(options.timeout.toLong(), TimeUnit.MILLISECONDS)
                        .readTimeout(options.timeout.toLong(), TimeUnit.MILLISECONDS)
                }
                val request = Request.Builder().url(url ?: throw IOException("no download url")).build()
                builder.build().newCall(request).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code}")
                    val max = body.contentLength().toInt()
                    var progress = 0
                    var reported = -1
                    apk.outputStream().use { out ->
                        body.byteStream().use { input ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                out.write(buffer, 0, n)
                                progress += n
                                // at most one callback per percent
                                val percent = if (max > 0) (progress.toLong() * 100 / max).toInt() else -1
                                if (max > 0 && percent != reported) {
                                    reported = percent
                                    val p = progress
                                    main.post { listener?.downloading(max, p) }
                                }
                            }
                        }
                    }
                }
                main.post {
                    listener?.done(apk)
                    if (options.autoInstall) ApkInstaller.install(context, InstallConfig.AUTHORITY, apk)
                }
            } catch (e: Exception) {
                apk.delete()
                main.post { listener?.error(e) }
            }
        }.start()
    }

    companion object {
        @JvmStatic
        fun with(context: Context?): DownloadManager =
            DownloadManager((context ?: throw IllegalArgumentException("context is null")).applicationContext)
    }
}
