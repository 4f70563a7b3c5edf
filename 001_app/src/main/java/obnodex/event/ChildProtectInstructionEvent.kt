package obnodex.event

import login2.LoginType

/**
 * 通知APK一条游戏防沉迷须知信息
 * @param platform 登录渠道
 * @param title 弹窗抬头
 * @param msg 须知内容
 * @param url 游戏防沉迷协议链接
 */
data class ChildProtectInstructionEvent(
    /**
     * 登录渠道
     */
    val platform: LoginType,
    /**
     * 弹窗抬头
     */
    val title: String,
    /**
     * 须知内容
     */
    val msg: String,
    /**
     * 游戏防沉迷协议链接
     */
    val url: String,
) {
    /**
     * Replaces the generated toString; all four fields are required, and platform prints through
     * LoginType's toString.
     */
    override fun toString(): String {
        return "ObnoDexEventChildProtectInstruction(platform=$platform, title=$title, msg=$msg, url=$url)"
    }
}
