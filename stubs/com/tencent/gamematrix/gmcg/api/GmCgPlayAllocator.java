// Stand-in for the cloud-game SDK's device allocator interface (queue and allocation of a cloud device).
package com.tencent.gamematrix.gmcg.api;

public interface GmCgPlayAllocator {
    void setPlayAllocatorListener(GmCgPlayAllocatorListener listener);

    void setAuthRefreshListener(GmCgAuthRefreshListener listener);

    void startAllocate();

    void cancelQueue();

    void stopAllocate(boolean releaseDevice);
}
