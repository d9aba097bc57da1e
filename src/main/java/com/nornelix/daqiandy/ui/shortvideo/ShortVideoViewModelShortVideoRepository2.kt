/*
 * Holds one ShortVideoRepository, built on first access and reused afterwards.
 */
package com.nornelix.daqiandy.ui.shortvideo

private val shortVideoRepository : ShortVideoRepository by lazy { ShortVideoRepository() }
