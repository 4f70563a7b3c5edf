/*
 * Hosts the information web page and answers its request for device details. When asked to invoke
 * "setDeviceInfo", it puts the Android ID, device name and Android version into a JSON object and
 * calls setDeviceInfo in the page with that object as a quoted string. Other function names fall
 * through to the base handler, which runs after every branch. The companion extension opens the
 * page with the token cookie and source, then reports event 29204.
 */
package com.tencent.start.ui

import android.app.Activity
import app.util2.Logger2 as Logger
import c.m.h.i.f.EventReporter
import c.m.h.l.g.UrlConfig
import c.m.h.l.m.DeviceInfoProvider
import c.m.h.m.LoginInfo
import c.m.h.m.UserViewModel
import j.f.a.d.a.get
import org.json.JSONObject

class InformationActivity : WebViewActivity() {

    /**
     * Replaces the base class's page source value for this screen.
     */
    override val currentPageSource = 27

    override fun onInvokeJsFromNative(functionName: String) {
        Logger.info("InformationActivity -> onInvokeJsFromNative functionName=$functionName")
        try {
            when (functionName) {
                "setDeviceInfo" -> {
                    val deviceInfoProvider = get<DeviceInfoProvider>()
                    val deviceInfo = JSONObject()
                    deviceInfo.put("android_id", deviceInfoProvider.androidId)
                    deviceInfo.put("device_model", deviceInfoProvider.deviceName)
                    deviceInfo.put("android_version", deviceInfoProvider.androidVersion)
                    // callJs is posted to the UI thread, whatever thread this callback arrives on.
                    runOnUiThread {
                        // For example, the page receives
                        // setDeviceInfo('{"android_id":…,"device_model":…,"android_version":…}').
                        callJs("setDeviceInfo('$deviceInfo')")
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.error(e, "error in onInvokeJsFromNative $functionName ${e.message}")
        }
        super.onInvokeJsFromNative(functionName)
    }

    companion object {
        fun Activity.openInformationActivity(source: Int = -1) {
            val urlConfig = get<UrlConfig>()
            val userViewModel = get<UserViewModel>()
            val eventReporter = get<EventReporter>()
            val url = urlConfig.informationUrl
            // With no login info, the token falls back to an empty value.
            val startToken = (userViewModel.loginInfo.value as LoginInfo?)?.startToken ?: ""
            val cookie = hashMapOf("start_token" to startToken, "source" to source)
            j.e.a.g2.a.b(
                this, InformationActivity::class.java,
                arrayOf(
                    "url" to url,
                    "cookie" to cookie,
                    "source" to source,
                )
            )
            // Report that the information page was opened
            eventReporter.report2(29204, source, mapOf())
        }
    }
}
