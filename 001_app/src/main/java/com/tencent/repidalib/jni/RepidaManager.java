/*
 * Eager singleton that passes network-switch events on to native code. init registers it with
 * ApnInfo under the TAG key. onNetworkSwitch then sends each new apnState to
 * RepidaJniApi.nativeNotifyMsg, and stop removes the registration by the same key.
 */
package com.tencent.repidalib.jni;

import com.tencent.repidalib.ApnInfo;
import com.tencent.repidalib.IApnNetworkSwitchListener;
import com.tencent.repidalib.RepidaLog;

public class RepidaManager implements IApnNetworkSwitchListener {
    public static final String EVENT_NAME_WIFI_STAT = "EVENT_WIFI_STAT";
    public static final String EVENT_NAME_WIFI_QOE_STAT = "EVENT_WIFI_QOE_STAT";

    public static final String TAG = "RepidaManager";
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares one
     * listener.
     */
    public static RepidaManager sInstance = new RepidaManager();

    public static final int CODE_DETECT_SUCC = 0;
    public static final int CODE_DETECT_FAIL = -1;
    public static final int CODE_DETECT_NOT_WIFI = -100;
    public static final int CODE_DETECT_USER_NOT_ENABLE = -101;

    public static RepidaManager getInstance() {
        return sInstance;
    }

    public void init() {
        ApnInfo.setApnNetworkSwitchListener(TAG, this);
        RepidaLog.i(TAG, "init");
    }

    @Override
    public void onNetworkSwitch(int apnState, String apnHandle) {
        RepidaLog.i(TAG, "onNetworkSwitch netType:" + apnState + " apn:" + apnHandle);
        // Sends message code 128 with apnState as the argument; apnHandle only appears in the log.
        RepidaJniApi.nativeNotifyMsg(128, apnState, 0L);
    }

    public void stop() {
        ApnInfo.removeApnNetworkSwitchListener(TAG);
        RepidaLog.i(TAG, "stop");
    }

    public int startDetectEnv(int userVerify) {
        return CODE_DETECT_USER_NOT_ENABLE;
    }
}
