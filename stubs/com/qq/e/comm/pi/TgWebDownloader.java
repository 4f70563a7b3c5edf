// Stand-in for the ad SDK's host hook that downloads a page's files in place of the SDK.
package com.qq.e.comm.pi;

public interface TgWebDownloader {

    boolean doDownload(String url, String dir, String fileName, String checkMd5, long cacheTime, Callback callback);

    interface Callback {
    }
}
