/*
 * Ties a bottom sheet to its view model. After the base class builds the view and runs its init
 * hooks, it observes the model's toast texts and loading flag for the view's lifetime, showing
 * toasts and one reused loading dialog.
 */
package com.nornelix.base.view

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.ext.toast
import com.nornelix.base.ext.toastCenter

/**
 * Bottom sheet on a view model: its toasts and loading state are shown as in BaseMvvmFragment.
 */
abstract class BaseBootSheetDialogMvvmFragment<VB : ViewBinding, VM : BaseViewModel> : BaseBootSheetDialogFragment<VB>() {
    /**
     * Created on the first show and reused after that; null until then.
     */
    private var loadingDialog: LoadingDialog? = null

    /** 外部重写此属性来提供ViewModel */
    abstract val viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops these observers when the view goes, so a
        // recreated view does not observe twice.
        viewModel.toastStr.observe(viewLifecycleOwner) { str: String -> toast(str) }
        viewModel.toastCenterStr.observe(viewLifecycleOwner) { str: String -> toastCenter(str) }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading: Boolean ->
            if (isLoading) showLoadingDialog() else dismissLoadingDialog()
        }
    }

    open fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.Builder(activity).setMessage("加载中...").setCancelable(true).create()
        }
        loadingDialog!!.show()
    }

    open fun dismissLoadingDialog() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
    }
}
