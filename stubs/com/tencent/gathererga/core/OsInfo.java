// Stand-in for the device-information SDK's system items.
package com.tencent.gathererga.core;

public interface OsInfo extends InfoProvider {
    InfoResult getBuildInfo(InfoRequest request, InfoOptions options);

    InfoResult getBuildId(InfoRequest request);

    InfoResult getCodename(InfoRequest request);

    InfoResult getRelease(InfoRequest request);

    InfoResult getIncremental(InfoRequest request);

    InfoResult getReleaseOrCodename(InfoRequest request);

    InfoResult getVmVersion(InfoRequest request);
}
