// Stand-in for the billing SDK's log callback.
package com.tencent.midas.api;

public interface IMidasLogCallback {
    void onLogging(int level, String tag, String message);
}
