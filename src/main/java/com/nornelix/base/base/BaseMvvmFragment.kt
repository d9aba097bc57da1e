/*
 * Fragment version of the MVVM base: once the binding-based view exists, it wires the ViewModel's
 * toast and loading LiveData to toasts and a lazily built loading dialog.
 */
package com.nornelix.base.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.nornelix.base.ext.toast
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.view.LoadingDialog

/**
 * MVVM架构基类
 */
abstract class BaseMvvmFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB>() {
    /** 请求弹窗  */
    private var dialog: LoadingDialog? = null

    /**
     * 外部重写此方法来创建ViewModel
     */
    abstract val viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        viewModel.toastStr.observe(
            viewLifecycleOwner
        ) { str: String -> toast(str) }

        viewModel.toastCenterStr.observe(
            viewLifecycleOwner
        ) { str: String -> toastCenter(str) }

        viewModel.loadingLiveData.observe(
            viewLifecycleOwner
        ) { isLoading: Boolean -> if (isLoading) showLoadingDialog() else dismissLoadingDialog() }
    }

    /**
     * 显示请求弹窗
     */
    open fun showLoadingDialog() {
        if (dialog == null) {
            // Built once with the host activity as context and reused on later shows.
            dialog =
                    LoadingDialog.Builder(activity)
                            .setMessage("加载中...")
                            .setCancelable(true).create()
        }
        dialog!!.show()
    }

    /**
     * 隐藏请求弹窗
     */
    open fun dismissLoadingDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    override fun onDestroy() {
        // Dismissal is tied to the fragment's own onDestroy rather than to its view lifecycle.
        dismissLoadingDialog()
        super.onDestroy()
    }
}
