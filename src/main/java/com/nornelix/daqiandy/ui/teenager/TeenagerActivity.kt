/*
 * Lets the user turn on teenager mode by entering a password twice. The first
 * TeenagerLockDialogFragment posts its raw entry on "set_teenager_pwd_first". This screen answers
 * by opening a second dialog that carries that entry, and it finishes once "set_teenager_pwd"
 * reports the password saved.
 */
package com.nornelix.daqiandy.ui.teenager

import com.nornelix.base.base.BaseActivity
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityTeenagerBinding

class TeenagerActivity : BaseActivity<ActivityTeenagerBinding>() {

    override fun initData() {
        binding.llBack.click {
            finish()
        }
        // Passing true as isFirst makes this dialog only forward the entry, without checking it.
        binding.tvTurnOn.click {
            TeenagerLockDialogFragment.newInstance()
                .show(
                    supportFragmentManager,
                    getString(R.string.teenager_set_pwd),
                    getString(R.string.teenager_set_pwd_tip),
                    null,
                    true
                )
        }
        LiveDataBus.getInstance().getChannel("set_teenager_pwd", Boolean::class.java)
            .observe(this) {
                finish()
            }
        // The second dialog receives the first entry as firstPwd and leaves isFirst false, so it
        // compares the two entries.
        LiveDataBus.getInstance().getChannel("set_teenager_pwd_first", String::class.java)
            .observe(this) {
                TeenagerLockDialogFragment.newInstance()
                    .show(
                        supportFragmentManager,
                        getString(R.string.teenager_set_pwd),
                        getString(R.string.teenager_set_pwd1),
                        it,
                    )
            }
    }
}
