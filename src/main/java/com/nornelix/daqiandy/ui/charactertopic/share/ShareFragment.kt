/*
 * Shows a bottom-sheet dialog that shares a content link to WeChat, QQ, Weibo or WeChat Moments,
 * copies the link to the clipboard, or reports a tap on the report entry. show() stores the
 * caller's data and picks a cached ConfigItem by type. If no item was cached, initData() and the
 * share buttons first fetch the share config, cache it, pick the matching item and build shareUrl
 * with initUrl(). A platform share saves a thumbnail off the main thread, shrinks it if it is
 * large, and hands a UMWeb to ShareAction, whose callbacks show toasts and report success to the
 * caller.
 */
package com.nornelix.daqiandy.ui.charactertopic.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.nornelix.base.ResState
import com.nornelix.base.ext.click
import com.nornelix.base.ext.toast
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ConfigBean
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.FragmentShareBinding
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.utils.AppLogger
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
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The share fields below must be set through show() before the dialog is shown, because initData()
 * reads them as soon as the view is ready.
 */
class ShareFragment : BaseBootSheetDialogFragment<FragmentShareBinding>() {

    /**
     * Receives a SHARE_TYPE_* constant after every tap, including taps that only fetched the
     * config and shared nothing.
     */
    private var listener: OnItemClickListener? = null
    /**
     * Notified after a platform reports a successful share, and after a copy to the clipboard.
     */
    private var shareClickListener: OnShareClickListener? = null


    companion object {
        @JvmStatic
        fun newInstance(): ShareFragment {
            return ShareFragment()
        }

        /**
         * These values are passed to clickItem and are separate from the type field: SHARE_TYPE_WB
         * is 5, but type 5 means a different share object.
         */
        const val SHARE_TYPE_WX = 0
        const val SHARE_TYPE_QQ = 1
        const val SHARE_TYPE_WX_FRIEND = 2
        const val SHARE_TYPE_COPY = 3
        const val SHARE_TYPE_REPORT = 4
        const val SHARE_TYPE_WB = 5
    }

    /**
     * 描述
     */
    var des: String? = null

    /**
     * 头像地址
     */
    var thumb: String? = null

    /**
     * 分享链接
     */
    var shareUrl: String = ""

    /**
     * 标题
     */
    var title: String? = null

    /**
     * 分享对象
     * 演员或者演职员 1
     * 影视 3
     * h5分享 4
     * 视频分享 7
     */
    var type = 1

    /**
     * 分享实体id
     */
    @set:JvmName("setId")
    var contentId: Long? = null

    /**
     * The config item whose value is the URL template for this share. It stays null until show()
     * finds a cached item or getConfig() assigns one, and every share button checks it before
     * sharing.
     */
    var share: ConfigItem? = null


    private val settingRepository by lazy { SettingRepository() }

    /**
     * shareSuccess:(分享成功回调)
     * copy:(复制)
     * getConfig:(获取不同分类分享配置)
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        // The Activity is kept here at onStart because onStart dismisses the dialog. The later
        // callbacks use this saved reference, and they skip their toasts if onStart never ran.
        private var context: Activity? = null
        override fun onStart(shareMedia: SHARE_MEDIA) {
            context = activity
            dismiss()
        }

        override fun onResult(shareMedia: SHARE_MEDIA) {
            context?.toastCenter(context!!.getString(R.string.share_success))
            try {
                // Any exception thrown by the caller's success handler is caught, so it cannot
                // escape the share callback.
                shareClickListener?.shareSuccess()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {
            LogUtils.e("分享失败" + throwable.message)
            // WEIXIN_CIRCLE uses the same WeChat name as WEIXIN. Every other platform, SINA
            // included, falls to the Weibo name.
            var name = when (shareMedia) {
                SHARE_MEDIA.WEIXIN -> context?.getString(R.string.share_weixin)
                SHARE_MEDIA.QQ -> context?.getString(R.string.share_qq)
                SHARE_MEDIA.WEIXIN_CIRCLE -> context?.getString(R.string.share_weixin)
                else -> context?.getString(R.string.share_weibo)
            }
            // A message containing "2008" shows the install tip formatted with the platform name.
            // Any other error shows the generic failure toast.
            if (throwable.message?.contains("2008") == true) {
                context?.apply {
                    context?.toastCenter(String.format(getString(R.string.share_install_tip), name))
                }
            } else {
                context?.toastCenter(context!!.getString(R.string.share_faile))
            }
        }

        override fun onCancel(shareMedia: SHARE_MEDIA) {
            context?.toastCenter(context!!.getString(R.string.share_cancel))

        }
    }

    /**
     * Puts the URL on the clipboard with a null label, shows a toast, reports it to
     * shareClickListener as a success, and closes the dialog.
     */
    private fun copy(url: String) {
        val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(null, url)
        manager.setPrimaryClip(clipData)
        toast(getString(R.string.share_copy))
        shareClickListener?.shareSuccess()
        dismiss()
    }

