/*
 * Holds a pending download call with its type and episode list, so downloadClick can run with them
 * once storage permissions are granted.
 */
package com.nornelix.daqiandy.ui.filmdetail

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import com.nornelix.daqiandy.bean.MovieResult
import java.lang.ref.WeakReference

internal class FilmDetailActivityDownloadClickPermissionRequest(target: FilmDetailActivity, private val type: Int, private val bean: List<MovieResult.EpisodeBean>) : GrantableRequest {
    private val weakTarget: WeakReference<FilmDetailActivity> = WeakReference(target)
    override fun grant() {
        val target = weakTarget.get() ?: return
        target.downloadClick(type, bean)
    }

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Code 12 must equal REQUEST_DOWNLOADCLICK so that the result is routed back to the
        // download branch.
        ActivityCompat.requestPermissions(target, com.nornelix.daqiandy.ui.filmdetail.PERMISSION_DOWNLOADCLICK, 12)
    }

    override fun cancel() {}
}
