/*
 * Classifies an InputDevice as a game controller, keyboard or mouse by its source bits, axis names
 * and name; each check also requires the device to be external unless ignoreExternal is set.
 */
package com.tencent.start.common.extension

import android.os.Build
import android.view.InputDevice
import android.view.MotionEvent

/**
 * Q 以下通过反射读取 mIsExternal，读取失败时视为外接设备
 */
fun InputDevice.getExternal(): Boolean {
    // InputDevice.isExternal exists only from API 29 (Q), so older versions read the hidden field.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        try {
            with(javaClass.getDeclaredField("mIsExternal")) {
                isAccessible = true
                getBoolean(this@getExternal).also {
                    isAccessible = false
                }
            }
        } catch (e: Exception) {
            // Any reflection failure, such as a missing field, counts as external, which lets the
            // classifiers accept the device.
            true
        }
    } else {
        isExternal
    }
}

fun InputDevice.getAxisList(): List<String> {
    val axes = mutableListOf<String>()
    // One name per motion range, e.g. "AXIS_X"; an axis reported under several sources appears
    // more than once.
    motionRanges.forEach {
        axes.add(MotionEvent.axisToString(it.axis))
    }
    return axes
}

fun InputDevice.isGameController(ignoreExternal: Boolean = false): Boolean {
    val axes = getAxisList()
    // Both the gamepad and joystick bits must be set, plus one of the four listed axes; the
    // "Virtual" name test is case-sensitive.
    return (sources and InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
            && (sources and InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
            && (
            (axes.contains("AXIS_Z")
                    || axes.contains("AXIS_HAT_X")
                    || axes.contains("AXIS_BRAKE")
                    || axes.contains("AXIS_LTRIGGER")))
            && !name.contains("Virtual")
            && (getExternal() || ignoreExternal)
}

fun InputDevice.isKeyboard(ignoreExternal: Boolean = false): Boolean {
    return (sources and InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD
            && keyboardType == InputDevice.KEYBOARD_TYPE_ALPHABETIC
            && !name.contains("Virtual")
            && (getExternal() || ignoreExternal)
}

fun InputDevice.isMouse(ignoreExternal: Boolean = false): Boolean {
    val axes = getAxisList()
    // SOURCE_MOUSE_RELATIVE needs API 26, hence the version guard; touchscreens and devices with
    // AXIS_TOUCH_MAJOR are excluded, and a scroll or pressure axis is required.
    return ((sources and InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE
            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (sources and InputDevice.SOURCE_MOUSE_RELATIVE) == InputDevice.SOURCE_MOUSE_RELATIVE))
            && (sources and InputDevice.SOURCE_TOUCHSCREEN) != InputDevice.SOURCE_TOUCHSCREEN
            && !axes.contains("AXIS_TOUCH_MAJOR")
            && (axes.contains("AXIS_VSCROLL") || axes.contains("AXIS_PRESSURE"))
            && (getExternal() || ignoreExternal)
}
