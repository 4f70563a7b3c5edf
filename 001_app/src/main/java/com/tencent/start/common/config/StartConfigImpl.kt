/*
 * Reads the app channel from the context with the argument "start", logs it, and passes it to the
 * base class's supply-id update; the built-in pay channel is a fixed string.
 */
package com.tencent.start.common.config

import android.content.Context
import com.tencent.start.base.common.channel.AppChannelReader
import com.tencent.start.base.common.config.StartConfig
import e.m.a.j_2

class StartConfigImpl(applicationContext: Context) : StartConfig(applicationContext) {

    override fun updateSupplyId() {
        val channel = AppChannelReader.getChannel(applicationContext, "start")
        j_2.a("StartConfigImpl -> updateSupplyId -> $channel")
        updateSupplyIdInner(channel)
    }

    override fun getBuiltInPayChannel(): String {
        return "androidphone"
    }
}
