package freeplay

import app.home.FPUserInfo
import h8.ComposeAttr

/**
 * userInfo is lateinit; reading it before assignment throws.
 */
class FreePlayUserInfoState : ComposeAttr() {
    // 用户信息
    lateinit var userInfo: FPUserInfo
}
