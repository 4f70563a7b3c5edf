package com.tencent.gamematrix.gmcg.sdk.view.overlay.control;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.sdk.service.CGOverlayControlConfig;

public interface OverlayControlManager {

    int VIRTUAL_GAMEPAD_DEVICE_ID = 19999;

    void setGamepadPlayerId(int playerId);

    void onGotControlConfig(@NonNull CGOverlayControlConfig controlConfig);

    void onGameSceneChanged(int scene);

    void release();


    /**
     * 是否取得了可以合法使用的方案。不需要虚拟遮罩时会使用空实现
     */
    boolean isGotValidControlConfig();

    /**
     * Shared no-op instance, so callers can call methods without null checks.
     */
    OverlayControlManager NULL = new OverlayControlManager() {

        @Override
        public void setGamepadPlayerId(int playerId) {
        }

        @Override
        public void onGotControlConfig(@NonNull CGOverlayControlConfig controlConfig) {
        }

        @Override
        public void onGameSceneChanged(int scene) {
        }

        @Override
        public void release() {
        }

        @Override
        public boolean isGotValidControlConfig() {
            return false;
        }
    };

}
