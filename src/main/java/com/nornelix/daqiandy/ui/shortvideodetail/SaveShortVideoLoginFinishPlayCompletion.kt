/*
 * A completion step whose suspending invoke takes no arguments and does nothing.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

internal class SaveShortVideoLoginFinishPlayCompletion {

    suspend operator fun invoke() {
        // SaveShortVideoLoginFinishPlay 完成后暂不处理
    }
}
