/*
 * Holds one server's protocol, domains and priority, serializable and read from JSON, with derived
 * addresses excluded from JSON output. Each address joins the protocol, a subdomain prefix and a
 * domain, and api always uses apiDomain.
 */
package com.nornelix.daqiandy.bean

import android.text.TextUtils

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class ServerBean(domain: String?) : Serializable {
    var protocol: String? = "http"
    var apiDomain: String? = domain
    var h5Domain: String? = domain
    var priority: Int? = 1

    @get:JSONField(serialize = false)
    val api: String
        get() = "$protocol://api.$apiDomain"

    /**
     * Both download and h5Web fall back to apiDomain when h5Domain is null or empty.
     */
    @get:JSONField(serialize = false)
    val download: String
        get() = if (TextUtils.isEmpty(h5Domain)) {
            "$protocol://download.$apiDomain"
        } else {
            "$protocol://download.$h5Domain"
        }

    @get:JSONField(serialize = false)
    val h5Web: String
        get() = if (TextUtils.isEmpty(h5Domain)) {
            "$protocol://m.$apiDomain"
        } else {
            "$protocol://m.$h5Domain"
        }

    /**
     * Compares only the two domains and ignores protocol and priority.
     */
    @JSONField(serialize = false)
    fun isEquals(bean: ServerBean): Boolean? {
        return TextUtils.equals(apiDomain, bean.apiDomain)
                && TextUtils.equals(h5Domain, bean.h5Domain)
    }
}
