package com.tencent.gamematrix.xfcg.rtc.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Reads the battery broadcast into the charge type (the plug), the battery status and the level in
 * percent, and tells its listener the percentage.
 */
public class BatteryBroadcastReceiver extends BroadcastReceiver {

    public interface OnBatteryListener {
        void onBatteryChanged(float batteryPercent);
    }

    public byte mChargeType;
    public byte mBatteryStatus;
    public byte mBatteryLevel;
    private OnBatteryListener mListener;

    public void setOnBatteryListener(OnBatteryListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        float percent = scale > 0 ? level * 100f / scale : 0;
        mChargeType = (byte) intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        mBatteryStatus = (byte) intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        mBatteryLevel = (byte) Math.round(percent);
        if (mListener != null) {
            mListener.onBatteryChanged(percent);
        }
    }
}
