package com.nornelix.daqiandy.ui.web

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.nornelix.base.base.BaseActivity
import com.nornelix.base.ext.click
import com.nornelix.daqiandy.databinding.ActivityWebViewBinding

/**
 * In-app web page: agreements, banners, message links. The title comes from the caller, else from the page.
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    override fun initData() {
        binding.ivBack.click { finish() }
        val title = intent.getStringExtra(WEB_VIEW_TITLE)
        binding.tvWebTitle.text = title
        binding.wvWebView.settings.javaScriptEnabled = true
        binding.wvWebView.webViewClient = WebViewClient()
        binding.wvWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.pbSubTitleProgressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                if (title.isNullOrEmpty()) binding.tvWebTitle.text = pageTitle
            }
        }
        intent.getStringExtra(WEB_VIEW_URL)?.let { binding.wvWebView.loadUrl(it) }
    }

    companion object {
        const val WEB_VIEW_URL = "web_view_url"
        const val WEB_VIEW_TITLE = "web_view_title"

        @JvmStatic
        @JvmOverloads
        fun open(context: Context?, url: String?, title: String? = null) {
            if (context == null || url.isNullOrBlank()) return
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(WEB_VIEW_URL, url).putExtra(WEB_VIEW_TITLE, title)
            )
        }
    }
}
