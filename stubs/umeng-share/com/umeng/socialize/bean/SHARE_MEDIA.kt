// Stand-in for Umeng share SDK: the share platforms the app offers.
package com.umeng.socialize.bean

enum class SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, SINA }
