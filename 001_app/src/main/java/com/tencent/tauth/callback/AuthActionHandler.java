/*
 * Delivers the result of an authorization callback to the listener stored under key 11101 in
 * UiListenerManager. A RESULT_OK code needs a data bundle whose "key_response" JSON passes
 * isAuthJsonValid. That bundle is then copied into a new intent tagged "action_login" and handed
 * to deliverResult. RESULT_CANCELED becomes onCancel, and every other outcome becomes onError with
 * code -6.
 */
package com.tencent.tauth.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import listener.UiListenerManager;
import app.util2.Logger2;
import org.json.JSONObject;

public class AuthActionHandler implements ActionHandler {

    @Override
    public void handleAction(Intent intent, Bundle bundle) {
        IUiListener listener = UiListenerManager.getInstance().getListener(11101);
        // Without a listener there is nobody to notify, so the callback is dropped after logging
        // instead of being reported.
        if (listener == null) {
            Logger2.error("AuthActionHandler", "handleActionAuth listener is null");
            return;
        }
        if (intent == null) {
            Logger2.error("AuthActionHandler", "handleActionAuth intent null");

            // Every failure path in this method reports the same error code -6 and differs only in
            // the message text.
            listener.onError(new UiError(-6, "无法解析回调数据：intent数据为空", "无法解析回调数据：intent数据为空"));
            return;
        }
        //判断请求是否成功
        int resultCode = intent.getIntExtra("key_auth_result_code", Integer.MIN_VALUE);
        // A missing extra yields Integer.MIN_VALUE, which matches neither case below and is
        // reported through the default branch.
        Logger2.info("AuthActionHandler", "handleActionAuth resultCode: " + resultCode);
        switch (resultCode) {
            case Activity.RESULT_OK:
                Bundle resultBundle = intent.getBundleExtra("key_auth_result_data");
                if (resultBundle == null) {
                    Logger2.error("AuthActionHandler", "handleActionAuth resultOk but data is null");
                    listener.onError(new UiError(-6, "无法解析回调数据：data为空", "无法解析回调数据：data为空"));
                    return;
                }
                //验证帐号信息的合法性
                if (!isAuthJsonValid(resultBundle)) {
                    Logger2.error("AuthActionHandler", "handleActionAuth resultOk but data is invalid");
                    listener.onError(new UiError(-6, "无法解析回调数据：data解析异常", "无法解析回调数据：data解析异常"));
                    return;
                }
                // Only the entries of the result bundle plus the action tag reach deliverResult;
                // other extras of the incoming intent are not carried over.
                Intent resultData = new Intent();
                resultData.putExtra("key_action", "action_login");
                resultData.putExtras(resultBundle);
                UiListenerManager.getInstance().deliverResult(resultData, listener);
                break;
            case Activity.RESULT_CANCELED:
                listener.onCancel();
                break;
            default:
                // For example, an intent without the result-code extra produces the message suffix
                // resultCode=-2147483648.
                listener.onError(new UiError(-6, "无法解析回调数据：resultCode=" + resultCode, "无法解析回调数据：resultCode=" + resultCode));
                break;
        }
    }

    /**
     * 校验返回的 json 数据
     *
     * @param resultBundle 包含授权返回结果
     * @return 返回结果是否有效
     */
    private static boolean isAuthJsonValid(Bundle resultBundle) {
        try {
            String responseJson = resultBundle.getString("key_response");
            // A missing or empty response, like a parse exception below, ends at the final return
            // false.
            if (!TextUtils.isEmpty(responseJson)) {
                JSONObject authResult = new JSONObject(responseJson);
                String openId = authResult.optString("openid");
                String token = authResult.optString("access_token");
                String proxyCode = authResult.optString("proxy_code");
                long proxyExpiresIn = authResult.optLong("proxy_expires_in", 0L);
                // An openid and access_token pair is the normal success; optString returns an
                // empty string for absent keys, so missing keys count as empty here.
                if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
                    // Without openid or token, a non-empty proxy_code with a non-zero
                    // proxy_expires_in is accepted instead; e.g.
                    // {"proxy_code":"x","proxy_expires_in":7200} returns true, while
                    // {"openid":"a"} returns false.
                    if (!TextUtils.isEmpty(proxyCode) && proxyExpiresIn != 0) {
                        Logger2.info("AuthActionHandler", "--checkAuthJsonDataValid--proxy_code and proxy_expires_in are valid");
                        return true;
                    }
                    Logger2.warn("AuthActionHandler", "--checkAuthJsonDataValid--openid or token is empty, setResult ACTIVITY_CANCEL");
                    return false;
                }
                Logger2.info("AuthActionHandler", "--checkAuthJsonDataValid--openid and token not empty, setResult ACTIVITY_OK");
                return true;
            }
        } catch (Exception e) {
            Logger2.error("AuthActionHandler", "--checkAuthJsonDataValid--parse response failed");
            Logger2.error("AuthActionHandler", "--checkAuthJsonDataValid--parse response exception", e);
        }
        return false;
    }
}
