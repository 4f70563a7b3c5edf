/*
 * Top-level entry points that find the NativeEventBridge held in a page's state and subscribe to
 * native events through it. Both subscribe helpers discard the unsubscribe function, so their
 * subscriptions last until the bridge is disposed.
 */
package app.report2

import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.PagerScope as PageScope
import app.home.awaitDelay
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject
import com.tencent.kuikly.core.pager.Pager as PagerState
import app.components.BaseJalderelPager

fun subscribeEvent(pagerScope: PageScope, eventName: String, callback: (NotifyData) -> Any?) {
    nativeEventOf(pagerScope).subscribe(pagerScope, eventName, callback)
}

// 页面或视图订阅原生事件（以自身为 pagerScope）
@JvmName("subscribeScopeEvent")
fun PageScope.subscribeEvent(eventName: String, callback: (NotifyData) -> Any?) = subscribeEvent(this, eventName, callback)

fun subscribeAsyncEvent(pagerScope: PageScope, eventName: String, callback: suspend (NotifyData) -> Any?) {
    nativeEventOf(pagerScope).subscribeAsync(pagerScope, eventName, callback)
}

/**
 * Both lookups go through the scope's pagerState, so every view on a BaseJalderelPager page shares
 * that page's single bridge.
 */
internal fun nativeEventOfScope(scope: BasePage<*, *>): NativeEventBridge {
    return nativeEventOfPage(scope.pagerState)
}

internal fun nativeEventOf(scope: PageScope): NativeEventBridge {
    return nativeEventOfPage(scope.pagerState)
}

/**
 * This throws unless the page state is a BaseJalderelPager, whose pageState holds the bridge.
 */
internal fun nativeEventOfPage(page: PagerState): NativeEventBridge {
    val pagerState = if (page is BaseJalderelPager) {
        page
    } else {
        throw RuntimeException("useNativeEvent isn't StartBasePager, pageName=${page.pageName}")
    }
    return pagerState.pageState
}



/**
 * Registers sample handlers: "test-async" replies after delayOneSecond, and "test" has two
 * handlers, which both run for each such event and each send their own reply.
 */
fun PageScope.registerDemoEvents() {
    JsonObject().put("data", "test")

    subscribeAsyncEvent(this, "test-async") {
        delayOneSecond()
        JsonObject().apply {
            put("data", "test-async:${it.dataPayload}")
        }
    }

    subscribeEvent(this, "test") {
        JsonObject().apply {
            put("data", "test:${it.dataPayload}")
        }
    }

    subscribeEvent(this, "test") {
        // Replies directly; the lambda then yields the Unit from returnCallback, so the bridge
        // sends no second reply for this handler.
        it.returnCallback(JsonObject().apply {
            put("data", "test:${it.dataPayload}")
        })
    }
}

internal suspend fun delayOneSecond() {
    awaitDelay(1000)
}
