/*
 * A screen that hosts a WebView for a video-express page and connects it with native code. For
 * type 0, initData builds the URL from the cached share-express config. If that config is missing,
 * it asks the view model and reloads when urlLiveData emits. Any other type loads the URL extra as
 * given. The page's script can open film details, open another instance of this screen, and set
 * the share data that the share button later uses. Back steps through the WebView history before
 * closing the screen.
 */
package com.nornelix.daqiandy.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.VideoExpressShareBean
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.databinding.ActivityWebBinding
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.umeng.socialize.UMShareAPI
import com.google.gson.Gson

class VideoExpressActivity : BaseMvvmActivity<ActivityWebBinding, VideoExpressViewModel>() {

    override val viewModel: VideoExpressViewModel by viewModels()

    private var defaultTitle: String? = null

    /**
     * Stays null until the page calls setShare, and while it is null the share button does
     * nothing.
     */
    var shareBean: VideoExpressShareBean? = null

    @SuppressLint("JavascriptInterface")
    override fun initData() {
        binding.ivBack.click {
            finish()
        }

        defaultTitle = intent.getStringExtra(WEB_VIEW_TITLE)

        val id = ""
        var url = ""
        val webShowType = intent.getIntExtra(WEB_VIEW_TYPE, 0)
        // A missing type extra reads as 0, which is also open()'s default.
        if (webShowType == 0) {
            val originUrl = AppConfig.getShareExpressDetails()
            // Here url stays empty, and the real page is loaded later by the urlLiveData observer.
            if (originUrl == null) {
                viewModel.getShareConfigList()
            } else {
                url = originUrl.value?.replace("#id", id).toString()
                LogUtils.e("url===${url}")
            }
        } else {
            // Without a URL extra, initData returns here, so only the back button has been wired.
            url = intent.getStringExtra(WEB_VIEW_URL) ?: return
        }


        if (TextUtils.isEmpty(defaultTitle)){
            // getQueryParameter throws on non-hierarchical URIs, so this fallback is guarded.
            try {
                defaultTitle = intent.data?.getQueryParameter("title")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Once a title is known it stays fixed, because onReceivedTitle only writes when
        // defaultTitle is empty.
        if (!TextUtils.isEmpty(defaultTitle)){
            binding.tvWebTitle.text = defaultTitle
        }


        val settings = binding.wvWebView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.allowFileAccess = true //设置可以访问文件
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)


        val insideWebViewClient = InsideWebViewClient()
        binding.wvWebView.webChromeClient = InsideWebChromeClient()
        binding.wvWebView.webViewClient = insideWebViewClient

        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP ) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        binding.wvWebView.settings.defaultTextEncodingName = "UTF-8"
        // Page script reaches the bridge through the global name "androidClilent"; only methods
        // marked @JavascriptInterface are callable.
        binding.wvWebView.addJavascriptInterface(
            MyJavascriptInterface(this),
            "androidClilent"
        )
        binding.wvWebView.setBackgroundColor(0)
        binding.wvWebView.loadUrl(url)
        // Reassigning the captured url also changes what the share button later sends.
        viewModel.urlLiveData.observe(this) {
            url = it?.value?.replace("#id", id).toString()
            binding.wvWebView.loadUrl(url)
        }

        // The share uses the current url value, which the observer may have replaced.
        binding.imgShare.click {
            shareBean?.let { shareBean ->
                val shareFragment = ShareFragment.newInstance()
                shareFragment.show(
                    supportFragmentManager,
                    null,
                    shareBean.title,
                    shareBean.desc,
                    null,
                    5,
                    url
                )
                shareFragment.setOnShareListener(object :ShareFragment.OnShareClickListener{
                    override fun shareSuccess() {
                        // A success is only reported to the view model when the page supplied an
                        // id.
                        shareBean.id?.let {
                            viewModel.saveVideoExpressShare(it)
                        }
                    }

                })
            }
        }
    }

    // 必须addJavascriptInterface 否则不会注入该对象
    inner class MyJavascriptInterface(private val context: Context) {


        @JavascriptInterface
        fun openVideo(videoId: Long) {
            FilmDetailActivity.open(context, videoId, true)
        }

        @JavascriptInterface
        fun isAndroidApp() {
        }

        @JavascriptInterface
        fun openWebView(bean: String) {
            // The page passes JSON, and the new screen is opened with type 1 so it loads the
            // bean's url directly. A missing title falls back to this screen's title.
            val videoExpressShareBean =
                Gson().fromJson(bean, VideoExpressShareBean::class.java)
            open(
                context,
                null,
                videoExpressShareBean.title ?: defaultTitle,
                1,
                videoExpressShareBean.url
            )
        }

        @JavascriptInterface
        fun setShare(content: String) {
            // This runs on the WebView's bridge thread, while the share click reads shareBean on
            // the main thread.
            shareBean = Gson().fromJson(content, VideoExpressShareBean::class.java)
        }
    }

    inner class InsideWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // Every navigation is loaded inside this WebView instead of being handed to another
            // app.
            view.loadUrl(url)
            return true
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // Reject pages whose certificate fails validation
            handler.cancel()
        }
    }

    inner class InsideWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The bar is hidden at 100 and otherwise shown with the current percentage.
            if (newProgress >= 100) {
                binding.pbSubTitleProgressBar.visibility = View.GONE
            } else {
                binding.pbSubTitleProgressBar.visibility = View.VISIBLE
                binding.pbSubTitleProgressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (TextUtils.isEmpty(defaultTitle)){
                binding.tvWebTitle.text = title
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Share results return through this activity, so they are forwarded to UMShareAPI to
        // complete its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (binding.wvWebView.canGoBack()) {
            binding.wvWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }


    override fun isShowStatusBar() = true

    companion object {

        private const val WEB_VIEW_URL = "web_view_url"
        private const val WEB_VIEW_TITLE = "web_title"
        private const val WEB_VIEW_URL_ID = "url_id"
        private const val WEB_VIEW_TYPE = "web_view_type"

        /**
         * Type 0 builds the page from config and ignores url; any other type needs url. A null
         * context starts nothing.
         */
        fun open(
            context: Context?,
            id: String?,
            title: String? = null,
            type: Int = 0,
            url: String? = null
        ) {
            val intent = Intent(context, VideoExpressActivity::class.java)
            intent.putExtra(WEB_VIEW_URL_ID, id)
            intent.putExtra(WEB_VIEW_TITLE, title)
            intent.putExtra(WEB_VIEW_TYPE, type)
            intent.putExtra(WEB_VIEW_URL, url)
            context?.startActivity(intent)
        }
    }
}
