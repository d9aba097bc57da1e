/*
 * Decodes an image path through Glide into a bitmap, blocking until done; any failure, including a
 * null context, gives null.
 */
package com.nornelix.base.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide

object LocalImageUtil {

    fun openImage(context: Context?, path:String?) :Bitmap?{
        return  try {
            Glide.with(context!!).asBitmap().load(path)
                .submit((90*context!!.resources.displayMetrics.density).toInt(), (120*context!!.resources.displayMetrics.density).toInt())
                .get()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }
}
