package com.tencent.start.pc.ui

import com.tencent.start.ui.BaseStartActivity

/**
 * 云电脑公共 Activity: the base of the cloud-PC screens.
 */
open class ObnoDexBaseActivity : BaseStartActivity() {

    override fun layoutId(): Int {
        return 0
    }
}
