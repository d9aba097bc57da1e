package com.nornelix.daqiandy.config

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nornelix.base.bean.ServerUrlBean
import com.nornelix.base.utils.MMKVUtils
import java.util.Properties

/**
 * The servers the app may talk to. The addresses come from the asset `server.properties` (one line per
 * environment name: `PRO=http://host:port`, several comma-separated), not from code; the servers the
 * server list returned and the one last selected are kept per environment.
 */
object ServerConfig {
    enum class DomainType { PRO, UAT, DEV }

    /** Index 0 PRO, 1 UAT, 2 DEV (BuildConfigDialogFragment maps by position). */
    val envNames: List<String> = DomainType.values().map { it.name }

    private const val DOMAIN_TYPE = "server_domain_type"
    private const val SELECTED = "server_selected_domain_"
    private const val CACHED = "server_cached_domains_"
    private lateinit var context: Context
    private var current: ServerUrlBean? = null

    /** Called once by the application before the first request. */
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @get:JvmName("domainType")
    var domainType: DomainType
        get() = getDomainType()
        set(value) {
            MMKVUtils.defaultMMKV().encode(DOMAIN_TYPE, value.name)
            current = null
        }

    fun getDomainType(): DomainType =
        MMKVUtils.defaultMMKV().decodeString(DOMAIN_TYPE)?.let { DomainType.valueOf(it) } ?: DomainType.PRO

    /** The server in use: the one set at start-up, else the last selected, else the first configured. */
    var domain: ServerUrlBean
        get() = current ?: load<ServerUrlBean>(SELECTED)?.also { current = it } ?: getDomains().first()
        set(value) {
            current = value
        }

    /** Configured servers, then cached ones, the selected first; duplicates dropped. */
    fun getDomains(): List<ServerUrlBean> {
        val env = getDomainType().name
        val props = Properties().apply { context.assets.open("server.properties").use { load(it) } }
        val configured = (props.getProperty(env) ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.map {
            val protocol = it.substringBefore("://")
            val host = it.substringAfter("://").trimEnd('/')
            ServerUrlBean(host, host, 1, protocol, host, env)
        }
        val cached = load<Array<ServerUrlBean>>(CACHED)?.toList() ?: emptyList()
        return (listOfNotNull(load<ServerUrlBean>(SELECTED)) + configured + cached).distinct()
    }

    fun saveSelectedDomain(domain: ServerUrlBean) = save(SELECTED, domain)

    fun saveCacheDomains(domains: List<ServerUrlBean>) = save(CACHED, domains)

    private fun save(key: String, value: Any) =
        MMKVUtils.defaultMMKV().encode(key + getDomainType().name, Gson().toJson(value))

    private inline fun <reified T> load(key: String): T? =
        MMKVUtils.defaultMMKV().decodeString(key + getDomainType().name)
            ?.let { Gson().fromJson<T>(it, object : TypeToken<T>() {}.type) }
}
