/*
 * Tracks and queries the device's network state: the connected transport, the IP address, the
 * Wi-Fi frequency, the cellular generation, whether mobile data is on, and whether the Wi-Fi
 * gateway accepts a TCP connection. Monitoring starts with addListener, which registers
 * NetworkStatusCallback for the default network. That callback and NetworkChangeReceiver push
 * ETHERNET, WIFI, MOBILE or NONE to every entry in the shared listeners list. Loss notices wait on
 * the shared handler, so a quick change of capabilities can cancel them. stopMonitoring clears the
 * listeners, unregisters the callback and drops the handler, and a later addListener starts over.
 */
package com.tencent.start.base.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import com.tencent.start.baselayout.utils.StartLog
import app.util2.Logger2
import com.tencent.start.common.utils.NetworkStatusListener
import sdk.util.Network5gDetector
import java.lang.reflect.Method
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.net.SocketException
import java.util.concurrent.CopyOnWriteArrayList

object NetworkUtils {

    private const val TAG = "NetworkUtils"
    /**
     * Type codes returned by getNetworkType and passed to listeners; none of the methods here
     * returns NETWORK_UNKNOWN.
     */
    const val NETWORK_UNKNOWN = -1
    const val ETHERNET = 0
    const val WIFI = 1
    const val MOBILE = 2
    const val NONE = 3

    /**
     * How long onLost waits before telling listeners there is no network; a capabilities change
     * inside this window cancels the notice.
     */
    private const val NETWORK_LOST_DELAY_MS = 5 * 1000L
    /**
     * getNetworkGeneration returns this when it cannot determine a generation; it shares
     * ETHERNET's value but means "unknown generation" there.
     */
    private const val DEFAULT_TYPE = 0

    /**
     * True from the first addListener until stopMonitoring; it decides whether a newly added
     * listener gets an immediate status call.
     */
    var isMonitoring = false
    private var networkCallback: NetworkCallback? = null
    /**
     * Created lazily on the looper of the thread running the network callbacks; it holds the
     * delayed NONE notice queued by onLost.
     */
    var handler: Handler? = null

    /**
     * Copy-on-write, so callbacks can iterate while listeners are added or removed without a
     * ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<NetworkStatusListener>()

    /**
     * Only the first call registers the callback, and that call's listener is not told the current
     * type directly. Each later call, while monitoring, reports getNetworkType's current value
     * with true to the new listener before adding it. A listener added twice is kept twice and
     * notified twice.
     */
    fun addListener(context: Context, listener: NetworkStatusListener) {
        val applicationContext = context.applicationContext
        if (!isMonitoring) {
            // Keeps the callback from being registered a second time if it already exists.
            if (networkCallback == null) {
                networkCallback = NetworkStatusCallback()
                val manager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                networkCallback?.let {manager.registerDefaultNetworkCallback(it)}
            }
            isMonitoring = true
        } else {
            listener.onNetworkStatusChanged(getNetworkType(applicationContext), true)
        }
        listeners.add(listener)
    }

    /**
     * Removing a listener that is not in the list does nothing.
     */
    fun removeListener(listener: NetworkStatusListener) {
        listeners.remove(listener)
    }


