// Stand-in for the dynamic-page framework's timers: runs on the main thread's handler.
package com.tencent.kuikly.core.timer

import android.os.Handler
import android.os.Looper

private val handler by lazy { Handler(Looper.getMainLooper()) }
private val timers = HashMap<String, Runnable>()
private var nextTimerId = 0

fun setTimeout(delay: Int, callback: () -> Unit): String {
    val id = (++nextTimerId).toString()
    val task = Runnable { timers.remove(id); callback() }
    timers[id] = task
    handler.postDelayed(task, delay.toLong())
    return id
}

fun setTimeout(pagerId: String, delay: Int, callback: () -> Unit): String = setTimeout(delay, callback)

fun clearTimeout(timeoutRef: String) { timers.remove(timeoutRef)?.let(handler::removeCallbacks) }

fun clearTimeout(pagerId: String, timeoutRef: String) = clearTimeout(timeoutRef)

/** The same timers, as a page's views set them with themselves for the page. */
fun setTimeout(scope: com.tencent.kuikly.core.base.PagerScope, delay: Int, callback: () -> Unit) = setTimeout(scope.pagerId, delay, callback)
fun clearTimeout(scope: com.tencent.kuikly.core.base.PagerScope, timeoutRef: String) = clearTimeout(scope.pagerId, timeoutRef)

/** The timers, as the tree's timer helper calls them for a page. */
object TimerUtil {
    fun postDelayed(scope: com.tencent.kuikly.core.base.PagerScope, delay: Int, callback: () -> Unit) = setTimeout(scope.pagerId, delay, callback)
    fun cancel(scope: com.tencent.kuikly.core.base.PagerScope, timeoutRef: String) = clearTimeout(scope.pagerId, timeoutRef)
}

/** The timers as the tree's slider schedules its steps: an id back, cancelled by it. */
object TaskScheduler {
    fun schedule(pagerId: String, delay: Int, callback: () -> Unit) = setTimeout(pagerId, delay, callback)
    fun awaitExecute(scope: com.tencent.kuikly.core.base.PagerScope, delay: Int, callback: () -> Unit) = setTimeout(scope, delay, callback)
    fun cancel(scope: com.tencent.kuikly.core.base.PagerScope, timeoutRef: String) = clearTimeout(scope, timeoutRef)
}

object TaskCancelHelper {
    fun cancel(pagerId: String, timeoutRef: String) = clearTimeout(pagerId, timeoutRef)
}
