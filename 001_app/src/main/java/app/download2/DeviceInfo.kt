/*
 * Wraps a Context to hand out device identity and build values, screen sizes and dp/px
 * conversions. Build values and the Android ID are read on first request and kept in the private
 * fields. Every screen getter asks DeviceUtil.getScreenSize again, so screen values follow
 * rotation and are never cached.
 */
package app.download2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * 用于获取设备的基本信息
 */
class DeviceInfo constructor(private val context: Context) {

    /**
     * Each cache field uses an empty string to mean "not read yet", so a source that itself yields
     * an empty value is read again on every call.
     */
    private var androidId: String = ""
    private var brand: String = ""
    private var model: String = ""
    private var board = ""
    private var hardware = ""
    private var release = ""
    private var incremental = ""
    private var sdkVersion = ""

    fun getContext(): Context {
        return context
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        if (androidId.isEmpty()) {
            try {
                // A null or failing secure setting leaves androidId empty, so the lookup is
                // retried on the next call. The value is lowercased with Locale.ROOT so it does
                // not depend on the user's language.
                androidId = Settings.Secure.getString(context.contentResolver,
                        Settings.Secure.ANDROID_ID).orEmpty().lowercase(Locale.ROOT)
            } catch (ignore: Throwable) {

            }
        }
        return androidId
    }

    fun getModel(): String {
        if (model.isEmpty()) {
            model = Build.MODEL
        }
        return model
    }

    fun getBoard(): String {
        if (board.isEmpty()) {
            board = Build.BOARD
        }
        return board
    }

    fun getHardware(): String {
        if (hardware.isEmpty()) {
            hardware = Build.HARDWARE
        }
        return hardware
    }


    fun getRelease(): String {
        if (release.isEmpty()) {
            release = Build.VERSION.RELEASE
        }
        return release
    }

    fun getIncremental(): String {
        if (incremental.isEmpty()) {
            incremental = Build.VERSION.INCREMENTAL
        }
        return incremental
    }

    fun getSdkVersion(): String {
        if (sdkVersion.isEmpty()) {
            sdkVersion = Build.VERSION.SDK_INT.toString()
        }
        return sdkVersion
    }

    fun getBrand(): String {
        if (brand.isEmpty()) {
            brand = Build.BRAND
        }
        return brand
    }

    /**
     * Converts Dp to Px
     *
     * @param dp the value in Dp.
     * @return An int value to represent Px equivalent to Dp depending on the os, screen and configuration.
     */
    fun dpToPx(dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5).toInt()

    /**
     * Converts Px to Dp
     *
     * @param px the value in px.
     * @return  An int value to represent Dp equivalent to Px depending on the os, screen and configuration.
     */
    fun pxToDp(px: Float): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()

    fun getScreenHeight(): Int {
        // Width and height come from the real display metrics in the current orientation, so the
        // two values swap when the device rotates.
        return DeviceUtil.getScreenSize(context).second
    }

    fun getScreenWidth(): Int {
        return DeviceUtil.getScreenSize(context).first //屏幕宽度（像素）
    }

    /**
     * 免疫屏幕方向的横屏高度。该值始终取屏幕宽高中的较小值，不区分当前的屏幕方向。
     */
    fun getLandscapeHeight(): Int {
        // Taking the min or max of the pair makes the four landscape and portrait getters ignore
        // orientation. A 1080x2400 screen gives 1080 for landscape height and portrait width, and
        // 2400 for landscape width and portrait height, whichever way it is held.
        return DeviceUtil.getScreenSize(context).let { min(it.first, it.second) }
    }

    /**
     * 免疫屏幕方向的横屏宽度。该值始终取屏幕宽高中的较大值，不区分当前的屏幕方向。
     */
    fun getLandscapeWidth(): Int {
        return DeviceUtil.getScreenSize(context).let { max(it.first, it.second) }
    }

    /**
     * 免疫屏幕方向的竖屏高度。该值始终取屏幕宽高中的较大值，不区分当前的屏幕方向。
     */
    fun getPortraitHeight(): Int {
        return DeviceUtil.getScreenSize(context).let { max(it.first, it.second) }
    }

    /**
     * 免疫屏幕方向的竖屏宽度。该值始终取屏幕宽高中的较小值，不区分当前的屏幕方向。
     */
    fun getPortraitWidth(): Int {
        return DeviceUtil.getScreenSize(context).let { min(it.first, it.second) }
    }
}
