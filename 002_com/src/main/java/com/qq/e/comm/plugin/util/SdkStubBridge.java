/*
 * Lazily created singleton that forwards calls to the StubVisitor only when the SDK version code
 * reaches each feature's threshold, which ranges from 282 to 520. Most calls also need an
 * SdkConfig switch to be on. When a gate fails, reportData does nothing and the others return
 * false or an empty string.
 */
package com.qq.e.comm.plugin.util;

import com.qq.e.comm.StubVisitor;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.TgBackgroundChecker;
import com.qq.e.comm.pi.TgWebDownloader;
import com.qq.e.comm.plugin.config.SdkConfig;
import com.qq.e.comm.util.GDTLogger;

import java.util.Map;

public class SdkStubBridge {

  /**
   * Marked volatile so that the double-checked locking in getInstance hands other threads a fully
   * built instance.
   */
  private static volatile SdkStubBridge instance;

  private SdkStubBridge() {
  }

  public static SdkStubBridge getInstance() {
    if (instance == null) {
      synchronized (SdkStubBridge.class) {
        // This second check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
          instance = new SdkStubBridge();
        }
      }
    }
    return instance;
  }

  /**
   * report sdk data
   */
  public void reportData(Map<Integer, String> params) {
    if (SDKStatus.getSDKVersionCode() >= 282) {
      StubVisitor.getInstance().onDataUsed(params);
    }
  }

  public boolean isInBackground() {
    if (SDKStatus.getSDKVersionCode() >= 480) {
      TgBackgroundChecker checker = StubVisitor.getInstance().getTgBackgroundChecker();
      // A missing checker counts as foreground.
      return checker != null && checker.onBackground();
    }
    return false;
  }

  public String getCustomApkDownloadDir() {
    String result = "";
    if (SDKStatus.getSDKVersionCode() >= 490 && SdkConfig.isEnabled("useCustomApkDownloadDir", 1, 1)) {
      result = StubVisitor.getInstance().getCustomAPKDownloadDir();
      GDTLogger.i("Custom apk download dir: " + result);
    }
    // Stays empty when the version or the switch rules the feature out, so empty means no custom
    // directory.
    return result;
  }

  public String getMainProcessDeviceInfo2() {
    String result = "";
    if (SDKStatus.getSDKVersionCode() >= 500 && SdkConfig.isEnabled("allowUseMainProcessDeviceInfo", 1, 1)) {
      result = StubVisitor.getInstance().getMainProcessDeviceInfo();
      GDTLogger.i("get main process device info in sub process: \n" + result);
    }
    return result;
  }

  public boolean hasCustomWebDownloader() {
    // Both web-download methods use this same version threshold and switch. Anything the stub
    // throws is printed, and the method then reports false.
    if (SDKStatus.getSDKVersionCode() >= 520 && SdkConfig.isEnabled("useCustomWebDownload", 0, 1)) {
      try {
        TgWebDownloader downloader = StubVisitor.getInstance().getCustomWebDownloader();
        GDTLogger.i("had set custom web downloader \uff1f" + (downloader != null));
        return downloader != null;
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    }
    return false;
  }

  public boolean downloadWithCustomDownloader(String url, String dir, String fileName, String checkMd5, long cacheTime,
      final TgWebDownloader.Callback callback) {
    if (SDKStatus.getSDKVersionCode() >= 520 && SdkConfig.isEnabled("useCustomWebDownload", 0, 1)) {
      try {
        TgWebDownloader downloader = StubVisitor.getInstance().getCustomWebDownloader();
        GDTLogger.i("use custom web downloader " + url);
        if (downloader != null) {
          // The downloader's own result is passed straight through. False is returned instead when
          // no downloader is set, when the gate fails or when the call throws.
          return downloader.doDownload(url, dir, fileName, checkMd5, cacheTime, callback);
        }
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    }
    return false;
  }
}
