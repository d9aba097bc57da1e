package com.nornelix.daqiandy.ext

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** Item and child clicks of a list adapter, with the adapter, the clicked view and the position. */
fun BaseQuickAdapter<*, *>.itemClick(block: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    setOnItemClickListener { adapter, view, position -> block(adapter, view, position) }
}

fun BaseQuickAdapter<*, *>.itemChildClick(block: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    setOnItemChildClickListener { adapter, view, position -> block(adapter, view, position) }
}
