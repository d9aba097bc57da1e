package com.nornelix.base.event

/**
 * Posted on the "GlobalSystemEvent" key; isGet true asks open MVVM screens to sync the server time.
 */
data class GlobalSystemEvent(var isGet: Boolean)
