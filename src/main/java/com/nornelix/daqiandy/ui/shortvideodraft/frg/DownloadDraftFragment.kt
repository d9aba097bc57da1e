/*
 * Shows a dialog that downloads a short-video draft's video and cover as one Aria group task into
 * a per-vid folder under the app's external files directory, then passes the group entity to the
 * caller's listener. bean and listener are set through show(); initData then registers with Aria
 * and looks for an existing group with the same directory. Depending on what it finds, it reports
 * a finished download, re-creates a group whose files are gone, resumes an unfinished group or
 * creates a new one. The annotated running, complete and fail callbacks update the progress or
 * close the dialog.
 */
package com.nornelix.daqiandy.ui.shortvideodraft.frg

import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.arialyy.annotations.DownloadGroup
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.common.HttpOption
import com.arialyy.aria.core.download.DownloadGroupEntity
import com.arialyy.aria.core.processor.IHttpFileLenAdapter
import com.arialyy.aria.core.task.DownloadGroupTask
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.databinding.FragmentDownloadDraftBinding
import java.io.File

/**
 * 短视频编辑草稿下载
 */
class DownloadDraftFragment : BaseDialogFragment<FragmentDownloadDraftBinding>() {
    lateinit var bean: VideoDataBean
    lateinit var listener: OnDownloadListener

    companion object {
        @JvmStatic
        fun newInstance(): DownloadDraftFragment {
            return DownloadDraftFragment()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Unregistering after super.dismiss stops Aria callbacks from reaching this fragment once
        // it closes; onDestroyView covers closes that bypass dismiss.
        Aria.download(this).unRegister()
    }

    override fun onDestroyView() {
        Aria.download(this).unRegister()
        super.onDestroyView()
    }

    override fun initData() {
        super.initData()
        // Recreated by the system (rotation, process restore) without show()'s values: close it.
        if (!::bean.isInitialized) {
            dismiss()
            return
        }
        // Registration must come before any task call so the annotated callbacks below are
        // delivered here.
        Aria.download(this).register()
        // The video URL goes in first, then the cover; either may be absent.
        val urls = ArrayList<String>()
        bean.videoInfo?.let {
            if (it.videoUrl != null) {
                urls.add(it.videoUrl!!)
            }
            if (it.coverUrl != null) {
                urls.add(it.coverUrl!!)
            }
        }
        // This stops only when neither URL exists, so a bean with only a cover URL still proceeds
        // and downloads just the cover.
        if (urls.isEmpty() && bean.videoInfo?.videoUrl.isNullOrEmpty()) {
            toastCenter("没有找到视频")
            dismiss()
            return
        }
        val downloadList = Aria.download(this).groupTaskList

        // 获取下载路径
        val filePath = "${context?.getExternalFilesDir("")?.absolutePath}/draft/${bean.videoInfo?.vid}/"
        // 判断该视频有没有下载过
        var downloadEntity: DownloadGroupEntity? = null
        var isExists = false
        downloadList?.forEach {
            if (filePath == it.dirPath) {
                downloadEntity = it
                isExists = true
                // return@forEach ends only the current iteration, so if several groups match, the
                // last one is kept.
                return@forEach
            }
        }

        // 下载过
        if (isExists) {
            // Aria's complete flag is checked against the disk too, because files deleted after
            // download would otherwise be reported as ready.
            if (downloadEntity != null && downloadEntity!!.isComplete) {
                // 判断是否下载完成
                var isDownloadComplete = true
                downloadEntity!!.subEntities?.forEach { entity ->
                    val file = File(entity.filePath)
                    if (!file.exists()) {
                        isDownloadComplete = false
                    }
                }
                // 下载完成了，则直接进行下一步操作
                if (isDownloadComplete) {
                    listener.onSuccess(downloadEntity!!)
                    dismiss()
                } else {
                    // 重新下载
                    val file = File(filePath)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    // The stale group is cancelled before a new group is created for the same
                    // directory; ignoreFilePathOccupy lets the new task reuse the old file paths.
                    Aria.download(this).loadGroup(downloadEntity!!.id).cancel()
                    Aria.download(this)
                        .loadGroup(urls)
                        .setDirPath(filePath)
                        .unknownSize()
                        .option(getHttpOption())
                        .ignoreFilePathOccupy()
                        .create()
                }
            } else {
                val file = File(filePath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                // A known but unfinished group is resumed by its id rather than created again.
                downloadEntity?.let {
                    Aria.download(this).loadGroup(it.id)
                        .unknownSize()
                        .resume(true)
                }
            }
        } else {
            val file = File(filePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            // A first download creates the group without the Content-Length adapter that the
            // re-download path sets.
            Aria.download(this)
                .loadGroup(urls)
                .setDirPath(filePath)
                .unknownSize()
                .create()
        }
    }

    override fun onResume() {
        super.onResume()
        CanceledOnTouchOutside()
        setBackEnable()
        dialog?.let {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // The dialog is 236dp wide, and its height wraps the content.
            it.window!!.setLayout(DensityUtils.dp2px(context, 236f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun getHttpOption(): HttpOption {
        val option = HttpOption()
        option.setFileLenAdapter(HttpFileLenAdapter())
        return option
    }

    /**
     * 从 Content-Length 头读取文件长度，没有时返回 -1
     */
    class HttpFileLenAdapter : IHttpFileLenAdapter {
        /**
         * The header lookup is case-sensitive: ["1048576"] gives 1048576, a missing key gives -1,
         * and a non-numeric value throws NumberFormatException.
         */
        override fun handleFileLen(headers: Map<String, List<String>>): Long {
            val len = headers["Content-Length"]
            return if (len != null && len.size > 0) {
                len[0].toLong()
            } else -1
        }
    }

    /**
     * 下载进度回调
     *
     * @param task DownloadGroupTask
     */
    @DownloadGroup.onTaskRunning
    fun running(task: DownloadGroupTask) {
        // percent runs from 0 to 100, so 37 shows "… 37%" and the same value on the bar.
        binding.progressText.text = "正在获取草稿… ${task.percent}%"
        binding.uploadProgress.progress = task.percent
    }

    /**
     * 下载完成回调
     *
     * @param task DownloadGroupTask
     */
    @DownloadGroup.onTaskComplete
    fun taskComplete(task: DownloadGroupTask) {
        // The bar is set to 100 before the listener runs, because the last running callback may
        // have reported less.
        binding.uploadProgress.progress = 100
        listener.onSuccess(task.entity)
        dismiss()
    }

    /**
     * 下载失败回调
     *
     * @param task DownloadGroupTask？
     */
    @DownloadGroup.onTaskFail
    fun taskFail(task: DownloadGroupTask?) {
        toastCenter("获取草稿信息失败")
        dismiss()
    }

    /**
     * Call this rather than the plain show: bean and listener are lateinit and are read in
     * initData, so showing without them closes the dialog.
     */
    fun show(transaction: FragmentManager, bean: VideoDataBean, listener: OnDownloadListener) {
        // Both fields are assigned before super.show so they are set when initData reads them.
        this.bean = bean
        this.listener = listener
        super.show(transaction, "DownloadDraftFragment")
    }

    /**
     * 下载回调
     */
    interface OnDownloadListener {
        fun onSuccess(task: DownloadGroupEntity)
    }
}
