/*
 * A completion step whose suspending invoke takes no arguments and does nothing.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

internal class SaveShortVideoFinishPlayCompletion {

    suspend operator fun invoke() {
        // SaveShortVideoFinishPlay 完成后暂不处理
    }
}
