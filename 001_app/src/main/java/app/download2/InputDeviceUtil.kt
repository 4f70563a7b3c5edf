/*
 * Lists the IDs of currently attached input devices of one kind: game controllers, physical
 * keyboards or physical mice. Each function takes a snapshot from InputDevice.getDeviceIds(),
 * resolves each ID to an InputDevice and logs it. It keeps the ID only when the matching extension
 * predicate accepts the device. Nothing is cached, so each call reflects the devices present at
 * that moment, and the result keeps the order of getDeviceIds().
 */
package app.download2

import android.view.InputDevice
import com.tencent.start.common.extension.isGameController
import com.tencent.start.common.extension.isKeyboard
import com.tencent.start.common.extension.isMouse
import com.tencent.start.baselayout.utils.StartLog

object InputDeviceUtil {

    /**
     * Returns an empty list when no device passes isGameController(). Nothing excludes a device
     * from the other lists, so one that also passes isKeyboard() or isMouse() is returned by those
     * functions as well.
     */
    fun getGameControllerIds(): List<Int> {
        val gameControllerDeviceIds = mutableListOf<Int>()
        val deviceIds = InputDevice.getDeviceIds()
        deviceIds.forEach { deviceId ->
            InputDevice.getDevice(deviceId)?.apply {
                val deviceNumber: Int = this.controllerNumber
                StartLog.i(
                    "DeviceUtil", "InputDevice[${deviceNumber}]" + ":\n " +
                            "$this"
                )


                // Verify that the device has gamepad buttons, control sticks, or both.
                if (isGameController()) {
                    StartLog.i(
                        "DeviceUtil", "Game Controller[${deviceNumber}]" + ":\n " + "$this"
                    )

                    // Add the device ID to the list of controllers.
                    gameControllerDeviceIds.takeIf { !it.contains(deviceId) }?.add(deviceId)
                }
            }
        }

        return gameControllerDeviceIds
    }

    fun getPhysicalKeyboardIds(): List<Int> {
        val keyboardDeviceIds = mutableListOf<Int>()
        val deviceIds = InputDevice.getDeviceIds()
        deviceIds.forEach { deviceId ->
            InputDevice.getDevice(deviceId)?.apply {
                val deviceNumber: Int = this.controllerNumber
                StartLog.i(
                    "DeviceUtil", "InputDevice[${deviceNumber}]" + ":\n " +
                            "$this"
                )


                // Verify that the device is a physical keyboard.
                if (isKeyboard()) {
                    // Unlike the controller branch, this log line and the one for mice use the
                    // device name rather than controllerNumber.
                    StartLog.i(
                        "DeviceUtil", "Physical Keyboard[${name}]" + ":\n " + "$this"
                    )

                    // Add the device ID to the list of keyboards.
                    keyboardDeviceIds.takeIf { !it.contains(deviceId) }?.add(deviceId)
                }
            }
        }

        return keyboardDeviceIds
    }

    fun getPhysicalMouseIds(): List<Int> {
        val mouseDeviceIds = mutableListOf<Int>()
        val deviceIds = InputDevice.getDeviceIds()
        deviceIds.forEach { deviceId ->
            InputDevice.getDevice(deviceId)?.apply {
                val deviceNumber: Int = this.controllerNumber
                StartLog.i(
                    "DeviceUtil", "InputDevice[${deviceNumber}]" + ":\n " +
                            "$this"
                )


                // Verify that the device is a physical mouse.
                if (isMouse()) {
                    StartLog.i(
                        "DeviceUtil", "Physical Mouse[${name}]" + ":\n " + "$this"
                    )

                    // Add the device ID to the list of mice.
                    mouseDeviceIds.takeIf { !it.contains(deviceId) }?.add(deviceId)
                }
            }
        }

        return mouseDeviceIds
    }
}
