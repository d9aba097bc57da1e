package com.nornelix.base.bean

/**
 * Only gender has a default, 0. uid, isAdmin and signature cannot change after construction, and
 * nickname, signature and token are never null.
 */
data class User(
    var gender: Int = 0, // 性别  0保密   1男  2女
    val isAdmin: Boolean,//是否为管理员
    var level: Int,//会员等级     0普通用户;1会员
    var nickname: String,//昵称
    val signature: String,
    var status: Int,//用户状态         0封号； 1正常
    var token: String,
    val uid: Long,//用户ID
    var userImg: String?,//用户头像
    var endDate: String?,//结束时间
    var vipName: String?,//名称
    var vipType: Int?,
    var fansCount: Int?,
    var followedCount: Int?,
    var mobile: String?,
    var vipInfo : Boolean?,// 是否领取过vip
    var isRegister : Int?,//  是否为首次注册  1.首次，0.不是
)
