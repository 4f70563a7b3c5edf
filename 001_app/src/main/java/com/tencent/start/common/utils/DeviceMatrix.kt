/*
 * Wraps one Context to report device identity, OS version, density conversions and screen
 * dimensions. Identity and version getters read their platform source on first call and keep the
 * string in a private field, with the empty string meaning "not yet read". Density and screen
 * values are recomputed from the context's resources on every call. The screen getters take their
 * pixel sizes from DeviceUtil.getScreenSize.
 */
package com.tencent.start.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class DeviceMatrix(val context: Context) {
    ///////////////////////////////////////////////////////////////////////////
    // 设备相关信息
    ///////////////////////////////////////////////////////////////////////////
    @SuppressLint("HardwareIds")
    fun androidId(): String {
        // A failing or null lookup leaves the cache empty, so the next call tries again;
        // lowercasing with Locale.ROOT keeps the result the same under every user locale.
        if (_androidId.isEmpty()) {
            runCatching {
                _androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    .orEmpty()
                    .toLowerCase(Locale.ROOT)
            }
        }

        return _androidId
    }

    fun androidSDKVersion(): String {
        if (_sdkInt.isEmpty()) {
            _sdkInt = "${Build.VERSION.SDK_INT}"
        }

        return _sdkInt
    }

    fun androidVersion(): String {
        // As with the other cached getters, an empty platform value is never kept, so it is read
        // again on each call.
        if (_androidVersion.isEmpty()) {
            _androidVersion = Build.VERSION.RELEASE
        }

        return _androidVersion
    }

    fun deviceBoard(): String {
        if (_deviceBoard.isEmpty()) {
            _deviceBoard = Build.BOARD
        }

        return _deviceBoard
    }

    fun deviceBrand(): String {
        if (_deviceBrand.isEmpty()) {
            _deviceBrand = Build.BRAND
        }

        return _deviceBrand
    }

    fun deviceHardware(): String {
        if (_deviceHardware.isEmpty()) {
            _deviceHardware = Build.HARDWARE
        }

        return _deviceHardware
    }

    fun deviceModel(): String {
        if (_deviceModel.isEmpty()) {
            _deviceModel = Build.MODEL
        }

        return _deviceModel
    }

    fun dip2px(dpValue: Float): Int {
        val scale = this.context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to nearest for non-negative input: 10dp at density
        // 2.75 gives 27.5 + 0.5, truncated to 28px.
        return (dpValue * scale + 0.5).toInt()
    }


    fun incremental(): String {
        if (_incremental.isEmpty()) {
            _incremental = Build.VERSION.INCREMENTAL
        }

        return _incremental
    }

    fun px2dip(pxValue: Float): Int {
        val scale = this.context.resources.displayMetrics.density
        // The same rounding in reverse: 100px at density 2.75 gives 36.36 + 0.5, truncated to
        // 36dp.
        return (pxValue / scale + 0.5f).toInt()
    }

    fun screenHeight(): Int {
        return DeviceUtil.getScreenSize(context).second
    }

    fun screenLandscapeHeight(): Int {
        // The landscape and portrait getters ignore the current orientation and pick the shorter
        // or longer side: a 1080x2400 screen reports landscape height 1080 and landscape width
        // 2400 in either orientation.
        return min(DeviceUtil.getScreenSize(context).first, DeviceUtil.getScreenSize(context).second)
    }

    fun screenLandscapeWidth(): Int {
        return max(DeviceUtil.getScreenSize(context).first, DeviceUtil.getScreenSize(context).second)
    }

    fun screenPortraitHeight(): Int {
        return max(DeviceUtil.getScreenSize(context).first, DeviceUtil.getScreenSize(context).second)
    }

    fun screenPortraitWidth(): Int {
        return min(DeviceUtil.getScreenSize(context).first, DeviceUtil.getScreenSize(context).second)
    }

    fun screenWidth(): Int {
        // screenWidth and screenHeight return the pair exactly as currently reported, without
        // sorting the two sides.
        return DeviceUtil.getScreenSize(context).first
    }

    ///////////////////////////////////////////////////////////////////////////
    // 私有属性
    ///////////////////////////////////////////////////////////////////////////
    private var _androidId = ""
    private var _deviceBrand = ""
    private var _deviceModel = ""
    private var _deviceBoard = ""
    private var _deviceHardware = ""
    private var _androidVersion = ""
    private var _incremental = ""
    private var _sdkInt = ""

}
