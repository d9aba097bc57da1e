// Stand-in for Aliyun short-video common utils: deletes a folder with everything in it.
package com.aliyun.common.utils

import java.io.File

object FileUtils {
    @JvmStatic
    fun deleteDirectory(dir: File?): Boolean = dir != null && dir.deleteRecursively()
}
