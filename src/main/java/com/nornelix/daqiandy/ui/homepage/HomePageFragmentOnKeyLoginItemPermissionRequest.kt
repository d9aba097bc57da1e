/*
 * Holds a pending permission request for one home-page item, so a rationale dialog can ask the
 * system again, report denial, or run the item action.
 */
package com.nornelix.daqiandy.ui.homepage

import permissions.dispatcher.GrantableRequest
import com.nornelix.daqiandy.bean.CategoryHomeContent
import java.lang.ref.WeakReference

internal class HomePageFragmentOnKeyLoginItemPermissionRequest(
        target: HomePageFragment,
        private val item: CategoryHomeContent
) : GrantableRequest {
    /**
     * Weak so a held request cannot keep the fragment alive; each callback then does nothing once
     * it is cleared.
     */
    private val weakTarget: WeakReference<HomePageFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(
            PERMISSION_ONKEYLOGINITEM,
            REQUEST_ONKEYLOGINITEM
        )
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.onKeyLoginItem(item)
    }
}
