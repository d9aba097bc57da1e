/*
 * Shows a web page in a WebView. open() puts the url and an optional title in the intent, and
 * initData reads them back, shows the given title, configures the WebView and loads the url. While
 * a page loads, the chrome client moves the progress bar and, when no title was given, shows the
 * page's own title. Links followed inside the page load in the same WebView, and back steps
 * through its history before leaving the screen.
 */
package com.nornelix.daqiandy.ui.web

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.nornelix.base.base.BaseActivity
import com.nornelix.base.ext.click
import com.nornelix.daqiandy.databinding.ActivityWebViewBinding

/**
 * 内嵌网页: loads the url given to open() and shows the given title, or the page's own title when
 * none is given (splash ad, banners, agreements, messages).
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    /**
     * Null or empty means the header takes the page's own title.
     */
    private var defaultTitle: String? = null

    override fun initData() {
        binding.ivBack.click {
            finish()
        }
        defaultTitle = intent.getStringExtra(WEB_VIEW_TITLE)
        if (!TextUtils.isEmpty(defaultTitle)) {
            binding.tvWebTitle.text = defaultTitle
        }
        val settings = binding.wvWebView.settings
        // JavaScript and DOM storage are on for pages that run scripts; wide viewport with
        // overview mode fits the page width to the screen.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.defaultTextEncodingName = "UTF-8"
        binding.wvWebView.webViewClient = object : WebViewClient() {
            // Loading the url here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
        binding.wvWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar hides at 100 and shows again when a later load starts.
                binding.pbSubTitleProgressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                binding.pbSubTitleProgressBar.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (TextUtils.isEmpty(defaultTitle)) {
                    binding.tvWebTitle.text = title
                }
            }
        }
        intent.getStringExtra(WEB_VIEW_URL)?.let { binding.wvWebView.loadUrl(it) }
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

        fun open(context: Context?, url: String?, title: String? = null) {
            // A null context or an empty url opens nothing.
            if (context == null || url.isNullOrEmpty()) return
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(WEB_VIEW_URL, url)
            intent.putExtra(WEB_VIEW_TITLE, title)
            // Starting an activity from a context that is not an Activity needs a new task, or
            // startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
