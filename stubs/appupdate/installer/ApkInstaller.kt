// Stand-in for the AppUpdate-style downloader's ApkInstaller: hands an APK to the system package installer.
package installer

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File
import android.net.Uri

/**
 * Sends the APK to the system installer; a null context or missing file returns silently.
 */
object ApkInstaller {
    @JvmStatic
    fun install(context: Context?, authority: String, apk: File?) {
        if (context == null || apk == null || !apk.exists()) return
        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, authority, apk)
        } else {
            Uri.fromFile(apk)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}
