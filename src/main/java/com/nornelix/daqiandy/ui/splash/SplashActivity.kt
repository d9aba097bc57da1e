/*
 * Runs the launch screen and always ends by calling start() to open MainActivity. On first launch
 * it shows a privacy dialog; otherwise it shows the start banner, but only if its image is already
 * cached, with a five-second countdown. Observers on the view model's check and preload results
 * call willStart, which waits out a minimum time before starting. MobclickLink deep-link and
 * install callbacks also route into start. isGotoMain lets MainActivity open at most once, and
 * finishing waits for viewModel.isCheckFinished().
 */
package com.nornelix.daqiandy.ui.splash

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.utils.ImageLoadUtil
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.databinding.ActivitySplashBinding
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.widgets.PrivacyPolicyFragment
import com.nornelix.daqiandy.widgets.player.StatusBarUtil
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import me.jessyan.autosize.internal.CancelAdapt
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SplashActivity : BaseMvvmActivity<ActivitySplashBinding, SplashModel>(), CancelAdapt {

    /**
     * True between onStart and onStop; willStart and the timer only navigate while it is true, and
     * otherwise just finish.
     */
    private var isStart = true
    /**
     * Set by the first start call, so the timer, link callbacks, the privacy confirm path and both
     * observers cannot open MainActivity twice.
     */
    private val isGotoMain = AtomicBoolean(false)
    private val viewModelLazy: SplashModel by viewModels()
    override val viewModel get() = viewModelLazy
    private var countDownTimer: CountDownTimer? = null

    /**
     * Holds the delayed start posted by willStart; each willStart call and onDestroy clear it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun initObserver() {
        // Captured once, so both minimum delays are measured from the same moment.
        val startTime = System.currentTimeMillis()
        viewModel.checkedLiveData.observe(this) {
            willStart(startTime, 2000)
        }
        viewModel.preloadLiveData.observe(this) {
            willStart(startTime, 1000)
        }
    }

    override fun swipeBackEnable() = false

    /**
     * The launching intent's link is handled before the view and observers are set up.
     */
    override fun initData() {
        StatusBarUtil.setTranslucentForImageView(this, 1, null)
        startUMLink()
        viewModel.checkDomain()
        initView()
        initObserver()
    }

    private fun startUMLink(){
        intent.data?.let {
            MobclickLink.handleUMLinkURI(this, it, umlinkAdapter)
        }
    }

    /**
     * Runs on a background thread because future.get() blocks. onlyRetrieveFromCache makes the
     * request fail rather than download, so the banner appears only when cached. Any exception is
     * printed and the banner stays hidden.
     */
    private fun initView() {
        if (AppConfig.firstStart) {
            showPrivacyDialog()
        } else {
            // 启动图已缓存时才显示
            AppConfig.appStartBanner?.let { bannerBean ->
                bannerBean.imageUrl?.let { imgUrl ->
                    if (imgUrl.isNotBlank()) {
                        Thread {
                            try {
                                // Uses the same 375 width as scaleWithImage in showBanner, so the
                                // cache lookup and the display load use the same scaled URL.
                                val imageUrl = ImageLoadUtil.createScaleUrl(DqApplication.getInstance(), imgUrl, 375)
                                val future =
                                    Glide
                                        .with(this@SplashActivity)
                                        .downloadOnly()
                                        .load(imageUrl)
                                        .apply(RequestOptions())
                                        .onlyRetrieveFromCache(true)
                                        .submit()
                                val file = future.get()
                                if (file.exists()) {
                                    runOnUiThread {
                                        showBanner(bannerBean)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }.start()
                    }
                }
            }
        }
    }

    private fun showBanner(bean: BannerBean) {
        binding.imgSplash.loadCommonNet(this, bean.imageUrl, scaleWithImage = 375)
        // Starts the label at 5 to match the five-second timer.
        binding.tvTime.text = String.format(getString(R.string.splash_time), 5)
        binding.imgSplash.visibility = View.VISIBLE
        binding.imgShadow.visibility = View.VISIBLE
        binding.tvTime.visibility = View.VISIBLE
        binding.imgSplash.click {
            // A positive redirectType opens MainActivity first, but only when no TeenagerUtil
            // password is set; clickSplashImage runs in every case.
            if (bean.redirectType?.toInt() ?: 0 > 0 && TeenagerUtil.getPwd().isNullOrEmpty()) {
                start()
            }
            viewModel.clickSplashImage(this@SplashActivity, bean)
        }
        binding.tvTime.click {
            start()
        }
        startTimer()
    }

    private fun showPrivacyDialog() {
        val privacyPolicyFragment = PrivacyPolicyFragment.newInstance()
        privacyPolicyFragment.show(supportFragmentManager, object :
            PrivacyPolicyFragment.CancelListener {
            override fun cancel() {
                finish()
            }
        }, object : PrivacyPolicyFragment.ConfirmListener {
            override fun confirm() {
                // The flag is saved before install params are requested, so later launches skip
                // the dialog.
                AppConfig.saveFirstStart(false)
                initInstallParams()
            }
        })
    }

    /**
     * Example: preload emits after 300 ms with maxDelay 1000, so start is posted in 700 ms; at
     * 1200 ms it runs at once. It does nothing during a first start or while the banner's shadow
     * is visible, leaving the confirm path or timer in charge. When stopped, it finishes instead.
     */
    private fun willStart(startTime: Long, maxDelay: Long) {
        handler.removeCallbacksAndMessages(null)
        when {
            isStart -> {
                if (!AppConfig.firstStart && binding.imgShadow.visibility != View.VISIBLE) {
                    val delay = System.currentTimeMillis() - startTime
                    if (delay > maxDelay) {
                        start()
                    } else {
                        handler.postDelayed({
                            start()
                        }, maxDelay - delay)
                    }
                }
            }

            !isDestroyed -> {
                finish()
            }
        }
    }

    fun start() {
        if (!isGotoMain.get()) {
            isGotoMain.set(true)
            startActivity(Intent(this, MainActivity::class.java))
        }
        // If the check has not finished, the activity stays open until a later start call, such as
        // the one from checkedLiveData, finishes it.
        if (viewModel.isCheckFinished() && !isDestroyed) {
            finish()
        }
    }

    private fun startTimer() {
        countDownTimer = object : CountDownTimer(5 * 1000.toLong(), 1000) {
            override fun onTick(time: Long) {
                LogUtils.e("onTick: time:$time")
                // Adding 500 rounds to the nearest second: 4987 ms shows 5, and 3990 ms shows 4.
                binding.tvTime.text = String.format(getString(R.string.splash_time), (time + 500) / 1000)
            }

            // Past the countdown while stopped, the activity finishes without opening
            // MainActivity.
            override fun onFinish() {
                if (isStart) {
                    this@SplashActivity.start()
                } else {
                    finish()
                }
            }
        }
        countDownTimer?.start()
    }

    var umlinkAdapter: UMLinkListener =
        object : UMLinkListener {
            override fun onLink(path: String, params: HashMap<String, String>) {
                LogUtils.e("onLink===$params")
                // Any matched link goes straight to start; the params are only logged.
                start()
            }

            override fun onInstall(params: HashMap<String, String>, uri: Uri) {
                LogUtils.e("onInstall===")

                if (params.isEmpty() && uri.toString().isEmpty() ) {
                    LogUtils.e("onInstall===没有匹配到安装参数")
                    return
                }
                // The matched install URI is passed back into this same listener, so it ends in
                // onLink and start.
                if (uri.toString().isNotEmpty()) {
                    // 匹配到安装参数，走指定路径
                    MobclickLink.handleUMLinkURI(this@SplashActivity, uri, this)
                }
            }

            override fun onError(error: String) {
                LogUtils.e("onError===$error")
            }
        }

    /**
     * Links delivered to an existing instance are handled like the launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let {
            MobclickLink.handleUMLinkURI(this, it, umlinkAdapter)
        }
    }

     fun initInstallParams() {
        // Suspends while not resumed. It waits 2000 ms before requesting install params, then
        // gives the callback 500 ms, then calls start whether or not a link matched.
        lifecycleScope.launchWhenResumed {
            delay(2000)
            MobclickLink.getInstallParams(this@SplashActivity, umlinkAdapter)
            delay(500)
            withContext(Dispatchers.Main) {
                start()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        isStart = true
    }

    override fun onStop() {
        super.onStop()
        isStart = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer and any posted start, so neither navigates after destruction.
        countDownTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        viewModel.onDestroy()
    }

    override fun dismissLoadingDialog() {
        binding.llSplashLoading.visibility = View.GONE
    }

    override fun showLoadingDialog() {
        // The loading indicator is a view inside the splash layout, toggled by visibility.
        binding.llSplashLoading.visibility = View.VISIBLE
    }

    override fun getResources(): Resources {
        cancelAdapt = true
        return super.getResources()
    }
}
