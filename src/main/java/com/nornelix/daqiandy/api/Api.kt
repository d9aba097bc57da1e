package com.nornelix.daqiandy.api

/**
 * Relative endpoint paths with no leading slash. Each carries its own service prefix and version
 * segment, so a version change has to be made path by path.
 */
object Api {

    //配置项相关  Configuration Item
    const val CONFIG = "film-api/v0.1/configurationitem/get"

    //获取服务器列表
    //Server List 服务器列表
    const val SERVER_LIST = "film-api/v0.1/system/server/list"

    /**
     * Unlike the other paths, this one starts at the version segment and has no service prefix.
     */
    const val SECURITY_KEY = "v0.1/system/getSecurityKey/1"

    //应用相关  Application
    //检查更新
    const val UPDATE_VERSION = "film-api/v0.1/appversion/getNew"

    /**
     * Uses passport version v1.2.0, which no other path here uses.
     */
    const val REPORT_REGISTER = "film-passport/v1.2.0/userActivityReport"

    //user login  用户登录
    const val LOGIN = "film-passport/v0.2/user/loginForSms"

    //user one-button login 用户一键登录
    const val ONE_KEY_LOGIN = "film-passport/v0.2/user/loginForOneClick"

    //out the login 退出登录
    const val LOG_OFF = "film-passport/v1.1/user/logoutForSms"

    //send out the login code  退出登录发送验证码接口
    const val LOG_OFF_CODE = "film-passport/v1.1/user/sendSmsLogoutCode"

    //Other Users Attentions 其他用户关注列表
    const val PERSONAL_ATTENTIONS = "film-passport/v0.4/othersFollowedList"

    //others fans list 其他用户粉丝列表
    const val PERSONAL_FANS = "film-passport/v0.4/othersFansList"


    //user 用户模块
    //send over phone code 发送手机验证码
    const val PHONE_CODE = "film-passport/v0.2/user/sendSmsLoginCode"

    //refresh token
    const val REFRESH_TOKEN = "film-passport/v0.2/user/reloadToken"

    //query user information  查询用户资料
    const val QUERY_PERSONAL_MSG = "film-passport/v0.1/user/getLiteUser"

    //update user information  更新用户资料
    const val UPDATE_MSER_MSG = "film-passport/v0.1/user/updateUserProfile"

    //system configuration 系统配置
    //modules set  模块设置
    const val MODULE_SETTING = "film-api/v0.1/appversion/detail"

    //获取验证码
    const val GET_CAPTCHA = "film-passport/v0.2/user/getCaptchaId"

    //The Library 片库
    //添加到片库
    const val FILM_LIBRARY_ADD = "film-api/v0.1/movielibrary/add"

    //移除片库
    const val FILM_LIBRARY_DELETE = "film-api/v0.1/movielibrary/delete"

    //watching history
    //saving Watch History  保存观看历史
    const val SAVE_WATCH_HISTORY = "film-api/v0.1/watchHistory/save"

    //view your watching history 查看你相关的观看历史
    const val USER_WATCH_HISTORY = "film-api/v0.1/watchHistory/list"

    //delete the watching history of a single film 删除单个影片的观看历史
    const val HISTORY_DELETE_ONE = "film-api/v0.1/watchHistory/removeByMid"

    //delete watching history 删除观看历史
    const val HISTORY_DELETE_ALL = "film-api/v0.1/watchHistory/removeAll"

    //video 获取视频
    const val GET_VIDEO = "film-api/v0.1/movie/getVideo"

    //video tidbits 获取视频花絮
    const val GET_VIDEO_TIDBITS = "film-api/v0.1/movie/getTitbitsVideo"

    //热播推荐
    const val GET_RECOMMEND = "film-api/v0.1/movie/getRecommend"

    //search  根据关键词搜索相关电影
    const val GET_SEARCH_KEYWORD = "film-api/v0.1/movie/searchByKeyword"

    //search rankings 热门搜索排行
    const val GET_SEARCH_RANK = "film-api/v0.1/movie/getSearchRank"

    //get search conditions 获取搜索条件
    const val SEARCH_CONDITION = "film-api/v0.1/movie/getSearchCondition"

