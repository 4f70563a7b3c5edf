/*
 * Classifies an Android input device as a keyboard, gamepad or touchpad from its source bit masks,
 * its reported motion axes, its name and whether it is external. Each mask check requires every
 * bit of the mask to be set. The keyboard and gamepad checks reject names containing Virtual. All
 * three checks pass internal devices only when forceMatch is true.
 */
package app.errormsg

import android.os.Build
import android.view.InputDevice
import android.view.MotionEvent

fun InputDevice.getAxisNames(): List<String> = motionRanges.map { MotionEvent.axisToString(it.axis) }

fun InputDevice.isExternalDevice(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) isExternal
    else try {
        // Below API 29 the flag is read from the private field
        val declaredField = this::class.java.getDeclaredField("mIsExternal")
        declaredField.isAccessible = true
        val external = declaredField.getBoolean(this)
        declaredField.isAccessible = false
        external
    } catch (e: Exception) {
        // Any reflection failure treats the device as external.
        true
    }

fun InputDevice.isKeyboard(forceMatch: Boolean = false): Boolean =
    (sources and 0x101) == 0x101
        && keyboardType == 2
        && !name.contains("Virtual")
        && (isExternalDevice() || forceMatch)

fun InputDevice.isGamepad(forceMatch: Boolean = false): Boolean {
    val axisNames = getAxisNames()

    return (sources and 0x401) == 0x401
        && (sources and 0x1000010) == 0x1000010
        && (axisNames.contains("AXIS_Z") || axisNames.contains("AXIS_HAT_X") || axisNames.contains("AXIS_BRAKE") || axisNames.contains("AXIS_LTRIGGER"))
        && !name.contains("Virtual")
        && (isExternalDevice() || forceMatch)
}

fun InputDevice.isTouchpad(forceMatch: Boolean = false): Boolean {
    val axisNames = getAxisNames()
    // Devices reporting AXIS_TOUCH_MAJOR are excluded, and a scroll or pressure axis is required.
    return ((sources and 0x2002) == 0x2002 || (sources and 0x20004) == 0x20004)
        && (sources and 0x1002) != 0x1002
        && !axisNames.contains("AXIS_TOUCH_MAJOR")
        && (axisNames.contains("AXIS_VSCROLL") || axisNames.contains("AXIS_PRESSURE"))
        && (isExternalDevice() || forceMatch)
}
