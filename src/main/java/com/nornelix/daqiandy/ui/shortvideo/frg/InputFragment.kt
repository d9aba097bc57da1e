/*
 * Bottom-sheet dialog for entering text. showInput stores an optional tip, which appears as an
 * "@tip" hint, and then shows the sheet. The keyboard then opens on the text field, and the send
 * button hands the text to the listener and closes the sheet.
 */
package com.nornelix.daqiandy.ui.shortvideo.frg

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.nornelix.base.ext.click
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.FragmentInputBinding
import kotlinx.coroutines.delay

class InputFragment : BaseBootSheetDialogFragment<FragmentInputBinding>() {
    var sendInputListener: OnSendInputListener? = null
    var tip: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme)
    }

    override fun initView() {
        super.initView()
        // Waits until the fragment is resumed, then half a second more, before opening the
        // keyboard.
        lifecycleScope.launchWhenResumed {
            delay(500)
            SoftKeyBoardUtil.showKeyBord(binding.etContent, context)
        }
        tip?.let {
            binding.etContent.hint = "@$it"
        }
        binding.tvSend.click {
            // The text is sent as typed, even when empty; without a listener it is dropped before
            // the sheet is dismissed.
            val s = binding.etContent.text.toString()
            sendInputListener?.send(s)
            dismiss()
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(): InputFragment {
            return InputFragment()
        }
    }

    interface OnSendInputListener {
        fun send(content: String)
    }

    fun setOnSendInputListener(sendInputListener: OnSendInputListener) {
        this.sendInputListener = sendInputListener
    }

    /**
     * tip must be set before show so that initView can read it for the hint.
     */
    fun showInput(manager: FragmentManager, tip: String?) {
        this.tip = tip
        super.show(manager, "InputFragment")
    }
}
