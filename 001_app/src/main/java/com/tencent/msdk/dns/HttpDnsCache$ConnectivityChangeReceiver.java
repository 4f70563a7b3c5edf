/*
 * Broadcast receiver whose only reaction to any delivered intent is logging a fixed network-change
 * message through SdkLogger.
 */
package com.tencent.msdk.dns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dnslog.SdkLogger;

public class HttpDnsCache$ConnectivityChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SdkLogger.log("Network change.");
    }
}
