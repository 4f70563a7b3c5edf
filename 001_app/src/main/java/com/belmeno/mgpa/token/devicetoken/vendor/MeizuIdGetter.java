/*
 * Queries a vendor content provider for the OAID synchronously on the calling thread, without
 * binding a service. requestId logs whether the provider resolves, then runs a single query keyed
 * by "oaid". A null cursor, an empty cursor, an empty value, an exception or a value each map to
 * one getter result. The cursor is closed in finally on every path.
 */
package com.belmeno.mgpa.token.devicetoken.vendor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.belmeno.mgpa.token.devicetoken.DeviceTokenResult;
import com.belmeno.mgpa.token.devicetoken.IDeviceTokenGetter;
import com.belmeno.mgpa.token.devicetoken.util.DeviceIdLogger;

/**
 * @forActivity 魅族设备
 */
public class MeizuIdGetter extends BaseProviderIdGetter {

    public MeizuIdGetter(Context context, IDeviceTokenGetter getter) {
        super(context, getter);
    }

    /**
     * Resolves the provider authority through PackageManager, and a null result or any exception
     * gives false. Its result is only logged, and requestId runs the query whether it is true or
     * not.
     */
    private boolean isProviderSupported(){
        try {
            PackageManager packageManager = context.getPackageManager();
            ProviderInfo info = packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0);
            return info != null;
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void requestId(){
        ContentResolver resolver;
        String uriString = "content://com.meizu.flyme.openidsdk/";
        Uri uri = Uri.parse(uriString);

        String key = "oaid",value;
        Cursor cursor = null;
        try {
            DeviceIdLogger.debug("the device support to get id: " + isProviderSupported());
            resolver = context.getContentResolver();
            // The key is passed as the selection argument while the selection string itself stays
            // null.
            cursor = resolver.query(uri, null, null, new String[] {key}, null);
            if (cursor == null) {
                getter.onComplete(DeviceTokenResult.VENDOR_NOT_SUPPORT, null);
                return;
            }
            if (!cursor.moveToFirst()) {
                getter.onComplete(DeviceTokenResult.OAID_GET_NULL, null);
                return;
            }
            int valueIndex = cursor.getColumnIndex("value");
            value = cursor.getString(valueIndex);
            if (!TextUtils.isEmpty(value)){
                getter.onComplete(DeviceTokenResult.SUCCESS, value);
                // The code and expired columns are read after the SUCCESS callback and serve only
                // the debug log.
                int codeIndex = cursor.getColumnIndex("code");
                int code = cursor.getInt(codeIndex);
                int expiredIndex = cursor.getColumnIndex("expired");
                long expired = cursor.getLong(expiredIndex);
                DeviceIdLogger.debug("get device info code: %d, expired: %l", code, expired);
            } else {
                getter.onComplete(DeviceTokenResult.OAID_GET_NULL, null);
            }
        } catch (Exception e) {
            DeviceIdLogger.error("get device id exception.", e);
            getter.onComplete(DeviceTokenResult.OAID_GET_EXCEPTION, null);
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
    }

}
