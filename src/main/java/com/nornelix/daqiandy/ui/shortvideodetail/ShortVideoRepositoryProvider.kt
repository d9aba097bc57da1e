/*
 * Factory that builds a new ShortVideoRepository on each invoke, so no two calls return the same
 * instance.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.daqiandy.ui.shortvideo.ShortVideoRepository

private object ShortVideoRepositoryProvider : () -> ShortVideoRepository {
    override fun invoke(): ShortVideoRepository = ShortVideoRepository()
}
