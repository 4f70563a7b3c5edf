/*
 * Maps an input device id to a player id; the NULL mapper answers 0 for every device.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.input;

public interface DeviceIdToPlayerIdMapper {
    DeviceIdToPlayerIdMapper NULL = new DeviceIdToPlayerIdMapper() {
        @Override
        public int getPlayerId(int deviceId) {
            return 0;
        }
    };

    int getPlayerId(int deviceId);
}
