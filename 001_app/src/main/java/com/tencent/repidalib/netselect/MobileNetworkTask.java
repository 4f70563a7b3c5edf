/*
 * Runnable that waits 100 ms, releases any registered cellular callback, then asks the shared
 * channel manager to obtain a cellular network again, passing 1000 as the argument.
 */
package com.tencent.repidalib.netselect;

import com.tencent.repidalib.RepidaSDK;
import com.tencent.repidalib.network.MobileChannelManager;

public class MobileNetworkTask implements Runnable{

    public MobileNetworkTask(MobileChannelManager manager) {
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100L);
            MobileNetworkUtils.unregisterMobileNetwork(RepidaSDK.getAppContext());
            MobileChannelManager.getInstance().obtainMobileNetwork(1000L);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
