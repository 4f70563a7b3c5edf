/*
 * Decides what an ad's in-app web view may do when its page tries to leave it, and provides
 * dialogs and helpers for web downloads. handleWebviewJump is the entry point. It first checks
 * quick-app links against a prefix allow list and the ad's recorded click. For non-HTTP links it
 * then asks SchemeHandler whether the link can be handled and, when allowed, either opens it
 * directly or first shows a confirmation dialog, as chosen by remote config lists. The static
 * dialogShowing flag and the weak dialogOwner are shared by the dialog code and its listeners so
 * that only one confirmation dialog shows at a time.
 */
package com.qq.e.comm.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.pi.TgWebDownloader;
import com.qq.e.comm.plugin.base.ad.clickcomponent.report.ClickReporter;
import com.qq.e.comm.plugin.base.ad.jump.scheme.SchemeHandler;
import com.qq.e.comm.plugin.click.ClickChecker;
import com.qq.e.comm.plugin.click.ClickContext;
import com.qq.e.comm.plugin.config.ConfigManager;
import com.qq.e.comm.plugin.config.SdkConfig;
import com.qq.e.comm.plugin.stat.StatEventBuilder;
import com.qq.e.comm.plugin.stat.StatTracer;
import com.qq.e.comm.plugin.util.JsonUtil;
import com.qq.e.comm.plugin.util.SdkStubBridge;
import com.qq.e.comm.plugin.util.TaskExecutor;
import com.qq.e.comm.plugin.util.ToastUtil;
import com.qq.e.comm.plugin.util.UrlUtil;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.util.StringUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5Jump Util tool
 */
@SuppressWarnings("Duplicates")
public class WebviewUtil {

    /**
     * True while a scheme confirmation dialog is on screen. It is written from dialog listeners
     * and from the UI-thread runnable and read through isDialogShowing; volatile lets other
     * threads see the latest value.
     */
    private static volatile boolean dialogShowing = false;

    /**
     * Context the current dialog was shown with, held weakly so a finished Activity can still be
     * collected. If it is gone or finishing, the next show attempt clears dialogShowing, so a
     * leftover flag cannot block dialogs forever.
     */
    private static WeakReference<Context> dialogOwner;

