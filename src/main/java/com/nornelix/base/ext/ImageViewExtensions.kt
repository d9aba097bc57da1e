/*
 * Wraps ImageLoadUtil loading calls as ImageView extensions so callers use the view as receiver
 * instead of passing it as an argument. Each function forwards its arguments unchanged, inserting
 * the receiver at the view position, and supplies defaults such as the app_img_empty drawable for
 * resourceId.
 */
package com.nornelix.base.ext

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.nornelix.base.R
import com.nornelix.base.utils.ImageLoadUtil

/**
 * Defaults are a radius of 4, scaleWithImage 0, isRadius false and all four corner flags false;
 * their handling is left to ImageLoadUtil.
 */
fun ImageView.loadRoundImageNet(
    context: Context, url: String, radius: Int = 4, resourceId: Int = R.drawable.app_img_empty,
    scaleWithImage: Int = 0, isRadius: Boolean = false,
    leftTop: Boolean = false, rightTop: Boolean = false, leftBottom: Boolean = false, rightBottom: Boolean = false,
) {
    ImageLoadUtil.loadRoundImageNet(context, url, radius, this, resourceId, scaleWithImage, isRadius, leftTop, rightTop, leftBottom, rightBottom)
}

/**
 * Shorter form without the corner flags, forwarded to loadRoundImageNet1.
 */
fun ImageView.loadRoundImageNet1(
    context: Context, url: String, radius: Int = 4, resourceId: Int = R.drawable.app_img_empty,
    scaleWithImage: Int = 0,
) {
    ImageLoadUtil.loadRoundImageNet1(context, url, radius, this, resourceId, scaleWithImage)
}

/**
 * Both url and resourceId are nullable here, unlike the round-image variants.
 */
fun ImageView.loadCommonNet(context: Context, url: String?, @DrawableRes resourceId: Int? = R.drawable.app_img_empty, scaleWithImage: Int = 0) {
    ImageLoadUtil.loadCommonImageNet(context, url, this, resourceId, scaleWithImage)
}

/**
 * The only variant whose resourceId defaults to null rather than app_img_empty.
 */
fun ImageView.loadCircleImageNet(context: Context, url: String?, @DrawableRes resourceId: Int? = null, scaleWithImage: Int = 0) {
    ImageLoadUtil.loadCircleImageNet(context, url, this, resourceId, scaleWithImage)
}

fun ImageView.loadBitmap(context: Context, bitmap: Bitmap, resourceId: Int = R.drawable.app_img_empty) {
    ImageLoadUtil.loadBitmap(context, bitmap, this, resourceId)
}

/**
 * The url is passed straight to loadVideoFirstImage with the same empty-image default.
 */
fun ImageView.loadVideoFirstImage(context: Context, url: String, resourceId: Int = R.drawable.app_img_empty) {
    ImageLoadUtil.loadVideoFirstImage(context, url, this, resourceId)
}

fun ImageView.loadResImage(context: Context, resId: Int) {
    ImageLoadUtil.loadResImage(context, resId, this)
}
