/*
 * A singleton whose invoke returns a new ShortVideoDetailRepository on each call, without caching.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

internal object ShortVideoDetailRepositoryFactory {
    operator fun invoke(): ShortVideoDetailRepository = ShortVideoDetailRepository()
}
