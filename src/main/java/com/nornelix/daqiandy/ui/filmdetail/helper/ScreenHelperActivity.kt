/*
 * Shows a help page: the header title comes from a string resource, and the back button closes the
 * screen. The companion open() starts it from any context.
 */
package com.nornelix.daqiandy.ui.filmdetail.helper

import android.content.Context
import android.content.Intent
import com.nornelix.base.base.BaseActivity
import com.nornelix.base.ext.click
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityScreenHelperBinding

class ScreenHelperActivity : BaseActivity<ActivityScreenHelperBinding>() {


    override fun initData() {
        binding.title.tvTitle.text = getString(R.string.title_screen_helper)
        binding.title.llBack.click {
            finish()
        }
    }


    companion object {
        /**
         * Starts the screen with a plain explicit intent that carries no extras.
         */
        fun open(context: Context) {
            val intent = Intent(context, ScreenHelperActivity::class.java)
            context.startActivity(intent)
        }

    }

}
