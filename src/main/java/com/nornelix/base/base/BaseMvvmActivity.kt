/*
 * Extends BaseActivity with a ViewModel whose LiveData drives toasts and a loading dialog. Two
 * LiveEventBus channels trigger refreshes of the server time and the security key. A concrete
 * activity declares BaseMvvmActivity<Binding, VM>, and BaseActivity's reflection still finds the
 * binding because VB is the first type argument.
 */
package com.nornelix.base.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.nornelix.base.event.GlobalSystemEvent
import com.nornelix.base.ext.SecurityKeyEvent
import com.nornelix.base.ext.toast
import com.nornelix.base.ext.toastCenter
import com.nornelix.base.view.LoadingDialog
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * MVVM架构基类
 */
abstract class BaseMvvmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB>() {
    /** 请求弹窗  */
    private var dialog: LoadingDialog? = null

    /**
     * 外部重写此属性来提供ViewModel
     */
    abstract val viewModel: VM

    /**
     * Observers are added after super.onCreate, so none exist while initData runs. viewModel
     * is read per observer and must return the same instance each time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Toast通知
        viewModel.toastStr.observe(this) { str -> toast(str) }
        // ToastCenter通知
        viewModel.toastCenterStr.observe(this) { str -> toastCenter(str) }
        // Loading弹窗通知
        viewModel.loadingLiveData.observe(
            this
        ) { isLoading -> if (isLoading) showLoadingDialog() else dismissLoadingDialog() }
        // 刷新服务时间通知
        LiveEventBus.get<Any>("GlobalSystemEvent")
            .observe(this) { event ->
                if ((event as GlobalSystemEvent).isGet) {
                    // Only events with isGet set cause a refresh; anything posted under this key
                    // must be a GlobalSystemEvent or the cast above throws.
                    viewModel.getGlobalSystemTime()
                }
            }
        // 刷新GlobalSecurityKey通知
        LiveEventBus.get<Any>("SecurityKeyEvent")
            .observe(this) { event ->
                if ((event as SecurityKeyEvent).exist) {
                    viewModel.getGlobalSecurityKey()
                }
            }
    }

    /**
     * 显示请求弹窗
     */
    open fun showLoadingDialog() {
        // The dialog is built once and reused; because it is cancelable, the user can close it
        // before loading ends.
        if (dialog == null) {
            dialog = LoadingDialog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true).create()
        }
        dialog!!.show()
    }

    /**
     * 隐藏请求弹窗
     */
    open fun dismissLoadingDialog() {
        dialog?.let {
            if (it.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    override fun onDestroy() {
        // Closes a showing dialog before the activity is torn down.
        dismissLoadingDialog()
        super.onDestroy()
    }
}
