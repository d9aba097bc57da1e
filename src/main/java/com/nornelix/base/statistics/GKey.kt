package com.nornelix.base.statistics

/** The key names of a page's statistics record (GData.putGKey). */
object GKey {
    const val f_act_m_id = "f_act_m_id"
    const val f_act = "f_act"
    const val obj_id = "obj_id"
    const val obj_type = "obj_type"
    const val obj_content_id = "obj_content_id"
    const val obj_cat_id = "obj_cat_id"
    const val obj_ext = "obj_ext"
    const val last_id = "last_id"
    const val from_ext = "from_ext"
    const val current_ext = "current_ext"
}
