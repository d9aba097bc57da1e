/*
 * Opens one encrypted shared MMKV store and a per-user store picked by the id saved under
 * CURRENT_USER_KEY.
 */
package com.nornelix.base.utils

import android.text.TextUtils
import com.tencent.mmkv.MMKV

/**
 * 封装MMKV的一个类 ，用户无关数据存在defaultMmkv这个MMKV示例，用户切换不会影响
 * userMmkv 这个MMKV会跟随用户的切换分别存储多个用户的数据,需要在登录和切换用户的地方 更新[CURRENT_USER_KEY]的值
 */

object MMKVUtils {

    const val CURRENT_USER_KEY = "current_user_key"

    private const val CRYPT_KEY = "YOUR_CRYPT_KEY"


    fun defaultMMKV(): MMKV {
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, CRYPT_KEY)
    }


    fun userMMKV(): MMKV {
        val userId = defaultMMKV().decodeString(CURRENT_USER_KEY)
        // A missing or empty user id falls back to the shared store.
        return if (TextUtils.isEmpty(userId)) defaultMMKV() else {
            MMKV.mmkvWithID(userId, MMKV.SINGLE_PROCESS_MODE, CRYPT_KEY)
        }
    }
}
