/*
 * Prompt dialog about teenager mode, set to 236 dp wide. It stores the current time through
 * TeenagerUtil.saveTeenagerDate when the user closes it with the "know" button, or when
 * "set_teenager_pwd" reports a saved password. The start button opens TeenagerActivity and leaves
 * this dialog showing until that signal arrives.
 */
package com.nornelix.daqiandy.ui.teenager

import android.content.Intent
import android.util.DisplayMetrics
import android.view.WindowManager
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.ext.click
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.databinding.FragmentTeenagerDialogBinding

class TeenagerDialogFragment : BaseDialogFragment<FragmentTeenagerDialogBinding>() {

    override fun initView() {
        super.initView()
        binding.tvKnow.click {
            dismiss()
            TeenagerUtil.saveTeenagerDate(System.currentTimeMillis())
        }
        binding.tvStart.click {
            startActivity(Intent(activity, TeenagerActivity::class.java))
        }

        // The observer is tied to this fragment's lifecycle. The lock dialog posts true here only
        // after both password entries match.
        LiveDataBus.getInstance().getChannel("set_teenager_pwd", Boolean::class.java)
            .observe(this) {
                TeenagerUtil.saveTeenagerDate(System.currentTimeMillis())
                dismiss()
            }
    }

    override fun onResume() {
        super.onResume()
        CanceledOnTouchOutside()
        setBackEnable()
        if (dialog != null) {
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            val window = dialog!!.window!!
            // Width is 236 dp converted to pixels and height follows the content; this is applied
            // again on every resume.
            window.setLayout(
                DensityUtils.dp2px(context, 236f),
                WindowManager.LayoutParams.WRAP_CONTENT
            )

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): TeenagerDialogFragment = TeenagerDialogFragment()
    }

}
