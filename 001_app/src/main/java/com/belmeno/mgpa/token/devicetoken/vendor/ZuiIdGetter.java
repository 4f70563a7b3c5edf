/*
 * Obtains the OAID from a device-id service that is bound by explicit component with no action.
 * readOaid converts the proxy's answer into a result for the getter callback given at
 * construction.
 */
package com.belmeno.mgpa.token.devicetoken.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.belmeno.mgpa.token.devicetoken.DeviceTokenResult;
import com.belmeno.mgpa.token.devicetoken.IDeviceTokenGetter;
import com.belmeno.mgpa.token.devicetoken.aidl.ZuiIdStub;
import com.belmeno.mgpa.token.devicetoken.util.DeviceIdLogger;

/**
 * @forActivity ZUI设备
 */
public class ZuiIdGetter extends BaseIdGetter {
    @Override
    public void requestId() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService"));
        // Results are only delivered from onConnected, and this class calls the getter nowhere
        // else, so if the connection never arrives, nothing is reported from here.
        bindService(intent, new ServiceCallback() {
            @Override
            public void onConnected(IBinder iBinder) {
                readOaid(iBinder);
            }
        });
    }

    /**
     * A null or empty id gives OAID_GET_NULL, and a thrown exception is logged and gives
     * OAID_GET_EXCEPTION; anything else gives SUCCESS with the id.
     */
    private void readOaid(IBinder iBinder){
        try{
            ZuiIdStub supplier = ZuiIdStub.ZuiIdProxy.asInterface(iBinder);
            String oaid = supplier.getOaid();
            if(TextUtils.isEmpty(oaid)){
                getter.onComplete(DeviceTokenResult.OAID_GET_NULL, null);
                return;
            }
            getter.onComplete(DeviceTokenResult.SUCCESS, oaid);
        }catch (Exception e){
            DeviceIdLogger.error("get device id exception!", e);
            getter.onComplete(DeviceTokenResult.OAID_GET_EXCEPTION, null);
        }
    }

    public ZuiIdGetter(Context context, IDeviceTokenGetter getter) {
        super(context, getter);
    }

}
