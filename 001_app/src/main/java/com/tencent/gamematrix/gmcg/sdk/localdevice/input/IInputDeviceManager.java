/*
 * Contract for tracking input devices and mapping them to player ids; the nested listener gets
 * notified with player ids when slots are claimed or released.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.input;

public interface IInputDeviceManager {
    
    void destroy();
    
    int getPlayerId(int i);
    
    void init(IInputDeviceManagerListener iInputDeviceManagerListener);
    
    int registerVirtualGamePad(int deviceId);
    
    void unRegisterGamePad(int deviceId);
    
    public static interface IInputDeviceManagerListener {
        
        void registerGamePad(int playerId);
        
        void unRegisterGamePad(int playerId);
    }
}
