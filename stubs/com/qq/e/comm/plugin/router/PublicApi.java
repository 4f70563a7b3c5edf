// Stand-in for the ad SDK's module interfaces.
package com.qq.e.comm.plugin.router;

public interface PublicApi {
    interface DeviceInfoApi extends PublicApi {
        String getDeviceId();
    }
}
