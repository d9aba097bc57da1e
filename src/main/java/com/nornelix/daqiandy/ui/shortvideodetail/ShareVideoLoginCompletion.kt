/*
 * A completion step whose suspending invoke takes no arguments and does nothing.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

internal class ShareVideoLoginCompletion {

    suspend operator fun invoke() {
        // ShareVideoLogin 完成后续操作 暂时不做什么
    }
}
