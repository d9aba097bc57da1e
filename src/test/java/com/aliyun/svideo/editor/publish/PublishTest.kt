package com.aliyun.svideo.editor.publish

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.aliyun.svideo.editor.EditorMediaActivity
import com.aliyun.svideo.editor.bean.AlivcEditInputParam
import com.aliyun.svideo.media.MediaInfo
import com.nornelix.daqiandy.SignIn
import com.nornelix.daqiandy.runMain
import com.nornelix.daqiandy.ui.login.Account
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** An imported video goes through the publish dialog (upload auth, upload, save) into my videos. */
@RunWith(RobolectricTestRunner::class)
class PublishTest {
    @Test
    fun importedVideoIsUploadedAndSaved() {
        val user = SignIn.user("13800000058")
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val video = File(ctx.cacheDir, "clip58.mp4").apply { writeBytes(ByteArray(2048)) }
        val param = AlivcEditInputParam.Builder().build()
        param.mediaInfos.add(MediaInfo().apply { filePath = video.path; title = "clip 58" })
        val intent = Intent(ctx, EditorMediaActivity::class.java).putExtra("alivc_edit_input_param", param)
        val activity = Robolectric.buildActivity(EditorMediaActivity::class.java, intent).setup().get()
        // the dialog dismisses itself once the upload and the save have both answered; the import screen ends with it
        assertTrue(runMain(10_000) { activity.isFinishing })
        val mine = Account.call("film-sv-vod/v1.1.0/sv/myList", """{"display":1,"page":1,"size":12}""", user.token)
        assertTrue(mine.toString(), mine.toString().contains("clip 58"))
    }
}
