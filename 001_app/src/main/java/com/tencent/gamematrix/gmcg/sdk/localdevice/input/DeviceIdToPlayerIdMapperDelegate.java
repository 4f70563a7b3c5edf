/*
 * Forwards player-id lookups to a swappable mapper, falling back to the NULL mapper, which returns
 * 0 for every device, until setupDelegate installs a real one.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.input;

import androidx.annotation.NonNull;

public class DeviceIdToPlayerIdMapperDelegate implements DeviceIdToPlayerIdMapper {
    
    /**
     * Never null while callers pass non-null mappers, so getPlayerId can forward without a check.
     */
    private DeviceIdToPlayerIdMapper actualDeviceIdToPlayerIdMapper = DeviceIdToPlayerIdMapper.NULL;
    
    public void clearDelegate() {
        actualDeviceIdToPlayerIdMapper = DeviceIdToPlayerIdMapper.NULL;
    }
    
    @Override
    public int getPlayerId(int deviceId) {
        return actualDeviceIdToPlayerIdMapper.getPlayerId(deviceId);
    }
    
    public void setupDelegate(@NonNull DeviceIdToPlayerIdMapper deviceIdToPlayerIdMapper) {
        actualDeviceIdToPlayerIdMapper = deviceIdToPlayerIdMapper;
    }
}
