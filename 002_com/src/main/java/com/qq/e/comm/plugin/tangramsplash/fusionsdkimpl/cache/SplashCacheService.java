/*
 * Serves cached splash data synchronously. requestSync builds a response from orders already held
 * in SplashSelectorStore, using the ready list first and the backup list as a fallback, and stamps
 * it with the date from SplashDateHelper. Each build also refreshes the shared selector context:
 * it computes a request key from the app and placement IDs saved by the previous call, then stores
 * this request's IDs. Both cache directory lookups resolve to the same directory for a placement
 * and launch type.
 */
package com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.cache;

import com.qq.e.comm.plugin.base.ad.AdType;
import com.qq.e.comm.plugin.base.ad.model.AdOrder;
import com.qq.e.comm.plugin.base.ad.model.AdRequestInfo;
import com.qq.e.comm.plugin.router.PublicApi;
import com.qq.e.comm.plugin.router.PublicApiHelper;
import com.qq.e.comm.plugin.tangramsplash.util.SplashDateHelper;
import com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.SplashPreloadFiller;
import com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.adapter.SplashPreloadInfoData;
import com.qq.e.comm.plugin.tangramsplash.fusionsdkimpl.adapter.SplashPreloadResponse;
import com.qq.e.comm.plugin.tangramsplash.selector.SplashSelectorStore;
import com.qq.e.comm.plugin.tangramsplash.selector.SplashSelectorStore.SplashSelectorContext;
import com.qq.e.comm.plugin.util.FileCacheUtils;
import com.qq.e.comm.plugin.util.RequestKeyUtils;
import com.tencent.ams.fusion.service.data.DataRequest;
import com.tencent.ams.fusion.service.data.DataRequestHandler;
import com.tencent.ams.fusion.service.data.DataResponse;
import com.tencent.ams.fusion.service.splash.data.SplashNetDataResponse;
import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheDataRequest;
import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheDataResponse;
import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheDataService;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;

import java.util.List;

public class SplashCacheService implements SplashCacheDataService {

    /**
     * This context is shared by every request on this instance and changed in place by
     * updateSelectorData. Calls therefore depend on each other, since each one sees the IDs left
     * by the call before it.
     */
    private final SplashSelectorContext selectorData = new SplashSelectorContext();

    @Override
    public void requestAsync(
            DataRequest request, DataRequestHandler handler) {
        // These entry points cast without a check, so a request that is not a
        // SplashCacheDataRequest throws ClassCastException.
        dispatchAsync((SplashCacheDataRequest) request, handler);
    }

    @Override
    public DataResponse requestSync(DataRequest request) {
        return buildCacheResponse((SplashCacheDataRequest) request);
    }

    @Override
    public void abort(
            DataRequest request, DataRequestHandler handler, boolean mayInterrupt) {
        dispatchAbort((SplashCacheDataRequest) request, handler, mayInterrupt);
    }

    @Override
    public void put(SplashNetDataResponse netDataResponse) {
        // doNothing
    }

    @Override
    public boolean isResourceReady(SplashOrder splashOrder) {
        // A null order counts as not ready instead of throwing.
        if (splashOrder == null) {
            return false;
        }
        return splashOrder.isResourceReady();
    }

    public void dispatchAsync(SplashCacheDataRequest request,
            DataRequestHandler<SplashCacheDataRequest, SplashCacheDataResponse> handler) {
        // doNothing
    }

    public void dispatchAbort(SplashCacheDataRequest request,
            DataRequestHandler<SplashCacheDataRequest, SplashCacheDataResponse> handler,
            boolean isCancel) {
        // doNothing
    }

    @Override
    public String getCacheDir(String placementId, boolean isHotLaunch) {
        return FileCacheUtils.getSplashCacheDir(placementId, isHotLaunch).getAbsolutePath();
    }

    @Override
    public String getResCacheDir(String placementId, boolean isHotLaunch, int type) {
        // The type argument is ignored, so resources of every type share the directory that
        // getCacheDir returns.
        return FileCacheUtils.getSplashCacheDir(placementId, isHotLaunch).getAbsolutePath();
    }

    @Override
    public String getFileStorageName(String url) {
        return FileCacheUtils.getStorageName(url);
    }


    public SplashCacheDataResponse buildCacheResponse(SplashCacheDataRequest request) {
        if (request == null) {
            return null;
        }
        // The context is updated on every build, even when neither order list has entries.
        updateSelectorData(request);
        String expire = SplashDateHelper.getDate();
        SplashPreloadInfoData data = new SplashPreloadInfoData();
        data.date = expire;

        // 优先使用第一组订单，为空时退回第二组
        final List<AdOrder> readyAdOrders = SplashSelectorStore.readyAdOrders;
        final List<AdOrder> backupAdOrders = SplashSelectorStore.backupAdOrders;
        // Example: if the ready list is empty and the backup list holds two orders, the backup
        // list is filled with the second argument set to true. If both lists are null or empty,
        // the response still carries the date but its order fields stay null.
        if (readyAdOrders != null && readyAdOrders.size() != 0) {
            SplashPreloadFiller.fillPreloadInfo(readyAdOrders, false, data, false);
        } else if (backupAdOrders != null && backupAdOrders.size() != 0) {
            SplashPreloadFiller.fillPreloadInfo(backupAdOrders, true, data, false);
        }
        SplashPreloadResponse response = new SplashPreloadResponse();
        response.setResponse(data);
        return response;
    }


    private void updateSelectorData(final SplashCacheDataRequest request) {
        if (request == null) {
            return;
        }
        // 用上一次保存的 appId 和版位 ID 计算，之后才更新为本次请求的值
        String preAppId = selectorData.appId;
        String prePosId = selectorData.placementId;
        final String deviceId = PublicApiHelper.getModuleApi(PublicApi.DeviceInfoApi.class).getDeviceId();
        // Example: on the first call both saved IDs are still null, so the key is built from null,
        // null and the device ID; the second call's key uses the first call's IDs.
        selectorData.requestKey = RequestKeyUtils.build(preAppId, prePosId, deviceId);

        selectorData.appId = request.getAppId();
        selectorData.placementId = request.getPlacementId();
        // A new AdRequestInfo replaces the old one on each call, built from the new placement ID
        // with the splash ad type.
        selectorData.adRequestInfo = new AdRequestInfo(selectorData.placementId, AdType.SPLASH, null);
    }


}