    //search the film based on the search criteria 根据搜索条件搜索相关电影
    const val SEARCH_CONDITION_FILM = "film-api/v0.1/movie/getMovieBySearchCondition"

    //search keywords with highlights
    const val GET_SEARCH_KEYWORD_HIGH_LIGHT =
        "film-api/v0.1/movie/searchByKeywordAndHighLight"

    //搜索关键词提示
    const val SEARCH_TIPS = "film-api/v0.1/movie/getSearchTips"

    //search history 保存搜索历史
    const val SAVE_SEARCH_HISTORY = "film-api/v0.1/searchhistory/add"

    //comments  评论
    //examine reviews 获取影片评论
    const val COMMENT_LIST = "film-api/v0.1/comment/list"

    //view comment detail 查看评论
    const val COMMENT_DETAIL = "film-api/v0.1/comment/detailt"

    //publish a comment 保存评论
    const val COMMENT_SAVE = "film-api/v0.1/comment/save"

    //我评论的点赞消息
    const val MESSAGE_LIKE_LIST = "film-api/v0.1/commentThumbsUpLog/list"

    //my commentary reply to the news 收到的评论回复消息
    const val MESSAGE_REPLY_LIST = "film-api/v0.1/comment/replyList"

    //message list  消息列表
    const val MESSAGE_LIST = "film-passport/v0.4/systemMessage/getSystemMessageCategory"

    //根据类型获取系统消息
    const val MESSAGE_INFO = "film-passport/v0.4/systemMessage/getSystemMessage"

    //  根据类型修改系统消息的阅读状态
    const val MESSAGE_INFO_READ = "film-passport/v0.4/systemMessage/setSystemMessageReadStatusByCategory"

    //follow  关注
    //关注列表
    const val USER_ATTENTIONS = "film-passport/v0.4/followedList"

    //fan list  粉丝列表
    const val USER_FANS = "film-passport/v0.4/fansList"

    //personal center 个人中心
    //i like the list of 我喜欢的列表
    const val PERSONAL_LIKE_LIST = "film-api/v0.1/movie/likeList"

    //喜欢影片
    const val PERSONAL_FILM_LIKE = "film-api/v0.1/movie/like"

    //不喜欢影片
    const val PERSONAL_FILM_LIKE_HATE = "film-api/v0.1/movie/hate"

    //取消喜欢
    const val PERSONAL_FILM_LIKE_CANCEL = "film-api/v0.1/movie/cancelMark"

    //personal setting of my likes privacy interface 个人中心,我的喜欢隐私设置接口
    const val PERSONAL_SETTING_LIKE = "film-passport/v0.1/userSecrecyConfig/setLikeMoviePower"

    //maintain library privacy settings interface 资料库维护隐私设置接口
    const val PERSONAL_SETTING_LIB = "film-passport/v0.1/userSecrecyConfig/setMovieLibraryPower"

    //view the watching history of private set-up interface 观看历史隐私设置接口
    const val PERSONAL_SETTING_HISTORY =
        "film-passport/v0.1/userSecrecyConfig/setWatchHistoryPower"

    //查询用户详细信息
    const val USER_PROFILE = "film-passport/v0.1/user/getUserProfile"

    //report a film 举报影片
    const val FILM_REPORT = "film-api/v1.1.0/moviereport/create"

    //关注
    const val PERSONAL_ATTENTION = "film-passport/v0.4/attentions"

    //guess you like 猜你喜欢
    const val USER_LIKE = "film-api/v1.1.0/movie/getGuess"

    //查询是否喜欢影片
    const val PERSONAL_FILM_LIKE_STATE = "film-api/v0.1/movie/isLike"

    //影人基本信息
    const val FILM_WORKER_INFO = "film-api/v0.1/movieworker/getBasicInfo"

    //影人作品列表
    const val FILM_WORKER_WORKS = "film-api/v0.1/movie/getByMovieWorker"

    //添加收藏
    const val FILM_COLLECTION_ADD = "film-api/v0.1/moviefavorites/add"

    //收藏列表
    const val FILM_COLLECTION_QUERY = "film-api/v0.1/moviefavorites/get"

    //取消收藏
    const val FILM_COLLECTION_DELETE = "film-api/v0.1/moviefavorites/delete"

