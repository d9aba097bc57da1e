/*
 * Pull-to-refresh header that grows a logo while the user drags, switches to a looping animation
 * on release, and hides both when the refresh ends. The refresh layout calls onMoving repeatedly
 * during the pull, onReleased when the header is let go into refreshing, and onFinish when
 * refreshing ends. Each override adjusts the two binding views and also calls the SimpleComponent
 * implementation.
 */
package com.nornelix.daqiandy.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.nornelix.daqiandy.databinding.LayoutGuwuLoadingHeaderBinding
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

class GuWuLoadingHeader @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    var binding: LayoutGuwuLoadingHeaderBinding

    init {
        binding = LayoutGuwuLoadingHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        binding.ivLoadingLogo.visibility = View.INVISIBLE
        binding.lavLoadingAnim.visibility = View.INVISIBLE
        binding.lavLoadingAnim.cancelAnimation()
        return super.onFinish(refreshLayout, success)
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        // The logo scales in step with the pull, so percent 0.5 draws it at half size. Once
        // percent passes 1, the scale stays at the last value set.
        if (percent <= 1F) {
            binding.ivLoadingLogo.scaleX = percent
            binding.ivLoadingLogo.scaleY = percent
        }
        // An offset of 0 means the header is fully collapsed, so the logo, hidden by onReleased,
        // is shown again ready for the next pull.
        if (offset == 0)
            binding.ivLoadingLogo.visibility = View.VISIBLE
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        binding.ivLoadingLogo.visibility = View.INVISIBLE
        binding.lavLoadingAnim.visibility = View.VISIBLE
        binding.lavLoadingAnim.playAnimation()
        // Setting the repeat count makes the animation loop until onFinish cancels it.
        binding.lavLoadingAnim.repeatCount = ValueAnimator.INFINITE
        super.onReleased(refreshLayout, height, maxDragHeight)
    }
}
