/*
 * Rescales an activity's display metrics so that a design drawn at a fixed pixel size fills the
 * screen, and can restore the original values. init must run first: it stores the DeviceInfo used
 * for screen sizes and captures the application's starting density. resetDensity restores that
 * density, and scale is measured against it. adaptToWidth and adaptToSize both go through
 * adaptToOrientation, which writes the new density to the activity, the application context and
 * Bitmap's default density.
 */
package app.download2

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import com.tencent.start.baselayout.utils.StartLog
import kotlin.math.abs

class DisplayAdapter {
    /**
     * These hold the starting density and scaled density of the application. density stays 0 until
     * init runs and is never overwritten after that.
     */
    private var density = 0f
    private var scaledDensity = 0f
    private lateinit var deviceMatrix: DeviceInfo
    private var statusBarHeight = 0
    private var scale = 1f

    fun getScale(): Float {
        return scale
    }


    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the framework's status_bar_height dimension by name; a missing resource gives
        // id 0 and a height of 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun init(application: Application, deviceMatrix: DeviceInfo) {
        this.deviceMatrix = deviceMatrix
        statusBarHeight = getStatusBarHeight(application)

        // The density == 0 guard makes repeated init calls keep the first captured density and
        // register the callback only once.
        if (density == 0f) {
            density = application.resources.displayMetrics.density
            scaledDensity = application.resources.displayMetrics.scaledDensity

            application.registerComponentCallbacks(object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    // Only scaledDensity is refreshed, so later font-size changes reach the next
                    // adaptation while the stored density stays the starting one.
                    if (newConfig.fontScale > 0) {
                        scaledDensity = application.resources.displayMetrics.scaledDensity
                    }
                }

                override fun onLowMemory() {
                }
            })
        }
    }

    fun resetDensity(activity: Activity) { // 还原
        activity.resources.displayMetrics.apply {
            density = this@DisplayAdapter.density
            scaledDensity = this@DisplayAdapter.scaledDensity

            // 160 is the baseline dpi of density 1, so density 2.75 gives densityDpi 440.
            densityDpi = (density * 160).toInt()

            scale = 1f

            setBitmapDefaultDensity(densityDpi)

        }
    }

    private fun adaptToOrientation(activity: Activity, orientation: Int, designSize: Int) {

        val screenHeight = deviceMatrix.getScreenHeight().toDouble()
        /**
         * 如果设备的宽高接近（针对于折叠屏）则按照竖屏处理
         */
        if (abs(screenHeight / deviceMatrix.getScreenWidth()) <= 1.1) {
            StartLog.i(
                "DeviceAdapter",
                "setAppOrientation screenHeight is ${deviceMatrix.getScreenHeight()}, " +
                        "screenWidth is ${deviceMatrix.getScreenWidth()}, " +
                        "screenPortraitHeight is ${deviceMatrix.getPortraitHeight()}, " +
                        "screenPortraitWidth is ${deviceMatrix.getPortraitWidth()}," +
                        "screenLandscapeWidth is  ${deviceMatrix.getLandscapeWidth()}, " +
                        "screenLandscapeHeight is ${deviceMatrix.getLandscapeHeight()}"
            )
            return
        }
        var systemOrientation = 0
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            systemOrientation = MODE_PORTRAIT
        } else if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            systemOrientation = MODE_LANDSCAPE
        }

        // A landscape design is matched to the screen's long side and any other design to its
        // short side, whatever the current orientation. An undefined orientation leaves everything
        // unchanged.
        val screenSize: Int =
            when {
                (systemOrientation == MODE_PORTRAIT) -> {
                    when {
                        (orientation == MODE_LANDSCAPE) -> {
                            deviceMatrix.getPortraitHeight()
                        }
                        else -> {
                            deviceMatrix.getPortraitWidth()
                        }
                    }
                }

                (systemOrientation == MODE_LANDSCAPE) -> {
                    when {
                        (orientation == MODE_LANDSCAPE) -> {
                            deviceMatrix.getLandscapeWidth()
                        }
                        else -> {
                            deviceMatrix.getLandscapeHeight()
                        }
                    }
                }
                else -> {
                    return
                }
            }
        // designSize must be positive. For example, a long side of 2400 and designSize 1280 give
        // density 1.875 and densityDpi 300. With a starting density of 3.0 and scaled density of
        // 3.3, the font density becomes 2.0625, which keeps the user's font scale, and scale
        // becomes 1.6.
        val targetDensity: Float = 1f * screenSize / designSize

        val targetScaledDensity: Float = scaledDensity / density * targetDensity

        val targetDensityDpi: Int = (160 * targetDensity).toInt()

        activity.resources.displayMetrics.apply {
            this.density = targetDensity
            this.scaledDensity = targetScaledDensity

            this.densityDpi = targetDensityDpi

            scale = this@DisplayAdapter.density / targetDensity

            setBitmapDefaultDensity(densityDpi)
        }

        activity.applicationContext.resources.displayMetrics.apply {
            this.density = targetDensity
            this.scaledDensity = targetScaledDensity

            this.densityDpi = targetDensityDpi

        }

        StartLog.i(
            "DeviceAdapter",
            "dpi is $targetDensity, targetDensityDpi is $targetDensityDpi, targetScaledDensity is $targetScaledDensity"
        )
    }

    private fun setBitmapDefaultDensity(densityDpi: Int) {
        try {
            val clazz = Class.forName("android.graphics.Bitmap")
            val mDefaultDensity = clazz.getDeclaredField("sDefaultDensity")
            mDefaultDensity.isAccessible = true
            // Sets Bitmap's static default density through reflection so it follows the new
            // densityDpi. A missing class or field is ignored silently.
            mDefaultDensity.set(null, densityDpi)
            mDefaultDensity.isAccessible = false
        } catch (e: ClassNotFoundException) {
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * 适配传入的宽度。
     */
    fun adaptToWidth(activity: Activity, designWidth: Int) {
        adaptToOrientation(activity, MODE_LANDSCAPE, designWidth)
    }

    /**
     * 根据传入的宽高进行适配， 适配的高度将根据屏幕宽高比计算。
     *
     * @param orientation [Configuration.ORIENTATION_PORTRAIT]或[Configuration.ORIENTATION_LANDSCAPE]，
     * 注意这里的方向始终代表UI稿的方向。适配时将按照方向计算。
     */
    fun adaptToSize(activity: Activity, orientation: Int, designSize: Int) {
        // Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE have the values 1 and 2,
        // the same as MODE_PORTRAIT and MODE_LANDSCAPE, so either set of constants can be passed.
        adaptToOrientation(activity, orientation, designSize)
    }

    companion object {
        const val MODE_PORTRAIT = 1
        const val MODE_LANDSCAPE = 2
    }
}
