// Stand-in for Tencent MMKV (com.tencent:mmkv): values kept for real in SharedPreferences, one file per id.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()
    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()
    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()
    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun decodeString(key: String): String? = prefs.getString(key, null)
    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)
    fun decodeInt(key: String, defaultValue: Int = 0): Int = prefs.getInt(key, defaultValue)
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = prefs.getLong(key, defaultValue)
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)
    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2
        private lateinit var context: Context

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            return this.context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(mode: Int, cryptKey: String?): MMKV = mmkvWithID("mmkv.default", mode, cryptKey)

        /**
         * mode and cryptKey are ignored, so nothing is shared across processes or encrypted as in
         * MMKV; each id is a private SharedPreferences file named mmkv_ plus the id.
         */
        @JvmStatic
        fun mmkvWithID(mmapID: String?, mode: Int, cryptKey: String?): MMKV =
            MMKV(context.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
    }
}
