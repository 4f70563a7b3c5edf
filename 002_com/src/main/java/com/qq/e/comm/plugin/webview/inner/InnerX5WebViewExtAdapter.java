/*
 * Wraps an UnJsX5WebView behind the IInnerWebViewExt interface so callers can drive the page
 * without touching the X5 web view types directly. The constructor wires a web view client and a
 * chrome client to the new view, then applies a config-driven third-party cookie policy and
 * installs a download listener chosen from the ad data. Most interface methods first check the
 * view for null, logging and returning a default when it is missing, and otherwise forward to the
 * view. The two clients share one listener that setInnerWebViewListener hands to both.
 */
package com.qq.e.comm.plugin.webview.inner;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.ValueCallback;

import com.qq.e.comm.plugin.WebviewUtil;
import com.qq.e.comm.plugin.config.ConfigManager;
import com.qq.e.comm.plugin.util.SdkStubBridge;
import com.qq.e.comm.plugin.util.JsonUtil;
import com.qq.e.comm.plugin.click.ClickContext;
import com.qq.e.comm.plugin.webview.X5PreloadHelper;
import com.qq.e.comm.plugin.webview.tangram.TangramBridge;
import com.qq.e.comm.plugin.webview.unjs.UnJsBridge;
import com.qq.e.comm.plugin.webview.unjs.UnJsX5WebView;
import com.qq.e.comm.util.GDTLogger;
import com.tencent.mtt.tbs.smartaccelerator.TbsSmartAcceleratorManager;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class InnerX5WebViewExtAdapter implements IInnerWebViewExt {
    private static final String TAG = "InnerX5WebViewExtAdapter";
    private final InnerX5WebChromeClient innerWebChromeClient;
    private final InnerX5WebViewClient innerWebViewClient;
    private final JSONObject mAdInfo;
    private final UnJsX5WebView view;

    /**
     * Reads the integer config key "cookieThirdPartySwitch" with a default of 1 and passes the
     * result as the per-view third-party cookie flag; a missing key therefore means accept.
     */
    private void enableThirdPartyCookie(UnJsX5WebView webView) {
        try {
            CookieManager instance = CookieManager.getInstance();
            boolean accept = true;
            // Only the exact value 1 keeps accept true; for example 0 or 2 both turn it off.
            if (ConfigManager.getInstance().getInteger(null, "cookieThirdPartySwitch", 1) != 1) {
                accept = false;
            }
            // The per-view setAcceptThirdPartyCookies call is made only on API 21 and above; on
            // older releases this method changes nothing.
            if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (instance != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(TAG);
                    sb.append(" setAcceptThirdPartyCookies accept: ");
                    sb.append(accept);
                    GDTLogger.d(sb.toString());
                    instance.setAcceptThirdPartyCookies(webView, accept);
                }
            }
        } catch (Exception e) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" enableThirdPartyCookie exception.");
            GDTLogger.e(sb.toString(), e);
        }
    }

    /**
     * Installs a download listener: either the custom web downloader, or one that
     * blocks downloads and shows the message returned for this ad.
     */
    private void interceptWebviewDownload(UnJsX5WebView webView, JSONObject adData) {
        if (webView == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" interceptWebviewDownload view is null");
            GDTLogger.d(sb.toString());
            return;
        }
        // The pair's first element is read as a Boolean deciding whether downloads are blocked,
        // and its second as the message text shown when they are.
        final Pair interceptWebviewDownload = WebviewUtil.interceptWebviewDownload(adData);
        if (!((Boolean) interceptWebviewDownload.first).booleanValue()) {
            // When downloads are not blocked but no custom web downloader is registered, no
            // listener is set here and the method only logs before returning.
            if (SdkStubBridge.getInstance().hasCustomWebDownloader()) {
                GDTLogger.i("web custom download: hadSetCustomWebDownloader");
                // The anonymous listener captures this final copy of the view, so each download
                // start reports against the same view.
                final UnJsX5WebView targetView = webView;
                DownloadListener listener = new DownloadListener() {
                    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                            String mimeType, long contentLength) {
                        GDTLogger.i("web custom download: onDownloadStart : url = " + url);
                        // A true result means the dialog path took over the download, so the
                        // direct custom download below is skipped.
                        if (WebviewUtil.popupDownloadDialog(targetView, url, userAgent, contentDisposition,
                                mimeType, contentLength)) {
                            return;
                        }
                        GDTLogger.i("web custom download: no dialog");
                        WebviewUtil.startCustomWebDownload(targetView, url, userAgent, contentDisposition,
                                mimeType, contentLength);
                    }
                };
                webView.setDownloadListener(listener);
            }
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" interceptWebviewDownload switch close");
            GDTLogger.d(sb.toString());
            return;
        }
        // Blocking case: every download start is swallowed, and the message from the pair is shown
        // instead of starting a download.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                    String mimeType, long contentLength) {
                // The message is not shown while a dialog is already visible, so a second download
                // attempt then gives no feedback.
                if (!WebviewUtil.isDialogShowing()) {
                    WebviewUtil.showToast((String) interceptWebviewDownload.second);
                }
            }
        });
    }

    /**
     * Order matters here: the web view client gets the ad data and click context before the view
     * is built, because the view receives both clients in its constructor. The cookie and download
     * setup run last, since they need the finished view.
     */
    public InnerX5WebViewExtAdapter(Context context, JSONObject adInfo, ClickContext clickContext) {
        this.mAdInfo = adInfo;
        this.innerWebViewClient = new InnerX5WebViewClient();
        this.innerWebViewClient.setAdData(adInfo);
        this.innerWebViewClient.setPassThroughData(clickContext);
        this.innerWebChromeClient = new InnerX5WebChromeClient();
        this.view = new UnJsX5WebView(context, this.innerWebViewClient, this.innerWebChromeClient, adInfo);
        // The client holds the view only through a weak reference, so the client alone does not
        // keep the view alive.
        this.innerWebViewClient.setWebViewWeakReference(new WeakReference<>(this.view));
        enableThirdPartyCookie(this.view);
        interceptWebviewDownload(this.view, adInfo);
    }

    /**
     * The same listener goes to both clients, so page-load events and chrome events reach one
     * receiver.
     */
    @Override
    public void setInnerWebViewListener(InnerWebViewListener innerWebViewListener) {
        this.innerWebViewClient.setInnerWebViewListener(innerWebViewListener);
        this.innerWebChromeClient.setInnerWebViewListener(innerWebViewListener);
    }

    @Override
    public void destroySafely() {
        if (this.view == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" x5 view is null");
            GDTLogger.d(sb.toString());
            return;
        }
        this.view.destroy();
    }

    @Override
    public View getView() {
        return this.view;
    }

    /**
     * Adds preload headers only when ad info exists, X5 preload is enabled and supported, and a
     * smart preloader is available. For example, with a non-empty "mqq_landing_page" of L, the
     * preloader fills the headers for L and the caller's url is then loaded with them. If any
     * condition fails or L is empty, the url is loaded plainly.
     */
    @Override
    public void loadUrl(String url) {
        if (this.view == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" x5 view is null");
            GDTLogger.d(sb.toString());
            return;
        }
        if (this.mAdInfo != null && X5PreloadHelper.isPreloadEnabled() && X5PreloadHelper.isPreloadSupported()
                && TbsSmartAcceleratorManager.getTbsSmartPreLoader() != null) {
            // The map starts empty; setPreloadUrlHeader is expected to fill it before it is passed
            // to loadUrl.
            HashMap<String, String> hashMap = new HashMap<>();
            String landingPage = JsonUtil.getString(this.mAdInfo, "mqq_landing_page");
            if (!TextUtils.isEmpty(landingPage)) {
                TbsSmartAcceleratorManager.getTbsSmartPreLoader().setPreloadUrlHeader(hashMap, landingPage);
                this.view.loadUrl(url, hashMap);
                return;
            }
        }
        this.view.loadUrl(url);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        if (this.view == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" x5 view is null");
            GDTLogger.d(sb.toString());
            return;
        }
        this.view.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String failUrl) {
        if (this.view == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" x5 view is null");
            GDTLogger.d(sb.toString());
            return;
        }
        this.view.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, failUrl);
    }

    /**
     * Returns null when there is no view, so callers must handle a null bridge.
     */
    @Override
    public UnJsBridge getBridge() {
        if (this.view == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" x5 view is null");
            GDTLogger.d(sb.toString());
            return null;
        }
        return this.view.getBridge();
    }

    /**
     * Like getBridge, gives null rather than throwing when the view is missing.
     */
    @Override
    public TangramBridge getTangramBridge() {
        if (this.view == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" x5 view is null");
            GDTLogger.d(sb.toString());
            return null;
        }
        return this.view.getTangramBridge();
    }

    /**
     * Reports false when there is no view, so back navigation is simply not offered.
     */
    @Override
    public boolean canGoBack() {
        if (this.view == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" x5 view is null");
            GDTLogger.d(sb.toString());
            return false;
        }
        return this.view.canGoBack();
    }

    @Override
    public void goBack() {
        if (this.view == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" x5 view is null");
            GDTLogger.d(sb.toString());
            return;
        }
        this.view.goBack();
    }

    @Override
    public void resumeTimers() {
        if (this.view == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" x5 view is null");
            GDTLogger.d(sb.toString());
            return;
        }
        this.view.resumeTimers();
    }

    @Override
    public void pauseTimers() {
        if (this.view == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" x5 view is null");
            GDTLogger.d(sb.toString());
            return;
        }
        this.view.pauseTimers();
    }

    /**
     * A callback that already implements the smtt ValueCallback is passed through as is; any other
     * callback is wrapped so the X5 result reaches it. A null callback is allowed: the wrapper
     * then drops the value.
     */
    @Override
    public void evaluateJavascript(String script, final ValueCallback<String> valueCallback) {
        if (this.view == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" x5 view is null");
            GDTLogger.d(sb.toString());
            return;
        }
        try {
            if (valueCallback instanceof com.tencent.smtt.sdk.ValueCallback) {
                this.view.evaluateJavascript(script,
                        (com.tencent.smtt.sdk.ValueCallback<String>) (Object) valueCallback);
            } else {
                this.view.evaluateJavascript(script, new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (valueCallback != null) {
                            valueCallback.onReceiveValue(value);
                        }
                    }
                });
            }
        } catch (Throwable t) {
            GDTLogger.e("evaluateJavascript throwable", t);
        }
    }

    /**
     * With no view the interface object is not registered and nothing is logged, unlike most other
     * methods here.
     */
    @Override
    public void addJavascriptInterface(Object obj, String bridgeName) {
        if (this.view != null) {
            this.view.addJavascriptInterface(obj, bridgeName);
        }
    }

    /**
     * False both when the view is missing and when the view reports no forward history.
     */
    @Override
    public boolean canGoForward() {
        if (this.view == null || !this.view.canGoForward()) {
            return false;
        }
        return true;
    }

    @Override
    public void goForward() {
        if (this.view != null) {
            this.view.goForward();
        }
    }

    @Override
    public void reload() {
        if (this.view == null) {
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" x5 view is null");
            GDTLogger.d(sb.toString());
            return;
        }
        this.view.reload();
    }

    @Override
    public void setUserAgent(String userAgent) {
    }

    /**
     * Returns null when either the view or its settings object is missing; otherwise gives the
     * user agent string from the view's settings.
     */
    @Override
    public String getUserAgent() {
        if (this.view == null || this.view.getSettings() == null) {
            return null;
        }
        return this.view.getSettings().getUserAgentString();
    }

    @Override
    public void stopLoading() {
        if (this.view != null) {
            this.view.stopLoading();
        }
    }

    /**
     * The instanceof test is also false for a null view, so 0 is returned then; otherwise the X5
     * web scroll offset is used.
     */
    @Override
    public int getScrollY() {
        if (this.view instanceof WebView) {
            return this.view.getWebScrollY();
        }
        return 0;
    }
}
