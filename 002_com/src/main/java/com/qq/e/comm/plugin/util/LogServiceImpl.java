/*
 * Adapts the fusion LogService interface to GDTLogger by joining tag and message with a space. The
 * v, d, i and w calls all log at debug level, and both e overloads log at error level. The
 * two-argument e passes a null throwable.
 */
package com.qq.e.comm.plugin.util;

import com.qq.e.comm.util.GDTLogger;
import com.tencent.ams.fusion.service.log.LogService;

public class LogServiceImpl implements LogService {

  @Override
  public void v(String tag, String msg) {
    GDTLogger.d(tag + " " + msg);
  }

  @Override
  public void d(String tag, String msg) {
    GDTLogger.d(tag + " " + msg);
  }

  @Override
  public void i(String tag, String msg) {
    GDTLogger.d(tag + " " + msg);
  }

  @Override
  public void w(String tag, String msg) {
    GDTLogger.d(tag + " " + msg);
  }

  @Override
  public void e(String tag, String msg) {
    GDTLogger.e(tag + " " + msg, null);
  }

  @Override
  public void e(String tag, String msg, Throwable t) {
    GDTLogger.e(tag + " " + msg, t);
  }
}
