package com.tencent.start.common.share.qq

import com.tencent.start.common.share.uikit.BaseActionActivity

/**
 * QQ 分享时拉起的透明页面
 */
class QQActionActivity : BaseActionActivity()
