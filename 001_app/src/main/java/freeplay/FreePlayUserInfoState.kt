/*
 * Attribute state carrying the card's user info; lateinit, so it must be assigned before reading.
 */
package freeplay

import app.home.FPUserInfo
import com.tencent.kuikly.core.base.ComposeAttr

class FreePlayUserInfoState : ComposeAttr() {
    // 用户信息
    lateinit var userInfo: FPUserInfo
}
