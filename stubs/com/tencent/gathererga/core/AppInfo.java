// Stand-in for the device-information SDK's package items.
package com.tencent.gathererga.core;

public interface AppInfo extends InfoProvider {
    InfoResult getPackageName(InfoRequest request);

    InfoResult getVersionName(InfoRequest request);
}
