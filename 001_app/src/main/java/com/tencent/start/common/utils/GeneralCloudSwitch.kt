/*
 * Keeps a set of app-wide switches in step with the cloud config service and serves them to the
 * rest of the app. startInit starts a loop that runs requestConfig on an IO coroutine and
 * schedules the next run 120 s later on the main handler. requestConfig passes the app-risk and
 * HTTP DNS host entries to their handlers and writes every other value to key-value storage under
 * a prefixed key. getGraySwitchValue and isOpenWithSwitch read only that stored copy, so before
 * the first successful fetch they return the caller's default.
 */
package com.tencent.start.common.utils

import android.text.TextUtils
import app.util2.Logger2 as AppLogger
import app.common.AppRiskMgrSwitch
import app.data2.CloudSession as AccountRepository
import app.cloud.CloudConfigAPI as CloudConfigService
import app.storage.KeyValueStore as KeyValueStorage
import app.httpdns.HttpDnsProxy as HttpDnsManager
import app.download2.MainThreadUtils as HandlerProvider
import device.DeviceIdProvider as DeviceUtils
import crash.CrashReporter as ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.attempt
import org.koin.core.component.KoinComponent

class GeneralCloudSwitch : KoinComponent {

    companion object {
        private const val TAG = "GeneralCloudSwitch"

        // 本地存储key前缀
        private const val ID_TAG = "gs_v1_"

        const val ID_MOUSE_BOARD_FAQ = "android-phone-mouse-keyboard-unknown-jump-url"

        // 键盘鼠标开关
        const val ID_DOUBLE_MOUSE = "android-phone-double-mouse"

        // 键盘鼠标gs日志开关
        const val ID_MOUSE_KEYBOARD_LOG_SWITCH = "android-phone-mouse-keyboard-log_switch"

        const val ID_USER_QQ = "android-phone-user-qq"

        // 推送开关
        const val ID_PUSH_SWITCH = "android-phone-push-switch"

        // 取游戏列表时间
        const val ID_FETCH_GAME_LIST_DURATION = "android-phone-fetch-game-list-duration"

        // 插件签名验证开关
        const val ID_PLUGIN_SIGNATURE = "android-phone-plugin-sign"

        // appRisk开关
        const val ID_SWITCH_APP_RISK = "android-phone-app-risk-switch"

        // 键鼠配置编辑（新增，编辑，删除）开关
        const val ID_LAYOUT_EDIT_ADD = "android-phone-layout-edit-add"

        const val ID_APM_SWITCH = "android-phone-apm-switch"

        // httpDns域名列表
        const val ID_HTTP_DNS_HOST = "android-phone-dns-hosts"

        // 广告点击响应时间
        const val ID_QUEUE_AD_BUTTON_REVERSE_TIME = "android-phone-queue-ad-reverse-time"

        // 图片size监控开关
        const val ID_IMAGE_SIZE_MONITOR = "android-phone-image-size-monitor"

        /**
         * isOpenWithSwitch treats only this exact value as on. Any other non-empty value, such as
         * "0" or "true", counts as off.
         */
        private const val SWITCH_OPEN = "1"

        // 120s
        private const val DELAY_TIME = 120000L
    }

    /**
     * Guards startInit so that only one polling loop is started per instance.
     */
    private var hasInit = false

    /**
     * Every id listed here is requested on each poll. An id missing from the response has its
     * stored value removed.
     */
    private fun getRequestBizTypeList(): List<String> {
        val sync = mutableListOf<String>()
        sync.add(ID_MOUSE_BOARD_FAQ) // id0
        sync.add(ID_DOUBLE_MOUSE) // id1
        sync.add(ID_MOUSE_KEYBOARD_LOG_SWITCH) // id2
        sync.add(ID_USER_QQ) // id3
        sync.add(ID_PUSH_SWITCH) // id4
        sync.add(ID_FETCH_GAME_LIST_DURATION) // id5
        sync.add(ID_PLUGIN_SIGNATURE) // id6
        sync.add(ID_SWITCH_APP_RISK) // id7
        sync.add(ID_LAYOUT_EDIT_ADD) // id8
        sync.add(ID_HTTP_DNS_HOST) // id9
        sync.add(ID_APM_SWITCH) // id10
        sync.add(ID_QUEUE_AD_BUTTON_REVERSE_TIME) // id11
        sync.add(ID_IMAGE_SIZE_MONITOR) // id12
        sync.add("android-phone-arm-game-connected-timeout") // GamePlayViewModel.updateConnectTimeout reads it
        return sync
    }

