// Stand-in for Umeng share SDK: an image attached to a share.
package com.umeng.socialize.media

import android.content.Context
import java.io.File

class UMImage(context: Context?, val file: File?)
