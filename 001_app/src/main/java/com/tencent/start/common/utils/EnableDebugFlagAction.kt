/*
 * No-argument function object that sets AppDebugConfig's debug flag to true on every call.
 */
package com.tencent.start.common.utils

import com.tencent.start.base.common.config.AppDebugConfig

object EnableDebugFlagAction : () -> Unit {
    override fun invoke() {
        AppDebugConfig.setDebugEnabled(true)
    }
}
