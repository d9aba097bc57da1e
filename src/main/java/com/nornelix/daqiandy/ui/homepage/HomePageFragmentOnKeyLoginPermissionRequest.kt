/*
 * Lets a rationale dialog either ask the system again for the login permissions or report denial,
 * acting only while the fragment is still reachable.
 */
package com.nornelix.daqiandy.ui.homepage

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class HomePageFragmentOnKeyLoginPermissionRequest(
        target: HomePageFragment
) : PermissionRequest {
    private val weakTarget: WeakReference<HomePageFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // The answer is matched by request code 13 in the dispatcher's result handler.
        target.requestPermissions(
            PERMISSION_ONKEYLOGIN,
            REQUEST_ONKEYLOGIN
        )
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
