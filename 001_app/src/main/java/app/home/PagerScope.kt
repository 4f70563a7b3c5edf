/*
 * Keeps a single file-level scope and page id, which initScope sets. Their getters throw while
 * these are unset, so initScope must run before getCurScope or getPageId. awaitDelay and
 * pageLaunch both use the coroutine scope that getLaunchScope takes from PagerManager.
 */
@file:JvmName("PagerScope")

package app.home

import com.tencent.kuikly.core.base.PagerScope as j1_2
import kotlinx.coroutines.CoroutineScope as d_2
import com.tencent.kuikly.core.coroutines.delay
import kotlinx.coroutines.launch
import com.tencent.kuikly.core.pager.PagerManager as f_2

@JvmField
var curScope: j1_2? = null
@JvmField
var pageId: String? = null
fun initScope(scope: j1_2) {
    curScope = scope
    pageId = scope.b()
}

suspend fun awaitDelay(timeMillis: Int) {
    getLaunchScope().delay(timeMillis)
}

fun pageLaunch(block: suspend () -> Unit) {
    getLaunchScope().launch { block() }
}

fun getLaunchScope(): d_2 {
    return f_2.h().j1()
}

fun getPageId(): String {
    return pageId ?: throw RuntimeException("pageId is null, 检查当前Pager是否继承自StartBasePager")
}

fun getPageName(): String {
    return f_2.h().A0()
}

fun getCurScope(): j1_2 {
    return curScope ?: throw RuntimeException("curScope is null")
}
