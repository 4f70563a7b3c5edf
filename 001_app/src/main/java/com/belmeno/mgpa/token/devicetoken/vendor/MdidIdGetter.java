/*
 * Reads the OAID from a separate identifier service package, after checking that the package is
 * installed. If it is absent, VENDOR_NOT_SUPPORT is reported and no bind happens. Otherwise the
 * code binds to an explicit component, and readOaid turns the proxy's answer into a result for the
 * getter callback.
 */
package com.belmeno.mgpa.token.devicetoken.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.belmeno.mgpa.token.devicetoken.DeviceTokenResult;
import com.belmeno.mgpa.token.devicetoken.IDeviceTokenGetter;
import com.belmeno.mgpa.token.devicetoken.aidl.MdidIdStub;
import com.belmeno.mgpa.token.devicetoken.util.DeviceIdLogger;
import com.belmeno.mgpa.token.devicetoken.util.PackageUtils;

/**
 * @forActivity 通过com.mdid.msa服务获取设备ID
 */
public class MdidIdGetter extends BaseIdGetter {
    @Override
    public void requestId() {
        if(!PackageUtils.isPackageInstalled(context, "com.mdid.msa")){
            DeviceIdLogger.debug("This device is not support for getting device id.");
            getter.onComplete(DeviceTokenResult.VENDOR_NOT_SUPPORT, null);
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.mdid.msa", "com.mdid.msa.service.MsaKlService"));
        intent.setAction("com.bun.msa.action.start.service");
        // These extras send this app's package name and a true run-in-set flag to the service
        // along with the bind request.
        intent.putExtra("com.bun.msa.param.pkgname", (context).getPackageName());
        intent.putExtra("com.bun.msa.param.runinset", true);
        bindService(intent, new ServiceCallback() {
            @Override
            public void onConnected(IBinder iBinder) {
                readOaid(iBinder);
            }
        });
    }

    /**
     * This method is public, so it can be called from outside the class with any binder. Results
     * follow the same mapping: empty gives OAID_GET_NULL, an exception gives OAID_GET_EXCEPTION,
     * and otherwise the result is SUCCESS.
     */
    public void readOaid(IBinder iBinder){
        try{
            MdidIdStub supplier = MdidIdStub.MdidIdProxy.asInterface(iBinder);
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

    public MdidIdGetter(Context context, IDeviceTokenGetter getter){
        super(context, getter);
    }

}
