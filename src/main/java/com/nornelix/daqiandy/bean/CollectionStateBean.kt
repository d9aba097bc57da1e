/*
 * Wraps a single non-null integer status as the only value held.
 */
package com.nornelix.daqiandy.bean

data class CollectionStateBean(var status: Int)
