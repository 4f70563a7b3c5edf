/*
 * Mutable user profile; strings default to empty and openType to -1.
 */
package app.user

data class StartUserInfo(
    var avatarUrl: String = "",
    var nickName: String = "",
    var phoneNum: String = "",
    var userId: String = "",
    var openId: String = "",
    var openType: Int = -1
)
