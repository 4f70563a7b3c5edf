/*
 * Maps the connection state string reported by CGNetworkUtil to the integer code of a
 * GmCgNetworkType constant. The string is also logged. A null context short-circuits to the
 * invalid code before any lookup is made.
 */
package com.tencent.gamematrix.xfcg.rtc.utils;

import android.content.Context;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGNetworkUtil;
import com.tencent.gamematrix.xfcg.rtc.network.GmCgNetworkType;

public class NetworkHelper
{
    /**
     * 获取网络类型
     * @param context Context
     * @return 网络类型 {@link com.tencent.gamematrix.xfcg.rtc.network.GmCgNetworkType}
     */
    public static int getGmCgNetworkType(Context context)
    {
        if (context == null)
        {
            return GmCgNetworkType.NET_INVALID.getValue();
        }
        String networkState = CGNetworkUtil.getNetworkState(context);
        CGLog.i("network State: " + networkState);
        // NET_INVALID is the default, so any state string not listed below falls through to the
        // invalid code, as does "unknown" explicitly.
        int netType = GmCgNetworkType.NET_INVALID.getValue();
        // Matching is exact and case-sensitive: "MOBILE" is upper case while the other labels are
        // lower case. For example, "wifi" yields NET_WIFI's value, but "WIFI" yields
        // NET_INVALID's.
        switch (networkState) {
            case "MOBILE":
                netType = GmCgNetworkType.NET_MOBILE.getValue();
                break;
            case "unknown":
                netType = GmCgNetworkType.NET_INVALID.getValue();
                break;
            case "2g":
                netType = GmCgNetworkType.NET_2G.getValue();
                break;
            case "3g":
                netType = GmCgNetworkType.NET_3G.getValue();
                break;
            case "4g":
                netType = GmCgNetworkType.NET_4G.getValue();
                break;
            case "5g":
                netType = GmCgNetworkType.NET_5G.getValue();
                break;
            case "wifi":
                netType = GmCgNetworkType.NET_WIFI.getValue();
                break;
            case "wire":
                netType = GmCgNetworkType.NET_WIRED.getValue();
                break;
        }
        return netType;
    }
}