    //根据targetType,targetId删除收藏
    const val FILM_COLLECTION_ITEM_DELETE = "film-api/v0.1/moviefavorites/deleteByTargetTypeAndTargetId"

    //根据targetType,targetId查询是否被收藏
    const val FILM_COLLECTION_STATE = "film-api/v0.1/moviefavorites/getStatus"

    //影人详细信息
    const val FILM_WORKER_DETAIL = "film-api/v0.1/movieworker/getDetailInfo"

    //type click 统计分类点击量
    const val FILM_TYPE_CLICK = "film-api/v0.1/category/click"

    //film banner  banner 统计
    const val BANNER_CLICK = "film-api/v0.1/banner/click"

    //get Banner的接口
    const val GET_BANNER_BY_CLIENT_AND_LOCATION = "film-api/v0.1/banner/getBannerByClientAndLocation"

    //film type home 分类首页
    const val QUERY_FILM_CATEGORY = "film-api/v0.1/category/home"

    //根据id获取分类
    const val QUERY_FILM_TYPE_MSG = "film-api/v0.1/category/getCategoryById"

    //film type content 获取分类内容
    const val QUERY_FILM_TYPE_CONTENT =
        "film-api/v0.1/category/getCategoryContent"

    //上传评论图片
    const val COMMENT_UPLOAD_IMAGE = "film-api/v0.1/comment/uploadImage"

    //comment a like 评论点赞
    const val COMMENT_THUMBS_UP_LOG_SAVE = "film-api/v0.1/commentThumbsUpLog/save"

    //其他用户片库列表
    const val PERSONAL_LIB_LIST = "film-api/v0.1/movielibrary/otherUserlist"

    //其他用户观看历史列表
    const val PERSONAL_HISTORY_LIST =
        "film-api/v0.1/watchHistory/otherUserlist"

    //根据影片id查询是否在片库
    const val FILM_LIBRARY_FILM_STATE = "film-api/v0.1/movielibrary/getStatusByMovieId"

    //根据影片id移出片库
    const val FILM_LIBRARY_FILM_DELETE = "film-api/v0.1/movielibrary/deleteByMovieId"

    //查询片库状态
    const val FILM_LIBRARY_LIST_STATE = "film-api/v0.1/movielibrary/getStatus"

    //picture bullet screen related interface 图片弹幕相关接口
    //Pictures bullet graphic screen list 图片弹幕列表
    const val BULLET_COMMENTS_LIST = "film-api/v0.3/bulletComments/list"

    //send a bullet picture 发送图片弹幕
    const val BULLET_COMMENTS_SEND = "film-api/v0.3/bulletComments/send"

    //标签排行榜
    const val FILM_TAG_RANK = "film-api/v1.1.0/movie/getMovieTagRank"

    //short video 微短剧
    const val SHORT_VIDEO_RECOMMEND = "film-sv-vod/v1.1.0/sv/recommend"

    /**
     * Logged-out counterpart of SHORT_VIDEO_RECOMMEND, keyed by device id instead of user.
     */
    const val SHORT_VIDEO_RECOMMEND_LOGOUT = "film-sv-vod/v1.1.0/sv/recommendByDeviceId"

    /**
     * Exposure report for a logged-in user; the device-id form follows.
     */
    const val SHORT_VIDEO_EXPOSED_BY_USER = "film-sv-vod/v1.1.0/sv/exposedByUser"

    const val SHORT_VIDEO_EXPOSED_BY_DEVICE_ID = "film-sv-vod/v1.1.0/sv/exposedByDeviceId"

    const val SHORT_VIDEO_LIKE = "film-sv-vod/v1.1.0/sv/like"

    /**
     * SHORT_VIDEO_SHARE is the device-id path and SHORT_VIDEO_SHARE_LOGIN is the user path, so the
     * bare name here means logged out.
     */
    const val SHORT_VIDEO_SHARE = "film-sv-vod/v1.1.0/sv/shareBydeviceId"

    const val SHORT_VIDEO_SHARE_LOGIN = "film-sv-vod/v1.1.0/sv/share"

    /**
     * Same split as sharing: the bare name is the device-id path and the LOGIN name is the by-user
     * path.
     */
    const val SHORT_VIDEO_FINISH_PLAY = "film-sv-vod/v1.1.0/sv/finishedByDeviceId"

