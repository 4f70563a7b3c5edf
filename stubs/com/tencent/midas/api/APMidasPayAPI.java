// Stand-in for the billing SDK's entry (APMidasPayAPI): init, payments and the H5 payment hooks; every payment answers unpaid unless a test sets it paid.
package com.tencent.midas.api;

import android.app.Activity;
import android.webkit.WebView;

import com.tencent.midas.api.request.APMidasBaseRequest;

public class APMidasPayAPI {
    private static WebView h5WebView;
    private static boolean logEnable;
    public static String env = "release";
    private static APMidasBaseRequest initRequest;
    private static boolean paid;

    /**
     * Takes the page's web view for H5 payments; no payment is ever made through it.
     */
    public static void h5PayInit(Activity activity, WebView webView) {
        h5WebView = webView;
    }

    public static void H5Release() {
        h5WebView = null;
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void setLogCallback(Class<? extends IMidasLogCallback> callback) {
    }

    public static void setEnv(String value) {
        env = value;
    }

    public static void init(Activity activity, APMidasBaseRequest request) {
        initRequest = request;
    }

    /** The request of the last init, or null. */
    public static APMidasBaseRequest getInitRequest() {
        return initRequest;
    }

    public static void release(Activity activity) {
        initRequest = null;
    }

    /** Answers the payment: unpaid, unless a test has set the next payment paid. */
    public static void launchPay(Activity activity, APMidasBaseRequest request, IAPMidasPayCallBack callBack) {
        APMidasResponse response = new APMidasResponse();
        if (paid) {
            paid = false;
            response.resultCode = APMidasResponse.PAYRESULT_SUCC;
            response.payState = 0;
            response.provideState = 0;
            response.resultMsg = "paid";
        } else {
            response.resultCode = APMidasResponse.PAYRESULT_ERROR;
            response.payState = -1;
            response.provideState = -1;
            response.resultMsg = "unpaid";
        }
        if (callBack != null) {
            callBack.MidasPayCallBack(response);
        }
    }

    /** For tests only: the next payment answers paid. */
    public static void setNextPayPaid() {
        paid = true;
    }
}
