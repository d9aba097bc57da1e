/*
 * A completion step whose suspending invoke takes no arguments and does nothing.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

internal class ShareVideoCompletion {

    suspend operator fun invoke() {
        // ShareVideo 完成后暂不处理
    }
}
