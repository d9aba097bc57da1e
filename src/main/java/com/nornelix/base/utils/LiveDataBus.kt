package com.nornelix.base.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An event bus of one LiveData per key, shared by every sender and observer of that key. Events
 * are not sticky: an observer gets only what is posted after it subscribed (a screen opened later
 * does not replay an old "logout" or "login_success").
 */
class LiveDataBus private constructor() {
    private val bus = HashMap<String, BusLiveData<Any>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { BusLiveData() } as MutableLiveData<T>

    fun <T> getChannel(key: String, type: Class<T>): MutableLiveData<T> = with(key, type)

    fun <T> channel(key: String, type: Class<T>): MutableLiveData<T> = with(key, type)

    private class BusLiveData<T> : MutableLiveData<T>() {
        private var version = 0

        override fun setValue(value: T?) {
            version++
            super.setValue(value)
        }

        private val wrappers = HashMap<Observer<in T>, Observer<T>>()

        private fun wrap(observer: Observer<in T>): Observer<T> {
            val start = version
            return wrappers.getOrPut(observer) { Observer { if (version > start) observer.onChanged(it) } }
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, wrap(observer))
        }

        override fun observeForever(observer: Observer<in T>) {
            super.observeForever(wrap(observer))
        }

        override fun removeObserver(observer: Observer<in T>) {
            val wrapper = wrappers.remove(observer)
            if (wrapper != null) {
                super.removeObserver(wrapper)
            } else {
                wrappers.entries.removeAll { it.value === observer }
                super.removeObserver(observer)
            }
        }
    }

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
