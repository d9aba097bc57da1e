package com.nornelix.daqiandy.widgets.player

import android.content.res.Resources

object Utils {
    /** dp to px on the system display density (no context needed in player views). */
    @JvmStatic
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
