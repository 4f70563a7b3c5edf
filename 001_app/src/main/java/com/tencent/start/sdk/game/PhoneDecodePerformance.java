package com.tencent.start.sdk.game;

import static com.tencent.start.sdk.commondef.StartFrameworkErrorDefine.*;

import android.content.Context;

import com.tencent.start.sdk.jni.ResponseStatus;
import com.tencent.start.sdk.jni.StartNativeManager;
import com.tencent.start.sdk.listener.CGBlackListListener;
import com.tencent.start.sdk.report.CGLogger;
import com.tencent.start.sdk.utils.BuglyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks whether this phone can decode the cloud stream: the native decode-ability detection
 * gives the decoder type and the black-list type (0 supported, 1 high latency, 2 decoder not
 * supported). A successful answer is kept for the process, so only a forced check asks again.
 */
public final class PhoneDecodePerformance {
    private static JSONObject lastResult;

    private PhoneDecodePerformance() {
    }

    public static synchronized void checkHardwareSupported(Context context, boolean forceCheck,
                                                           CGBlackListListener listener) {
        if (lastResult == null || forceCheck) {
            String result = StartNativeManager.nativeDoDetectDecodeAbility();
            ResponseStatus responseStatus = new ResponseStatus(result);
            if (responseStatus.getErrorCode() != 0) {
                CGLogger.cgloge("check hardware failed: " + result);
                listener.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
                return;
            }
            try {
                lastResult = new JSONObject(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                listener.onError(ErrorModule_CLIENT_ANDORID, 50005, 0);
                return;
            }
        }
        listener.onSuccess(lastResult.optInt("decoderType"), lastResult.optInt("blackListType"),
                lastResult.optString("blackList"));
    }
}
