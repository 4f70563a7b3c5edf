// Stand-in for the cloud-game SDK's allocation update: the queue position and, once allocated, the device.
package com.tencent.gamematrix.gmcg.api.model;

public class GmCgAllocateDeviceInfo {
    public GmCgDeviceInfo mCgDeviceInfo;
    public GmCgPlayQueueInfo mCgPlayQueueInfo;

    public GmCgAllocateDeviceInfo(GmCgDeviceInfo deviceInfo, GmCgPlayQueueInfo queueInfo) {
        this.mCgDeviceInfo = deviceInfo;
        this.mCgPlayQueueInfo = queueInfo;
    }

    public static class GmCgPlayQueueInfo {
        public int pRealWaitPos;

        public GmCgPlayQueueInfo(int realWaitPos) {
            this.pRealWaitPos = realWaitPos;
        }
    }
}
