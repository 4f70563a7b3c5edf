/*
 * Holds one user's profile and two membership tiers (flag, level, expiry each), plus a title and
 * optional button; every field has a default, so an empty instance is valid.
 */
package app.home

import app.model.More
import app.model.VipLevel

data class FPUserInfo(
    var userId: String = "",
    var nickName: String = "",
    var avatar: String = "",
    var vip: Boolean = false,
    var vipLevel: VipLevel = VipLevel.NO_VIP,
    var vipExpired: Boolean = false,
    var sVip: Boolean = false,
    var sVipLevel: VipLevel = VipLevel.NO_VIP,
    var sVipExpired: Boolean = false,
    var title: String = "",
    var button: More? = null,
)
