/*
 * Describes one video feature or category entry with its content list and untyped children, where
 * every field is nullable and may be absent.
 */
package com.nornelix.daqiandy.bean

data class VideoFeatureBean(var briefIntroduction: String?,
                            var children: Any?,
                            var contents: List<CategoryHomeContent>?,
                            var coverImage: String?,
                            var id: Long?,
                            var name: String?,
                            var type: Int?)
