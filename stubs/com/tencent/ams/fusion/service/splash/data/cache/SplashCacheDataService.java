// Stand-in for the splash SDK's cache service of preloaded orders.
package com.tencent.ams.fusion.service.splash.data.cache;

import com.tencent.ams.fusion.service.data.DataRequest;
import com.tencent.ams.fusion.service.data.DataRequestHandler;
import com.tencent.ams.fusion.service.data.DataResponse;
import com.tencent.ams.fusion.service.splash.data.SplashNetDataResponse;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;

public interface SplashCacheDataService {
    void requestAsync(DataRequest request, DataRequestHandler handler);

    DataResponse requestSync(DataRequest request);

    void abort(DataRequest request, DataRequestHandler handler, boolean mayInterrupt);

    void put(SplashNetDataResponse netDataResponse);

    boolean isResourceReady(SplashOrder splashOrder);

    String getCacheDir(String placementId, boolean isHotLaunch);

    String getResCacheDir(String placementId, boolean isHotLaunch, int type);

    String getFileStorageName(String url);
}
