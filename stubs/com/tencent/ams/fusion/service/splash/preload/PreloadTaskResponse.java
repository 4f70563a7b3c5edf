// Stand-in for the splash SDK's result of the preload request task: the ad data as fetched.
package com.tencent.ams.fusion.service.splash.preload;

import com.tencent.ams.fusion.service.task.TaskResponse;

public interface PreloadTaskResponse extends TaskResponse {
    String getSplashPreloadOriginData();

    int getFailReason();
}
