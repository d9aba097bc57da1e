/*
 * Builds a new DownloadRepository on each call, usable wherever a () -> DownloadRepository is
 * expected.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.ui.download.DownloadRepository

internal object DownloadRepositoryProvider : () -> DownloadRepository {
    override fun invoke(): DownloadRepository {
        return DownloadRepository()
    }
}
