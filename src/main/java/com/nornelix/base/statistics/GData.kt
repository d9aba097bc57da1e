package com.nornelix.base.statistics

import com.nornelix.base.utils.BaseContextHelp
import com.umeng.analytics.MobclickAgent

/**
 * A page's trail for the statistics: the page it was opened from (previous_ext), with the object and the
 * action that led there (objID, act), the page itself (current_ext) and the page it counts as coming from
 * (from_ext). putGKey records a page's data with its trail, as the app's other analytics events are.
 */
class GData {
    var previous_ext: String? = null
    var current_ext: String? = null
    var from_ext: String = ""
    var objID: String? = null
    var act: String? = null

    fun putGKey(map: MutableMap<String, Any?>) {
        map[GKey.from_ext] = from_ext
        map[GKey.current_ext] = current_ext
        MobclickAgent.onEvent(BaseContextHelp.getInstance().context, "page_trail", map.mapValues { it.value?.toString() ?: "" })
    }
}
