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
 * Generic in-app web page: loads the url it is opened with; the title is the given one, or the page's.
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {
    companion object {
        private const val URL = "url"
        private const val TITLE = "title"

        fun open(context: Context, url: String?, title: String? = null) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java).putExtra(URL, url).putExtra(TITLE, title)
            )
        }
    }

    override fun initData() {
        val title = intent.getStringExtra(TITLE)
        binding.tvWebTitle.text = title
        binding.ivBack.click { finish() }
        binding.wvWebView.settings.javaScriptEnabled = true
        binding.wvWebView.webViewClient = WebViewClient()
        binding.wvWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.pbSubTitleProgressBar.progress = newProgress
                binding.pbSubTitleProgressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                if (title.isNullOrEmpty()) binding.tvWebTitle.text = pageTitle
            }
        }
        intent.getStringExtra(URL)?.let { binding.wvWebView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (binding.wvWebView.canGoBack()) binding.wvWebView.goBack() else super.onBackPressed()
    }
}
