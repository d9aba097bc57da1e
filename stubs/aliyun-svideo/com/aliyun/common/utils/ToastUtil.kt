// Stand-in for Aliyun short-video common utils: shows a short toast.
package com.aliyun.common.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun showToast(context: Context?, text: String?) {
        if (context != null && !text.isNullOrEmpty()) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
