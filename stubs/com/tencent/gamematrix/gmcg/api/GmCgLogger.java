// Stand-in for the cloud-game SDK's logger interface: the host app hands one to GmCgSdk.init.
package com.tencent.gamematrix.gmcg.api;

public interface GmCgLogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
