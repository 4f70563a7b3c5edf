/*
 * Gets the OAID by calling a method on a vendor content provider through a ContentProviderClient
 * and checking the Bundle it returns. A missing provider gives VENDOR_NOT_SUPPORT. A null bundle,
 * a non-zero status code or any exception gives OAID_GET_EXCEPTION, and an empty id gives
 * OAID_GET_NULL.
 */
package com.belmeno.mgpa.token.devicetoken.vendor;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.belmeno.mgpa.token.devicetoken.DeviceTokenResult;
import com.belmeno.mgpa.token.devicetoken.IDeviceTokenGetter;
import com.belmeno.mgpa.token.devicetoken.util.DeviceIdLogger;

/**
 * @forActivity 努比亚设备
 */
public class NubiaIdGetter extends BaseProviderIdGetter {

    public NubiaIdGetter(Context context, IDeviceTokenGetter getter) {
        super(context, getter);
    }

    @Override
    public void requestId(){
        try {
            ContentProviderClient client = null;
            Uri uri = Uri.parse("content://cn.nubia.identity/identity");
            client = context.getContentResolver().acquireContentProviderClient(uri);
            if(client == null){
                DeviceIdLogger.debug("the device get id failed, uri get null.");
                getter.onComplete(DeviceTokenResult.VENDOR_NOT_SUPPORT, null);
                return;
            }
            BaseBundle bundle;
            // The client is closed in finally right after the call, so it is released even if call
            // throws, and the bundle is only read after that.
            try {
                bundle = client.call("getOAID", null, null);
            } finally {
                client.close();
            }
            if(bundle == null){
                DeviceIdLogger.debug("get device id failed, bundle is null!.");
                getter.onComplete(DeviceTokenResult.OAID_GET_EXCEPTION, null);
                return;
            }
            // A bundle without "code" gets the default -1 and counts as a failure, and only
            // exactly 0 goes on. For example, code 1 logs the message and stops with
            // OAID_GET_EXCEPTION.
            if(bundle.getInt("code", -1) != 0) {
                DeviceIdLogger.debug("get device id failed, msg: " + bundle.getString("message"));
                getter.onComplete(DeviceTokenResult.OAID_GET_EXCEPTION, null);
                return;
            }
            String oaid = bundle.getString("id");
            if (TextUtils.isEmpty(oaid)) {
                getter.onComplete(DeviceTokenResult.OAID_GET_NULL, null);
                return;
            }
            getter.onComplete(DeviceTokenResult.SUCCESS, oaid);
        } catch (Exception e) {
            DeviceIdLogger.error("get device id exception.", e);
            getter.onComplete(DeviceTokenResult.OAID_GET_EXCEPTION, null);
        }
    }

}
