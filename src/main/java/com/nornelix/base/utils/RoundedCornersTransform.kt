/*
 * Implements a Glide bitmap transformation that crops the source around its centre to the output
 * aspect ratio at source resolution and draws it with rounded corners, squaring off each corner
 * whose flag is false. The radius is given in output pixels and rescaled to the cropped size.
 * equals compares radius and all four flags, and updateDiskCacheKey feeds the same values into the
 * cache key, so differently configured instances are cached apart.
 */
package com.nornelix.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

class RoundedCornersTransform(context: Context?,
                              var radius: Float,
                              var leftTop: Boolean = true,
                              var rightTop: Boolean = true,
                              var leftBottom: Boolean = true,
                              var rightBottom: Boolean = true) : Transformation<Bitmap> {

    /**
     * The context must be non-null; the pool supplies the output bitmap and takes it back through
     * the returned resource.
     */
    private val mBitmapPool: BitmapPool = Glide.get(context!!).bitmapPool
    private val id: String = RoundedCornersTransform::class.java.name
    private val idBytes: ByteArray = id.toByteArray()

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransform && other.radius == radius &&
                other.leftTop == leftTop && other.rightTop == rightTop &&
                other.leftBottom == leftBottom && other.rightBottom == rightBottom
    }

    override fun hashCode(): Int {
        // All instances share one hash, and equals tells them apart by radius and flags.
        return id.hashCode()
    }

    override fun transform(
            context: Context,
            resource: Resource<Bitmap>,
            outWidth: Int,
            outHeight: Int
    ): Resource<Bitmap> {
        val bitmap = resource.get()
        var targetWidth: Int
        var targetHeight: Int
        // A wider output keeps the full bitmap width and scales the height: output 200x100 on a
        // 1000x800 bitmap gives 1000x500, and if that height would exceed the bitmap, the full
        // height is kept instead.
        if (outWidth > outHeight) {
            targetHeight = (outHeight.toFloat() / outWidth.toFloat() * bitmap.width).toInt()
            targetWidth = bitmap.width
            if (targetHeight > bitmap.height) {
                targetWidth = (outWidth.toFloat() / outHeight.toFloat() * bitmap.height).toInt()
                targetHeight = bitmap.height
            }
        } else if (outWidth < outHeight) {
            // A taller output mirrors this: output 100x200 on 800x1000 gives 500x1000, falling
            // back to the full width when the width would not fit.
            targetWidth = (outWidth.toFloat() / outHeight.toFloat() * bitmap.height).toInt()
            targetHeight = bitmap.height
            if (targetWidth > bitmap.width) {
                targetHeight = (outHeight.toFloat() / outWidth.toFloat() * bitmap.width).toInt()
                targetWidth = bitmap.width
            }
        } else {
            // A square output takes the shorter bitmap side as both sides.
            targetWidth = minOf(bitmap.width, bitmap.height)
            targetHeight = targetWidth
        }
        // The radius scales from output to target pixels: radius 20 with output height 100 and
        // target height 500 gives 100.
        val radius = this.radius * targetHeight.toFloat() / outHeight.toFloat()
        // Glide's pool get hands back a cleared bitmap, so the area outside the rounded rectangle
        // stays transparent.
        val result = mBitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        val shader = BitmapShader(
                bitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
        )
        // Shifting the shader by half the trimmed size centres the crop: a 1000x800 bitmap cropped
        // to 1000x500 shifts up by 150.
        val left = (bitmap.width - targetWidth) / 2
        val top = (bitmap.height - targetHeight) / 2
        if (left != 0 || top != 0) {
            val matrix = Matrix()
            matrix.setTranslate((-left).toFloat(), (-top).toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.shader = shader
        paint.isAntiAlias = true
        //原本的圆角
        canvas.drawRoundRect(
                RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
                radius, radius, paint
        )
        //如果左上角不是圆角
        if (!leftTop) {
            // Each unrounded corner is refilled with a radius-sized square drawn with the same
            // shader over the rounded rectangle.
            canvas.drawRect(0f, 0f, radius, radius, paint)
        }
        //如果右上角不是圆角
        if (!rightTop) {
            canvas.drawRect(
                    canvas.width - radius, 0f, canvas.width.toFloat(),
                    radius, paint
            )
        }
        //如果左下角不是圆角
        if (!leftBottom) {
            canvas.drawRect(
                    0f, canvas.height - radius, radius,
                    canvas.height.toFloat(), paint
            )
        }
        //如果右下角不是圆角
        if (!rightBottom) {
            canvas.drawRect(
                    canvas.width - radius, canvas.height - radius,
                    canvas.width.toFloat(), canvas.height.toFloat(), paint
            )
        }
        // Wrapping the result in a resource lets Glide return it to the pool when released.
        return BitmapResource.obtain(result, mBitmapPool)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // The key adds the radius and flags as text after the class name, for example
        // 20.0truetruefalsefalse.
        messageDigest.update("$radius$leftTop$rightTop$leftBottom$rightBottom".toByteArray())
    }
}
