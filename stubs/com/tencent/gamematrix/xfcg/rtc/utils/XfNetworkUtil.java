// Stand-in for the cloud-game SDK's network symbol for reports: the network state's name.
package com.tencent.gamematrix.xfcg.rtc.utils;

import android.content.Context;

import com.tencent.gamematrix.gmcg.base.utils.CGNetworkUtil;

public final class XfNetworkUtil {
    private XfNetworkUtil() {
    }

    public static String getNetworkTypeSymbol(Context context) {
        return context == null ? "unknown" : CGNetworkUtil.getNetworkState(context);
    }
}
