/*
 * Reads a Bluetooth device's connection state by reflectively calling its non-public isConnected
 * method.
 */
package app.errormsg

import android.bluetooth.BluetoothDevice
import com.tencent.start.baselayout.utils.StartLog

fun BluetoothDevice.isDeviceConnected(): Boolean {
    return try {
        val m = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
        m.isAccessible = true
        m.invoke(this) as Boolean
    } catch (t: Throwable) {
        StartLog.e("BluetoothDevice", "Error when invoke BluetoothDevice.isConnected", t)
        // Any reflection or cast failure is logged and reported as not connected.
        false
    }
}
