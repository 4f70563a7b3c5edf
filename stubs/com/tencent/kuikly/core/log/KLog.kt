// Stand-in for the dynamic-page framework's log: to the app's log adapter when it set one, else to Android's log.
package com.tencent.kuikly.core.log

import com.tencent.kuikly.core.render.adapter.RenderAdapters

object KLog {
    private val logger get() = RenderAdapters.logger?.takeIf { it.isLogEnabled() }
    fun i(tag: String, msg: String) { logger?.i(tag, msg) ?: android.util.Log.i(tag, msg) }
    fun d(tag: String, msg: String) { logger?.d(tag, msg) ?: android.util.Log.d(tag, msg) }
    fun w(tag: String, msg: String) { logger?.i(tag, msg) ?: android.util.Log.w(tag, msg) }
    fun e(tag: String, msg: String) { logger?.e(tag, msg) ?: android.util.Log.e(tag, msg) }
}
