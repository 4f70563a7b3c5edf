/*
 * Forwards the rendering layer's error, info and debug logs to Logger2, prefixing each message
 * with K_START and the tag; logging always reports as enabled.
 */
package app.platform

import com.tencent.kuikly.core.render.adapter.AppLogger
import app.util2.Logger2

object KStartLogger: AppLogger {
    const val TAG_PREFIX = "K_START"
    override fun e(tag: String, msg: String) {
        Logger2.e("$TAG_PREFIX $tag $msg")
    }

    override fun isLogEnabled(): Boolean {
        return true
    }

    override fun i(tag: String, msg: String) {
        Logger2.info("$TAG_PREFIX $tag $msg")
    }

    override fun d(tag: String, msg: String) {
        Logger2.d("$TAG_PREFIX $tag $msg")
    }
}
