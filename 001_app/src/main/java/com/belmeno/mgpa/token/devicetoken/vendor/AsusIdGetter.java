/*
 * Fetches the device OAID from a vendor system service over Binder. requestId binds to a fixed
 * component with a fixed action, and once the service connects, readOaid asks it for the id and
 * reports one of three results to the IDeviceTokenGetter given to the constructor.
 */
package com.belmeno.mgpa.token.devicetoken.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.belmeno.mgpa.token.devicetoken.DeviceTokenResult;
import com.belmeno.mgpa.token.devicetoken.IDeviceTokenGetter;
import com.belmeno.mgpa.token.devicetoken.aidl.AsusIdStub;
import com.belmeno.mgpa.token.devicetoken.util.DeviceIdLogger;

/**
 * @forActivity 华硕设备
 */
public class AsusIdGetter extends BaseIdGetter {
    @Override
    public void requestId() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
        intent.setAction("com.asus.msa.action.ACCESS_DID");
        // bindService from the base class handles the connection, and work only continues when
        // onConnected hands back the binder.
        bindService(intent, new ServiceCallback() {
            @Override
            public void onConnected(IBinder iBinder) {
                readOaid(iBinder);
            }
        });
    }

    /**
     * A null or empty id gives OAID_GET_NULL, and any exception from the proxy call is logged and
     * gives OAID_GET_EXCEPTION; otherwise the result is SUCCESS with the id, and each path calls
     * onComplete once.
     */
    private void readOaid(IBinder iBinder){
        try{
            AsusIdStub supplier = AsusIdStub.AsusIdProxy.asInterface(iBinder);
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

    public AsusIdGetter(Context context, IDeviceTokenGetter getter) {
        super(context, getter);
    }

}
