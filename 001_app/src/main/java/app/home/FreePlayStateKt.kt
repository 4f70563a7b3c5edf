/*
 * Derives an FPUserInfo from a user's VIP records and finds the FreePlayState held by HomePage or
 * FreePlayPage. FreePlayState calls buildFpUserInfo while it parses scene data, and the lookup
 * functions let views and scopes reach that same held instance.
 */
package app.home

import app.gamedetail2.FreePlayPage
import app.gamedetail2.HomePage
import app.model.UserInfo
import app.model.UserModule
import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.pager.Pager as b_2

fun UserInfo.buildFpUserInfo(userModule: UserModule): FPUserInfo {

    // VIP timestamps are compared in seconds.
    val currentTime = System.currentTimeMillis() / 1000;

    var hasVip = false
    var hasVipExpired = false
    var hasSVip = false
    var hasSVipExpired = false

    // 检查 VIP 和 SVIP 状态
    val vipInfoList = vip_info.list
    vipInfoList.forEach { vipInfo ->
        val startValue = vipInfo.beginTs
        val start = startValue.toLongOrNull() ?: 0L
        val endValue = vipInfo.endTs
        val end = endValue.toLongOrNull() ?: 0L
        // Records whose end is not after their start are skipped, including those whose end does
        // not parse, and so are types other than vip and svip. The flags are not exclusive: an
        // expired vip record plus an active one sets both vip and vipExpired.
        if (end > start) {
            when (vipInfo.type) {
                "vip" -> {
                    if (end > currentTime) {
                        hasVip = true
                    } else {
                        hasVipExpired = true
                    }
                }
                "svip" -> {
                    if (end > currentTime) {
                        hasSVip = true
                    } else {
                        hasSVipExpired = true
                    }
                }
            }
        }
    }
    return FPUserInfo(
        userId = uid,
        nickName = nick,
        avatar = avatar,
        vip = hasVip,
        vipExpired = hasVipExpired,
        sVip = hasSVip,
        sVipExpired = hasSVipExpired,
        title = userModule.title,
        button = userModule.button
    )
}


fun freePlayState(scope: p0_2<*, *>): FreePlayState {
    return freePlayStateOfPage(scope.w0())
}

fun p0_2<*, *>.freePlayStateOf(): FreePlayState = freePlayState(this)

fun freePlayState(scope: j1_2): FreePlayState {
    return freePlayStateOfPage(scope.w0())
}

/**
 * Dispatches on page.A0(); any other value throws, so callers must run after one of those two
 * pages exists.
 */
fun freePlayStateOfPage(page: b_2): FreePlayState {
    if (page.A0() == "HomePage") {
        return (page as HomePage).freePlayController
    }
    if (page.A0() == "FreePlayPage") {
        return (page as FreePlayPage).contentView
    }
    throw RuntimeException("useFreePlayState should after HomePage or FreePlayPage Created, pageName=${page.A0()}")
}
