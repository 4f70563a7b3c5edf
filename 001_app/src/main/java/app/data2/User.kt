package app.data2

import login2.LoginType

/**
 * 账号数据结构
 */
data class User(
    val platform: LoginType,
    val type: Int,
    val openId: String
)
