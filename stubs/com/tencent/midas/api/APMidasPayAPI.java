// Stand-in for the billing SDK's entry (APMidasPayAPI): init, payments and the H5 payment hooks; every payment answers unpaid unless a test's own call set it paid.
package com.tencent.midas.api;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.midas.api.request.APMidasBaseRequest;

public class APMidasPayAPI {
    public static String env = "release";

    private static boolean paidForTest;

    /** Only a test calls this: the payments that follow answer paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Hooks billing into the page's web view: the page buys through the "billing" bridge,
     * {@code billing.pay(order, callback)}, and hears the answer through its callback function.
     */
    public static void h5PayInit(Activity activity, WebView webView) {
        if (webView == null) {
            return;
        }
        webView.addJavascriptInterface(new H5Pay(activity, webView), "billing");
    }

    /** The page's bridge to billing. */
    public static class H5Pay {
        private final Activity activity;
        private final WebView webView;

        H5Pay(Activity activity, WebView webView) {
            this.activity = activity;
            this.webView = webView;
        }

        @JavascriptInterface
        public void pay(String order, String callback) {
            APMidasResponse response = answer();
            JSONObject result = new JSONObject();
            try {
                result.put("order", order).put("resultCode", response.resultCode).put("resultMsg", response.resultMsg);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            activity.runOnUiThread(() -> webView.loadUrl("javascript:" + callback + "(" + result + ")"));
        }
    }

    public static void H5Release() {
    }

    public static void setLogEnable(boolean enable) {
    }

    public static void setLogCallback(Class<? extends IMidasLogCallback> callback) {
    }

    public static void setEnv(String value) {
        env = value;
    }

    public static void init(Activity activity, APMidasBaseRequest request) {
    }

    public static void release(Activity activity) {
    }

    /** Answers the payment: unpaid (paid only after a test's own call). */
    public static void launchPay(Activity activity, APMidasBaseRequest request, IAPMidasPayCallBack callBack) {
        if (callBack != null) {
            callBack.MidasPayCallBack(answer());
        }
    }

    private static APMidasResponse answer() {
        APMidasResponse response = new APMidasResponse();
        response.resultCode = paidForTest ? 0 : APMidasResponse.PAYRESULT_ERROR;
        response.payState = paidForTest ? 0 : -1;
        response.provideState = paidForTest ? 0 : -1;
        response.resultMsg = paidForTest ? "paid" : "unpaid";
        return response;
    }
}
