// Stand-in for the splash SDK's result of the preload parse task.
package com.tencent.ams.fusion.service.splash.preload;

import com.tencent.ams.fusion.service.splash.model.SplashPreloadParseData;
import com.tencent.ams.fusion.service.task.TaskResponse;

public interface PreloadParseDataTaskResponse extends TaskResponse {
    SplashPreloadParseData getSplashPreloadParseData();

    int getFailReason();
}
