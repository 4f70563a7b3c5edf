/*
 * Logs each network switch and passes the new network type to native code through one notification
 * call, using a single shared listener instance.
 */
package com.tencent.repidalib.callback;

import com.tencent.repidalib.RepidaLog;
import com.tencent.repidalib.NetworkSwitchListener;
import com.tencent.repidalib.jni.RepidaJniApi;

public class NetworkSwitchNotifier implements NetworkSwitchListener {

    public static NetworkSwitchNotifier INSTANCE = new NetworkSwitchNotifier();

    @Override
    public void onNetworkSwitch(int netType, String apn) {
        RepidaLog.i("RepidaManager","onNetworkSwitch netType:"+netType+" apn:"+apn);
        RepidaJniApi.nativeNotifyMsg(128,netType,0L);
    }
}
