package com.tencent.start.wxapi

import android.os.Bundle
import app.share.SocialShare
import com.tencent.start.common.share.uikit.BaseActionActivity
import wechat.WechatAuthProxy

/**
 * 微信的入口页面：分享时由分享流程拉起执行分享；微信回来的结果交给等待中的登录与当前分享平台后关闭
 */
class WXEntryActivity : BaseActionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getIntExtra(SocialShare.ACTION_TYPE_KEY, -1) == -1) {
            WechatAuthProxy.waiting?.handleIntent(intent)
            SocialShare.platform?.onNewIntent(intent)
            finish()
        }
    }
}
