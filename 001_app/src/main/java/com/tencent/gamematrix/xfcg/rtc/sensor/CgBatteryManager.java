/*
 * Registers for battery-change broadcasts and forwards each update's charge type, status and level
 * over the message channel it is given. syncBatteryInfo first tears down any earlier receiver
 * through onDestroy, then builds a fresh receiver and filter and registers it, so only one
 * receiver is live at a time. onDestroy unregisters it, drops the listener and clears the flag
 * that gates sending.
 */
package com.tencent.gamematrix.xfcg.rtc.sensor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.rtc.messagechannel.IMessageChannel;

public class CgBatteryManager {
    private static final String TAG = "CgBatteryManager";
    private Context mContext;
    /**
     * True only between a registration in syncBatteryInfo and the next onDestroy; the listener
     * sends nothing while it is false.
     */
    private boolean mIsRegisterReceiver = false;
    private BatteryBroadcastReceiver mBatteryBroadcastReceiver;

    public CgBatteryManager(Context context) {
        mContext = context;

    }

    /**
     * Does nothing when no receiver is held, so it is safe to call repeatedly or before any sync.
     */
    public void onDestroy() {
        if (mContext == null)
            return;

        if (mBatteryBroadcastReceiver != null) {
            CGLog.i(TAG, "onDestroy");
            mContext.unregisterReceiver(mBatteryBroadcastReceiver);
            mBatteryBroadcastReceiver.setOnBatteryListener(null);
            mBatteryBroadcastReceiver = null;
            mIsRegisterReceiver = false;
        }
    }

    public void syncBatteryInfo(IMessageChannel ipcService) {
        if (mContext == null || ipcService == null)
            return;

        CGLog.i(TAG, "syncBatteryInfo");
        // Dropping the earlier receiver first keeps repeated syncs from stacking receivers that
        // would each send the same event.
        onDestroy();
        IntentFilter mIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        mBatteryBroadcastReceiver = new BatteryBroadcastReceiver();

        if (mContext == null) {
            return;
        }

        mBatteryBroadcastReceiver.setOnBatteryListener(new BatteryBroadcastReceiver.OnBatteryListener() {
            @Override
            public void onBatteryChanged(float batteryPercent) {
                CGLog.i("onBatteryChanged, battery percent:" + batteryPercent + "%, mIsRegisterReceiver: " + mIsRegisterReceiver);
                if (mIsRegisterReceiver) {
                    // Reads the charge type, status and level fields that the receiver holds
                    // rather than the percent passed to this callback.
                    ipcService.sendBatteryEvent(mBatteryBroadcastReceiver.mChargeType, mBatteryBroadcastReceiver.mBatteryStatus, mBatteryBroadcastReceiver.mBatteryLevel);
                }
            }
        });
        // Set before registering so an update delivered as soon as the receiver is registered
        // already passes the gate.
        mIsRegisterReceiver = true;
        mContext.registerReceiver(mBatteryBroadcastReceiver, mIntentFilter);
    }
}
