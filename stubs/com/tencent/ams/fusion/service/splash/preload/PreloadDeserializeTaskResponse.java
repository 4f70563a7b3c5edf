// Stand-in for the splash SDK's result of the preload deserialize task: the preloaded orders.
package com.tencent.ams.fusion.service.splash.preload;

import com.tencent.ams.fusion.service.splash.model.SplashPreloadInfo;
import com.tencent.ams.fusion.service.task.TaskResponse;

public interface PreloadDeserializeTaskResponse extends TaskResponse {
    SplashPreloadInfo getPreloadInfo();

    int getFailReason();
}
