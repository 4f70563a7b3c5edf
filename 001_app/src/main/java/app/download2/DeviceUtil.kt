/*
 * Classifies the running device as TV, desktop, pad or phone, and offers helpers that read screen
 * size, total memory, system properties and the public constants of Build classes.
 * getDeviceCategory combines three sources in order: the UI mode and configuration checks of
 * getDeviceType, the physical diagonal from getScreenCategory, and two system properties. The is*
 * helpers all go through getDeviceCategory, so each call redoes every check. Reflection and file
 * reads are wrapped so that failures fall back to defaults or partial output.
 */
package app.download2

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import com.tencent.start.baselayout.utils.StartLog
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import kotlin.math.pow
import kotlin.math.sqrt

object DeviceUtil {


    const val TYPE_UNKNOWN = 0
    const val TYPE_DESKTOP = 1
    const val TYPE_CAR = 2
    const val TYPE_PHONE = 3
    const val TYPE_PAD = 4
    const val TYPE_OTHER = 5
    const val TYPE_TV = 6
    const val TYPE_WATCH = 7

    /**
     * Checks run from most to least specific. A TV or desk UI mode wins, then a large or
     * extra-large screen layout gives TYPE_PAD, then any phone radio gives TYPE_PHONE. Anything
     * else, or any exception, ends as TYPE_UNKNOWN.
     */
    fun getDeviceType(context: Context): Int {
        try {
            val uiModeManager = context.applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            when (uiModeManager.currentModeType) {
                Configuration.UI_MODE_TYPE_TELEVISION -> return TYPE_TV
                Configuration.UI_MODE_TYPE_DESK -> return TYPE_DESKTOP
                else -> {
                }
            }

            val screenLayout = context.resources.configuration.screenLayout
            if (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                return TYPE_PAD
            }

            val tm = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (tm != null) {
                if (tm.phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                    return TYPE_PHONE
                }
            }

        } catch (t: Throwable) {
            StartLog.e("DeviceUtil", "Error when getDeviceType " + t.message, t)
        }

        // unknown
        return TYPE_UNKNOWN
    }


    fun dumpStaticFields(clazz: String): String {
        val buffer = StringBuilder()

        try {
            val cls = Class.forName(clazz)
            val fields = cls.declaredFields
            val constants = arrayListOf<Field>()

            // Only public static final fields are kept, so the dump lists constants and skips
            // instance state.
            fields.forEach {
                if (Modifier.isPublic(it.modifiers)
                    && Modifier.isStatic(it.modifiers)
                    && Modifier.isFinal(it.modifiers)
                ) {
                    constants.add(it)
                }
            }

            constants.forEach {
                // The argument is ignored for static fields. An exception on any field ends the
                // loop, so the returned text holds only the fields dumped before it.
                val value = it.get(it.name)
                if (value::class.java.isArray) {
                    val objects = (value as Array<Any>)
                    buffer.append(it.name + ":")
                    objects.forEach { any ->
                        buffer.append(" $any")
                    }
                } else {
                    buffer.append(it.name + ": $value")
                }

                buffer.appendLine()
            }
        } catch (t: Throwable) {
            StartLog.e("DeviceUtil", "Error when enumClassField $clazz", t)
        }

        return buffer.toString()
    }

    fun dumpBuildInfo(): String {
        val builder = StringBuilder()

        builder.append(dumpStaticFields("android.os.Build"))
        builder.appendLine()
        builder.append(dumpStaticFields("android.os.Build\$VERSION"))
        builder.appendLine()

        return builder.toString()
    }

    fun getDeviceCategory(context: Context): Int {
        // Only a TV answer from getDeviceType survives. Any other result is replaced by the
        // diagonal-based category, and a non-TV result can still become TV through the two
        // properties below.
        var type = getDeviceType(context)
        if (type != TYPE_TV) {
            type = getScreenCategory(context)
            if (type != TYPE_TV) {
                // adb over tcp on port 5555 or a "tv" build characteristic also count as TV
                if (getSystemProperty("service.adb.tcp.port", "") == "5555"
                    || getSystemProperty("ro.build.characteristics", "") == "tv"
                ) {
                    type = TYPE_TV
                }
            }
        }

        return type
    }

    fun getScreenCategory(context: Context): Int {
        val wm: WindowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)

        // The diagonal in inches comes from pixels divided by dots per inch on each axis. For
        // example, 1080x2340 at 400 dpi gives sqrt(2.7^2 + 5.85^2) ≈ 6.44, a phone; up to 20
        // inches is a pad, and above that a TV.
        val x = ((metrics.widthPixels / metrics.xdpi * 1.0f).toDouble().pow(2.0)).toFloat()
        val y = ((metrics.heightPixels / metrics.ydpi * 1.0f).toDouble().pow(2.0)).toFloat()
        val screenLenInInch = sqrt((x + y).toDouble()).toFloat()

        if (screenLenInInch < 6.5) { // 6.5英寸视为分割点
            return TYPE_PHONE
        } else if (screenLenInInch in 6.5F..20.0F) {
            return TYPE_PAD
        }

        return TYPE_TV
    }

    fun getSystemProperty(key: String, defValue: String): String {
        var value = defValue
        try {
            @SuppressLint("PrivateApi")
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java, String::class.java)
            // SystemProperties.get is static, so the receiver passed to invoke is not used. If the
            // class or method cannot be reached, the default is returned.
            value = get.invoke(c, key, defValue) as String
        } catch (iAE: Exception) {
            iAE.printStackTrace()
        }

        return value
    }

    fun getScreenSize(context: Context): Pair<Int, Int> {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // getRealMetrics covers the full display including system bars, in the current
        // orientation, so width and height swap on rotation.
        windowManager.defaultDisplay.getRealMetrics(dm)

        return Pair(dm.widthPixels, dm.heightPixels)
    }

    fun getTotalMemory(): Long {
        var result: Long // bytes
        try {
            val reader = FileReader("/proc/meminfo")
            val bfr = BufferedReader(reader, 8 * 1024)
            // Only the first line is parsed, expected as "MemTotal: <n> kB". For example,
            // "MemTotal: 3884512 kB" splits to index 1 = 3884512 and becomes 3977740288 bytes. An
            // empty file yields 0 and an IOException yields -1.
            val line = bfr.readLine() // MemTotal:*** kB

            result = if (line != null) {
                line.split("\\s+".toRegex()).toTypedArray()[1].toInt() * 1024L // kB -> bytes
            } else {
                0L
            }

            bfr.close()
        } catch (e: IOException) {
            result = -1L
        }

        return result
    }

    fun isWatch(context: Context): Boolean {
        return getDeviceCategory(context) == TYPE_WATCH
    }

    fun isUnsupported(): Boolean {
        return false
    }

    fun isPhone(context: Context): Boolean {
        return getDeviceCategory(context) == TYPE_PHONE
    }

    fun isTv(context: Context): Boolean {
        return getDeviceCategory(context) == TYPE_TV
    }
}
