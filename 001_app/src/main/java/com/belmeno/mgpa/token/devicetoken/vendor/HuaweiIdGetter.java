/*
 * Retrieves the OAID first from a global system setting and, when that is empty, from a Binder
 * service. requestId reads the setting synchronously and may complete at once. Otherwise
 * fallbackToService picks a service package, binds, and reads the id on a new thread through
 * readOaid. Every path ends with one call to the getter callback, either SUCCESS with the id or a
 * failure code with null.
 */
package com.belmeno.mgpa.token.devicetoken.vendor;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.belmeno.mgpa.token.devicetoken.DeviceTokenResult;
import com.belmeno.mgpa.token.devicetoken.IDeviceTokenGetter;
import com.belmeno.mgpa.token.devicetoken.aidl.HuaweiIdStub;
import com.belmeno.mgpa.token.devicetoken.util.DeviceIdLogger;
import com.belmeno.mgpa.token.devicetoken.util.PackageUtils;

/**
 * @forActivity Huawei设备
 */
public class HuaweiIdGetter extends BaseIdGetter {
    @Override
    public void requestId() {
        // The limit flag is only written to the debug log and does not change which result is
        // reported.
        boolean limit = getSettingLimitStatus();
        String oaid = getSettingOaid();

        DeviceIdLogger.debug("get device id by setting, limit: " + limit +" , oaid: " + oaid);
        // A null or empty setting value falls back to the service. Any other value is
        // returned as the id.
        if(!TextUtils.isEmpty(oaid)){
            DeviceIdLogger.info("get huawei device id by setting success!");
            //若成功从设置里读取oaid，则直接返回
            getter.onComplete(DeviceTokenResult.SUCCESS, oaid);
            return;
        }
        fallbackToService();
    }

    private void readOaid(IBinder iBinder){
        try{
            HuaweiIdStub supplier = HuaweiIdStub.HuaweiIdProxy.asInterface(iBinder);
            String oaid = supplier.getOaid();
            // isTrackLimited is an extra remote call made only for this log line, and if it
            // throws, the catch reports OAID_GET_EXCEPTION even though getOaid succeeded.
            DeviceIdLogger.debug("huawei device limit status: " + supplier.isTrackLimited() + " , oaid: " + oaid);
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

    public HuaweiIdGetter(Context context, IDeviceTokenGetter getter) {
        super(context, getter);
    }

    /**
     * Any exception from the settings lookup is swallowed and gives null, which requestId treats
     * as a reason to fall back to the service.
     */
    private String getSettingOaid(){
        try{
            return Settings.Global.getString(context.getContentResolver(), "pps_oaid");
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private boolean getSettingLimitStatus(){
        // parseBoolean is true only for "true" in any case, so a missing setting (null) reads as
        // false.
        return Boolean.parseBoolean(Settings.Global.getString(context.getContentResolver(), "pps_track_limit"));
    }

    public void fallbackToService(){
        DeviceIdLogger.info("get huawei device id by setting failed! now try service.");
        //在华为设备上获取OAID
        String serviceName = "com.huawei.hwid";
        // Packages are tried in order: the first if installed, else the second if installed, else
        // the third without any check. For example, with neither of the first two present, the
        // intent targets com.huawei.hms.
        if(!PackageUtils.isPackageInstalled(context, serviceName)){
            serviceName = "com.huawei.hwid.tv";
            if (!PackageUtils.isPackageInstalled(context, serviceName)){
                serviceName = "com.huawei.hms";
            }
        }
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage(serviceName);
        bindService(intent, new ServiceCallback() {
            @Override
            public void onConnected(final IBinder iBinder) {
                // readOaid runs on a fresh thread, so its remote calls do not block the thread
                // that delivered onConnected.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        readOaid(iBinder);
                    }
                }).start();
            }
        });
    }

}
