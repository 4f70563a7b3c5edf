/*
 * Creates the local-device event processor. Each call returns a new LocalDeviceEventProcessorImpl
 * built on the given config.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event;

import com.tencent.gamematrix.gmcg.sdk.localdevice.event.process.LocalDeviceEventProcessor;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.process.impl.LocalDeviceEventProcessorImpl;

public class LocalDeviceEventProcessorFactory {

    public static LocalDeviceEventProcessor getLocalDeviceEventProcessor(EventHandleConfig config) {
        return new LocalDeviceEventProcessorImpl(config);
    }
}
