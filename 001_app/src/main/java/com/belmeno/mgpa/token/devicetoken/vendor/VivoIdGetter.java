/*
 * Reads the OAID synchronously from a vendor content provider whose URI path already names the
 * OAID, so the query passes no selection. requestId logs a support check, runs the query, reads
 * the "value" column of the first row and reports one result to the getter. The cursor is closed
 * in finally on every path.
 */
package com.belmeno.mgpa.token.devicetoken.vendor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.belmeno.mgpa.token.devicetoken.DeviceTokenResult;
import com.belmeno.mgpa.token.devicetoken.IDeviceTokenGetter;
import com.belmeno.mgpa.token.devicetoken.util.DeviceIdLogger;
import com.belmeno.mgpa.token.devicetoken.util.PackageUtils;

/**
 * @forActivity vivo设备
 */
public class VivoIdGetter extends BaseProviderIdGetter {

    @Override
    public void requestId() {
        ContentResolver resolver;
        String uriString = "content://com.vivo.vms.IdProvider/IdentifierId/OAID";
        String key = null,value;
        Uri uri = Uri.parse(uriString);
        Cursor cursor = null;
        try {
            // The support flag only goes to the debug log, and the query runs even when the flag
            // is false.
            DeviceIdLogger.debug("the device support to get id: " + isOaidSupported());
            resolver = context.getContentResolver();
            cursor = resolver.query(uri, null, null, null, null);

            if (cursor == null) {
                getter.onComplete(DeviceTokenResult.VENDOR_NOT_SUPPORT, null);
                return;
            }
            // On a fresh cursor, moveToNext moves to the first row, so false means the result set
            // is empty.
            if (!cursor.moveToNext()) {
                getter.onComplete(DeviceTokenResult.OAID_GET_NULL, null);
                return;
            }
            key = "value";
            // A missing column gives index -1, and if reading it throws, the catch reports
            // OAID_GET_EXCEPTION.
            int index = cursor.getColumnIndex(key);
            value = cursor.getString(index);
            if (!TextUtils.isEmpty(value)){
                getter.onComplete(DeviceTokenResult.SUCCESS, value);
                return;
            }
            getter.onComplete(DeviceTokenResult.OAID_GET_NULL, null);
        } catch (Exception e) {
            DeviceIdLogger.error("get device id exception.", e);
            getter.onComplete(DeviceTokenResult.OAID_GET_EXCEPTION, null);
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
    }

    public VivoIdGetter(Context context, IDeviceTokenGetter getter) {
        super(context, getter);
    }

    private boolean isOaidSupported(){
        // Support needs both API 28 or newer and the system property equal to "1". For example, an
        // older release returns false without reading the property.
        boolean vivoSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        if (vivoSupport) {
            String provider = PackageUtils.getSystemProperty("persist.sys.identifierid.supported", "");
            vivoSupport = !TextUtils.isEmpty(provider) && provider.equals("1");
        }
        return vivoSupport;
    }

}
