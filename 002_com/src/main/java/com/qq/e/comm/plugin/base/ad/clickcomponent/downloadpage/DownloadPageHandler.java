/*
 * Connects a download-card widget to the ad SDK's download manager. Each widget action (start,
 * pause, resume, delete, install, open, status query) reads the package name and other keys from
 * the DownloadInfo extra info, checks them, and forwards the call to the manager looked up once in
 * the constructor. Status updates travel the other way: once registered, the handler receives APK
 * status callbacks from the manager, drops those for other packages, converts the state code and
 * passes it to the single stored listener. The ad JSON given at construction supplies identifiers,
 * report URLs and launch parameters for new tasks and for installs. Actions that need a Context
 * use the weakly held one while it is alive and otherwise fall back to the application context.
 */
package com.qq.e.comm.plugin.base.ad.clickcomponent.downloadpage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.NetworkType;
import com.qq.e.comm.plugin.apk.ApkStatusListener;
import com.qq.e.comm.plugin.base.ad.clickcomponent.report.ClickReporter;
import com.qq.e.comm.plugin.base.ad.launch.intent.AppIntentBuilder;
import com.qq.e.comm.plugin.base.ad.model.DownloadTask;
import com.qq.e.comm.plugin.base.ad.model.DownloadTaskExtraInfo;
import com.qq.e.comm.plugin.base.ad.model.ProductInfo;
import com.qq.e.comm.plugin.base.media.image.ImageLoader;
import com.qq.e.comm.plugin.config.ConfigHelper;
import com.qq.e.comm.plugin.util.AdInfoParser;
import com.qq.e.comm.plugin.util.BitFlags;
import com.qq.e.comm.plugin.util.EffectUrlBuilder;
import com.qq.e.comm.plugin.util.FileUtil;
import com.qq.e.comm.plugin.util.IntentUtil;
import com.qq.e.comm.plugin.util.NetworkUtil;
import com.qq.e.comm.plugin.util.StatInfoHelper;
import com.qq.e.comm.plugin.util.UrlUtil;
import com.qq.e.comm.plugin.util.JsonUtil;
import com.qq.e.comm.plugin.router.PublicApi;
import com.qq.e.comm.plugin.router.PublicApiHelper;
import com.qq.e.comm.plugin.stat.StatExtraInfo;
import com.qq.e.comm.plugin.stat.StatTracer;
import com.qq.e.comm.util.GDTExecutors;
import com.qq.e.comm.util.GDTLogger;
import com.tencent.ams.fusion.widget.downloadcard.DownloadHandler;
import com.tencent.ams.fusion.widget.downloadcard.DownloadInfo;
import com.tencent.ams.fusion.widget.downloadcard.DownloadStatus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class DownloadPageHandler implements ApkStatusListener, DownloadHandler {

    /**
     * Ad JSON used for click reports, stat events, task identifiers and launch parameters. This
     * class only reads it and embeds it in launch parameters.
     */
    private final JSONObject adInfo;
    /**
     * Looked up through the module router in the constructor and may be null. In that case pause,
     * resume, start, delete, install and registration do nothing or return false, and status
     * queries report 0.
     */
    private final PublicApi.DownloadManagerApi downloadManager;
    /**
     * DownloadInfo fixed at construction. onAPKStatusUpdate filters on its pkgName and passes it
     * to the listener, while the action methods use the DownloadInfo passed to them.
     */
    private final DownloadInfo downloadInfo;
    /**
     * Held weakly so the handler does not keep the caller's context alive; getContext falls back
     * to the application context once the reference is cleared.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Ensures this handler is added to the download manager at most once while registered, however
     * often registration is requested.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);

    /**
     * Set only by the first successful registration and cleared on unregister; while it is null,
     * onAPKStatusUpdate ignores every update.
     */
    private DownloadHandler.DownloadStatusChangeListener downloadStatusListener;

    public DownloadPageHandler(JSONObject jsonObject, DownloadInfo downloadInfo, Context context) {
        adInfo = jsonObject;
        contextRef = new WeakReference<>(context);
        this.downloadInfo = downloadInfo;
        downloadManager = PublicApiHelper.getModuleApi(PublicApi.DownloadManagerApi.class);
    }

    /**
     * Tries the deeplink first, then a launch intent built from the package name. Returns true
     * only when an activity was actually started, and on either successful path reports a click of
     * type 1 with the card's posId.
     */
    @Override
    public boolean openApp(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        String deepLink = (String) downloadInfo.getExtraInfo("deeplink");
        String packageName = (String) downloadInfo.getExtraInfo("pkgName");
        if (UrlUtil.isValidDeepLink(deepLink)) { // 优先通过deeplink打开
            Intent deepLinkIntent = AppIntentBuilder.buildDeepLinkIntent(packageName, deepLink, true);
            // Resolving first avoids starting an intent that no installed activity can handle. An
            // unresolvable deeplink falls through to the package launch below.
            if (deepLinkIntent != null && IntentUtil.resolveActivity(getContext(), deepLinkIntent) != null) {
                boolean started = false;
                try {
                    getContext().startActivity(deepLinkIntent);
                    started = true;
                } catch (Throwable throwable) {
                    logError("openApp", 0, throwable.getMessage());
                }
                // Only a successful start reports the click. If startActivity threw, the code
                // falls through to the launch-intent path instead of returning.
                if (started) {
                    String posId = (String) downloadInfo.getExtraInfo("posId");
                    ClickReporter.getInstance().report(adInfo, 1, posId);
                    return true;
                }
            }
        }
        // deeplink打开失败时通过包名启动应用
        Intent launchIntent = AppIntentBuilder.buildLaunchIntent(getContext(), packageName, null, null);
        if (launchIntent != null && IntentUtil.resolveActivity(getContext(), launchIntent) != null) {
            try {
                getContext().startActivity(launchIntent);
            } catch (Throwable throwable) {
                logError("openApp", 0, throwable.getMessage());
                // Unlike the deeplink path, a failed package launch ends the attempt with false
                // and no click report.
                return false;
            }
            String posId = (String) downloadInfo.getExtraInfo("posId");
            ClickReporter.getInstance().report(adInfo, 1, posId);
            return true;
        }
        return false;
    }

    /**
     * Pauses the manager's task for the card's package and returns the manager's result. A missing
     * package name is logged as error type 1.
     */
    @Override
    public boolean pauseDownload(DownloadInfo downloadInfo) {
        if (downloadInfo == null || downloadManager == null) {
            return false;
        }
        String pkgName = (String) downloadInfo.getExtraInfo("pkgName");
        if (TextUtils.isEmpty(pkgName)) {
            logError("pauseDownload", 1, null);
            return false;
        }
        // Pause and resume both tag the request with source 1 and click area 102 for the download
        // manager.
        DownloadTaskExtraInfo downloadTaskExtraInfo = new DownloadTaskExtraInfo();
        downloadTaskExtraInfo.setSource(1);
        downloadTaskExtraInfo.setClickArea(102);
        return downloadManager.pauseTask(pkgName, downloadTaskExtraInfo);
    }

    /**
     * Builds a new DownloadTask from the card's package name and target URL plus ad identifiers,
     * then hands it to the manager. Returns true once it is started, without waiting for the
     * download. A missing package name logs error type 1 and a missing target URL logs error type
     * 2.
     */
    @Override
    public boolean startDownload(DownloadInfo downloadInfo) {
        if (downloadInfo != null && downloadManager != null) {
            String packageName = (String) downloadInfo.getExtraInfo("pkgName");
            if (TextUtils.isEmpty(packageName)) {
                logError("startDownload", 1, null);
                return false;
            }
            String targetUrl = (String) downloadInfo.getExtraInfo("targetUrl");
            if (TextUtils.isEmpty(targetUrl)) {
                logError("startDownload", 2, null);
                return false;
            }
            ProductInfo productInfo = AdInfoParser.parseProductInfo(adInfo);
            // Missing ad fields default to "unknown", so the task never gets empty identifiers;
            // for example, ad JSON without "productid" gives productId "unknown".
            String traceId = JsonUtil.optString(adInfo, "traceid", "unknown");
            String productId = JsonUtil.optString(adInfo, "productid", "unknown");
            String clickId = JsonUtil.optString(adInfo, "cl", "unknown");
            String effectUrl = JsonUtil.optString(adInfo, "effect_url", "unknown");
            // The product name and icon fall back to "unknown" as well, when the name is empty or
            // the icon is not a valid URL.
            String productName = !TextUtils.isEmpty(productInfo.getName()) ? productInfo.getName() : "unknown";
            String productIcon = UrlUtil.isValidUrl(productInfo.getIconUrl()) ? productInfo.getIconUrl() : "unknown";
            // The click id comes from the ad's "cl" field; installApp may later replace it with
            // the trace id.
            DownloadTask task = new DownloadTask(clickId, productId, traceId, productIcon, targetUrl,
                    productName, packageName, null, 0, effectUrl);
            task.putParam("autoDownload", 2);
            task.putParam("downloadScene", 5);
            task.putParam("actor", 1);
            // The launch parameters carry the invoke URL, the stage report URLs and the whole ad
            // JSON, and are stored on the task as a JSON string. installApp builds the same object
            // for existing tasks but without the identity and autoInstall flags.
            JSONObject launchParam = new JSONObject();
            JsonUtil.put(launchParam, "customized_invoke_url",
                    JsonUtil.getString(adInfo, "customized_invoke_url"));
            JSONObject reportUrls = buildReportUrls(adInfo);
            JsonUtil.put(launchParam, "reportUrl", reportUrls);
            JsonUtil.put(launchParam, "adInfo", adInfo);
            JsonUtil.put(launchParam, "download_task_identity", true);
            JsonUtil.put(launchParam, "autoInstall", true);
            task.putParam("launchParam",
                    JsonUtil.toJsonString(launchParam));
            downloadManager.start(task);
            return true;
        }
        return false;
    }

    /**
     * Same checks and the same source and click-area tags as pauseDownload, but resumes the
     * package's task.
     */
    @Override
    public boolean resumeDownload(DownloadInfo downloadInfo) {
        if (downloadInfo == null || downloadManager == null) {
            return false;
        }
        String pkgName = (String) downloadInfo.getExtraInfo("pkgName");
        if (TextUtils.isEmpty(pkgName)) {
            logError("resumeDownload", 1, null);
            return false;
        }
        DownloadTaskExtraInfo downloadTaskExtraInfo = new DownloadTaskExtraInfo();
        downloadTaskExtraInfo.setSource(1);
        downloadTaskExtraInfo.setClickArea(102);
        return downloadManager.resumeTask(pkgName, downloadTaskExtraInfo);
    }

    /**
     * Returns true as soon as the work is queued on the IO executor. The result therefore does not
     * show whether a task existed or was removed.
     */
    @Override
    public boolean deleteDownload(DownloadInfo downloadInfo) {
        if (downloadInfo == null || downloadManager == null) {
            return false;
        }
        GDTExecutors.getIO().execute(new Runnable() {
            @Override
            public void run() {
                // The first event is reported from the ad JSON before any lookup, so it is sent
                // even when no task exists for the package.
                reportStat(4001074, null);
                String pkgName = (String) downloadInfo.getExtraInfo("pkgName");
                if (!TextUtils.isEmpty(pkgName)) {
                    DownloadTask task = downloadManager.getTask(pkgName);
                    if (task != null) {
                        try {
                            downloadManager.removeTaskAndDeleteFile(task.getId());
                        } catch (Throwable throwable) {
                            GDTLogger.e(throwable.getMessage());
                        }
                        // The second event is built from the task and is sent even if the removal
                        // threw, because that exception is caught and only logged.
                        reportStat(4001075, task);
                    }
                }
            }
        });
        return true;
    }

    /**
     * Answers synchronously through the getter. With no info, no manager or no package name it
     * reports status 0 with no progress set; otherwise it reports the converted manager status
     * together with its progress.
     */
    @Override
    public void getDownloadStatus(DownloadInfo downloadInfo, DownloadStatusGetter listener) {
        if (listener == null) {
            return;
        }
        DownloadStatus downloadStatus;
        if (downloadInfo == null || downloadManager == null) {
            downloadStatus = new DownloadStatus(0);
            listener.onGetStatus(downloadStatus);
            return;
        }
        String pkgName = (String) downloadInfo.getExtraInfo("pkgName");
        if (TextUtils.isEmpty(pkgName)) {
            logError("getDownloadStatus", 1, null);
            listener.onGetStatus(new DownloadStatus(0));
            return;
        }
        int apkStatus = downloadManager.getStatus(pkgName);
        int progress = downloadManager.getProgress(pkgName);
        downloadStatus = new DownloadStatus(toDownloadStatus(apkStatus));
        downloadStatus.setProgress(progress);
        listener.onGetStatus(downloadStatus);
    }

    /**
     * Installs only when the manager's status passes BitFlags.hasFlag8 and the file named after
     * the package exists in the APK directory; for package a.b the file is a.b.apk. Failed checks
     * log error type 3 for status or task problems and type 4 for missing files.
     */
    @Override
    public boolean installApp(DownloadInfo downloadInfo) {
        if (downloadInfo == null || downloadManager == null) {
            return false;
        }
        String pkgName = (String) downloadInfo.getExtraInfo("pkgName");
        if (TextUtils.isEmpty(pkgName)) {
            logError("installApp", 1, null);
            return false;
        }
        int apkStatus = downloadManager.getStatus(pkgName);
        if (!BitFlags.hasFlag8(apkStatus)) {
            logError("installApp", 3, String.format(Locale.getDefault(), "packageName:%s,status:%d", pkgName, apkStatus));
            return false;
        }
        File apkSaveDir = FileUtil.getApkDir();
        if (apkSaveDir == null || !apkSaveDir.exists()) {
            logError("installApp", 4, null);
            return false;
        }
        File apkFile = new File(apkSaveDir, pkgName + ".apk");
        if (!apkFile.exists()) {
            logError("installApp", 4, null);
            return false;
        }
        // With the "report_install_app" switch off, the file is installed directly and the task is
        // left untouched. Otherwise the stored task is required so that launch and report
        // parameters can be attached to it.
        if (!ConfigHelper.isSwitchOn("report_install_app", 1, 1)) {
            return downloadManager.startInstallApk(getContext(), apkFile);
        }
        DownloadTask task = downloadManager.getTask(pkgName);
        if (task == null) {
            logError("installApp", 3, null);
            return false;
        }
        JSONObject launchParam = new JSONObject();
        JsonUtil.put(launchParam, "customized_invoke_url",
                JsonUtil.getString(adInfo, "customized_invoke_url"));
        JSONObject reportUrls = buildReportUrls(adInfo);
        JsonUtil.put(launchParam, "reportUrl", reportUrls);
        JsonUtil.put(launchParam, "adInfo", adInfo);
        task.putParam("launchParam", JsonUtil.toJsonString(launchParam));
        task.putParam("autoDownload", false);
        task.putParam("downloadScene", 5);
        task.putParam("actor", 2);
        // When click-id updating is enabled and the ad's trace id differs from the task's click
        // id, the task takes the trace id and is saved through updateTaskInDb before the install.
        if (ConfigHelper.isUpdateClickIdEnabled()) {
            String clickId = JsonUtil.getString(adInfo, "traceid"); // 上报时优先使用新的
            if (!TextUtils.equals(clickId, task.getClickId())) {
                task.setClickId(clickId);
                GDTLogger.i("[updateTaskInDbBeforeInstall] clickid change new :" + clickId + " old " + task.getClickId());
                PublicApiHelper.getModuleApi(PublicApi.DownloadManagerApi.class)
                        .updateTaskInDb(task);
            }
        }
        // The method returns true once installApp has been called; no outcome from the install is
        // checked here.
        downloadManager.installApp(getContext(), apkFile, task);
        return true;
    }

    /**
     * Returns 0 when no network is available; otherwise returns the device's network type as
     * mapped by fromNetworkType.
     */
    @Override
    public int getNetWorkType() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            return 0;
        }
        NetworkType networkType = GDTADManager.getInstance().getDeviceStatus().getNetworkType();
        return fromNetworkType(networkType);
    }

    @Override
    public void displayImage(String imageUrl, ImageView imageView) {
        ImageLoader.getInstance().display(imageUrl, imageView);
    }

    /**
     * Returns false for every request and shows nothing.
     */
    @Override
    public boolean showCustomDialog(String title, String message, String positiveButtonText, DialogInterface.OnClickListener positiveListener, String negativeButtonText, DialogInterface.OnClickListener negativeListener, DialogInterface.OnCancelListener cancelListener) {
        return false;
    }

    /**
     * Only the first call with a non-empty package name since the last unregister stores the
     * listener and subscribes. Later calls keep the original listener, even if they pass a different one.
     */
    @Override
    public void registerDownloadStatusChangeListener(DownloadInfo downloadInfo, DownloadHandler.DownloadStatusChangeListener listener) {
        if (downloadInfo == null || downloadManager == null) {
            return;
        }
        String pkgName = (String) downloadInfo.getExtraInfo("pkgName");
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        if (registered.compareAndSet(false, true)) {
            this.downloadStatusListener = listener;
            // The manager receives this handler rather than the widget listener, so every update
            // passes through onAPKStatusUpdate for filtering and conversion.
            this.downloadManager.addStatusListener(this);
        }
    }

    /**
     * Undoes only an active registration, so repeated calls do nothing. The listener is cleared
     * after removal, which makes any later update a no-op.
     */
    @Override
    public void unregisterDownloadStatusChangeListener(DownloadInfo downloadInfo) {
        if (downloadInfo == null || downloadManager == null) {
            return;
        }
        String pkgName = (String) downloadInfo.getExtraInfo("pkgName");
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        if (registered.compareAndSet(true, false)) {
            this.downloadManager.removeStatusListener(pkgName, this);
            this.downloadStatusListener = null;
        }
    }

    @Override
    public void onAPKStatusUpdate(String appPkg, int state, int progress, long fileSize) {
        if (downloadStatusListener == null) {
            return;
        }
        if (downloadInfo == null) {
            return;
        }
        // Updates for any package other than the construction-time DownloadInfo's pkgName, or with
        // a null package, are dropped.
        if (appPkg == null || !appPkg.equals(downloadInfo.getExtraInfo("pkgName"))) {
            return;
        }
        int downloadState = toDownloadStatus(state);
        DownloadStatus downloadStatus = new DownloadStatus(downloadState);
        downloadStatus.setProgress(progress);
        downloadStatusListener.onStatusChange(downloadInfo, downloadStatus);
    }

    /**
     * Uses the weakly held context while it is alive, otherwise the SDK's application context.
     */
    private Context getContext() {
        return contextRef != null && contextRef.get() != null ? contextRef.get() : GDTADManager.getInstance().getAppContext();
    }

    // 下载库的状态值转换为下载卡片的状态常量，不会转换的对应到未知
    private int toDownloadStatus(int apkStatus) {
        // Only exact manager codes 1, 4, 8, 16 and 32 have a card value. For example, 8 becomes 3,
        // while an unlisted code such as 12 stays 0.
        int downloadStatus = 0;
        switch (apkStatus) {
            case 1:
                downloadStatus = 5;
                break;
            case 4:
                downloadStatus = 1;
                break;
            case 8:
                downloadStatus = 3;
                break;
            case 16:
                downloadStatus = 7;
                break;
            case 32:
                downloadStatus = 2;
                break;
        }
        return downloadStatus;
    }

    /**
     * WIFI maps to 5 and 2G to 5G map to 1 to 4. A null or unlisted type gives 0, the same value
     * getNetWorkType returns when there is no network.
     */
    private int fromNetworkType(NetworkType networkType) {
        int networkTypeCpt = 0;
        if (networkType == null) {
            return networkTypeCpt;
        }
        switch (networkType) {
            case WIFI:
                networkTypeCpt = 5;
                break;
            case NET_2G:
                networkTypeCpt = 1;
                break;
            case NET_3G:
                networkTypeCpt = 2;
                break;
            case NET_4G:
                networkTypeCpt = 3;
                break;
            case NET_5G:
                networkTypeCpt = 4;
                break;
        }
        return networkTypeCpt;
    }

    /**
     * Stat info is built from the task when one is given and from the ad JSON otherwise. Every
     * event is tagged with download_scene 5 and autodownload 2, the same scene value startDownload
     * puts on tasks.
     */
    private void reportStat(int eventId, DownloadTask task) {
        StatExtraInfo builder;
        if (task == null) {
            builder = StatInfoHelper.createStatInfo(adInfo, null);
        } else {
            builder = StatInfoHelper.createStatInfo(task, null);
        }
        builder.put("download_scene", 5);
        builder.put("autodownload", 2);
        StatTracer.trackEvent(eventId, 0, builder, null);
    }

    /**
     * Keys "0" to "4" each hold the effect URL built with the trace id and a different code (5, 7,
     * 6, 245, 246). If the effect URL is invalid or the trace id is empty, an empty object is
     * returned and still stored in the launch parameters.
     */
    private JSONObject buildReportUrls(JSONObject adInfo) {
        JSONObject reportUrls = new JSONObject();
        String effectUrl = JsonUtil.getString(adInfo, "effect_url");
        String tid = JsonUtil.getString(adInfo, "traceid");
        if (UrlUtil.isValidUrl(effectUrl) && !TextUtils.isEmpty(tid)) {
            JsonUtil.put(reportUrls, "0", EffectUrlBuilder.build(effectUrl,
                    5, tid));
            JsonUtil.put(reportUrls, "1", EffectUrlBuilder.build(effectUrl,
                    7, tid));
            JsonUtil.put(reportUrls, "2", EffectUrlBuilder.build(effectUrl,
                    6, tid));
            JsonUtil.put(reportUrls, "3", EffectUrlBuilder.build(effectUrl,
                    245, tid));
            JsonUtil.put(reportUrls, "4", EffectUrlBuilder.build(effectUrl,
                    246, tid));
        }
        return reportUrls;
    }

    /**
     * Empty parts are replaced with "" so the log never prints "null". A missing APK file, for
     * example, logs "DownloadPageHandler action:installApp,\terrorType:4,\terrorMsg:".
     */
    private void logError(String action, int errorType, String errorMsg) {
        if (TextUtils.isEmpty(action)) {
            action = "";
        }
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "";
        }
        GDTLogger.e(String.format(Locale.getDefault(), "%s" + " action:%s,\terrorType:%d,\terrorMsg:%s", "DownloadPageHandler",
                action, errorType, errorMsg));
    }
}
