// Stand-in for ethanhua's Skeleton: bind(view).load(layout)...build() swaps the view for the layout and back.
package com.ethanhua.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes

object Skeleton {
    @JvmStatic
    fun bind(view: View): ViewSkeletonScreen.Builder = ViewSkeletonScreen.Builder(view)
}

/** Puts the skeleton layout at the view's place in its parent on show(), and the view back on hide(). */
class ViewSkeletonScreen private constructor(private val view: View, @LayoutRes private val layout: Int) :
    SkeletonScreen {
    private var skeleton: View? = null

    override fun show(): SkeletonScreen {
        val parent = view.parent as? ViewGroup ?: return this
        val shown = skeleton ?: LayoutInflater.from(view.context).inflate(layout, parent, false).also { skeleton = it }
        val index = parent.indexOfChild(view)
        parent.removeViewAt(index)
        (shown.parent as? ViewGroup)?.removeView(shown)
        parent.addView(shown, index, view.layoutParams)
        return this
    }

    override fun hide() {
        val shown = skeleton ?: return
        val parent = shown.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(shown)
        parent.removeViewAt(index)
        parent.addView(view, index, view.layoutParams)
    }

    class Builder(private val view: View) {
        private var layout = 0

        fun load(@LayoutRes layout: Int) = apply { this.layout = layout }

        /** Shimmer settings: the placeholder is shown still, so these are kept for the call chain only. */
        fun duration(duration: Int) = this
        fun color(@ColorRes color: Int) = this
        fun angle(angle: Int) = this

        fun build() = ViewSkeletonScreen(view, layout)
    }
}
