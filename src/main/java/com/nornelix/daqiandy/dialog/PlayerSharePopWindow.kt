/*
 * Shows a side popup on the film detail screen that shares a film link to WeChat, WeChat Moments,
 * QQ or Weibo, or copies the link to the clipboard. The show method stores the activity, coroutine
 * scope, thumbnail, title, description and id. It then builds the link from the configured share
 * item, wires the click handlers and anchors the window to the player. Each share click saves the
 * thumbnail off the main thread, compresses it when it is over 18 KB, and starts a share action.
 * That action's callback dismisses the popup and shows toasts. A share_config event of type 1
 * rebuilds the link.
 */
package com.nornelix.daqiandy.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import com.nornelix.base.ext.click
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.databinding.PopWindowPlayerShareSelectBinding
import com.nornelix.daqiandy.event.ShareSettingEvent
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.utils.AppLogger
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerSharePopWindow(context: Context) : BasePopWindow(context, R.layout.pop_window_player_share_select) {
    /**
     * Set by show before initView, which observes the event bus against this activity's lifecycle.
     */
    lateinit var activity: FilmDetailActivity
    /**
     * Built by initUrl and used both as the web link and as the copied text.
     */
    var shareUrl = ""
    var id: Long? = null

    var listener: onShareListener? = null
    var thumb: String? = null
    var title: String? = null
    var des: String? = null
    /**
     * Stays null when no share configuration exists, and every option then reports onShareFail
     * instead of sharing.
     */
    var share: ConfigItem? = null

    init {
        val screenWidth = context.resources.displayMetrics.widthPixels
        // The window takes 648/812 of the screen width, multiplied first so integer division loses
        // little. For example, 1080 px gives 699840 / 812 = 861 px.
        width = screenWidth * 648 / 812
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popWinFromRight
    }

    /**
     * Share work is launched in this scope, so it is cancelled with the owner's lifecycle.
     */
    lateinit var lifecycleScope: LifecycleCoroutineScope


    /**
     * Copies the text as a plain-text clip with no label, confirms with a centred toast and closes
     * the popup.
     */
    private fun copy(data: String) {
        val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(null, data))
        context.toastCenter(context.getString(R.string.share_copy))
        dismiss()
    }

    private fun initUrl() {
        share = AppConfig.shareFilm
        // Replaces every "#id" in the configured value. For example, ".../film/#id" with id 42
        // becomes ".../film/42?from=android". A null id is written as the text "null".
        shareUrl = "${share?.value?.replace("#id", "$id", false)}?from=android"
        LogUtils.e("shareUrl===$shareUrl")
    }

    private fun initView() {
        val bind = PopWindowPlayerShareSelectBinding.bind(contentView)

        // Touching the background closes the popup, and returning false leaves the touch
        // unconsumed.
        contentView.findViewById<View>(R.id.clPopWindowBg).setOnTouchListener { view, motionEvent ->
            dismiss()
            false
        }

        bind.apply {
            llWeiChat.click {
                if (share == null) {
                    listener?.onShareFail()
                } else {
                    selectSharePlatFrom(SHARE_MEDIA.WEIXIN)
                }
            }
            llQq.click {
                if (share == null) {
                    listener?.onShareFail()
                } else {
                    selectSharePlatFrom(SHARE_MEDIA.QQ)
                }
            }
            llFriend.click {
                if (share == null) {
                    listener?.onShareFail()
                } else {
                    selectSharePlatFrom(SHARE_MEDIA.WEIXIN_CIRCLE)
                }
            }
            llLink.click {
                if (share == null) {
                    listener?.onShareFail()
                } else {
                    copy(shareUrl)
                }
            }
            llWeibo.click {
                if (share == null) {
                    listener?.onShareFail()
                } else {
                    selectSharePlatFrom(SHARE_MEDIA.SINA)
                }
            }
        }
        LiveEventBus.get("share_config", ShareSettingEvent::class.java).observe(activity) {
            if (it.type == 1) {
                initUrl()
            }
        }
    }

    /**
     * Runs in lifecycleScope. Any exception while saving, compressing or sharing reaches the catch
     * below.
     */
    private fun selectSharePlatFrom(platFrom: SHARE_MEDIA) {
        lifecycleScope.launch {
            try {
                val saveImage = withContext(Dispatchers.IO) {
                    AppLogger.saveImageFile(context, thumb)
                }

                // When saveImageFile returns null, nothing is shared and the listener is not told.
                saveImage?.let {
                    val kb18=18 * 1024L
                    // The limit is 18 × 1024 = 18432 bytes. A 15000-byte file is shared as is,
                    // while a 30000-byte file goes through compression first.
                    if (it.length() <= kb18) {
                        val web = UMWeb(shareUrl)
                        web.title = title
                        web.setThumb(UMImage(context, it))
                        web.description = des
                        ShareAction(activity).apply {
                            setPlatform(platFrom)
                            withMedia(web)
                            setCallback(shareListener)
                            share()
                        }
                    } else {
                        // Shrink the thumbnail below the size limit before sharing
                        val compressedImageFile = Compressor.compress(context, it) {
                            // The file is requested at 40×40 in JPEG at full quality, with
                            // compression aiming for at most 18 KB.
                            resolution(40, 40)
                            format(Bitmap.CompressFormat.JPEG)
                            quality(100)
                            size(18 * 1024L)
                        }
                        compressedImageFile?.apply {
                            // Sizes are logged in whole kilobytes by integer division, so 50000
                            // bytes logs as 48k.
                            LogUtils.e("saveImage===${it.length() / 1024}k")
                            LogUtils.e("compress===${compressedImageFile.length() / 1024}k")
                        }
                        val web = UMWeb(shareUrl)
                        web.title = title
                        web.setThumb(UMImage(context, compressedImageFile))
                        web.description = des
                        ShareAction(activity).apply {
                            setPlatform(platFrom)
                            withMedia(web)
                            setCallback(shareListener)
                            share()
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures in saving, compressing or starting the share are logged and reported
                // to the listener through onShareFail.
                LogUtils.d(e)
                listener?.onShareFail()
            }
        }
    }

    /**
     * Starting a share, cancelling it or failing closes the popup. A successful result only shows
     * a toast.
     */
    private val shareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
            dismiss()
        }

        override fun onResult(platform: SHARE_MEDIA) {
            context.toastCenter(context.getString(R.string.share_success))
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            dismiss()
            LogUtils.e("分享失败" + t.message)
            // The platform name for the install tip is chosen here. Moments reuses the WeChat
            // name, and every platform not listed, SINA included, gets the Weibo name.
            val string = when (platform) {
                SHARE_MEDIA.WEIXIN -> {
                    context.getString(R.string.share_weixin)
                }
                SHARE_MEDIA.QQ -> {
                    context.getString(R.string.share_qq)
                }
                SHARE_MEDIA.WEIXIN_CIRCLE -> {
                    context.getString(R.string.share_weixin)
                }
                else -> {
                    context.getString(R.string.share_weibo)
                }
            }
            // Only an error message containing "2008" shows the install tip with the platform
            // name. Any other message, or a null one, shows the generic failure toast.
            if (t.message != null && t.message!!.contains("2008")) {
                context.toastCenter(String.format(context.getString(R.string.share_install_tip, string)))
            } else {
                context.toastCenter(context.getString(R.string.share_faile))
            }
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            dismiss()
            context.toastCenter(context.getString(R.string.share_cancel))
        }
    }

    fun setOnShareListener(listener: onShareListener) {
        this.listener = listener
    }

    /**
     * The fields must be set before initUrl, which reads id, and before initView, which needs
     * activity. The window is shown last, at the top end edge of the player view with no offset.
     */
    fun show(
        activity: FilmDetailActivity,
        dpPlayer: DetailPlayer,
        lifecycleScope: LifecycleCoroutineScope,
        thumb: String?,
        title: String?,
        des: String?,
        id: Long? = null,
    ) {
        this.lifecycleScope = lifecycleScope
        this.id = id
        this.thumb = thumb
        this.title = title
        this.des = des
        this.activity = activity
        initUrl()
        initView()
        showAtLocation(dpPlayer, Gravity.END or Gravity.TOP, 0, 0)
    }

    /**
     * The popup calls this when no share configuration exists or when preparing the share throws.
     */
    interface onShareListener {
        fun onShareFail()
    }

}
