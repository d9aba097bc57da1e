/*
 * Each entry is a Gson JSON string stored under the given key with a fixed prefix, so save, query,
 * queryList and delete reach the same entry only when given the same key. When decodeString yields
 * null, query and queryList return null.
 */
package com.nornelix.daqiandy.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nornelix.base.utils.MMKVUtils

/** Last good answers kept by request key (JSON in MMKV), shown before the network replies. */
object NetCacheUtils {
    private const val PREFIX = "net_cache_"
    private val gson = Gson()

    fun save(key: String, data: Any?) {
        MMKVUtils.defaultMMKV().encode(PREFIX + key, gson.toJson(data))
    }

    fun <T> query(key: String, clazz: Class<T>): T? =
        MMKVUtils.defaultMMKV().decodeString(PREFIX + key)?.let { gson.fromJson(it, clazz) }

    /**
     * Gson is given the parameterized list type so it builds elements of clazz rather than generic
     * maps.
     */
    fun <T> queryList(key: String, clazz: Class<T>): MutableList<T>? =
        MMKVUtils.defaultMMKV().decodeString(PREFIX + key)
            ?.let { gson.fromJson(it, TypeToken.getParameterized(MutableList::class.java, clazz).type) }

    fun delete(key: String) {
        MMKVUtils.defaultMMKV().removeValueForKey(PREFIX + key)
    }
}
