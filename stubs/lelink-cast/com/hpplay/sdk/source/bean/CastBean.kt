// Stand-in for LeLink cast SDK: the cast session a player callback is about.
package com.hpplay.sdk.source.bean

class CastBean(val url: String? = null)
