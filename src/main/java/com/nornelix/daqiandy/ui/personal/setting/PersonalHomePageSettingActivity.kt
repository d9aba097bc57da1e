/*
 * Shows three privacy switches: it loads the profile through the view model, sets each switch from
 * userSecrecyConfig, and sends each user toggle to the matching view model setter.
 */
package com.nornelix.daqiandy.ui.personal.setting

import androidx.activity.viewModels
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityPersonalHomePageSettingBinding

class PersonalHomePageSettingActivity : BaseMvvmActivity<ActivityPersonalHomePageSettingBinding, PersonalHomePageSettingModel>() {
    override val viewModel: PersonalHomePageSettingModel by viewModels()



    override fun initData() {
        binding.title.tvTitle.text = getString(R.string.personal_settintg_title)
        binding.title.llBack.click {
            finish()
        }
        viewModel.getUserProfile()
        // A null userSecrecyConfig leaves the switches as they are; a power value of 1 means
        // checked, any other value unchecked.
        viewModel.userDetailMsgLiveData.observe(this) {
            it.userSecrecyConfig?.let {config ->
                binding.swVideoLooked.isChecked = config.watchHistoryPower == 1
                binding.swVideo.isChecked = config.movieLibraryPower == 1
                binding.swVideoLike.isChecked = config.likeMoviePower == 1
            }

        }
        // The isPressed check skips changes made in code, such as those from the observer above,
        // so only a user's tap calls a setter and loaded values are not sent back.
        binding.swVideoLooked.setOnCheckedChangeListener { compoundButton, b ->
            if (compoundButton.isPressed) {
                viewModel.setPersonalSettingHistory(b)
            }
        }
        binding.swVideo.setOnCheckedChangeListener { compoundButton, b ->
            if (compoundButton.isPressed) {
                viewModel.setPersonalSettingLib(b)
            }
        }
        binding.swVideoLike.setOnCheckedChangeListener { compoundButton, b ->
            if (compoundButton.isPressed) {
                viewModel.setPersonalSettingLike(b)
            }
        }
    }

}
