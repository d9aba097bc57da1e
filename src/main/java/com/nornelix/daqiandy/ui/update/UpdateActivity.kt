/*
 * Screen that shows update notes and runs a download-then-install flow. initData asks the view
 * model to check the version, and whichever of its two LiveData emits fills the text:
 * versionLiveData leaves the update button usable, while lastVersionLiveData hides it. A first tap
 * on the button runs updateApp, whose listener moves the progress bar and, on done, stores the APK
 * and sets downloadFinsh. A later tap passes that file to ApkInstaller instead of downloading
 * again.
 */
package com.nornelix.daqiandy.ui.update

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.databinding.ActivityUpdateBinding
import options.DownloadOptions
import listener.DownloadListener
import downloader.DownloadManager
import installer.ApkInstaller
import installer.InstallConfig
import java.io.File

class UpdateActivity : BaseMvvmActivity<ActivityUpdateBinding, UpdateViewModel>() {

    companion object {
        /**
         * Starts the screen from an existing activity context; callers holding a non-activity
         * context should use openInNewTask, since Android needs FLAG_ACTIVITY_NEW_TASK there.
         */
        fun open(context: Context) {
            val intent = Intent(context, UpdateActivity::class.java)
            context.startActivity(intent)
        }

        fun openInNewTask(context: Context) {
            val intent = Intent(context, UpdateActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Set only by the done callback, so it stays null until a download finishes.
     */
    var apkFile: File? = null
    /**
     * Flips to true once, in done, and is never reset, so every later tap installs rather than
     * downloads.
     */
    var downloadFinsh = false

    override val viewModel: UpdateViewModel by viewModels()

    private fun updateApp() {
        // Uses the latest version emitted by the view model; if none has arrived yet, no download
        // starts.
        val versionBean: VersionBean = viewModel.versionLiveData.value ?: return
        binding.tvUpdate.visibility = View.GONE
        binding.rlPb.visibility = View.VISIBLE
        val options = DownloadOptions().notify(true)
            .autoInstall(true)
            .timeout(-1)
            .background(true)
            .showProgress(false)
            .forceDownload(false)
            .listener(object : DownloadListener {
                override fun start() {

                }

                override fun downloading(max: Int, progress: Int) {
                    binding.pb.max = 100
                    // Scales to a 0-100 percentage in double arithmetic so integer division does
                    // not truncate it to 0, e.g. progress 512 of max 2048 gives 25.
                    binding.pb.progress = (progress.toDouble() / max * 100.0).toInt()
                }

                override fun done(apk: File) {
                    LogUtils.e("done apk.absolutePath=${apk.absolutePath}")
                    apkFile = apk
                    binding.tvUpdate.visibility = View.VISIBLE
                    binding.rlPb.visibility = View.INVISIBLE
                    binding.tvUpdate.text = getString(R.string.update_btn_txt3)
                    downloadFinsh = true
                }

                override fun cancel() {
                    LogUtils.e("cancel")
                }

                // Only the views are restored here; downloadFinsh stays false, so the next tap
                // retries the download.
                override fun error(e: Exception) {
                    LogUtils.e("error===${e.message}")
                    binding.rlPb.visibility = View.INVISIBLE
                    binding.tvUpdate.visibility = View.VISIBLE
                }
            })

        DownloadManager.with(this)
            .fileName("daqiandy.apk")
            .url(versionBean.downloadUrl)
            .icon(R.mipmap.ic_launcher)
            .options(options)
            .start()
    }

    override fun initData() {
        binding.title.tvTitle.text = getString(R.string.update_title)
        binding.title.llBack.click {
            finish()
        }
        viewModel.updateVersion(this)
        viewModel.versionLiveData.observe(this) {
            //有新版本更新的回调
            binding.tvContent.text = it.updateContent
        }
        binding.tvUpdate.click {
            if (downloadFinsh) {
                ApkInstaller.install(this, InstallConfig.AUTHORITY, apkFile)
            } else {
                binding.tvUpdate.visibility = View.INVISIBLE
                binding.rlPb.visibility = View.VISIBLE
                updateApp()
            }
        }
        viewModel.lastVersionLiveData.observe(this) {
            //已是最新版本
            binding.tvUpdate.visibility = View.GONE
            binding.rlPb.visibility = View.GONE
            binding.tvVersionTxt.text = "目前已更最新版本${it.version}"
            binding.tvContent.text = it.updateContent
        }
    }
}
