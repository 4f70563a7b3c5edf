// Stand-in for the splash SDK's answer of the ad service.
package com.tencent.ams.fusion.service.splash.data;

import com.tencent.ams.fusion.service.data.DataResponse;

public interface SplashNetDataResponse extends DataResponse {
}
