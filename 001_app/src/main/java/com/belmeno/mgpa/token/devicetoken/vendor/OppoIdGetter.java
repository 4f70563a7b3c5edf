/*
 * Requests an id from a vendor identity service that takes the caller's package name and signature
 * hash as well as an id type. requestId checks that the service package is installed with a
 * version of at least 1, then builds an explicit intent and binds. readOaid computes the signature
 * hash and asks for the "OUID" id. The getter callback receives SUCCESS, OAID_GET_NULL or
 * OAID_GET_EXCEPTION, or VENDOR_NOT_SUPPORT when the check fails.
 */
package com.belmeno.mgpa.token.devicetoken.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.belmeno.mgpa.token.devicetoken.DeviceTokenResult;
import com.belmeno.mgpa.token.devicetoken.IDeviceTokenGetter;
import com.belmeno.mgpa.token.devicetoken.aidl.OppoIdStub;
import com.belmeno.mgpa.token.devicetoken.util.DeviceIdLogger;

import java.security.MessageDigest;

/**
 * @forActivity OPPO设备
 */
public class OppoIdGetter extends BaseIdGetter {

    @Override
    public void requestId() {
        if(!isServiceAvailable()){
            DeviceIdLogger.debug("This device is not support for getting oppo device id.");
            getter.onComplete(DeviceTokenResult.VENDOR_NOT_SUPPORT, null);
            return;
        }
        bindService(buildServiceIntent(), new ServiceCallback() {
            @Override
            public void onConnected(IBinder iBinder) {
                readOaid(iBinder);
            }
        });
    }

    private void readOaid(IBinder iBinder){
        try{
            OppoIdStub supplier = OppoIdStub.OppoIdProxy.asInterface(iBinder);
            // getAppSignatureHash may return null, and that null is passed to the service as is.
            String oaid = supplier.getId(context.getPackageName(), getAppSignatureHash(), "OUID");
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

    public OppoIdGetter(Context context, IDeviceTokenGetter getter) {
        super(context, getter);
    }

    // Hex SHA1 of the app's first signing certificate, or null if unavailable
    private String getAppSignatureHash(){
        final String packageName = this.context.getPackageName();
        PackageInfo packageInfo = null;
        Signature[] signatures = null;
        try {
            // A failed lookup is printed and leaves signatures null, which skips hashing and
            // returns null.
            packageInfo = this.context.getPackageManager().getPackageInfo(packageName, 64);
            signatures = packageInfo.signatures;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (signatures != null && signatures.length > 0) {
            // Only the first signature is hashed, even when the package has more than one.
            byte[] signByte = signatures[0].toByteArray();
            try {
                MessageDigest md = MessageDigest.getInstance("SHA1");
                byte[] sha1Bytes = md.digest(signByte);
                StringBuilder builder = new StringBuilder();
                for(byte b: sha1Bytes){
                    // Masking with 0xFF removes sign extension, and OR-ing 0x100 forces three hex
                    // digits, of which the last two are kept. For example, 0x0A becomes "10a" and
                    // then "0a", and -1 becomes "1ff" and then "ff", so every byte gives exactly
                    // two lowercase digits.
                    builder.append(Integer.toHexString(b&0XFF|0X100).substring(1, 3));
                }
                return builder.toString();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    private boolean isServiceAvailable() {
        try {
            PackageManager packageManager = context.getPackageManager();
            // A missing PackageManager, a package that is not installed (getPackageInfo throws,
            // and the catch handles it) or any other exception all give false.
            if (packageManager == null) {
                return false;
            }
            String packageName = "com.heytap.openid";
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

            if (packageInfo == null) {
                return false;
            }
            int version_code = 1;
            long versionCode;
            // getLongVersionCode exists from API 28 on, and older releases read the int
            // versionCode field. Any version of 1 or more passes, so a package at version 0 counts
            // as unavailable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
            return versionCode >= version_code;
        } catch (Exception ignored) {
        }
        return false;
    }

    private Intent buildServiceIntent(){
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        return intent;
    }

}
