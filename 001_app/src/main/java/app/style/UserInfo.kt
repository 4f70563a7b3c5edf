package app.style

/**
 * 用户信息
 */
class UserInfo(
    val userId: String = "",
    val startToken: String = "",

    /**
     * 平台id
     */
    val platformId: Int = -1,

    val appId: Int = -1,
    val channelId: Int = -1,
    val userOpenId: String = "",

    /**
     * 昵称
     */
    val nickName: String = "",

    /**
     * 用户头像
     */
    val avatar: String = ""
)
