/*
 * Payload with a single flag, which is false when built without arguments; data-class equality
 * compares only that flag.
 */
package obnodex.event

data class ObnoDexEventUpdateQuickLaunch(
    val forceUpdate: Boolean = false // 是否强制更新快捷入口
)
