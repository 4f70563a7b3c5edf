/*
 * Rescales an activity's and the application's display density so that a chosen screen edge spans
 * a given number of dp, and can restore the recorded density. initAppDensity must run first: it
 * stores the DeviceMatrix and records the application's starting density and scaled density once,
 * keeping the scaled density current through a ComponentCallbacks. setDefault and setOrientation
 * both go through setAppOrientation, which writes density, scaledDensity and densityDpi to both
 * DisplayMetrics and to Bitmap's default density.
 */
package com.tencent.start.common.utils

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import androidx.annotation.NonNull
import kotlin.math.abs

class DeviceAdapter {

    companion object {
        /**
         * Values for the orientation argument; only HEIGHT is tested, so any other value takes the
         * else branch.
         */
        const val WIDTH = 0x01
        const val HEIGHT = 0x02
    }

    /**
     * Set by initAppDensity; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceMatrix: DeviceMatrix
    // application的屏幕缩放比例
    private var appDensity: Float = 0f
    private var appScaledDensity: Float = 0f
    /**
     * Original density divided by the applied one, 1 when unscaled; e.g. original 3.0 with target
     * 2.0 gives 1.5.
     */
    private var densityScale: Float = 1f
    private var barHeight: Int = 0

    fun getDensityScale(): Float = densityScale

    /**
     * Looks up the system status_bar_height dimension and falls back to the receiver 0 when it is
     * absent.
     */
    private fun getStatusBarHeight(context: Context): Int = 0.run {
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else this
    }

    // 按指定方向的屏幕边长与dp数量计算目标密度，
    // 并同时应用到activity与application的DisplayMetrics
    private fun setAppOrientation(@NonNull activity: Activity, orientation: Int, dpSize: Int) {
        // Taken as screenHeight()/screenWidth() whichever is larger, so a 2400x1080 matrix gives
        // about 2.22 and is adapted, while a reported 1080x2400 gives 0.45 and is only logged.
        val aspectRatio = abs(deviceMatrix.screenHeight().toDouble() / deviceMatrix.screenWidth())
        // 高宽比不超过1.1时不做适配，只打印屏幕信息
        if (aspectRatio <= 1.1) {
            StartLog.i(
                "DeviceAdapter",
                "setAppOrientation screenHeight is ${deviceMatrix.screenHeight()}, " +
                        "screenWidth is ${deviceMatrix.screenWidth()}," +
                        " screenPortraitHeight is ${deviceMatrix.screenPortraitHeight()}, " +
                        "screenPortraitWidth is ${deviceMatrix.screenPortraitWidth()}," +
                        "screenLandscapeWidth is  ${deviceMatrix.screenLandscapeWidth()}, " +
                        "screenLandscapeHeight is ${deviceMatrix.screenLandscapeHeight()}"
            )
        } else {
            val targetDpi: Float
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏：HEIGHT以竖屏高度为基准
                if (orientation == HEIGHT) {
                    // E.g. a portrait height of 2400 px with dpSize 800 gives density 3.0.
                    targetDpi = (deviceMatrix.screenPortraitHeight()) * 1.0f / dpSize
                } else {
                    // 以竖屏的宽度为基准
                    targetDpi = (deviceMatrix.screenPortraitWidth()) * 1.0f / dpSize
                }
            } else if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏：HEIGHT以横屏宽度为基准
                if (orientation == HEIGHT) {
                    targetDpi = (deviceMatrix.screenLandscapeWidth()) * 1.0f / dpSize
                } else {
                    // 以横屏的高度为基准
                    targetDpi = (deviceMatrix.screenLandscapeHeight()) * 1.0f / dpSize
                }
            } else {
                // Undefined orientation: nothing is changed or logged.
                return
            }

            // 字体缩放密度按原有比例同步调整
            val targetScaledDensity = appScaledDensity / appDensity * targetDpi
            // 目标densityDpi
            val targetDensityDpi = (160 * targetDpi).toInt()

            val displayMetrics = activity.resources.displayMetrics
            displayMetrics.density = targetDpi
            displayMetrics.scaledDensity = targetScaledDensity
            displayMetrics.densityDpi = targetDensityDpi


            densityScale = appDensity / targetDpi
            // 同步Bitmap的默认密度
            setBitmapDefaultDensity(targetDensityDpi)

            // application的DisplayMetrics也同步修改
            val displayMetricsInApp = activity.applicationContext
                .resources.displayMetrics
            // Resources reached through the application context get the same values; each of the
            // three lookups reads applicationContext.resources.displayMetrics afresh.
            displayMetricsInApp.density = targetDpi
            val displayMetricsSCInApp = activity.applicationContext
                .resources.displayMetrics
            displayMetricsSCInApp.scaledDensity = targetScaledDensity
            val displayMetricsdpItInApp = activity.applicationContext
                .resources.displayMetrics
            displayMetricsdpItInApp.densityDpi = targetDensityDpi

            StartLog.i(
                "DeviceAdapter",
                "dpi is $targetDpi, targetDensityDpi is $targetDensityDpi," +
                        " targetScaledDensity is $targetScaledDensity"
            )
        }
    }

    private fun setBitmapDefaultDensity(defaultDensity: Int) {
        try {
            // Reflectively overwrites Bitmap's static sDefaultDensity so it follows the new
            // densityDpi; a missing class or field is ignored silently.
            val clazz = Class.forName("android.graphics.Bitmap")!!
            val field = clazz.getDeclaredField("sDefaultDensity")
            field.isAccessible = true
            field.set(null, defaultDensity)
            field.isAccessible = false
        } catch (e: ClassNotFoundException) {
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
        }
    }

    fun initAppDensity(@NonNull application: Application, deviceMatrix: DeviceMatrix) {
        this.deviceMatrix = deviceMatrix
        barHeight = getStatusBarHeight(application)
        // 只在首次初始化时记录application的原始密度，字体缩放变化时更新scaledDensity
        if (appDensity == 0f) {
            appDensity = application.resources.displayMetrics.density
            appScaledDensity = application.resources.displayMetrics.scaledDensity
            application.registerComponentCallbacks(
                object : ComponentCallbacks {
                    override fun onConfigurationChanged(configuration: Configuration?) {
                        // Only refreshes the stored scaled density; metrics already applied stay
                        // as they are until setAppOrientation runs again.
                        if (configuration != null && configuration.fontScale > 0) {
                            appScaledDensity = application.resources.displayMetrics.scaledDensity
                        }
                    }
                    override fun onLowMemory() {}
                }
            )
        }
    }

    fun setDefault(activity:Activity,dpSize:Int) {
        setAppOrientation(activity, HEIGHT, dpSize)
    }

    fun setOrientation(activity:Activity,orientation:Int,dpSize: Int) {
        setAppOrientation(activity, orientation, dpSize)
    }

    fun resetAppOrientation(@NonNull activity: Activity) {
        // Restores only the activity's metrics; the application's DisplayMetrics keep the values
        // written by setAppOrientation.
        val displayMetrics = activity.resources.displayMetrics
        displayMetrics.density = appDensity;
        displayMetrics.scaledDensity = appScaledDensity;
        val dpi = (160 * appDensity).toInt()
        displayMetrics.densityDpi = dpi;
        densityScale = 1f
        setBitmapDefaultDensity(dpi);
    }
}
