// Stand-in for the splash SDK's thread service that the plug-in implements.
package com.tencent.ams.fusion.service.thread;

public interface ThreadService {
    void runOnCachedThread(Runnable runnable);

    void runOnBackgroundThread(Runnable runnable);

    void runOnImmediateThread(Runnable runnable);

    void runOnUIThread(Runnable runnable);

    void runOnUIThreadDelay(Runnable runnable, long delayMS);

    void runOnResourceDownloadThread(Runnable runnable);

    void runOnScheduledThread(Runnable runnable, long delay);
}