    /**
     * Clears the listeners even when not monitoring, so a still-pending delayed notice reaches
     * nobody, and the handler's queue is emptied too.
     */
    fun stopMonitoring(context: Context) {
        listeners.clear()
        val applicationContext = context.applicationContext
        if (isMonitoring) {
            if (networkCallback != null) {
                val connectivityManager =
                    applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // unregisterNetworkCallback throws IllegalArgumentException for a callback the
                // system does not know; it is swallowed so the state below is still reset.
                try {
                    networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                networkCallback = null
            }
            isMonitoring = false
        }
        // Cancels any pending onLost notice; the next callback creates a fresh handler.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }


    /**
     * Returns null rather than false when there is no ConnectivityManager or no active network, so
     * callers can tell "unknown" apart from "not Wi-Fi".
     */
    fun isWifi(context: Context): Boolean? {

        val connMgr = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connMgr?.activeNetworkInfo
        if(networkInfo != null) {
            return networkInfo.type == ConnectivityManager.TYPE_WIFI
        }
        return null
    }


    /**
     * Gives the Wi-Fi DHCP gateway as dotted text, or an empty string when the type is not WIFI or
     * any step throws.
     */
    private fun getGatewayIp(context: Context): String {
        var gatewayIp = ""

        try {
            val networkType = getNetworkType(context)
            if (networkType == WIFI) {
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val dhcpInfo = wifiManager.dhcpInfo
                gatewayIp = intToIp(dhcpInfo.gateway)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            StartLog.e(TAG, "fetchGatewayIp Fail")
        }
        return gatewayIp
    }

    @Throws(SocketException::class)
    fun getFrequency2(context: Context, type: Int): Int {
        var freq = -1
        when (type) {
            ETHERNET -> {
                val netInterfaces = NetworkInterface.getNetworkInterfaces()
                while (netInterfaces.hasMoreElements()) {
                    val netInterface = netInterfaces.nextElement().inetAddresses
                    while (netInterface.hasMoreElements()) {
                        val inetAddress = netInterface.nextElement()
                        if (!inetAddress.isLoopbackAddress) {
                            if (inetAddress is Inet4Address) {
                                return 0
                            }
                        }
                    }
                }
            }
            WIFI -> {
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if (wifiManager != null) {
                    val wifiInfo = wifiManager.connectionInfo
                    freq = wifiInfo.frequency
                }
            }
        }
        return freq
    }

    @Throws(SocketException::class)
    fun getIpAddress(context: Context, type: Int): String {
        var ip = ""
        when(type) {
            ETHERNET -> {
                val netInterfaces = NetworkInterface.getNetworkInterfaces()
                while (netInterfaces.hasMoreElements()) {
                    val netInterface = netInterfaces.nextElement().inetAddresses
                    while (netInterface.hasMoreElements()) {
                        val inetAddress = netInterface.nextElement()
                        if (!inetAddress.isLoopbackAddress) {
                            if(inetAddress is Inet4Address) {
                                ip = inetAddress.hostAddress
                                return ip
                            }
                        }
                    }
                }
            }
            WIFI -> {
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if(wifiManager != null){
                    val wifiInfo = wifiManager.connectionInfo
                    // The Wi-Fi address int keeps the first octet in its lowest byte, so
                    // 0x0101A8C0 becomes 192.168.1.1. The masks keep each part within 0..255 even
                    // when the int is negative.
                    ip = ((wifiInfo.ipAddress and 0xFF).toString() + "." + ((wifiInfo.ipAddress shr 8) and 0xFF) + "."
                            + ((wifiInfo.ipAddress shr 16) and 0xFF) + "."
                            + (wifiInfo.ipAddress shr 24 and 0xFF))
                }
            }
        }
        return ip
    }

    /**
     * Each legacy network type is checked on its own, so when several are connected the order
     * decides: Ethernet wins over Wi-Fi, and Wi-Fi over mobile.
     */
    fun getNetworkType(context: Context): Int {
        val wlanType = ConnectivityManager.TYPE_ETHERNET
        val connMgr = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.getNetworkInfo(wlanType)
        val wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

        return if ((networkInfo != null && networkInfo.isConnected)) {
            ETHERNET
        } else if (wifiInfo != null && wifiInfo.isConnected) {
            WIFI
        } else if (mobileInfo != null && mobileInfo.isConnected) {
            MOBILE
        } else {
            NONE // 无网络
        }
    }

    const val NETWORK_2G = 2
    const val NETWORK_3G = 3
    const val NETWORK_4G = 4
    const val NETWORK_5G = 5

    /**
     * Returns NETWORK_2G to NETWORK_5G, or DEFAULT_TYPE (0) when the generation is unknown.
     */
    fun getNetworkGeneration(context: Context): Int {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val telephonyManager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        val networkType = networkInfo?.type ?: 0
        val subType: Int? = networkInfo?.subtype
        Logger2.d("NetworkUtils,  networkType is $networkType, networkInfo is $networkInfo,subType is $subType")
        // Mobile connections are classified by their subtype, everything else falls to the default branch
        var generationType = TelephonyManager.NETWORK_TYPE_UNKNOWN
        if (networkInfo != null) {
            if (networkType == 0 && (networkInfo.type == 4 || networkInfo.type == 5
                        || networkInfo.type == 3 || networkInfo.type == 2
                        || networkInfo.type == 0)
            ) {
                // The subtype is used only when the active type equals 0; any other type keeps
                // NETWORK_TYPE_UNKNOWN and falls to the else branch below.
                generationType = networkInfo.subtype
            }
        }
        when (generationType) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, NETWORK_TYPE_IDEN-> return NETWORK_2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA
                , NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> return NETWORK_3G
            // LTE-family subtypes report 4G unless Network5gDetector reports a 5G connection, in
            // which case they report 5G.
            NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN, NETWORK_TYPE_LTE_CA -> {
                if (!Network5gDetector.is5GConnected(context, telephonyManager))
                    return NETWORK_4G

                return NETWORK_5G
            }
            NETWORK_TYPE_NR -> return NETWORK_5G
            else -> {
                // Unmatched subtypes are still checked by name, ignoring case, so a subtype named
                // "wcdma" gives NETWORK_3G. After that, the 5G detector gets a last chance before
                // DEFAULT_TYPE.
                val networkTypeName = networkInfo?.subtypeName ?: ""
                if (networkTypeName.equals("TD-SCDMA", true) || networkTypeName.equals("WCDMA", true) || networkTypeName.equals("CDMA2000", true)) {
                    return NETWORK_3G
                }
                if (Network5gDetector.is5GConnected(context, telephonyManager)) {
                    return NETWORK_5G
                }
                return DEFAULT_TYPE
            }
        }
    }



    private fun intToIp(i: Int): String {
        val address = ByteArray(4)
        address[0] = (i and 0xFF).toByte()
        address[1] = (i shr 8 and 0xFF).toByte()
        address[2] = (i shr 16 and 0xFF).toByte()
        address[3] = (i shr 24 and 0xFF).toByte()
        val sb = StringBuffer()
        for (index in address.indices) {
            var b = address[index].toInt()
            if (b < 0) {
                b += 256
            }
            sb.append(b)
            if (index < address.size - 1) {
                sb.append(".")
            }
        }
        return sb.toString()
    }


    /**
     * Calls getDataEnabled on the TelephonyManager by reflection. getDeclaredMethod searches only
     * the runtime class's own declarations. Any failure, such as a missing method, denied access
     * or a non-Boolean result, leaves false.
     */
    fun isMobileDataEnabled(context: Context): Boolean {
        var isMobileDataEnable = false
        try {
            // 1、拿到Class
            val tm = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // 2、找方法
            var getMobileDataEnabled: Method? = null
            getMobileDataEnabled = tm.javaClass.getDeclaredMethod("getDataEnabled")
            // 3、反射invoke
            if (getMobileDataEnabled != null) {
                isMobileDataEnable = getMobileDataEnabled.invoke(tm) as Boolean
            }
        } catch (e: Throwable) {

        }
        return isMobileDataEnable
    }

    /**
     * Based only on getNetworkType, so any connected type counts, even one without internet
     * access.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val hasNetWork = getNetworkType(context) != NONE
        return hasNetWork
    }

    /**
     * Returns true only when a TCP connection to the Wi-Fi gateway succeeds within timeOut
     * milliseconds; a port of 0 or below means GATEWAY_PORT. Off Wi-Fi the gateway is empty, so
     * the result is false and no connection is attempted.
     */
    fun isRouterReachable(context: Context, timeOut: Int, port: Int): Boolean {
        var isRouterOk = false
        val socket = Socket()
        try {
            val gatewayIp = getGatewayIp(context)
            if (gatewayIp.isNullOrEmpty()) {
                return isRouterOk
            }
            socket.connect(InetSocketAddress(gatewayIp, if (port > 0)port else GATEWAY_PORT), timeOut)
            StartLog.i(TAG, "isStartRouter: $isRouterOk gateway:$gatewayIp")
            isRouterOk = true
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            // Closing is wrapped so that a close failure cannot change the result already decided.
            try {
                socket.close()
            } catch (tt: Throwable) {
                // ignore
            }
        }
        return isRouterOk
    }

    private const val GATEWAY_PORT = 20009

    fun isWifi24GHz(context: Context): Boolean {
        try {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val freq = wifiInfo.frequency
            // Frequency is in MHz, so 2437 counts as 2.4 GHz and 5180 does not; errors and missing
            // info give false.
            if (2401 <= freq && freq < 2500) {
                return true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Subtype values matched in getNetworkGeneration alongside the TelephonyManager constants.
     */
    private const val NETWORK_TYPE_IDEN = 11
    private const val NETWORK_TYPE_EVDO_B = 12
    private const val NETWORK_TYPE_LTE = 13
    private const val NETWORK_TYPE_LTE_CA = 19
    private const val NETWORK_TYPE_NR = 20

    private var networkRequest: NetworkRequest? = null
    private var networkReceiver: BroadcastReceiver? = null

    /**
     * Registered by addListener as the default-network callback; it maps the transport to a type
     * code for every listener.
     */
    class NetworkStatusCallback: NetworkCallback() {

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            if (handler == null) {
                // Uses the looper of the thread delivering the callback; the !! throws if that
                // thread has no looper.
                handler = Handler(Looper.myLooper()!!)
            }
            // Drops any NONE notice queued by onLost, so a loss followed by new capabilities
            // within NETWORK_LOST_DELAY_MS is never reported as NONE. For example, with a loss at
            // 0 s and capabilities at 2 s, nothing fires at 5 s.
            handler?.removeCallbacksAndMessages(null)
            listeners.forEach { listener ->
                listener?.let { _ ->
                    var type = NONE
                    // Ethernet is checked before Wi-Fi and cellular, so a network with several
                    // transports reports the first match, and one with none of them reports NONE.
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        type = ETHERNET
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        type = WIFI
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        type = MOBILE
                    }
                    listener.onNetworkStatusChanged(type)
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            if (handler == null) {
                handler = Handler(Looper.myLooper()!!)
            }
            // Delivers NONE five seconds later unless onCapabilitiesChanged or stopMonitoring
            // clears the queue first. Each onLost queues another post without removing earlier
            // ones.
            handler?.postDelayed({
                listeners.forEach { listener ->
                    listener.onNetworkStatusChanged(NONE) // 无网络
                }
            }, NETWORK_LOST_DELAY_MS)
        }

    }

    /**
     * Notifies the same listeners from connectivity broadcasts, acting only when both arguments
     * are non-null and the action is CONNECTIVITY_ACTION.
     */
    class NetworkChangeReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && intent != null && intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = manager.activeNetworkInfo
                var netState = NONE
                // A network that is connected but not available, or whose type is not one of the
                // three below, is reported as NONE.
                if (networkInfo != null && networkInfo.isConnected && networkInfo.isAvailable) {
                    when (networkInfo.type) {
                        ConnectivityManager.TYPE_ETHERNET -> {
                            netState = ETHERNET
                        }
                        ConnectivityManager.TYPE_MOBILE -> {
                            netState = MOBILE
                        }
                        ConnectivityManager.TYPE_WIFI -> {
                            netState = WIFI
                        }
                    }
                }
                StartLog.i(TAG, "onReceive netState: $netState")
                listeners.forEach { listener ->
                    listener.onNetworkStatusChanged(netState)
                }
            }
        }
    }
}
