// Stand-in for the Aliyun short-video editor module: edits a draft; the edit hands the draft's file to publishing.
package com.aliyun.svideo.editor.editor

import android.content.Context
import com.aliyun.svideo.editor.EditorMediaActivity
import com.aliyun.svideo.editor.bean.AlivcEditInputParam

class EditorActivity : EditorMediaActivity() {
    companion object {
        @JvmStatic
        fun startEdit(context: Context, param: AlivcEditInputParam?) {
            context.startActivity(intent(context, EditorActivity::class.java, param))
        }
    }
}
