// Stand-in for the Aliyun short-video editor module: imports a video from the device and opens its publish dialog.
package com.aliyun.svideo.editor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.aliyun.common.utils.ToastUtil
import com.aliyun.svideo.editor.bean.AlivcEditInputParam
import com.aliyun.svideo.media.MediaInfo
import java.io.File

open class EditorMediaActivity : FragmentActivity() {
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity ends with the publish dialog.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) = finish()
        }, false)
        if (savedInstanceState != null) return
        val param = intent.getSerializableExtra(KEY_PARAM) as? AlivcEditInputParam
        // Unlike the SDK's import screen, which lists the device's media for the user to choose
        // from, this stub shows no picker: it takes the first given media that has a file path, or
        // else the newest video in MediaStore, and goes straight to publishing.
        val media = param?.mediaInfos?.firstOrNull { !it.filePath.isNullOrEmpty() } ?: newestVideo()
        if (media == null) {
            ToastUtil.showToast(this, "没有可导入的视频")
            finish()
            return
        }
        publish(media)
    }

    /** The newest video in MediaStore. */
    private fun newestVideo(): MediaInfo? {
        val v = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val cols = arrayOf(
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.MIME_TYPE
        )
        val c = runCatching { contentResolver.query(v, cols, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC") }.getOrNull()
        return c?.use {
            if (!it.moveToFirst()) null else MediaInfo().apply {
                filePath = it.getString(0)
                title = it.getString(1)
                duration = it.getInt(2)
                addTime = it.getLong(3)
                mimeType = it.getString(4)
            }
        }
    }

    /** Opens the app's publish dialog (reached by name: it is the app's code) with the video and a cover frame. */
    private fun publish(media: MediaInfo) {
        val path = media.filePath ?: return
        val thumb = media.thumbnailPath?.takeIf { File(it).isFile } ?: cover(path)
        val dialog = Class.forName(PUBLISH_DIALOG).getDeclaredConstructor().newInstance()
        dialog.javaClass.getMethod(
            "show", FragmentManager::class.java, String::class.java, String::class.java, String::class.java,
            Float::class.javaPrimitiveType, java.lang.Long::class.java, Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, java.lang.Long::class.java
        ).invoke(dialog, supportFragmentManager, path, thumb, media.title, ratio(path), null, 1, false, null)
    }

    /** Width over height of the video, 0 when unknown. */
    private fun ratio(path: String): Float = runCatching {
        MediaMetadataRetriever().run {
            setDataSource(path)
            val w = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toFloat()
            val h = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toFloat()
            release()
            w / h
        }
    }.getOrDefault(0f)

    /** The video's first frame as a JPEG in the cache (a black frame when it cannot be read). */
    private fun cover(path: String): String {
        val frame = runCatching { MediaMetadataRetriever().run { setDataSource(path); frameAtTime.also { release() } } }.getOrNull()
            ?: Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888)
        val file = File(cacheDir, "cover_" + System.currentTimeMillis() + ".jpg")
        file.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file.absolutePath
    }

    companion object {
        internal const val KEY_PARAM = "alivc_edit_input_param"
        private const val PUBLISH_DIALOG = "com.aliyun.svideo.editor.publish.PushedDialogFragment"

        @JvmStatic
        fun startImport(context: Context?, param: AlivcEditInputParam) {
            context ?: return
            context.startActivity(intent(context, EditorMediaActivity::class.java, param))
        }

        internal fun intent(context: Context, cls: Class<*>, param: AlivcEditInputParam?) =
            Intent(context, cls).putExtra(KEY_PARAM, param).apply {
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
