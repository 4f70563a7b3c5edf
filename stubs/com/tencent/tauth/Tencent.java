// Stand-in for the QQ SDK (Tencent): QQ is not rebuilt; a sign-in answers with the QQ account of the run's data (key "qq"), a share with its "share" result.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.common.Constants;
import com.tencent.tauth.callback.CallbackDataHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import listener.UiListenerManager;
import standin.CloudPlatform;

/**
 * QQ counts as installed when the run's data holds a "qq" entry. A login hands that entry back as
 * QQ would, through the SDK's callback handlers: its fields (openid, access_token, expires_in, or
 * proxy_code and proxy_expires_in) are the response, and "cancel": true cancels the login.
 */
public class Tencent {
    private static final List<Bundle> SHARES = new ArrayList<>();
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    public static void resetTargetAppInfoCache() {
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    public static void setIsPermissionGranted(boolean granted, String model) {
    }

    /**
     * Hands a QQ result intent to the callback handlers, under the listener of its request.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (data == null) return false;
        UiListenerManager.getInstance().setListenerWithRequestcode(requestCode, listener);
        CallbackDataHandler.handleCallbackData(data);
        return true;
    }

    public boolean isQQInstalled(Context context) {
        return CloudPlatform.get().has("qq");
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return answerLogin(listener);
    }

    public int login(Activity activity, IUiListener listener, Map<String, Object> params) {
        return answerLogin(listener);
    }

    public int loginServerSide(Activity activity, String scope, IUiListener listener) {
        return answerLogin(listener);
    }

    public void logout(Context context) {
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerShare(params, listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerShare(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerShare(params, listener);
    }

    /** Each share the app has asked of QQ so far (its parameters). */
    public static List<Bundle> shares() {
        synchronized (SHARES) {
            return new ArrayList<>(SHARES);
        }
    }

    /** QQ's answer to a share: the "qq" entry's "share" ("ok", "cancel", "error"; ok when absent). */
    private void answerShare(Bundle params, IUiListener listener) {
        synchronized (SHARES) {
            SHARES.add(params);
        }
        String answer = CloudPlatform.get().object("qq").optString("share", "ok");
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("cancel".equals(answer)) {
                listener.onCancel();
            } else if ("error".equals(answer)) {
                listener.onError(new UiError(-6, "share failed", null));
            } else {
                listener.onComplete(new JSONObject());
            }
        });
    }

    private int answerLogin(IUiListener listener) {
        JSONObject account = CloudPlatform.get().object("qq");
        Intent result = new Intent();
        result.setData(Uri.parse("tencent" + appId + "://qzapp/mqzone/0#action=login"));
        if (account.optBoolean("cancel")) {
            result.putExtra("key_auth_result_code", Activity.RESULT_CANCELED);
        } else {
            Bundle data = new Bundle();
            data.putString("key_response", account.toString());
            result.putExtra("key_auth_result_code", Activity.RESULT_OK);
            result.putExtra("key_auth_result_data", data);
        }
        new Handler(Looper.getMainLooper()).post(
                () -> onActivityResultData(Constants.REQUEST_LOGIN, Activity.RESULT_OK, result, listener));
        return 0;
    }
}
