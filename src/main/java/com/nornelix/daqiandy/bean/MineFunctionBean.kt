/*
 * Pairs a display name and drawable icon with a no-argument callback.
 */
package com.nornelix.daqiandy.bean

import android.graphics.drawable.Drawable

data class MineFunctionBean(
    val name: String,
    val icon: Drawable,
    val click: () -> Unit
)
