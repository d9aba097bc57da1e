package com.nornelix.daqiandy.utils

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd

/**
 * Auto-play in a video list: picks the item to play once scrolling settles, and releases the
 * playing video once it has left the screen.
 */
object AutoPlayUtils {

    fun interface AutoPlayListener {
        fun onPlay(position: Int)
    }

    /**
     * Hands [listener] the first position between [first] and [last] whose view [viewId] is
     * wholly on screen; nothing when none is.
     */
    @JvmStatic
    fun playVisibleVideo(recyclerView: RecyclerView, viewId: Int, first: Int, last: Int, listener: AutoPlayListener) {
        if (first < 0) return
        val layoutManager = recyclerView.layoutManager ?: return
        val rect = Rect()
        for (position in first..last) {
            val view = layoutManager.findViewByPosition(position)?.findViewById<android.view.View>(viewId) ?: continue
            if (view.height > 0 && view.getLocalVisibleRect(rect) && rect.top == 0 && rect.bottom == view.height) {
                listener.onPlay(position)
                return
            }
        }
    }

    /**
     * Releases the list's playing video when its position (if the player knows it) is outside
     * [first]..[last], or when less than [percent] of its height is still visible.
     * A full-screen player is left alone.
     */
    @JvmStatic
    fun releaseOutOfScreenVideo(first: Int, last: Int, percent: Float) {
        val jzvd = Jzvd.CURRENT_JZVD ?: return
        if (jzvd.screen == Jzvd.SCREEN_FULLSCREEN) return
        val position = jzvd.positionInList
        if (position >= 0 && (position < first || position > last)) {
            Jzvd.releaseAllVideos()
            return
        }
        val rect = Rect()
        val visible = if (jzvd.getLocalVisibleRect(rect)) rect.height() else 0
        if (jzvd.height > 0 && visible < jzvd.height * percent) {
            Jzvd.releaseAllVideos()
        }
    }
}
