/*
 * Shows a confirmation dialog with a message and cancel and confirm buttons. Callers go through
 * show, which stores the text, listeners and flag in fields before handing the fragment to the
 * FragmentManager. initData later copies those fields into the bound views, so the values must be
 * set before the view is built. Each button runs its listener, if one is set, and then dismisses.
 */
package com.nornelix.daqiandy.widgets

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.nornelix.base.ext.click
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.databinding.FragmentCommonDialogBinding

class CommonDialogFragment : BaseDialogFragment<FragmentCommonDialogBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = CommonDialogFragment()
    }

    var content: String? = null
    var btnCancelText: String? = null
    var btnConfirmText: String? = null
    var confirmListener: ConfirmListener? = null
    var cancelListener: CancelListener? = null
    /**
     * When true, the cancel button and its divider line are hidden.
     */
    var isCancelVisible: Boolean = false

    override fun initData() {
        binding.apply {
            tvContent.text = content

            // Null or empty labels leave the layout's own button text in place, so show's default
            // "" arguments keep the defaults.
            if (btnCancelText?.isNotEmpty() == true) {
                tvCancel.text = btnCancelText
            }
            if (btnConfirmText?.isNotEmpty() == true) {
                tvConfirm.text = btnConfirmText
            }

            // Listeners are optional; a null listener still lets the button close the dialog.
            tvCancel.click {
                cancelListener?.cancel()
                dismiss()
            }

            tvConfirm.click {
                confirmListener?.confirm()
                dismiss()
            }

            if (isCancelVisible){
                tvCancel.visibility = View.GONE
                line.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //设置弹窗宽高
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val window: Window = dialog!!.window!!
            // Width is fixed at 268 dp converted to pixels, and the height wraps the content.
            window.setLayout(
                DensityUtils.dp2px(context, 268f),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Stores every argument before the dialog is shown, so initData finds them when the view is
     * created. Optional arguments fall back to empty labels and a visible cancel button.
     */
    fun show(
        transaction: FragmentManager,
        content: String,
        cancelListener: CancelListener?,
        confirmListener: ConfirmListener?,
        btnCancelText: String? = "",
        confirmText: String = "",
        isCancelVisible: Boolean = false
    ) {
        this.content = content
        this.btnCancelText = btnCancelText
        this.btnConfirmText = confirmText
        this.confirmListener = confirmListener
        this.cancelListener = cancelListener
        this.isCancelVisible = isCancelVisible

        // Every dialog shown this way uses the same tag.
        super.show(transaction, "CommonDialogFragment")
    }

    fun interface ConfirmListener {
        fun confirm()
    }

    fun interface CancelListener {
        fun cancel()
    }
}