    /**
     * For example, ID_PUSH_SWITCH is stored as "gs_v1_android-phone-push-switch". Readers and
     * writers must both go through here so that the keys match.
     */
    private fun getStorageKey(id: String): String {
        return ID_TAG + id
    }

    /**
     * Never stops: each run posts a callback that launches the next coroutine, and a failed or
     * empty fetch still schedules the next run.
     */
    private fun loadConfigAsync() {
        GlobalScope.launch(Dispatchers.IO) {
            requestConfig()
            HandlerProvider.getMainHandler().postDelayed({ loadConfigAsync() }, DELAY_TIME)
        }
    }

    private fun requestConfig() {
        val accountRepository = getKoin().get<AccountRepository>()
        var id = accountRepository.id
        if (id.isEmpty()) {
            id = DeviceUtils.getDeviceId()
        }
        val sync = getRequestBizTypeList()
        val responseMap = getKoin().get<CloudConfigService>()
            .getCfgStringList(sync, id, "", null)

        // An empty response returns before the storage loop, so values from the last good fetch
        // stay in place.
        if (responseMap.isEmpty()) {
            AppLogger.info("$TAG loadConfig response invalid. NullOrEmpty")
            return
        } else {
            AppLogger.info("$TAG loadConfig responseLen=${responseMap.size}")
        }

        attempt {
            val storage = getKoin().get<KeyValueStorage>()
            for (id in sync) {
                var value: String? = ""
                if (responseMap.containsKey(id)) {
                    value = responseMap[id]
                }

                AppLogger.info("$TAG loadConfig [$id][$value]")

                // These two ids are handed straight to their handlers, including a null or empty
                // value, and are never written to storage, so getGraySwitchValue cannot read them.
                if (ID_SWITCH_APP_RISK == id) {
                    AppRiskMgrSwitch.parseSwitch(value)
                } else if (ID_HTTP_DNS_HOST == id) {
                    getKoin().get<HttpDnsManager>()
                            .setWhiteHostList(value)
                } else {
                    val storageKey = getStorageKey(id)
                    // A missing, null or empty value clears the stored key, so readers fall back
                    // to their own defaults.
                    if (value.isNullOrEmpty()) {
                        storage.remove(storageKey)
                    } else {
                        storage.putString(storageKey, value)
                    }
                }
            }
        }.error?.let { e ->
            ErrorReporter.report(e)
            AppLogger.exception(e, "$TAG loadConfig invalid. ${e.message}")
        }
    }

    /**
     * A null or empty key skips storage and returns defaultValue.
     */
    fun getGraySwitchValue(key: String?, defaultValue: String): String {
        return if (key.isNullOrEmpty()) {
            defaultValue
        } else {
            getKoin().get<KeyValueStorage>()
                .getString(getStorageKey(key), defaultValue)
        }
    }

    /**
     * If nothing is stored, defaultValue is returned. A stored "1" gives true, and a stored "0"
     * gives false even when defaultValue is true.
     */
    fun isOpenWithSwitch(key: String?, defaultValue: Boolean): Boolean {
        val value = getGraySwitchValue(key, "")
        return if (TextUtils.isEmpty(value)) {
            defaultValue
        } else {
            SWITCH_OPEN == value
        }
    }

    /**
     * A second call only logs an error. Calling it twice is not allowed because it would start a
     * second polling loop.
     */
    fun startInit() {
        if (hasInit) {
            AppLogger.error("$TAG startInit has init")
            return
        }
        hasInit = true
        loadConfigAsync()
    }
}
