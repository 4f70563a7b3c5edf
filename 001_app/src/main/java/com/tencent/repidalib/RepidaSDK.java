package com.tencent.repidalib;

import android.content.Context;

/**
 * Base information of the network acceleration library, handed in by the SDK when it starts.
 */
public class RepidaSDK {
    private static Context appContext;

    public static void initSDKBaseInfo(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** The app hands in no vendor auth code, so the vendor APIs read it from the manifest's meta-data. */
    public static String getAuthCode() {
        return null;
    }
}
