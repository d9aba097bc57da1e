package com.nornelix.base.utils

import androidx.lifecycle.MutableLiveData

/**
 * One MutableLiveData per key, shared by every sender and observer of that key. A value posted
 * before an observer subscribes is delivered to it as the current value.
 */
class LiveDataBus private constructor() {
    private val bus = HashMap<String, MutableLiveData<Any>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>

    fun <T> getChannel(key: String, type: Class<T>): MutableLiveData<T> = with(key, type)

    fun <T> channel(key: String, type: Class<T>): MutableLiveData<T> = with(key, type)

    companion object {
        private val INSTANCE by lazy { LiveDataBus() }

        @JvmStatic
        fun get(): LiveDataBus = INSTANCE

        @JvmStatic
        fun getInstance(): LiveDataBus = INSTANCE

        @JvmStatic
        fun of(): LiveDataBus = INSTANCE
    }
}
