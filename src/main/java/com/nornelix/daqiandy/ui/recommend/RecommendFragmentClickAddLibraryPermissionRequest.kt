/*
 * Holds one pending READ_PHONE_STATE request for a list position, so the dispatcher can later ask
 * again, run clickAddLibrary once the permission is granted, or report denial. Once the fragment
 * has been collected, every call does nothing.
 */
package com.nornelix.daqiandy.ui.recommend

import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

// 需要添加到媒体库，读取手机权限
internal class RecommendFragmentClickAddLibraryPermissionRequest(
        target: RecommendFragment,
        private val position: Int
    ) : GrantableRequest {

        /**
         * The fragment is held weakly so that a stored pending request does not keep a destroyed
         * fragment alive.
         */
        private val weakTarget: WeakReference<RecommendFragment> = WeakReference(target)

        override fun proceed() {
            val target = weakTarget.get() ?: return
            // same request code the dispatcher checks in onRequestPermissionsResult
            target.requestPermissions(PERMISSION_CLICKADDLIBRARY, 26)
        }

        override fun grant() {
            val target = weakTarget.get() ?: return
            target.clickAddLibrary(position)
        }

        override fun cancel() {
            val target = weakTarget.get() ?: return
            target.onPermissionDenied()
        }
    }
