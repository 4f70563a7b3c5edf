/*
 * Obtains the OAID through a Binder service found by action and package rather than by an explicit
 * component. readOaid reads the service's proxy and sends the outcome to the getter callback given
 * at construction.
 */
package com.belmeno.mgpa.token.devicetoken.vendor;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.belmeno.mgpa.token.devicetoken.DeviceTokenResult;
import com.belmeno.mgpa.token.devicetoken.IDeviceTokenGetter;
import com.belmeno.mgpa.token.devicetoken.aidl.CreatorIdStub;
import com.belmeno.mgpa.token.devicetoken.util.DeviceIdLogger;

/**
 * @forActivity Creator设备
 */
public class CreatorIdGetter extends BaseIdGetter {
    @Override
    public void requestId() {
        Intent intent = new Intent("android.service.action.msa");
        // Restricting the implicit action to one package means only that package's service can
        // answer the bind.
        intent.setPackage("com.android.creator");
        bindService(intent, new ServiceCallback() {
            @Override
            public void onConnected(IBinder iBinder) {
                readOaid(iBinder);
            }
        });
    }

    /**
     * A null or empty id maps to OAID_GET_NULL, a thrown exception to OAID_GET_EXCEPTION, and a
     * non-empty id to SUCCESS.
     */
    private void readOaid(IBinder iBinder){
        try{
            CreatorIdStub supplier = CreatorIdStub.CreatorIdProxy.asInterface(iBinder);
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

    public CreatorIdGetter(Context context, IDeviceTokenGetter getter) {
        super(context, getter);
    }

}
