package device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.tencent.qimei.sdk.QimeiSDK
import java.util.UUID

/**
 * The device's ids: the device id that the device-id SDK makes on this device, and the app's own
 * unique id, made once and kept in the app's preferences.
 */
@SuppressLint("StaticFieldLeak")
object DeviceIdProvider {
    private const val APP_KEY = "YOUR_BEACON_APP_KEY"
    private const val PREFS = "start_device_ids"
    private const val KEY_UNIQUE_ID = "start_unique_id"
    private const val KEY_INFO = "info_"
    private const val KEY_USER_ID = "user_id"

    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
        QimeiSDK.getInstance(APP_KEY).init(context)
    }

    /**
     * "" until init has run.
     */
    fun getDeviceId(): String = QimeiSDK.getInstance(APP_KEY).qimei?.qimei36 ?: ""

    fun getStartUniqueId(): String {
        val prefs = context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE) ?: return ""
        return prefs.getString(KEY_UNIQUE_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_UNIQUE_ID, it).apply()
        }
    }

    /**
     * The id that this device's info is kept under: the device-id SDK's id.
     */
    val xid: String
        get() = getDeviceId()

    /**
     * Keeps the given device info (such as the user id and the xid) in the app's preferences.
     */
    fun putInfo(info: Map<String, String>) {
        val editor = context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit() ?: return
        info.forEach { (key, value) -> editor.putString(KEY_INFO + key, value) }
        editor.apply()
    }

    fun saveUserId(userId: String) {
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putString(KEY_USER_ID, userId)?.apply()
    }

    /**
     * False on an emulator's build.
     */
    fun isRealDevice(): Boolean =
        !(Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") ||
            Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains("sdk"))
}
