// Stand-in for the cloud-game SDK's account API service: lists the user's cloud devices.
package com.tencent.gamematrix.gmcg.api;

import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo;

import java.util.List;

public interface GmCgApiService {
    void getMyDevices(GetMyDevicesResultListener listener);

    void cancel();

    interface GetMyDevicesResultListener {
        void onGotMyDevices(List<GmCgDeviceInfo> devices);

        void onGotFail(GmCgError error);
    }
}
