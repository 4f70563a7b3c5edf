package com.tencent.start.common.share.uikit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.share.SocialShare

/**
 * 分享时拉起的透明页面：执行启动时带来的分享动作，把页面结果与新的 Intent 交给当前分享平台
 */
open class BaseActionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SocialShare.handleLaunchIntent(this, intent.getIntExtra(SocialShare.ACTION_TYPE_KEY, -1))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        SocialShare.platform?.onNewIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SocialShare.platform?.onActivityResult(requestCode, resultCode, data)
    }
}
