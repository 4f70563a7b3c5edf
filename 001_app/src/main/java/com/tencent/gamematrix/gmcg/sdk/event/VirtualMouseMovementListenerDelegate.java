/*
 * Passes each onMove call, with its x and y factors unchanged, to a swappable target listener. The
 * target is the do-nothing VirtualMouseMovementListener.NULL until setupDelegate installs one, and
 * again after clearDelegate.
 */
package com.tencent.gamematrix.gmcg.sdk.event;

import androidx.annotation.NonNull;

/**
 * 把移动事件转发给实际VirtualMouseMovementListener的代理，未设置时使用空实现
 */
public class VirtualMouseMovementListenerDelegate implements VirtualMouseMovementListener {

    private VirtualMouseMovementListener actualVirtualMouseMovementListener = VirtualMouseMovementListener.NULL;

    public void clearDelegate() {
        actualVirtualMouseMovementListener = VirtualMouseMovementListener.NULL;
    }

    /**
     * Replaces any earlier target, so later onMove calls reach only this listener.
     */
    public void setupDelegate(@NonNull VirtualMouseMovementListener virtualMouseMovementListener) {
        actualVirtualMouseMovementListener = virtualMouseMovementListener;
    }

    @Override
    public void onMove(float xNormalizedFactor, float yNormalizedFactor) {
        actualVirtualMouseMovementListener.onMove(xNormalizedFactor, yNormalizedFactor);
    }
}
