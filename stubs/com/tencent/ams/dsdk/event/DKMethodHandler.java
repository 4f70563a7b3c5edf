// Stand-in for the dynamic-page engine's method handler: a module's calls from the page and their replies.
package com.tencent.ams.dsdk.event;

import com.tencent.ams.dsdk.core.DKEngine;

import org.json.JSONObject;

public interface DKMethodHandler {

    String getModuleId();

    /** Handles the page's call of the method; true when the handler took it. */
    boolean invoke(DKEngine engine, String methodName, JSONObject params, Callback callback) throws Exception;

    interface Callback {
        void onResult(Object result);
    }
}
