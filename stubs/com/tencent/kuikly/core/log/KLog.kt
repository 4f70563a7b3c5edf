// Stand-in for the dynamic-page framework's log: writes to Android's log.
package com.tencent.kuikly.core.log

object KLog {
    fun i(tag: String, msg: String) { android.util.Log.i(tag, msg) }
    fun d(tag: String, msg: String) { android.util.Log.d(tag, msg) }
    fun w(tag: String, msg: String) { android.util.Log.w(tag, msg) }
    fun e(tag: String, msg: String) { android.util.Log.e(tag, msg) }
}
