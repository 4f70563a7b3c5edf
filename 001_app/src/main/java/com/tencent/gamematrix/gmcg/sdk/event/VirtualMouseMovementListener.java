package com.tencent.gamematrix.gmcg.sdk.event;

/**
 * 虚拟鼠标移动监听器
 */
public interface VirtualMouseMovementListener {

    /**
     * 虚拟鼠标移动监听
     *
     * @param xNormalizedFactor x轴的移动值
     * @param yNormalizedFactor y轴的移动值
     */
    void onMove(float xNormalizedFactor, float yNormalizedFactor);

    /**
     * Shared no-op listener; movement passed to it is discarded.
     */
    VirtualMouseMovementListener NULL = (x, y) -> {
        // do nothing
    };
}
