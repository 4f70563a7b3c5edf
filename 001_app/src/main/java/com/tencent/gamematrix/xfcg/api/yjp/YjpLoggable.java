/*
 * Implements WebRTC's Loggable to send each log message to the CGLog level that matches its
 * severity, keeping the WebRTC tag.
 */
package com.tencent.gamematrix.xfcg.api.yjp;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import org.webrtc.Loggable;
import org.webrtc.Logging;

/**
 * 将 WebRTC 日志转发到 CGLog
 */
public class YjpLoggable implements Loggable {
  @Override
  public void onLogMessage(String msg, Logging.Severity severity, String tag) {
    // Severities not named below fall through the switch and are dropped without logging.
    switch (severity) {
      case LS_INFO:
        CGLog.i(tag, msg);
        break;
      case LS_WARNING:
        CGLog.w(tag, msg);
        break;
      case LS_ERROR:
        CGLog.e(tag, msg);
        break;
      case LS_VERBOSE:
        CGLog.v(tag, msg);

        break;
    }
  }
}
