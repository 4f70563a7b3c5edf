// Stand-in for the billing SDK's entry (APMidasPayAPI): init, payments and the H5 payment hooks; every payment answers unpaid.
package com.tencent.midas.api;

import android.app.Activity;
import android.webkit.WebView;

import com.tencent.midas.api.request.APMidasBaseRequest;

public class APMidasPayAPI {
    public static String env = "release";

    /** No payment is ever made through the page's web view. */
    public static void h5PayInit(Activity activity, WebView webView) {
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

    /** Answers the payment: unpaid. */
    public static void launchPay(Activity activity, APMidasBaseRequest request, IAPMidasPayCallBack callBack) {
        APMidasResponse response = new APMidasResponse();
        response.resultCode = APMidasResponse.PAYRESULT_ERROR;
        response.payState = -1;
        response.provideState = -1;
        response.resultMsg = "unpaid";
        if (callBack != null) {
            callBack.MidasPayCallBack(response);
        }
    }
}
