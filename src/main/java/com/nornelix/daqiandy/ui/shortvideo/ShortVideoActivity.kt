/*
 * Runs the short-video screen. It tells the list player view at each lifecycle step whether the
 * screen is in the background, and its push button leads into the video editor's import flow.
 * Tapping push goes through clickPushWithPermissionCheck, which reaches clickPush only when
 * phone-state, storage, camera and microphone permissions are held or have just been granted.
 * clickPush then either opens the editor import with fixed recording settings or starts one-key
 * login when the view model reports no login.
 */
package com.nornelix.daqiandy.ui.shortvideo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import com.aliyun.svideo.editor.EditorMediaActivity
import com.aliyun.svideo.editor.bean.AlivcEditInputParam
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.databinding.ActivityShortVideoBinding

@RuntimePermissions
class ShortVideoActivity : BaseMvvmActivity<ActivityShortVideoBinding, ShortVideoViewModel>() {

    companion object {
        /**
         * Starts this screen with an explicit intent that carries no extras, so a caller needs
         * nothing but a Context.
         */
        fun open(context: Context) {
            val intent = Intent(context, ShortVideoActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val viewModel: ShortVideoViewModel by viewModels()


    /**
     * These recording settings are fixed, and only showPushDailog reads them, copying each into
     * the editor's input parameters.
     */
    private val DEFAULT_FRAME_RATE = 30
    private val DEFAULT_GOP = 250
    private val mRatio = 2 //视频拍摄时的宽高比
    private val scaleMode = VideoDisplayMode.SCALE  //视频拍摄时裁剪模式，默认scale拉伸
    private val videoQuality: VideoQuality = VideoQuality.HD  //视频质量
    private val mResolutionMode = 3  //视频拍摄时的最长边
    private val mVideoCodec = VideoCodecs.H264_HARDWARE //编码方式,默认硬编
    private var mHasTailAnimation = false

    override fun initData() {
        initListener()
        initRecycleView()
    }

    private fun initListener() {

        binding.llBack.click {
            finish()
        }
        // The button never calls clickPush directly, so the permission check always runs first.
        binding.tvPush.click {
            clickPushWithPermissionCheck()
        }
    }

    /**
     * Passes the result to the dispatcher's two-argument overload. That overload reruns clickPush
     * only when the push request code comes back with every permission granted, so any other code
     * or a denial does nothing more.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Builds the editor input from the fixed fields with the watermark off and starts the editor's
     * media import from this activity. It is reached only from clickPush after the login check
     * passes.
     */
    private fun showPushDailog(){
        val alivcEditInputParam: AlivcEditInputParam = AlivcEditInputParam.Builder()
            .setRatio(mRatio)                             //视频拍摄时的宽高比
            .setScaleMode(scaleMode)                      //视频拍摄时裁剪模式，默认scale拉伸
            .setVideoQuality(videoQuality)                //视频质量
            .setResolutionMode(mResolutionMode)           //视频拍摄时的最长边长
            .setHasTailAnimation(mHasTailAnimation)
            .setFrameRate(DEFAULT_FRAME_RATE)             //录制视频的帧率
            .setGop(DEFAULT_GOP)                          //录制视频的gop
            .setVideoCodec(mVideoCodec)
            .setHasWaterMark(false)
            .build()
        EditorMediaActivity.startImport(this@ShortVideoActivity, alivcEditInputParam)

    }

    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )
    /**
     * Runs once all five permissions are held. A user who is not logged in gets the one-key login
     * flow instead of the editor.
     */
    fun clickPush() {
        if (viewModel.isLogin()) {
            showPushDailog()
        } else {
            LoginModelModel.getInstance().oneKeyLogin(this)
        }
    }

    @SuppressLint("NewApi")
    private fun initRecycleView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the list player view together with the activity.
        binding.listPlayerView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Both onPause and onStop mark the player as in the background, and onStart and onResume
        // clear it.
        binding.listPlayerView.setOnBackground(true)
    }

    override fun onResume() {
        super.onResume()
        binding.listPlayerView.setOnBackground(false)
    }

    override fun onStart() {
        super.onStart()
        //必须调用来重置播放器前后台状态为false
        binding.listPlayerView.setOnBackground(false)
    }

    override fun onStop() {
        super.onStop()
        binding.listPlayerView.setOnBackground(true)
    }
}
