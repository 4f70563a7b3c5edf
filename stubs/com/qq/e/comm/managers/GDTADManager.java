// Stand-in for the ad SDK's manager: the application context the SDK was started with.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private Context appContext;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** The ad stand-ins start the SDK with the context they are given. */
    public void initWith(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getProcessName() {
        return appContext == null ? null : appContext.getApplicationInfo().processName;
    }
}
