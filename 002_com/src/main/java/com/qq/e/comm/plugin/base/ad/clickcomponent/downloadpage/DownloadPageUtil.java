/*
 * Builds the DownloadInfo a download card needs from a click's ad data, or returns null when
 * product info, valid APK info or a resolvable target URL is missing. Display fields come from the
 * product and APK info. The keys the download handler reads later (pkgName, targetUrl, posId,
 * deeplink) go into the extra info. Target URL resolution reuses the click's resolver and creates
 * one from the ad's click URL on first use.
 */
package com.qq.e.comm.plugin.base.ad.clickcomponent.downloadpage;

import android.text.TextUtils;

import com.qq.e.comm.plugin.base.ad.clickcomponent.ClickInfo;
import com.qq.e.comm.plugin.base.ad.clickcomponent.report.ClickErrorReporter;
import com.qq.e.comm.plugin.base.ad.clickcomponent.resolver.TargetUrlResolver;
import com.qq.e.comm.plugin.base.ad.model.AdData;
import com.qq.e.comm.plugin.base.ad.model.ApkInfo;
import com.qq.e.comm.plugin.base.ad.model.ProductInfo;
import com.qq.e.comm.plugin.util.JsonUtil;
import com.tencent.ams.fusion.widget.downloadcard.DownloadInfo;

public class DownloadPageUtil {
    public static DownloadInfo buildDownloadInfo(ClickInfo clickInfo) {
        if (clickInfo == null || clickInfo.getAdData() == null) {
            return null;
        }
        AdData posAD = clickInfo.getAdData();
        ProductInfo productInfo = posAD.getProductInfo();
        ApkInfo apkInfo = posAD.getApkInfo();
        if (productInfo == null || apkInfo == null || !apkInfo.isValid()) {
            return null;
        }
        String targetUrl = resolveTargetUrl(clickInfo);
        if (TextUtils.isEmpty(targetUrl)) {
            return null;
        }
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setAppName(productInfo.getName());
        downloadInfo.setAppIconUrl(productInfo.getIconUrl());
        downloadInfo.setAuthorName(apkInfo.getAuthorName());
        downloadInfo.setAppVersion(apkInfo.getVersion());
        downloadInfo.setPermissionsUrl(apkInfo.getPermissionsUrl());
        downloadInfo.setAgreementUrl(apkInfo.getAgreementUrl());
        downloadInfo.setFeatureListUrl(apkInfo.getFeatureListUrl());
        downloadInfo.setDownloadCount(productInfo.getDownloadCount());
        downloadInfo.setICP(apkInfo.getIcp());
        downloadInfo.setAutoDownload(false);
        downloadInfo.setManualInstall(false);
        downloadInfo.setCheckWifiBeforeDownload(true);
        // extraInfo中存放key，后面的实现都从这里取
        downloadInfo.setExtraInfo("pkgName", productInfo.getPackageName());
        downloadInfo.setExtraInfo("targetUrl", targetUrl);
        downloadInfo.setExtraInfo("posId", posAD.getPosId());
        // The deeplink is the ad JSON's customized_invoke_url, which the handler's openApp tries
        // before launching by package name.
        downloadInfo.setExtraInfo("deeplink", JsonUtil.getString(posAD.getAdJson(),
                "customized_invoke_url"));
        return downloadInfo;
    }

    /**
     * An empty click URL reports error -6 with code -3001 and returns null, which makes
     * buildDownloadInfo return null too.
     */
    private static String resolveTargetUrl(ClickInfo clickInfo) {
        String url = null;
        String function = clickInfo.getAdData() != null ? clickInfo.getAdData().getClickUrl() : null;
        if (TextUtils.isEmpty(function)) {
            ClickErrorReporter.reportError(clickInfo, -6, "DownloadPageUtil",
                    -3001);
        } else {
            // The resolver is stored on the ClickInfo, so later resolves for the same click reuse
            // it.
            if (clickInfo.getTargetUrlResolver() == null) {
                clickInfo.setTargetUrlResolver(new TargetUrlResolver(function));
            }
            url = clickInfo.getTargetUrlResolver().resolve(clickInfo);
        }
        return url;
    }
}
