// Stand-in for the splash SDK's answer of the cached orders.
package com.tencent.ams.fusion.service.splash.data.cache;

import com.tencent.ams.fusion.service.data.DataResponse;
import com.tencent.ams.fusion.service.splash.model.SplashPreloadInfo;

public interface SplashCacheDataResponse extends DataResponse {
    SplashPreloadInfo getResponse();
}
