/*
 * Describes a server's protocol and domains and builds slash-terminated base URLs from them.
 */
package com.nornelix.base.bean

import android.text.TextUtils

data class ServerUrlBean(
    var apiDomain: String?,
    var h5Domain: String?,
    var priority: Int = 1,
    var protocol: String?,
    var shareDomain: String?,
    var name: String?,
) {
    fun createApiUrl() = "$protocol://$apiDomain/"
    fun createH5Url() = "$protocol://$h5Domain/"
    fun createShareUrl() = "$protocol://$shareDomain/"

    // Two servers count as equal when their API and H5 domains match
    override fun equals(other: Any?): Boolean {
        var result = false
        if (other != null && other is ServerUrlBean) {
            // TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(apiDomain, other.apiDomain) && TextUtils.equals(h5Domain, other.h5Domain)) {
                result = true
            }
        }
        return result
    }

    /**
     * Hashes only the compared domains, so priority and name never affect it.
     */
    override fun hashCode(): Int {
        var result = apiDomain?.hashCode() ?: 0
        result = 31 * result + (h5Domain?.hashCode() ?: 0)
        return result
    }

}
