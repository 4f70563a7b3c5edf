/*
 * Lists the attached input devices that count as game controllers, physical keyboards or physical
 * mice. Each list method walks InputDevice.getDeviceIds(), skips ids whose getDevice returns null,
 * and classifies the rest with extension checks. Each check receives whether the id is already in
 * gameControllerIds. The keyboard and mouse listings also send one BeaconApi event per device id,
 * and the object-level sets remember which ids were already sent for as long as the object lives.
 */
package app.common

import android.view.InputDevice
import com.tencent.start.common.extension.getExternal
import com.tencent.start.common.extension.isGameController
import com.tencent.start.common.extension.isKeyboard
import com.tencent.start.common.extension.isMouse
import com.tencent.start.baselayout.utils.StartLog
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

object InputDeviceWrapperUtil : KoinComponent {

    /**
     * Ids already reported by the mouse and keyboard listings. They are kept separately, so one
     * device can be reported once by each listing.
     */
    private val reportedMouseIds = HashSet<Int>()
    private val reportedKeyboardIds = HashSet<Int>()

    /**
     * Shared by all three listings as the flag passed to isGameController, isKeyboard and isMouse.
     * Nothing in this object adds ids to it.
     */
    private val gameControllerIds = HashSet<Int>()

    fun listGameControllerIds(): List<Int> {
        return ArrayList<Int>().also {
            // The contains check keeps each id at most once in the returned list.
            InputDevice.getDeviceIds().forEach { inputId ->
                InputDevice.getDevice(inputId)?.let { device ->
                    StartLog.i(
                        "DeviceUtil",
                        "InputDevice[${device.controllerNumber}]:\n $device"
                    )
                    if (device.isGameController(gameControllerIds.contains(inputId)
                        )
                    ) {
                        StartLog.i(
                            "DeviceUtil",
                            "Game Controller[${device.controllerNumber}]:\n $device"
                        )
                        if (!it.contains(inputId)) {
                            it.add(inputId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the live set itself, so changes made by the caller affect later classification.
     */
    fun getGameControllerIds(): HashSet<Int> {
        return gameControllerIds
    }

    fun listPhysicalKeyboardIds(): List<Int> {
        val beaconApi: BeaconApi = get()
        return ArrayList<Int>().also {
            InputDevice.getDeviceIds().forEach { inputId ->
                InputDevice.getDevice(inputId)?.let { device ->
                    val devInfo = StringBuilder().apply {
                        append("id:")
                        append(device.id)
                        append("  name:")
                        append(device.name)
                        append("  source:")
                        append(Integer.toHexString(device.sources))
                        append("   external:")
                        append(
                            device.getExternal()
                        )
                    }
                    Logger2.d("InputDeviceWrapperUtil getPhysicalKeyboardIds $devInfo")
                    // The report runs before the keyboard check, so every enumerated device is
                    // sent once under this event code, keyboard or not. The device line writes
                    // sources in hex, so 257 becomes "101".
                    if(!reportedKeyboardIds.contains(inputId)){
                        beaconApi.reportEvent(
                            28126,
                            0,
                            eventData = mapOf(
                                "device" to devInfo.toString()
                            )
                        )
                        reportedKeyboardIds.add(inputId)
                    }
                    // The result is added to the list even if the report above was skipped as a
                    // repeat.
                    if (device.isKeyboard(gameControllerIds.contains(inputId)
                        )
                    ) {
                        StartLog.i(
                            "DeviceUtil",
                            "Physical Keyboard[${device.name}]:\n $device"
                        )
                        if (!it.contains(inputId)) it.add(inputId)
                    }
                }
            }
        }
    }

    fun listPhysicalMouseIds(): List<Int> {
        val beaconApi: BeaconApi = get()
        return ArrayList<Int>().also {
            InputDevice.getDeviceIds().forEach { inputId ->
                InputDevice.getDevice(inputId)?.let { device ->
                    val devInfo = StringBuilder().apply {
                        append("id:")
                        append(device.id)
                        append("  name:")
                        append(device.name)
                        append("  source:")
                        append(Integer.toHexString(device.sources))
                        append("   external:")
                        append(
                            device.getExternal()
                        )
                    }
                    Logger2.d("InputDeviceWrapperUtil getPhysicalMouseIds $devInfo")
                    // Same once-per-id reporting as the keyboard listing, with its own event code
                    // and set, before the mouse check.
                    if(!reportedMouseIds.contains(inputId)){
                        beaconApi.reportEvent(
                            28125,
                            0,
                            eventData = mapOf(
                                "device" to devInfo.toString()
                            )
                        )
                        reportedMouseIds.add(inputId)
                    }
                    if (device.isMouse(gameControllerIds.contains(inputId)
                        )
                    ) {
                        StartLog.i("DeviceUtil", "Physical Mouse[${device.name}]:\n $device")
                        if (!it.contains(inputId)) it.add(inputId)
                    }
                }
            }
        }
    }

}
