// Stand-in for the splash SDK's result of the preload download task.
package com.tencent.ams.fusion.service.splash.preload;

import com.tencent.ams.fusion.service.task.TaskResponse;

public interface PreloadDownloadTaskResponse extends TaskResponse {
    int getFailReason();
}
