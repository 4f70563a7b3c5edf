/*
 * Exposes host and Kuikly modules as extension properties on PagerScope. JvmName fixes the
 * generated JVM class name to PagerScopeKt for Java callers. Each property delegates through i1_2
 * with a lambda that fetches a module by its string name and casts it to the declared type. The
 * get functions at the end are plain function-form aliases for some of those properties.
 */
@file:JvmName("PagerScopeKt")

package app.jalderel.base

import app.model2.CommonModule as SKCommonModule
import app.model2.DeviceModule as SKDeviceModule
import app.model2.ShareCacheModule as SKDeviceShareCacheModule
import app.model2.GameModule as SKGameModule
import app.model2.UserModule as SKUserModule
import com.tencent.kuikly.core.base.PagerScope
import com.tencent.kuikly.core.module.CalendarModule
import com.tencent.kuikly.core.module.CodecModule
import com.tencent.kuikly.core.module.NetworkModule
import com.tencent.kuikly.core.module.NotifyModule
import com.tencent.kuikly.core.module.SharedPreferencesModule
import com.tencent.kuikly.core.base.PagerScopeProperty as i1_2
import com.tencent.kuikly.core.pager.PagerManager as f_2

// Each module is looked up by its registered name on the pager the scope belongs to
public val PagerScope.skNotifyModule: NotifyModule by i1_2 { f_2.j(it).d("KRNotifyModule") as NotifyModule }
/**
 * The "KR" names are Kuikly's built-in modules; each string must match the registered name
 * exactly, or the lookup cannot return the module.
 */
public val PagerScope.skNetworkModule: NetworkModule by i1_2 { f_2.j(it).d("KRNetworkModule") as NetworkModule }
public val PagerScope.skKeyValueModule: SharedPreferencesModule by i1_2 { f_2.j(it).d("KRSharedPreferencesModule") as SharedPreferencesModule }
public val PagerScope.skCalendarModule: CalendarModule by i1_2 { f_2.j(it).d("KRCalendarModule") as CalendarModule }
public val PagerScope.skCodecModule: CodecModule by i1_2 { f_2.j(it).d("KRCodecModule") as CodecModule }
/**
 * The "Start" names are app modules; "StartDeviceShareCache" has no "Module" suffix, and the cast
 * fails if a name is bound to a different type.
 */
public val PagerScope.skCommonModule: SKCommonModule by i1_2 { f_2.j(it).d("StartCommonModule") as SKCommonModule }
public val PagerScope.skDeviceModule: SKDeviceModule by i1_2 { f_2.j(it).d("StartDeviceModule") as SKDeviceModule }
public val PagerScope.skUserModule: SKUserModule by i1_2 { f_2.j(it).d("StartUserModule") as SKUserModule }
public val PagerScope.skGameModule: SKGameModule by i1_2 { f_2.j(it).d("StartGameModule") as SKGameModule }
public val PagerScope.skDeviceShareCacheModule: SKDeviceShareCacheModule by i1_2 { f_2.j(it).d("StartDeviceShareCache") as SKDeviceShareCacheModule }

/**
 * Six properties have function forms; network, key-value, calendar and codec are reachable only as
 * properties.
 */
fun PagerScope.getCommonModule() = skCommonModule
fun PagerScope.getNotifyModule() = skNotifyModule
fun PagerScope.getUserModule() = skUserModule
fun PagerScope.getDeviceModule() = skDeviceModule
fun PagerScope.getDeviceShareCacheModule() = skDeviceShareCacheModule
fun PagerScope.getGameModule() = skGameModule
