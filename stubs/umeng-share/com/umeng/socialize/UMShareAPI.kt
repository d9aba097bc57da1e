// Stand-in for Umeng share SDK: the entry point that receives the platforms' activity results.
package com.umeng.socialize

import android.content.Context
import android.content.Intent

class UMShareAPI private constructor() {
    /** The stand-in's shares finish without another app, so there is no result to read. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        private val instance = UMShareAPI()

        @JvmStatic
        fun get(context: Context?): UMShareAPI = instance
    }
}
