// Stand-in for the cloud-game SDK's RTC report requests: they go through the SDK's request manager, pointed at this machine.
package com.tencent.gamematrix.xfcg.rtc.http;

import android.content.Context;

import com.android.volley.Request;
import com.tencent.gamematrix.gmcg.base.network.CGHttpReqManager;

public final class XfHttpReqManager {
    private static final XfHttpReqManager INSTANCE = new XfHttpReqManager();

    public static XfHttpReqManager get() {
        return INSTANCE;
    }

    public void init(Context context) {
        CGHttpReqManager.get().init(context);
    }

    public void newReq(Request<?> request) {
        CGHttpReqManager.get().httpRequest(request);
    }
}
