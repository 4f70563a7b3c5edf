// Stand-in for the splash SDK's log service that the plug-in implements.
package com.tencent.ams.fusion.service.log;

public interface LogService {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable t);
}
