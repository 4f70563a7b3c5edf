/*
 * Fetches the OAID from a device-id service package over Binder after confirming that the package
 * is installed. Without the package, VENDOR_NOT_SUPPORT is sent and no bind happens. With it,
 * requestId binds to an explicit component with no action, and readOaid reports the id or a
 * failure code to the getter callback.
 */
package com.belmeno.mgpa.token.devicetoken.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.belmeno.mgpa.token.devicetoken.DeviceTokenResult;
import com.belmeno.mgpa.token.devicetoken.IDeviceTokenGetter;
import com.belmeno.mgpa.token.devicetoken.aidl.SamsungIdStub;
import com.belmeno.mgpa.token.devicetoken.util.DeviceIdLogger;
import com.belmeno.mgpa.token.devicetoken.util.PackageUtils;

/**
 * @forActivity 三星设备
 */
public class SamsungIdGetter extends BaseIdGetter {
    @Override
    public void requestId() {
        if(!PackageUtils.isPackageInstalled(context, "com.samsung.android.deviceidservice")){
            // This branch logs through android.util.Log under its own tag rather than through
            // DeviceIdLogger, so the message appears under that tag.
            Log.d("MTGPA_IDGetter", "This device is not support for getting device id.");
            getter.onComplete(DeviceTokenResult.VENDOR_NOT_SUPPORT, null);
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService"));
        bindService(intent, new ServiceCallback() {
            @Override
            public void onConnected(IBinder iBinder) {
                readOaid(iBinder);
            }
        });
    }

    /**
     * A null or empty id gives OAID_GET_NULL, and a thrown exception is logged and gives
     * OAID_GET_EXCEPTION; any other id gives SUCCESS.
     */
    private void readOaid(IBinder iBinder){
        try{
            SamsungIdStub supplier = SamsungIdStub.SamsungIdProxy.asInterface(iBinder);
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

    public SamsungIdGetter(Context context, IDeviceTokenGetter getter) {
        super(context, getter);
    }

}