    override fun initData() {

        // When no config item is loaded, a tap only starts the fetch, so the user has to tap again
        // to share. The click is reported to listener either way.
        binding.llWeiChat.click {
            if (null == share) {
                getConfig()
            } else {
                initUrl()
                selectSharePlatFrom(SHARE_MEDIA.WEIXIN)
            }
            listener?.clickItem(SHARE_TYPE_WX)
        }
        binding.llQq.click {
            if (null == share) {
                getConfig()
            } else {
                initUrl()
                selectSharePlatFrom(SHARE_MEDIA.QQ)
            }
            listener?.clickItem(SHARE_TYPE_QQ)
        }
        binding.llWeibo.click {
            if (null == share) {
                getConfig()
            } else {
                initUrl()
                selectSharePlatFrom(SHARE_MEDIA.SINA)
            }
            listener?.clickItem(SHARE_TYPE_WB)
        }
        // Copy rebuilds shareUrl from the current item before copying, so the copied link matches
        // what the platforms would get.
        binding.llCopy.click {
            if (null == share) {
                getConfig()
            } else {
                initUrl()
                copy(shareUrl)
            }
            listener?.clickItem(SHARE_TYPE_COPY)
        }

        binding.llFriend.click {
            if (null == share) {
                getConfig()
            } else {
                initUrl()
                selectSharePlatFrom(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            listener?.clickItem(SHARE_TYPE_WX_FRIEND)
        }
        // The report entry does nothing here except tell listener about the tap.
        binding.llReport.click {

            listener?.clickItem(SHARE_TYPE_REPORT)
        }
        // Fetches the config in advance, or builds the URL right away when show() found a cached
        // item.
        if (null == share) {
            getConfig()
        } else {
            initUrl()
        }
        // Only film (3) and short-video (7) shares show the report entry. INVISIBLE keeps its
        // space, so the other buttons stay in place.
        if (type==7||type==3){
            binding.llReport.visibility=View.VISIBLE
        }else{
            binding.llReport.visibility=View.INVISIBLE
        }

    }


    private fun getConfig() {
        // The request waits until the fragment is resumed, and its results update share and
        // shareUrl.
        lifecycleScope.launchWhenResumed {
            try {
                // Requests the first page of the "short_share" group with 10 rows per page, so
                // only those rows are read.
                val map = HashMap<String, String>()
                map["group"] = "short_share"
                map["page"] = "1"
                map["size"] = "10"
                when (val resState: ResState<ConfigBean?> = settingRepository.getConfigList(map)) {
                    is ResState.Success -> {
                        val config = resState.data
                        if (config != null) {
                            config.rows?.forEach {
                                // Each known key gets a domain prefix and is saved to AppConfig
                                // whatever the current type is, which fills the cache for later
                                // dialogs. It is assigned to share only when its type matches. For
                                // example, with type 3 only the "shareFilm" row is assigned.
                                // Unknown keys are ignored.
                                when (it.key) {
                                    "shareActor" -> {
                                        it.value = ServerConfig.domain.createShareUrl() + it.value
                                        AppConfig.saveShareActor(it)
                                        if (type == 1) share = it
                                    }
                                    "shareFilm" -> {
                                        it.value = ServerConfig.domain.createShareUrl() + it.value
                                        AppConfig.saveShareFilm(it)
                                        if (type == 3) share = it
                                    }
                                    "shareApp" -> {
                                        it.value = ServerConfig.domain.createShareUrl() + it.value
                                        AppConfig.saveShareApp(it)
                                        if (type == 4) share = it
                                    }
                                    "share_express_details" -> {
                                        // The express-details row uses the H5 domain prefix, while
                                        // every other row uses the share domain prefix.
                                        it.value = ServerConfig.domain.createH5Url() + it.value
                                        AppConfig.saveShareExpressDetails(it)
                                        if (type == 5) share = it
                                    }
                                    "shareCategory" -> {
                                        it.value = ServerConfig.domain.createShareUrl() + it.value
                                        AppConfig.saveShareCateogry(it)
                                        if (type == 2) share = it
                                    }
                                    "share_movie_guess" -> {
                                        it.value = ServerConfig.domain.createShareUrl() + it.value
                                        AppConfig.saveShareMovieGuess(it)
                                        if (type == 6) share = it
                                    }
                                    "share_movie_short" -> {
                                        it.value = ServerConfig.domain.createShareUrl() + it.value
                                        AppConfig.saveShareShortVideo(it)
                                        if (type == 7) share = it
                                    }
                                }
                            }
                            // Rebuilds shareUrl from whichever item the loop assigned.
                            initUrl()
                        }
                    }
                    is ResState.Error -> {
                        LogUtils.d("ResState.===${resState.exception}")
                        // Error results are logged and their message is shown as a toast.
                        // Exceptions thrown by the request are only logged.
                        resState.exception.msg?.let { toast(it) }
                    }
                }
            } catch (e: Exception) {
                LogUtils.d(e)
            }
        }
    }

    /**
     * 初始化分享链接地址
     */
    private fun initUrl() {
        // Types 1–3 replace "#id" with contentId and add "?from=android". For example, a template
        // ".../actor/#id" with contentId 42 becomes ".../actor/42?from=android". Type 4 uses the
        // value unchanged. Types 6 and 7 add "&from=android", because those templates already
        // carry a query string. Type 5 has no branch, so shareUrl keeps the url given to show().
        when (type) {
            1, 2, 3 -> {//演员或职员分类分享,影视
                var urlStr =
                    share?.value?.replace("#id", contentId.toString())
                shareUrl = "$urlStr?from=android"
                LogUtils.e("shareUrl===$shareUrl")
            }

            4 -> {//app分享
                shareUrl = share?.value.toString()
            }
            6, 7 -> {
                var urlStr = share?.value?.replace("#id", contentId.toString())
                shareUrl = "$urlStr&from=android"
            }
        }
    }


    private fun selectSharePlatFrom(platFrom: SHARE_MEDIA) {
        lifecycleScope.launch {
            try {
                var saveImage: File? = null
                withContext(Dispatchers.IO) {
                    // The thumbnail is written to a file on the IO dispatcher. Types 4 and 5
                    // always use the app icon. Other types use thumb when it is set and otherwise
                    // fall back to the app icon.
                    saveImage = when (type) {
                        4,5-> {//app首页
                            AppLogger.saveResourceImage(activity, R.mipmap.icon_app_round)
                        }
                        else -> {
                            if (null != thumb) {
                                AppLogger.saveUrlImage(activity, thumb)
                            } else {
                                AppLogger.saveResourceImage(activity, R.mipmap.icon_app_round)
                            }
                        }
                    }

                }

                val umWeb: UMWeb
                // When no image file is produced, this block is skipped and no share is started.
                saveImage?.apply {
                    when {
                        // Files over 18432 bytes (18 KB) are recompressed to a 40×40 JPEG at
                        // quality 100 with an 18432-byte size target. For example, a 50 KB
                        // thumbnail takes this path, while a 10 KB one is used as saved.
                        length() > 18432L -> {
                            var compress: File? = null
                            compress =
                                Compressor.compress(requireActivity(), this) {
                                    resolution(40, 40)
                                    format(Bitmap.CompressFormat.JPEG)
                                    quality(100)
                                    size(18432L)
                                }
                            compress?.let {
                                LogUtils.e("saveImage===${this@apply.length() / 1024}k")
                                LogUtils.e("compress===${it.length() / 1024}k")

                            }
                            // The web card carries shareUrl, the title, the compressed thumbnail
                            // and the description.
                            umWeb = UMWeb(shareUrl)
                            umWeb.apply {
                                title = this@ShareFragment.title
                                setThumb(UMImage(activity, compress))
                                description = this@ShareFragment.des
                            }

                        }
                        else -> {
                            umWeb = UMWeb(shareUrl)
                            umWeb.apply {
                                title = this@ShareFragment.title
                                setThumb(UMImage(activity, saveImage))
                                description = this@ShareFragment.des
                            }
                        }
                    }
                    // Starts the share on the chosen platform, and shareListener handles the
                    // result. Its onStart closes this dialog.
                    ShareAction(activity).apply {
                        setPlatform(platFrom)
                        withMedia(umWeb)
                        setCallback(shareListener)
                        share()
                    }
                }
            } catch (e: Exception) {
                // Failures are logged and told to the user.
                LogUtils.d(e)
                context?.toastCenter(context!!.getString(R.string.share_faile))
            }
        }

    }


    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setOnShareListener(listener: OnShareClickListener) {
        this.shareClickListener = listener
    }


    /**
     * Stores the caller's data and looks up the cached config item for the type, then shows the
     * dialog. url is used only for type 5, where it becomes shareUrl directly. A type outside 1–7
     * leaves share unchanged.
     */
    fun show(manager: FragmentManager,thumb:String?,title: String?,des: String?,contentId: Long?=null, type: Int=1,url:String="") {
        this.thumb = thumb
        this.title = title
        this.des = des
        this.type = type
        this.contentId=contentId
        when (type) {
            1 -> {//演员和职员
                share = AppConfig.getShareActor()
            }
            2 ->{
                share = AppConfig.getShareCateogry()
            }
            3 ->{
                share = AppConfig.getShareFilm()
            }
            //app分享
            4 -> {
                share = AppConfig.getShareApp()
            }
            //快递分享
            5 -> {
                share = AppConfig.getShareExpressDetails()
                shareUrl = url
            }
            6 -> {
                share = AppConfig.getShareMovieGuess()
            }
            //短视频
            7 -> {
                share = AppConfig.getShareShortVideo()
            }
        }



        // The class's simple name is used as the fragment tag.
        super.show(manager, ShareFragment::class.java.simpleName)
    }

    /**
     * Implemented by the caller to learn which entry was tapped, given as a SHARE_TYPE_* value.
     */
    interface OnItemClickListener {
        fun clickItem(itemType: Int)
    }

    /**
     * Implemented by the caller to learn that a platform reported success or that the link was
     * copied.
     */
    interface OnShareClickListener {
        fun shareSuccess()
    }
}
