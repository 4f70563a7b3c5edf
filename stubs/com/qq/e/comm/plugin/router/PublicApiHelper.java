// Stand-in for the ad SDK's module lookup: the device module reads the device id through the device-information provider.
package com.qq.e.comm.plugin.router;

import com.qq.e.comm.managers.GDTADManager;
import com.tencent.gathererga.core.InfoRequest;
import com.tencent.gathererga.core.internal.provider.device.DeviceInfoProvider;

public final class PublicApiHelper {
    private PublicApiHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends PublicApi> T getModuleApi(Class<T> api) {
        if (api == PublicApi.DeviceInfoApi.class) {
            PublicApi.DeviceInfoApi device = () -> {
                DeviceInfoProvider provider = new DeviceInfoProvider();
                provider.setContext(GDTADManager.getInstance().getAppContext());
                return String.valueOf(provider.getAndroidId(new InfoRequest()).getValue());
            };
            return (T) device;
        }
        throw new IllegalArgumentException("no module " + api);
    }
}
