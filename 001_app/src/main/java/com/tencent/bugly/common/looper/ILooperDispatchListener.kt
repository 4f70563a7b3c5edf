/*
 * Listener for the start and end of looper dispatch, with log text and nanosecond times.
 */
package com.tencent.bugly.common.looper

interface ILooperDispatchListener {
    fun isOpen(): Boolean
    fun onDispatchStart(log: String, beginNs: Long)
    fun onDispatchEnd(log: String, beginNs: Long, endNs: Long)
}
