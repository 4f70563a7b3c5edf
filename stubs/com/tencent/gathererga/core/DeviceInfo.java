// Stand-in for the device-information SDK's device items.
package com.tencent.gathererga.core;

public interface DeviceInfo extends InfoProvider {
    InfoResult getSubscriberId(InfoRequest request);

    InfoResult getPlatformVersion(InfoRequest request);

    InfoResult getDeviceIdSlot0(InfoRequest request);

    InfoResult getDeviceIdSlot1(InfoRequest request);

    InfoResult getImeiSlot1(InfoRequest request);

    InfoResult getMeidSlot0(InfoRequest request);

    InfoResult getMeidSlot1(InfoRequest request);

    InfoResult getDeviceId2(InfoRequest request);

    InfoResult getManufacturer(InfoRequest request);

    InfoResult getModel(InfoRequest request);

    InfoResult getBrand(InfoRequest request);

    InfoResult getScreenSize(InfoRequest request);

    InfoResult getMinScreenWidthBucket(InfoRequest request);

    InfoResult getPureModeState(InfoRequest request);

    InfoResult isHarmonyOs(InfoRequest request);

    InfoResult getMeid(InfoRequest request);

    InfoResult getImeiSlot0(InfoRequest request);

    InfoResult getImei(InfoRequest request);

    InfoResult getAndroidId(InfoRequest request);
}
