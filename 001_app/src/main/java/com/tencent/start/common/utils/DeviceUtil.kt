/*
 * Classifies the device as TV, pad, phone and so on, and gathers diagnostic device data.
 * getDeviceType combines three signals in order: the UI mode, then the screen diagonal computed
 * from display metrics, then two system properties read by reflection through getProperty. A TV
 * result from the first signal is kept; any other result is replaced by the screen-based guess,
 * which the properties may still raise to TV. The object also dumps the public static final fields
 * of the Build classes as text, reads total RAM from /proc/meminfo and reports the screen size in
 * pixels for DeviceMatrix.
 */
package com.tencent.start.common.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.ArrayList
import kotlin.math.pow
import kotlin.math.sqrt

object DeviceUtil {
    /**
     * Integer device-type codes returned by getDeviceType; callers compare against these values,
     * so they must stay distinct.
     */
    const val DEV_UNKNOWN = 0
    const val DEV_DESKTOP = 1
    const val DEV_LAPTOP = 2
    const val DEV_PHONE = 3
    const val DEV_PAD = 4
    const val DEV_STB = 5
    const val DEV_TV = 6
    const val DEV_BOX = 7

    ///////////////////////////////////////////////////////////////////////////
    // 私有方法
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 通过 UI 模式、屏幕尺寸和电话类型获取设备类型
     */
    private fun _getDeviceType(context: Context): Int {
        try {
            val uiModeManager = context.applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            when (uiModeManager.currentModeType) {
                Configuration.UI_MODE_TYPE_TELEVISION -> return DEV_TV
                Configuration.UI_MODE_TYPE_DESK -> return DEV_DESKTOP
            }

            val resources = context.resources
            // The size bucket is masked out of screenLayout; large and larger count as a pad
            // before the phone check runs.
            if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
                return DEV_PAD
            val telephonyManager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (telephonyManager != null && telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE)
                return DEV_PHONE
        } catch (ex: Throwable) {
            // Any failure, including a failed cast of a system service, is logged and falls
            // through to DEV_UNKNOWN.
            StartLog.e("DeviceUtil", "Error when getDeviceType ${ex.message}", ex)
        }
        return DEV_UNKNOWN
    }

    /**
     * 枚举获取类的静态值
     */
    private fun enumClassField(className: String): String {
        val buffer = StringBuilder()
        val ex = runCatching {
            val clz: Class<*> = Class.forName(className)
            val fields = clz.declaredFields
            val sFields = ArrayList<Field>()
            for (field in fields) {
                // Only public static final fields are collected, so every field read below is
                // static.
                if (Modifier.isPublic(field.modifiers) && Modifier.isStatic(field.modifiers) && Modifier.isFinal(field.modifiers)) {
                    sFields.add(field)
                }
            }

            for (field in sFields) {
                // For a static field, Field.get ignores its receiver argument, so passing the name
                // has no effect on the value.
                val value = field.get(field.name)
                // Array values are written as the field name followed by each element after a
                // space; other values are written as "NAME: value", with one field per line.
                if (value.javaClass.isArray) {
                    val array = value as Array<*>
                    buffer.append("${field.name}:")
                    for (i in array.indices) {
                        buffer.append(" ${array[i]}")
                    }
                } else {
                    buffer.append("${field.name}: $value")
                }
                buffer.append("\n")
            }
        }.exceptionOrNull()

        // A failure stops the enumeration but is only logged; the lines appended before it are
        // still returned.
        ex?.let {
            StartLog.e("DeviceUtil", "Error when enumClassField $className", ex)
        }

        return buffer.toString()
    }

    private fun getDeviceTypeThroughScreen(context: Context): Int {
        val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val dm = DisplayMetrics()
        defaultDisplay.getMetrics(dm)
        // Diagonal in inches from pixel counts and physical dpi: 1080x2400 at 400 dpi gives 2.7
        // and 6.0 inches, and sqrt(7.29 + 36) ≈ 6.58, which is not below 6.5, so the result is a
        // pad; the same screen at 440 dpi is about 5.98 inches and counts as a phone.
        val x = (dm.widthPixels / dm.xdpi * 1.0f).pow(2)
        val y = (dm.heightPixels / dm.ydpi * 1.0f).pow(2)
        val screenInches = sqrt(x + y)
        return when {
            screenInches < 6.5f -> DEV_PHONE
            screenInches <= 20f -> DEV_PAD
            else -> DEV_TV
        }
    }

    /**
     * 获取系统配置
     */
    private fun getProperty(key: String, defaultValue: String): String {
        var value = defaultValue
        try {
            // SystemProperties.get is reached by reflection; any exception is printed and the
            // caller's default is returned.
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java, String::class.java)
            value = get.invoke(c, key, defaultValue) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }
    ///////////////////////////////////////////////////////////////////////////
    // 获取结果
    ///////////////////////////////////////////////////////////////////////////
    fun getAndroidOsBuildString(): String {
        val buffer = StringBuilder()
        buffer.append(enumClassField("android.os.Build"))
        buffer.append("\n")
        // The $ form is the binary name of the nested VERSION class, which Class.forName requires.
        buffer.append(enumClassField("android.os.Build\$VERSION"))
        buffer.append("\n")

        return buffer.toString()
    }

    /**
     * 获取设备类型
     * @param context Context
     * @return DEV_UNKNOWN, DEV_DESKTOP, DEV_LAPTOP, DEV_PHONE, DEV_PAD, DEV_STB, DEV_TV, DEV_BOX
     */
    fun getDeviceType(context: Context): Int {
        var deviceType = _getDeviceType(context)
        // Only a TV result from the UI-mode check survives; desk, pad and phone results are
        // replaced by the screen-based guess.
        if (deviceType != DEV_TV) {
            deviceType = getDeviceTypeThroughScreen(context)
            //  属性通过命令 <adb shell getprop | findstr ro.build.characteristics>
            if (deviceType != DEV_TV && (getProperty("service.adb.tcp.port", "") == "5555" ||
                getProperty("ro.build.characteristics", "") == "tv")
            ) {
                deviceType = DEV_TV
            }
        }
        return deviceType
    }

    /**
     * 获取屏幕分辨率
     * @param context Context
     * @return width x height
     */
    fun getScreenSize(context: Context): Pair<Int, Int> {
        // Pixel width and height exactly as the current resources report them.
        val displayMetrics = context.resources.displayMetrics
        return (displayMetrics.widthPixels) to (displayMetrics.heightPixels)
    }

    fun getTotalMemory(): Long {
        return try {
            val dir = "/proc/meminfo"
            val fr = FileReader(dir)
            val br = BufferedReader(fr, 8192)
            // Only the first line is read, split on whitespace into label, number and unit:
            // "MemTotal: 3882000 kB" gives 3882000 * 1024 bytes. Only an IOException maps to -1.
            val totalMem = br.readLine()
            val memArray = totalMem.split(Regex("\\s+"))
            br.close()
            1024.toLong() * memArray[1].toInt()
        } catch (e: IOException) {
            -1
        }
    }

    fun isBoxDevice(context: Context): Boolean {
        return getDeviceType(context) == DEV_BOX
    }
    
    fun isLowThanAndroid5(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
    }

    fun isPhoneDevice(context: Context): Boolean {
        return getDeviceType(context) == DEV_PHONE
    }

    fun isTVDevice(context: Context): Boolean {
        return getDeviceType(context) == DEV_TV
    }

}