    const val SHORT_VIDEO_LOGIN_FINISH_PLAY = "film-sv-vod/v1.1.0/sv/finishedByUser"

    /**
     * The current user's list. SHORT_VIDEO_USER_DETAIL_LIST is its detail form.
     */
    const val SHORT_VIDEO_USER_LIST = "film-sv-vod/v1.1.0/sv/myList"

    /**
     * Detail form of SHORT_VIDEO_OTHER_USER_LIST.
     */
    const val SHORT_VIDEO_DETAIL_LIST = "film-sv-vod/v1.1.0/sv/otherUserListDetail"

    const val SHORT_VIDEO_OTHER_USER_LIST = "film-sv-vod/v1.1.0/sv/otherUserList"

    const val SHORT_VIDEO_USER_DETAIL_LIST = "film-sv-vod/v1.1.0/sv/myListDetail"

    /**
     * Single short-video detail, not a list.
     */
    const val SHORT_VIDEO_USER_DETAIL = "film-sv-vod/v1.1.0/sv/detail"

    /**
     * Under film-api, not film-sv-vod, despite the SHORT_VIDEO prefix.
     */
    const val SHORT_VIDEO_RECOMMEND_BEHAVIOR = "film-api/v1.1.0/moviefragmentrecommend/submitBehaviorData"

    /**
     * Short-video comments use the svc path at v0.1, not sv at v1.1.0.
     */
    const val SHORT_VIDEO_COMMENT_SAVE = "film-sv-vod/v0.1/svc/save"

    const val SHORT_VIDEO_COMMENT = "film-sv-vod/v0.1/svc/list"

    const val SHORT_VIDEO_DELETE = "film-sv-vod/v1.1.0/sv/delete"

    /**
     * Video and comment reports share the report segment; their categories come from
     * REPORT_CATEGORY.
     */
    const val SHORT_VIDEO_REPORT = "film-sv-vod/v1.1.0/report/sv"

    const val SHORT_VIDEO_COMMENT_REPORT = "film-sv-vod/v1.1.0/report/comment"

    //获取举报类型接口
    const val REPORT_CATEGORY = "film-api/v1.1.0/reportcategory/get"

    /**
     * Path for a short video's url.
     */
    const val SHORT_VIDEO_UPDATE_URL = "film-sv-vod/v1.1.0/sv/url"

    /**
     * Film comment reports live under film-api, apart from the short-video report paths.
     */
    const val FILM_COMMENT_REPORT = "film-api/v1.1.0/moviecommentreport/create"

    const val VIDEO_EXPRESS_SHARE = "film-api/v1.1.0/movieexpress/uploadBehaviorData"

    /**
     * Records a download in the movie download history.
     */
    const val DOWNLOAD_ADD = "film-api/v0.1/moviedownloadhistory/add"

    const val QUESTION = "film-api/v0.4/userfeedback/createFeedback"

    /**
     * Server path is watchedForFiveMin, under watchHistory.
     */
    const val WATCH_FIVE_MIN = "film-api/v0.1/watchHistory/watchedForFiveMin"

    /**
     * Also under film-api with the moviefragmentrecommend segment, like
     * SHORT_VIDEO_RECOMMEND_BEHAVIOR.
     */
    const val SHORT_VIDEO_RECOMMEND_LIST = "film-api/v1.1.0/moviefragmentrecommend/get"

    /**
     * The only path with the zuul-gateway prefix instead of a film service.
     */
    const val GET_SYSTEM_TIME = "zuul-gateway/v0.1/system/getSystemTime"

    /**
     * Ends at the movie resource segment with no action, unlike the other movie paths.
     */
    const val MOVIE = "film-api/v0.1/movie"

    /**
     * Uses movielibrary/get, distinct from the add, delete and status paths above.
     */
    const val FILM_LIBRARY = "film-api/v0.1/movielibrary/get"

    /**
     * Device paths sit under passport at v0.2.
     */
    const val DEVICE_LIST = "film-passport/v0.2/device/list"

    const val DEVICE_REMOVE = "film-passport/v0.2/device/removeDevice"

}
