// Stand-in for AndroidAutoSize's AutoSizeConfig: the screen size the adaptation works from.
package me.jessyan.autosize

import android.content.res.Resources

class AutoSizeConfig private constructor() {
    val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels
    val screenHeight: Int get() = Resources.getSystem().displayMetrics.heightPixels

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = instance
    }
}
