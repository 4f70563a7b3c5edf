/*
 * Decides by build type whether video is on for a page. Dev builds check the device value and then
 * the switch, gray builds read the switch, and any other build returns defaultValue.
 */
package app.report2

import app.jalderel.base.getDeviceModule
import com.tencent.kuikly.core.base.PagerScope as PageScope

object VideoSwitch {

    fun isVideoSwitchEnabled(pagerScope: PageScope, pageName: String, defaultValue: Boolean = true): Boolean {
        return if (BuildType.isDevBuild()) {
            // Missing device info gives -1, which lies outside 1..27, so it falls through to the
            // switch.
            val systemVersion = getDeviceModule(pagerScope).queryDeviceInfo()?.deviceType ?: -1
            // 取值在 1..27 之间时直接关闭
            if (systemVersion in 1 until 28) {
                false
            } else {
                getDeviceModule(pagerScope).isSwitchOpen(VIDEO_SWITCH_KEY, defaultValue)
            }
        } else if (BuildType.isGrayBuild()) {
            getDeviceModule(pagerScope).isSwitchOpen(VIDEO_SWITCH_KEY, defaultValue)
        } else {
            defaultValue
        }
    }

    const val VIDEO_SWITCH_KEY = "jalderel-video-switch"
}
