// Stand-in for the device-information SDK's provider: it reads the device through the context it is given.
package com.tencent.gathererga.core;

import android.content.Context;

public interface InfoProvider {
    void setContext(Context context);
}
