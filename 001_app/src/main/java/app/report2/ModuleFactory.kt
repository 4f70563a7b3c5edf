/*
 * Resolves host and framework modules for a page by name. Each typed getter passes a fixed
 * registration name to getModule, which asks the pager for the component of that name as type T.
 * The second getModule overload finds the pager by page id through the registry instead of a
 * scope. The name and the requested type must match what was registered.
 */
package app.report2

import app.home.getPageId
import app.model2.CommonModule
import app.model2.DeviceModule
import app.model2.GameModule
import app.model2.ShareCacheModule
import app.model2.UserModule
import com.tencent.kuikly.core.base.PagerScope as PageScope
import com.tencent.kuikly.core.pager.PagerManager as ModuleRegistry
import com.tencent.kuikly.core.module.CalendarModule
import com.tencent.kuikly.core.module.CodecModule
import com.tencent.kuikly.core.module.NetworkModule
import com.tencent.kuikly.core.module.NotifyModule
import com.tencent.kuikly.core.module.SharedPreferencesModule

fun <T> getModule(pagerScope: PageScope, name: String): T {
    // Uses the pager reached from the scope, so the module comes from that page.
    return pagerScope.pagerState.requireComponent<T>(name)
}

fun <T> getModule(pageId: String?, name: String): T {
    // A null page id falls back to getPageId(), so callers without a scope still reach a pager.
    return ModuleRegistry.forPage(pageId ?: getPageId()).requireComponent<T>(name)
}
fun getCalendarModule(pagerScope: PageScope): CalendarModule {
    return getModule<CalendarModule>(pagerScope, "KRCalendarModule")
}
/**
 * encodeUrl and decodeUrl reach the codec through this getter.
 */
fun getCodecModule(pagerScope: PageScope): CodecModule {
    return getModule<CodecModule>(pagerScope, "KRCodecModule")
}
/**
 * sendEvent resolves its reporting module through this getter, so every event report depends on
 * this name.
 */
fun getCommonModule(pagerScope: PageScope): CommonModule {
    return getModule<CommonModule>(pagerScope, "StartCommonModule")
}
fun getDeviceModule(pagerScope: PageScope): DeviceModule {
    return getModule<DeviceModule>(pagerScope, "StartDeviceModule")
}
fun getDeviceShareCache(pagerScope: PageScope): ShareCacheModule {
    return getModule<ShareCacheModule>(pagerScope, "StartDeviceShareCache")
}
fun getGameModule(pagerScope: PageScope): GameModule {
    return getModule<GameModule>(pagerScope, "StartGameModule")
}
fun getSharedPreferencesModule(pagerScope: PageScope): SharedPreferencesModule {
    return getModule<SharedPreferencesModule>(pagerScope, "KRSharedPreferencesModule")
}
fun getNetworkModule(pagerScope: PageScope): NetworkModule {
    return getModule<NetworkModule>(pagerScope, "KRNetworkModule")
}
fun getNotifyModule(pagerScope: PageScope): NotifyModule {
    return getModule<NotifyModule>(pagerScope, "KRNotifyModule")
}
fun getUserModule(pagerScope: PageScope): UserModule {
    return getModule<UserModule>(pagerScope, "StartUserModule")
}
