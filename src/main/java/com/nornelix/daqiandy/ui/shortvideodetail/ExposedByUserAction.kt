/*
 * Suspend callable whose invoke body is empty and does nothing.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

class ExposedByUserAction {

    operator suspend fun invoke() {

    }
}
