/*
 * A bottom sheet for picking a gender that sends the choice to observers of the "select_gender"
 * channel on LiveDataBus instead of returning it to the caller. Each option posts its value and
 * then closes the sheet, so whoever opens it must already be observing that channel.
 */
package com.nornelix.daqiandy.ui.usermessage.frg

import com.nornelix.base.ext.click
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.databinding.FragmentGenderSelectBottomBinding

class GenderSelectBottomFragment : BaseBootSheetDialogFragment<FragmentGenderSelectBottomBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): GenderSelectBottomFragment {
            return GenderSelectBottomFragment()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        // Gender is posted on the bus as 0 for man, 1 for woman
        binding.llMan.click {
            LiveDataBus.get().with("select_gender", Int::class.java).postValue(0)
            // Dismissing right after posting means each shown sheet posts at most one choice.
            dismiss()
        }
        binding.llWomen.click {
            LiveDataBus.get().with("select_gender", Int::class.java).postValue(1)
            dismiss()
        }
    }
}
