// Stand-in for the ad SDK's host-side hooks: the host app sets none, so there is no checker, directory, device info or downloader.
package com.qq.e.comm;

import com.qq.e.comm.pi.TgBackgroundChecker;
import com.qq.e.comm.pi.TgWebDownloader;

import java.util.Map;

public final class StubVisitor {
    private static final StubVisitor INSTANCE = new StubVisitor();

    public static StubVisitor getInstance() {
        return INSTANCE;
    }

    /** The SDK's data for the host; no host hook takes it. */
    public void onDataUsed(Map<Integer, String> data) {
    }

    public TgBackgroundChecker getTgBackgroundChecker() {
        return null;
    }

    public String getCustomAPKDownloadDir() {
        return "";
    }

    public String getMainProcessDeviceInfo() {
        return "";
    }

    public TgWebDownloader getCustomWebDownloader() {
        return null;
    }
}
