// Stand-in for the billing SDK's entry (APMidasPayAPI): the H5 payment hooks the web pages call; it pays nothing.
package com.tencent.midas.api;

import android.app.Activity;
import android.webkit.WebView;

public class APMidasPayAPI {
    private static WebView h5WebView;
    private static boolean logEnable;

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
}
