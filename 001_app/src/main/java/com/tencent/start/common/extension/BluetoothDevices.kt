/*
 * Reports whether a Bluetooth device is connected by reflectively calling its hidden isConnected
 * method.
 */
package com.tencent.start.common.extension

import android.bluetooth.BluetoothDevice
import com.tencent.start.baselayout.utils.StartLog

fun BluetoothDevice.isDeviceConnected(): Boolean {
    return try {
        val isConnectedMethod = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
        isConnectedMethod.isAccessible = true
        isConnectedMethod.invoke(this) as Boolean
    } catch (e: Throwable) {
        // Any reflection or cast failure is logged and reported as not connected.
        StartLog.e("BluetoothDevice", "Error when invoke BluetoothDevice.isConnected", e)
        false
    }
}
