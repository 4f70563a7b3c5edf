/*
 * Caches cloud-delivered feature switches on the device and reads them back. loadConfig fetches
 * the values for a fixed set of keys, identifying the caller by session id or, when that is empty,
 * by device id. It stores each value under a prefixed key, or removes the key when the value is
 * missing or empty. getConfigValue and getBooleanConfig read only that local store, so they return
 * whatever the last successful loadConfig left there, or the caller's default.
 */
package app.obnodex

import android.text.TextUtils
import app.cloud.ObnoDexConfigAPI
import app.data2.CloudSession
import app.storage.KeyValueStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.util2.Logger2
import crash.CrashReporter
import device.DeviceIdProvider

/**
 * 应用内部，为多个新功能添加支持云端下发的开关管理功能
 */
class ObnoDexGeneralCloudSwitch : KoinComponent {

  companion object {
    const val TAG = "ObnoDexGeneralCloudSwitch"
    const val KEY_PREFIX = "pc_gs_v1_"

    // 此开关表示功能开启
    const val ENABLED_VALUE = "1"

    /**
     * Cron Key
     * */
    const val ANDROID_PHONE_MOUSE_KEYBOARD_JUMP_URL = "android-phone-mouse-keyboard-unknown-jump-url"
    const val ANDROID_PHONE_DOUBLE_MOUSE = "android-phone-double-mouse"
    const val ANDROID_PHONE_KEYBOARD_LOG_SWITCH = "android-phone-mouse-keyboard-log_switch"
    const val ANDROID_PHONE_FOREGROUND_SERVICE_SWITCH = "android-phone-foreground-service-switch"
  }

  /**
   * These are the only keys loadConfig requests and writes; a new switch must be added here before
   * it can be stored.
   */
  private val keys1: List<String>
    get() = listOf(
      ANDROID_PHONE_MOUSE_KEYBOARD_JUMP_URL,
      ANDROID_PHONE_DOUBLE_MOUSE,
      ANDROID_PHONE_KEYBOARD_LOG_SWITCH,
      ANDROID_PHONE_FOREGROUND_SERVICE_SWITCH
    )

  /**
   * For example, "android-phone-double-mouse" is stored as "pc_gs_v1_android-phone-double-mouse".
   */
  private fun getPrefixedKey(rawKey: String): String {
    return "$KEY_PREFIX$rawKey"
  }

  /**
   * 获取 string 开关值
   *
   * @param key 开关值
   * @param defaultValue 默认值
   */
  fun getConfigValue(key: String?, defaultValue: String): String {

    if (key.isNullOrEmpty()) return defaultValue

    val kvStore = get<KeyValueStore>()
    return kvStore.getStringWithDefault(getPrefixedKey(key), defaultValue)
  }

  /**
   * 获取 boolean 开关值
   *
   * @param key 开关值
   * @param def 默认值
   */
  fun getBooleanConfig(key: String?, def: Boolean): Boolean {
    // The empty default lets an absent key be told apart from a stored value.
    val value = getConfigValue(key, "")
    if (TextUtils.isEmpty(value)) {
      // 如果此开关值是空的，说明没有添加过此key，使用默认值
      return def
    } else {
      // Any other non-empty value, such as "0" or "true", yields false rather than the default.
      return value == ENABLED_VALUE
    }
  }

  /**
   * 加载在线的开关配置
   */
  fun loadConfig() {
    val session = get<CloudSession>()
    val user_id = session.getId()
    val device_id = if (user_id.isNotEmpty()) user_id else DeviceIdProvider.getDeviceId()
    val keys = keys1
    val configAPI = get<ObnoDexConfigAPI>()
    val responseMap = configAPI.getCfgStringList(keys, device_id, null)

    // Returning here keeps the previously stored values untouched.
    if (responseMap.isNullOrEmpty()) {
      Logger2.i("$TAG loadConfig response invalid. NullOrEmpty")
      return
    }


    Logger2.debug("$TAG loadConfig responseLen=${responseMap.size}")

    // If a write throws, the exception is reported and keys already written stay written.
    runCatching {
      val kvStore = get<KeyValueStore>()

      keys.forEach { key ->
        val value = if (responseMap.containsKey(key)) responseMap[key] else ""

        Logger2.debug("$TAG loadConfig [$key][$value]")

        val fullKey = getPrefixedKey(key)
        // Removing the key makes later reads fall back to the caller's default.
        if (value.isNullOrEmpty()) {
          kvStore.remove2(fullKey)
        } else {
          kvStore.putString2(fullKey, value!!)
        }
      }
    }.onFailure { e ->
      CrashReporter.report(e)
      Logger2.isl(e, "$TAG requestConfig invalid. ${e.message}")
    }
  }
}
