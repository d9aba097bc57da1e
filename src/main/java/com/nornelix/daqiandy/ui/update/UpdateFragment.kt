/*
 * Dialog form of the same update flow, built around the VersionBean it is given. Callers must go
 * through show(manager, version), which stores the bean before the dialog is attached, so initData
 * can fill the notes and decide by updateType whether the close row shows. The update button first
 * calls updateApp, whose listener moves the progress bar and, on done, records the APK and sets
 * downloadFinsh; the next tap installs that file. The listener's done and error check isAdded and
 * the view before touching bindings, since the download can outlive the dialog.
 */
package com.nornelix.daqiandy.ui.update

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.databinding.FragmentUpdateBinding
import options.DownloadOptions
import listener.DownloadListener
import downloader.DownloadManager
import installer.ApkInstaller
import installer.InstallConfig
import java.io.File

/**
 * 升级更新对话框
 */
class UpdateFragment : BaseDialogFragment<FragmentUpdateBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): UpdateFragment {
            val fragment = UpdateFragment()
            return fragment
        }
    }

    /**
     * Recorded in done even when the dialog is already gone.
     */
    var apkFile: File? = null
    /**
     * Set only when done runs with the view still attached, so a download that finishes after
     * dismissal leaves it false.
     */
    var downloadFinsh = false
    /**
     * Assigned by show; left uninitialized when the system recreates the fragment.
     */
    lateinit var version: VersionBean

    private fun updateApp() {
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
                    // Same percentage scaling in double arithmetic, e.g. progress 3 of max 4 gives
                    // 75.
                    binding.pb.progress = (progress.toDouble() / max * 100.0).toInt()
                }

                override fun done(apk: File) {
                    LogUtils.e("done apk.absolutePath=${apk.absolutePath}")
                    apkFile = apk
                    if (!isAdded || this@UpdateFragment.view == null) return
                    binding.tvUpdate.visibility = View.VISIBLE
                    binding.rlPb.visibility = View.INVISIBLE
                    binding.tvUpdate.text = getString(R.string.update_btn_txt3)
                    downloadFinsh = true
                }

                override fun cancel() {
                    LogUtils.e("cancel")
                }

                override fun error(e: Exception) {
                    LogUtils.e("error===${e.message}")
                    if (!isAdded || this@UpdateFragment.view == null) return
                    binding.tvUpdate.visibility = View.VISIBLE
                    binding.rlPb.visibility = View.INVISIBLE
                }
            })

        DownloadManager.with(activity)
            .fileName("daqiandy.apk")
            .url(version.downloadUrl)
            .icon(R.mipmap.ic_launcher)
            .options(options)
            .start()
    }

    override fun initData() {
        super.initData()
        // Recreated by the system (rotation, process restore) without show()'s values: close it.
        if (!::version.isInitialized) {
            dismiss()
            return
        }
        binding.tvContent.text = version.updateContent
        // Type 1 shows the close row; type 2 hides it but keeps its space through INVISIBLE; any
        // other value leaves the layout's default.
        when (version.updateType) {
            1 -> {
                binding.llClose.visibility = View.VISIBLE
            }
            2 -> {
                binding.llClose.visibility = View.INVISIBLE
            }
        }
        binding.tvUpdate.click {
            if (downloadFinsh) {
                ApkInstaller.install(context, InstallConfig.AUTHORITY, apkFile)
            } else {
                binding.tvUpdate.visibility = View.INVISIBLE
                binding.rlPb.visibility = View.VISIBLE
                updateApp()
            }
        }
        binding.llClose.click {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        CanceledOnTouchOutside()
        setBackEnable()
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // Resizes the dialog window to wrap its content on every resume.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun show(transaction: FragmentManager, version: VersionBean) {
        this.version = version
        // Shown under a fixed tag, after version is set so initData can read it.
        super.show(transaction, "UpdateFragment")
    }

}
