/*
 * Scans the system's input devices and picks out game controllers, physical keyboards and physical
 * mice, returning their ids without duplicates. Each pass asks InputDevice for all current ids and
 * skips any id whose device lookup returns null. It then leaves the decision to
 * InputDeviceChecker, passing whether the id is in insertedSet. The keyboard and mouse passes also
 * log a one-line summary of every device. They report it once per id for the life of the object,
 * tracked in separate sets that nothing here ever clears.
 */
package com.tencent.start.common.utils

import android.os.Build
import android.view.InputDevice
import com.tencent.start.baselayout.utils.StartLog
import app.util2.Logger2 as AppLogger
import shared.app.base.common.report.manager.ReportManager
import shared.app.base.common.platform.input.InputDeviceChecker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object InputDeviceWrapperUtil : KoinComponent {

    /**
     * Ids already reported by getPhysicalMouseIds; once an id is added, later scans log it but do
     * not report it again.
     */
    private val mouseReportSet = HashSet<Int>()
    /**
     * Ids already reported by getPhysicalKeyboardIds, kept apart from the mouse set so each device
     * can be reported once under each event code.
     */
    private val keyboardReportSet = HashSet<Int>()
    /**
     * Public and mutable; nothing in this object adds to it, and its membership is passed as the
     * second argument to every InputDeviceChecker call.
     */
    val insertedSet = HashSet<Int>()

    /**
     * 获取当前设备系统内所有可用游戏手柄的唯一标识id [InputDevice.getId] 列表
     */
    fun getGameControllerIds(): List<Int> {
        val devices = ArrayList<Int>()
        val deviceIds = InputDevice.getDeviceIds()
        deviceIds.forEach { id ->
            InputDevice.getDevice(id)?.let { device ->
                val controllerNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    device.controllerNumber
                } else {
                    0
                }
                StartLog.i("DeviceUtil", "InputDevice[$controllerNumber]:\n $device")
                // The add below only runs when the id is not already in the list, so an id that
                // getDeviceIds repeats is returned once.
                if (InputDeviceChecker.isGameController(device, insertedSet.contains(id))) {
                    StartLog.i("DeviceUtil", "Game Controller[$controllerNumber]:\n $device")
                    (if (!devices.contains(id)) devices else null)?.add(id)
                }
            }
        }
        return devices
    }

    /**
     * 获取当前设备系统内所有可用键盘的唯一标识id [InputDevice.getId] 列表
     * 每个设备首次检测时上报一次设备信息
     */
    fun getPhysicalKeyboardIds(): List<Int> {
        val devices = ArrayList<Int>()
        val deviceIds = InputDevice.getDeviceIds()
        val reportManager: ReportManager = get()
        deviceIds.forEach { id ->
            InputDevice.getDevice(id)?.let { device ->
                val sb = StringBuilder()
                sb.append("id:").append(device.id)
                    .append("  name:").append(device.name)
                    .append("  source:").append(Integer.toHexString(device.sources))
                    .append("   external:").append(InputDeviceChecker.isExternal(device).toString())
                AppLogger.info("InputDeviceWrapperUtil getPhysicalKeyboardIds $sb")
                // Reporting happens before classification, so every device is reported once, not
                // only keyboards; for example, a mouse with id 5 is reported on the first keyboard
                // scan and again on the first mouse scan.
                if (!keyboardReportSet.contains(id)) {
                    reportManager.report(28126, 0, mapOf("device" to sb.toString()))
                    keyboardReportSet.add(id)
                }
                if (InputDeviceChecker.isPhysicalKeyboard(device, insertedSet.contains(id))) {
                    StartLog.i("DeviceUtil", "Physical Keyboard[${device.name}]:\n $device")
                    (if (!devices.contains(id)) devices else null)?.add(id)
                }
            }
        }
        return devices
    }

    /**
     * 获取当前设备系统内所有可用鼠标设备的唯一标识id [InputDevice.getId] 列表
     * 每个设备首次检测时上报一次设备信息
     */
    fun getPhysicalMouseIds(): List<Int> {
        val devices = ArrayList<Int>()
        val deviceIds = InputDevice.getDeviceIds()
        val reportManager: ReportManager = get()
        deviceIds.forEach { id ->
            InputDevice.getDevice(id)?.let { device ->
                val sb = StringBuilder()
                sb.append("id:").append(device.id)
                    .append("  name:").append(device.name)
                    .append("  source:").append(Integer.toHexString(device.sources))
                    .append("   external:").append(InputDeviceChecker.isExternal(device).toString())
                AppLogger.info("InputDeviceWrapperUtil getPhysicalMouseIds $sb")
                // As in the keyboard scan, every device is reported once here whether or not it
                // turns out to be a mouse.
                if (!mouseReportSet.contains(id)) {
                    reportManager.report(28125, 0, mapOf("device" to sb.toString()))
                    mouseReportSet.add(id)
                }
                if (InputDeviceChecker.isPhysicalMouse(device, insertedSet.contains(id))) {
                    StartLog.i("DeviceUtil", "Physical Mouse[${device.name}]:\n $device")
                    (if (!devices.contains(id)) devices else null)?.add(id)
                }
            }
        }
        return devices
    }
}
