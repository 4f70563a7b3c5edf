// Stand-in for the report SDK's older entry: events sent to a registered tunnel go to the same record as BeaconReport's.
package com.tencent.beacon.event;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.upload.TunnelInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UserAction {
    /** The version of the SDK interface this stand-in offers. */
    private static final String SDK_VERSION = "4.0.0";
    private static final Set<String> tunnels = new HashSet<>();

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static synchronized void registerTunnel(TunnelInfo tunnel) {
        tunnels.add(tunnel.appKey);
    }

    public static boolean onUserActionToTunnel(String tunnelId, String eventName, Map<String, String> params,
                                               boolean realTime, boolean immediately) {
        synchronized (UserAction.class) {
            if (!tunnels.contains(tunnelId)) {
                return false;
            }
        }
        BeaconEvent event = BeaconEvent.builder().withCode(eventName).withParams(params).withAppKey(tunnelId).build();
        return BeaconReport.getInstance().report(event).errorCode == 0;
    }
}