    /**
     * @param toastStr toast text
     */
    public static void showToast(final String toastStr) {
        // Empty text returns before posting anything to the UI thread.
        if (StringUtil.isEmpty(toastStr)) {
            return;
        }
        // Toasts are shown on the main thread, so the call is posted there. Any failure is logged
        // and swallowed, so callers on any thread are unaffected.
        TaskExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ToastUtil.show(toastStr);
                } catch (Throwable e) {
                    GDTLogger.e("WebviewUtil toastS", e);
                }
            }
        });
    }

    public static boolean isDialogShowing() {
        return dialogShowing;
    }

    /**
     * Returns whether the web view download should be blocked, paired with the toast text to show.
     * Blocking is the default; only an ext.sdk_data JSON string whose allow_external_download is
     * true turns it off. For example, ext = {"sdk_data":"{\"allow_external_download\":true}"}
     * gives false, while a missing ext or sdk_data gives true. Any exception, such as a malformed
     * sdk_data, makes the catch return (true, ""), so the download stays blocked and no text is
     * given.
     */
    public static Pair<Boolean, String> interceptWebviewDownload(JSONObject adJson) {
        Pair<Boolean,String> pair;
        try {
            boolean interceptDownload = true;
            if (JsonUtil.isNotEmpty(adJson)
                    && JsonUtil.isNotEmpty(adJson.optJSONObject("ext"))) {
                String sdkDataString = adJson.optJSONObject("ext").optString("sdk_data");
                if (!TextUtils.isEmpty(sdkDataString) && JsonUtil.isNotEmpty(new JSONObject(sdkDataString))) {
                    interceptDownload =
                            !(new JSONObject(sdkDataString)).optBoolean("allow_external_download", false);
                }
            }
            if (interceptDownload) {
                // The stat event is sent only when the download is blocked.
                reportEvent(1700003, adJson);
            }
            // The remote text wins; an empty value falls back to the built-in message.
            String interceptDownloadToastText =
                    ConfigManager.getInstance().getString(null, "webviewInterceptDownloadToastText");
            if (StringUtil.isEmpty(interceptDownloadToastText)) {
                interceptDownloadToastText = "下载内容未经审核，请通过其他途径下载";
            }
            pair = new Pair<>(interceptDownload, interceptDownloadToastText);
        } catch (Exception e) {
            GDTLogger.e("WebviewUtil interceptWebviewDownload", e);
            pair = new Pair<>(true,"");
        }
        return pair;
    }

    private static boolean shouldInterceptSchema(String schema,
                                                 String[] whiteSchemaList) {
        if (TextUtils.isEmpty(schema) || whiteSchemaList == null) {
            return false;
        }
        String schemaValue = Uri.parse(schema).getScheme();
        for (String schemaValueFromList : whiteSchemaList) {
            GDTLogger.d("WebviewUtil shouldInterceptSchema schema: " + schemaValue
                    + " whiteSchema: " + schemaValueFromList);
            if (schemaValueFromList.equals(schemaValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回是否拦截拉起链接
     *
     * @param context 上下文
     * @param schema 拉起
     * @return 是否拦截
     */
    private static boolean shouldInterceptByScheme(final Context context, final String schema,
                                         final JSONObject adJson) {
        if (StringUtil.isEmpty(schema) || context == null) {
            return false;
        }

        boolean interceptLogicSwitch =
                ConfigManager.getInstance().getInt(null, "webviewInterceptLogicSwitch", 0) == 1;
        //由wl控制的逻辑
        if (interceptLogicSwitch) {
            String whiteSchemaListString =
                    ConfigManager.getInstance().getString(null, "webviewInterceptSchemaWhiteList");
            // This event is sent before the list is read, so it also fires when the list is empty
            // and true is returned.
            reportH5Direct(4002007, adJson);
            if (!StringUtil.isEmpty(whiteSchemaListString)) {
                String[] whiteSchemaList = whiteSchemaListString.split(";");
                boolean isInWhiteList = shouldInterceptSchema(schema, whiteSchemaList);
                if (!isInWhiteList) {
                    reportEvent(1700001, adJson);
                } else {
                    reportH5Direct(4002008, adJson);
                }
                // The result is inverted: membership in the white list means no dialog.
                return !isInWhiteList;
            }
            return true;
        } else {
            String schemaString =
                    ConfigManager.getInstance().getString(null, "webviewInterceptSchemaBlackList");
            if (!StringUtil.isEmpty(schemaString)) {
                String[] blackSchemaList = schemaString.split(";");
                boolean isInBlackList = shouldInterceptSchema(schema, blackSchemaList);
                reportH5Direct(4002007, adJson);
                if (isInBlackList) {
                    reportEvent(1700002, adJson);
                } else {
                    reportH5Direct(4002008, adJson);
                }
                // Membership in the black list means the dialog is shown.
                return isInBlackList;
            }
            return false;
        }
    }

    /**
     * 判断是否拦截快应用跳转
     *
     * @param schema html schema url
     * @param adJson ad data
     * @param context clickContext
     * @return true if should block, false if allow
     */
    private static boolean shouldInterceptQuickApp(String schema, JSONObject adJson,
            ClickContext context) {
        // Returns true only for a quick-app link that the user has not freshly clicked. A link
        // that starts with none of the configured prefixes returns false and is left to the
        // caller; the default prefixes are written in the code. Invalid parameters, a missing
        // ClickChecker, an empty config value or any error while reading it also return false. For
        // a matching link, a true jump_control.landingpage_auto_jump_quick_app on the ad allows
        // the jump. Otherwise the link is blocked if no click was recorded or if the click has
        // expired.
        if (TextUtils.isEmpty(schema) || JsonUtil.isEmpty(adJson) || context == null) {
            GDTLogger.d("shouldInterceptQuickApp params invalid");
            return false;
        }
        GDTLogger.d("shouldInterceptQuickApp url = " + schema);
        ClickChecker checker = context.getClickChecker();
        if (checker == null) {
            GDTLogger.d("shouldInterceptQuickApp clickChecker not set");
            return false;
        }
        try {
            String quickAppSchemeWhiteListString =
                    SdkConfig.getString(null, "webviewInterceptQuickAppSchemaWhiteList",
                            "http://hapjs.org/app/;https://hapjs.org/app/;hap://app/");
            GDTLogger.d("shouldInterceptQuickApp config white list = " + quickAppSchemeWhiteListString);
            if (StringUtil.isEmpty(quickAppSchemeWhiteListString)) {
                GDTLogger.d("shouldInterceptQuickApp white list is empty, allow jump");
                return false;
            }
            String[] quickAppSchemeWhiteList = quickAppSchemeWhiteListString.split(";");
            boolean allowJump = false;
            for (String item : quickAppSchemeWhiteList) {
                // Plain prefix match with startsWith; the scheme is not parsed here.
                if (schema.startsWith(item)) {
                    allowJump = true;
                }
            }
            if (!allowJump) {
                GDTLogger.d("shouldInterceptQuickApp unmatched white list");
                return false;
            }
        } catch (Throwable e) {
            GDTLogger.e(e.getMessage());
            return false;
        }
        JSONObject jumpControlObject = JsonUtil.getJSONObject(adJson, "jump_control");
        boolean allowExobornAutoJump = JsonUtil.getBoolean(jumpControlObject, "landingpage_auto_jump_quick_app", false);
        // The ad's own flag takes precedence over the click check, and each of the four outcomes
        // sends its own event.
        if (allowExobornAutoJump) {
            GDTLogger.d("shouldInterceptQuickApp allow jump");
            reportEvent(1800001, adJson);
            return false;
        } else if (!checker.isClicked()) {
            GDTLogger.d("shouldInterceptQuickApp user not click, intercept!");
            reportEvent(1800002, adJson);
            return true;
        } else if (checker.isExpired()) {
            GDTLogger.d("shouldInterceptQuickApp click expired!");
            reportEvent(1800003, adJson);
            return true;
        }
        reportEvent(1800004, adJson);
        return false;
    }

    /**
     * Reports the click, then opens the link with ACTION_VIEW from the application context.
     * FLAG_ACTIVITY_NEW_TASK is required because that context is not an Activity. If no app can
     * handle the link, startActivity throws ActivityNotFoundException, which is caught here and
     * reported as a failure event.
     */
    private static void launchThirdPartySchema(final String schema, final JSONObject adJson) {
        if (StringUtil.isEmpty(schema)) {
            return;
        }
        try {
            ClickReporter.getInstance().report(adJson, 2, null);
            GDTLogger.d("WebviewUtil launchThirdPartySchema: " + schema);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GDTADManager.getInstance().getAppContext().startActivity(intent);
            reportH5Direct(4002011, adJson);
        } catch (Exception e) {
            reportH5Direct(4002012, adJson);
            GDTLogger.e("WebviewUtil launchThirdPartySchema.", e);
        }
    }

    /**
     * 弹窗询问用户是否拉起第三方页面
     *
     * @param context 上下文
     * @param schema 跳转scheme
     * @param adJson 广告数据
     */
    private static void interceptSchemaByDialog(final Context context, final String schema,
                                              final JSONObject adJson) {
        // Builds a confirmation dialog whose texts come from config, with built-in defaults for
        // empty values, and shows it on the UI thread. Confirming opens the link through
        // launchThirdPartySchema. The cancel button, or cancelling with back or an outside touch,
        // only reports. Every one of these paths resets dialogShowing so a later link can prompt
        // again.
        if (context == null || StringUtil.isEmpty(schema)) {
            GDTLogger.e("WebviewUtil interceptSchemaByDialog invalid context or url");
            return;
        }
        try {
            String dialogText =
                    ConfigManager.getInstance().getString(null, "webviewInterceptSchemaDialogText");
            if (StringUtil.isEmpty(dialogText)) {
                dialogText = "即将离开当前应用前往第三方应用或页面";
            }
            String dialogSubmit = ConfigManager.getInstance().getString(null, "webviewInterceptSchemaSubmit");
            if (StringUtil.isEmpty(dialogSubmit)) {
                dialogSubmit = "允许打开";
            }
            String dialogCancel = ConfigManager.getInstance().getString(null, "webviewInterceptSchemaCancel");
            if (StringUtil.isEmpty(dialogCancel)) {
                dialogCancel = "取消";
            }
            // The builder uses the caller's context, normally the web view's, because a dialog
            // needs an Activity window rather than the application context.
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("温馨提示").setMessage(dialogText).setPositiveButton(dialogSubmit,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GDTLogger.d("WebviewUtil interceptSchemaByDialog submit click");
                            dialogShowing = false;
                            reportH5Direct(4002009, adJson);
                            launchThirdPartySchema(schema, adJson);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    GDTLogger.d("WebviewUtil interceptSchemaByDialog onCancel");
                    reportH5Direct(4002017, adJson);
                    reportH5Direct(4002012, adJson);
                    dialogShowing = false;
                }
            }).setNegativeButton(dialogCancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GDTLogger.d("WebviewUtil interceptSchemaByDialog cancel click");
                    reportH5Direct(4002017, adJson);
                    reportH5Direct(4002012, adJson);
                    dialogShowing = false;
                }
            });
            // The builder is configured on the caller's thread; only the show step is posted to
            // the UI thread.
            TaskExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GDTLogger.d("WebviewUtil interceptSchemaByDialog show");
                        // Clears the flag when the previous owner is gone or finishing, so a flag
                        // left by such a dialog does not suppress this one.
                        Context owner = dialogOwner == null ? null : dialogOwner.get();
                        if (owner == null || (owner instanceof Activity && ((Activity) owner).isFinishing())) {
                            dialogShowing = false;
                        }
                        // If a dialog from a live owner is still showing, this request is dropped
                        // silently: no second dialog appears and the link is not launched.
                        if (!isDialogShowing()) {
                            // The dismiss listener goes on the dialog returned by show(). It also
                            // resets the flag for dismissals that bypass the button and cancel
                            // listeners.
                            builder.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    dialogShowing = false;
                                }
                            });
                            // The owner and the flag are set only after show succeeds; if show
                            // throws, the flag stays false.
                            dialogOwner = new WeakReference<>(context);
                            dialogShowing = true;
                        }
                    } catch (Exception e) {
                        GDTLogger.e("WebviewUtil interceptSchemaByDialog show", e);
                    }
                }
            });
        } catch (Exception e) {
            GDTLogger.e("WebviewUtil interceptSchemaByDialog exception.", e);
        }
    }


    /**
     * Sends a stat event tagged with the ad's cl, traceid and posId fields. It does nothing when
     * JsonUtil does not report the ad JSON as non-empty.
     */
    private static void reportEvent(int eventCode, JSONObject adJson) {
        if (!JsonUtil.isNotEmpty(adJson)) {
            return;
        }
        StatTracer.trackEvent(eventCode, 0, new StatEventBuilder()
                .setCl(adJson.optString("cl"))
                .setTraceId(adJson.optString("traceid"))
                .setPosId(adJson.optString("posId")), null);
    }

    /**
     * Works like reportEvent but attaches a fixed extra object with deeplink_type 1 and
     * deeplink_scene 2. The catch exists because putOpt declares the checked JSONException.
     */
    private static void reportH5Direct(int eventCode, JSONObject adJson) {
        if (!JsonUtil.isNotEmpty(adJson)) {
            return;
        }
        JSONObject deeplinkInfo = new JSONObject();
        try {
            deeplinkInfo.putOpt("deeplink_type", 1)
                    .putOpt("deeplink_scene", 2);
        } catch (JSONException e) {
            GDTLogger.e("WebviewUtillinkReportForH5Direct error", e);
        }
        StatTracer.trackEvent(eventCode, 0, new StatEventBuilder()
                .setExtra(deeplinkInfo)
                .setCl(adJson.optString("cl"))
                .setTraceId(adJson.optString("traceid"))
                .setPosId(adJson.optString("posId")), null);
    }

    /**
     * Defaults to 1, meaning on, when the key is absent. Any other value turns off non-HTTP link
     * handling in handleWebviewJump.
     */
    private static boolean isControlInterceptEnabled() {
        return ConfigManager.getInstance().getInt(null, "webviewControlInterceptLogicSwitch", 1) == 1;
    }

    /**
     * 根据特殊链接规则判断是否可以拉起
     *
     * @return 是否拦截拉起
     */
    public static boolean handleWebviewJump(View webview, String url, JSONObject adJson,
            ClickContext context) {

        // Returns true when the web view must not perform the jump itself. The quick-app check
        // runs first. If it does not block, a non-HTTP link is claimed here, provided there is a
        // web view and the control switch is on. A link SchemeHandler cannot handle is reported as
        // a failure. A one-shot interceptFirstJump flag on the ad swallows the first link, and
        // later links open directly or through the dialog. HTTP links and empty URLs return false
        // so the web view loads them.
        boolean forbidNativeJump = false;
        if (shouldInterceptQuickApp(url, adJson, context)) {
            forbidNativeJump = true;
            GDTLogger.d("intercept quick app : " + url);
        } else if (webview != null
                && !TextUtils.isEmpty(url)
                && !UrlUtil.isHttpUrl(url)
                && isControlInterceptEnabled()) {
            Context ctx = webview.getContext();
            reportH5Direct(4002001, adJson);
            boolean isSchemaWhitelistMatch = SchemeHandler
                    .canHandle(ctx, null, null, url);
            if (isSchemaWhitelistMatch) {
                try {
                    // The flag is cleared by writing into the caller's adJson, so the next link
                    // from the same ad goes through the normal checks. For example, with the flag
                    // true, link 1 is dropped and true is returned; link 2 sees false and is
                    // evaluated.
                    boolean interceptFirstJump = JsonUtil.isTrue(adJson, "interceptFirstJump");
                    if (interceptFirstJump) {
                        JsonUtil.putBoolean(adJson, "interceptFirstJump", false);
                    } else {
                        boolean result = WebviewUtil.shouldInterceptByScheme(ctx, url, adJson);
                        if (result) {
                            WebviewUtil.interceptSchemaByDialog(ctx, url, adJson);
                        } else {
                            WebviewUtil.launchThirdPartySchema(url, adJson);
                        }
                    }
                    // Also set when the dialog path is taken, because the user's choice arrives
                    // later and the launch then happens from the dialog.
                    forbidNativeJump = true;
                } catch (Exception e) {
                    GDTLogger.e("Open third party scheme exception: " + e.getMessage());
                    reportH5Direct(4002012, adJson);
                    forbidNativeJump = true;
                }
            } else {
                // A link that SchemeHandler cannot handle is blocked and reported as a failed
                // launch.
                forbidNativeJump = true;
                reportH5Direct(4002012, adJson);
            }
        }
        return forbidNativeJump;
    }

    /**
     * Calls setAllowFileAccessFromFileURLs by reflection on the given settings object, passing the
     * config switch value, which defaults to on. getDeclaredMethod finds only a method declared by
     * the object's own class, not an inherited one. When no such method is found, the exception is
     * logged and nothing changes.
     */
    public static void enableFileAccessFromFileURLs(Object webSettings) {
        if (webSettings == null) {
            return;
        }
        try {
            Method method = webSettings.getClass().getDeclaredMethod("setAllowFileAccessFromFileURLs",
                    new Class[] { boolean.class });
            // Allows the call to succeed even when the method is not public.
            method.setAccessible(true);
            method.invoke(webSettings, SdkConfig.isSwitchOn("allowFileAccessFromFileURLs", 1, 1));
            GDTLogger.i("webSetting invoke setAllowFileAccessFromFileURLs success");
        } catch (Throwable e) {
            GDTLogger.e(e.getMessage());
        }
    }

    /**
     * Returns false when there is no view or when webviewDownloadDialogSwitch is off, so the
     * caller handles the download itself. Otherwise it returns true at once, while the
     * confirmation dialog is posted to the UI thread. Confirming hands every argument unchanged to
     * startCustomWebDownload; cancelling only logs.
     */
    public static boolean popupDownloadDialog(final View webView, final String url, final String mimeType,
            final String referer, final String userAgent, final long length) {
        if(webView == null){
            GDTLogger.e("popupWebViewDownloadDialog view is null ");
            return false;
        }
        if(!com.qq.e.comm.plugin.config.SdkConfig.isSwitchOn("webviewDownloadDialogSwitch", 1, 1)) {
            return false;
        }
        // The dialog uses the web view's context so it attaches to the hosting window.
        final AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
        builder.setTitle("温馨提示").setMessage("是否开始下载？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GDTLogger.d("WebviewUtil allow web custom download submit click");
                        startCustomWebDownload(webView, url, mimeType, referer, userAgent, length);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GDTLogger.d("WebviewUtil not allow web custom download submit click");
            }
        });
        TaskExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    GDTLogger.d("WebviewUtil  web custom download Dialog show");
                    builder.show();
                } catch (Exception e) {
                    GDTLogger.e("WebviewUtil  web custom download Dialog exp", e);
                }
            }
        });
        return true;
    }

    /**
     * Passes the download to SdkStubBridge's custom downloader. On success it closes the web
     * view's hosting Activity, if the view's context is one. The view is needed only for that
     * context, so a null view returns before any download starts.
     */
    public static void startCustomWebDownload(final View webView, final String url, final String mimeType,
            final String referer, final String userAgent, final long length) {
        if(webView == null){
            GDTLogger.e("startCustomWebDownload view is null ");
            return ;
        }

        SdkStubBridge.getInstance().downloadWithCustomDownloader(url, mimeType, referer, userAgent, length, new TgWebDownloader.Callback() {
            @Override
            public void onSuccess() {
                // Errors while finishing the Activity are printed and swallowed, so the downloader
                // callback never throws.
                try {
                    GDTLogger.d("WebviewUtilTgWebDownloader.Callback.onSuccess");
                    if (webView.getContext() instanceof Activity) {
                        ((Activity) webView.getContext()).finish();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });


    }
}
