/*
 * Gathers currently attached input hardware: paired Bluetooth devices that report a live
 * connection, and the ids of input devices that the extension checks classify as game controllers,
 * keyboards or mice. Each call scans from scratch, logs every device it inspects and returns a new
 * list, with nothing cached between calls. The three id scans share one shape and differ only in
 * the predicate applied.
 */
package com.tencent.start.common.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.view.InputDevice
import com.tencent.start.common.extension.isDeviceConnected
import com.tencent.start.common.extension.isGameController
import com.tencent.start.common.extension.isKeyboard
import com.tencent.start.common.extension.isMouse

object InputDeviceUtil {

    /**
     * Only bonded devices are scanned. A null default adapter, as on hardware without Bluetooth,
     * yields an empty list.
     */
    fun getConnectedBluetoothDevices(): List<BluetoothDevice> {
        val connectedDevices = ArrayList<BluetoothDevice>()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        adapter?.bondedDevices?.forEach {
            if (it.isDeviceConnected()) {
                // BluetoothDevice.type needs API 18, so older versions log -1. The value is used
                // only in the log.
                val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    it.type
                } else {
                    -1
                }
                StartLog.i(
                    "DeviceUtil",
                    "BluetoothDevice ${it.name} $type " +
                        "${it.bluetoothClass} ${it.address} ${it.bondState}"
                )
                connectedDevices.add(it)
            }
        }
        return connectedDevices
    }

    /**
     * getDevice can return null for an id that went away after getDeviceIds, and such ids are
     * skipped.
     */
    fun getGameControllerIds(): List<Int> {
        val gameControllerDeviceIds = ArrayList<Int>()
        InputDevice.getDeviceIds().forEach {
            val device = InputDevice.getDevice(it)
            device?.run {
                // controllerNumber needs API 19 and feeds only the log lines, so the 0 fallback
                // does not change the result.
                val controllerNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    controllerNumber
                } else {
                    0
                }
                StartLog.i("DeviceUtil", "InputDevice[$controllerNumber]:\n $this")
                if (isGameController()) {
                    StartLog.i("DeviceUtil", "Game Controller[$controllerNumber]:\n $this")
                    // The contains check keeps each id at most once, at the cost of a linear scan
                    // per addition.
                    if (!gameControllerDeviceIds.contains(it)) {
                        gameControllerDeviceIds.add(it)
                    }
                }
            }
        }
        return gameControllerDeviceIds
    }

    /**
     * Same scan as getGameControllerIds, filtered by isKeyboard.
     */
    fun getPhysicalKeyboardIds(): List<Int> {
        val physicalKeyBoardDeviceIds = ArrayList<Int>()
        InputDevice.getDeviceIds().forEach {
            val device = InputDevice.getDevice(it)
            device?.run {
                val controllerNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    controllerNumber
                } else {
                    0
                }
                StartLog.i("DeviceUtil", "InputDevice[$controllerNumber]:\n $this")
                if (isKeyboard()) {
                    StartLog.i("DeviceUtil", "Physical Keyboard[${this.name}]:\n $this")
                    if (!physicalKeyBoardDeviceIds.contains(it)) {
                        physicalKeyBoardDeviceIds.add(it)
                    }
                }
            }
        }
        return physicalKeyBoardDeviceIds
    }

    /**
     * Same scan as getGameControllerIds, filtered by isMouse.
     */
    fun getPhysicalMouseIds(): List<Int> {
        val physicalMouseDeviceIds = ArrayList<Int>()
        InputDevice.getDeviceIds().forEach {
            val device = InputDevice.getDevice(it)
            device?.run {
                val controllerNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    controllerNumber
                } else {
                    0
                }
                StartLog.i("DeviceUtil", "InputDevice[$controllerNumber]:\n $this")
                if (isMouse()) {
                    StartLog.i("DeviceUtil", "Physical Mouse[${this.name}]:\n $this")
                    if (!physicalMouseDeviceIds.contains(it)) {
                        physicalMouseDeviceIds.add(it)
                    }
                }
            }
        }
        return physicalMouseDeviceIds
    }
}
