/*
 * Holds one mutable flag, exist, as a data class so instances compare by it.
 */
package com.nornelix.base.ext

data class SecurityKeyEvent(var exist: Boolean)
