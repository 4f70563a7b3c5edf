/*
 * Listens to a configured set of hardware sensor types and forwards their events over a message
 * channel. registerSensor creates one shared listener, registers it for each positive type's
 * default sensor and then sets mStartSensor, the flag that gates forwarding; unregisterSensors
 * clears the flag first and then unregisters each type. The channel is set separately through
 * setMessageChannel, and events arriving while it is null are only logged.
 */
package com.tencent.gamematrix.xfcg.rtc.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.rtc.messagechannel.IMessageChannel;

public class CgSensorManager {

    private static final String TAG = "[CgSensorManager]";
    
    private final int[] mSensorTypes;
    /**
     * Forwarding gate read by the listener; true after registerSensor finishes its loop, false
     * once unregisterSensors starts.
     */
    private boolean mStartSensor = false;
    private final Context mContext;
    private SensorEventListener mSensorEventListener;
    private IMessageChannel mMessageChannel;
    private int mSensorSign = 1;

    public CgSensorManager(Context applicationContext, int[] sensorTypes) {
        this.mContext = applicationContext;
        this.mSensorTypes = sensorTypes;
    }

    /**
     * Events are dropped with a log line when no channel has been set yet.
     */
    private void sendSensorEvent(SensorEvent sensorEvent) {
        if (this.mMessageChannel != null) {
            this.mMessageChannel.sendSensorEvent(sensorEvent);
        } else {
            CGLog.i(TAG, "sendSensorEvent with null mMessageChannel");
        }
    }

    /**
     * An empty or null type list returns before a listener is created, which leaves
     * unregisterSensors with nothing to undo.
     */
    public void registerSensor() {
        SensorManager sensorManager;
        CGLog.i(TAG, "init sensors");

        if (this.mSensorTypes == null || this.mSensorTypes.length == 0) {
            CGLog.i(TAG, "init sensors with empty mSensorTypes");
            return;
        }

        // One listener is shared by every registered sensor, so all events reach the same channel
        // regardless of type.
        this.mSensorEventListener = new SensorEventListener() {
            @Override // android.hardware.SensorEventListener
            public void onSensorChanged(SensorEvent event) {
                // Events that arrive before the loop completes, or after unregistering begins, are
                // discarded.
                if (CgSensorManager.this.mStartSensor) {
                    CgSensorManager.this.sendSensorEvent(event);
                }
            }

            @Override // android.hardware.SensorEventListener
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        if (this.mContext != null) {
            SensorManager sensorManager2 = (SensorManager) this.mContext.getSystemService(Context.SENSOR_SERVICE);
            int[] sensorTypes = this.mSensorTypes;
            for (int sensorType : sensorTypes) {
                CGLog.i(TAG, "init sensors of sensorType " + sensorType);
                // Types of zero or below are skipped without registering anything.
                if (sensorType <= 0) {
                    sensorManager = sensorManager2;
                } else {
                    Sensor mSensor = sensorManager2.getDefaultSensor(sensorType);
                    // Rate 1 is SensorManager.SENSOR_DELAY_GAME; the result only decides which log
                    // line is written.
                    boolean mRegSuccess = sensorManager2.registerListener(this.mSensorEventListener, mSensor, 1);
                    if (mRegSuccess) {
                        CGLog.i(TAG, "register sensor success: " + sensorType);
                        sensorManager = sensorManager2;
                    } else {
                        CGLog.w(TAG, "register sensor failed: " + sensorType);
                        sensorManager = sensorManager2;
                    }
                }
                // Every branch assigns the same manager back, so the loop uses one SensorManager
                // for all types.
                sensorManager2 = sensorManager;
            }
            // Set after the loop even if some or all registrations failed, so forwarding starts
            // for whichever sensors did register.
            this.mStartSensor = true;
            CGLog.i(TAG, "set mStartSensor true");
        }
    }

    public void setMessageChannel(IMessageChannel messageChannel) {
        this.mMessageChannel = messageChannel;
    }

    /**
     * Uses the same type list as registerSensor and does nothing when that list is null or empty.
     */
    public void unregisterSensors() {
        CGLog.i(TAG, "uninit sensors");
        if (this.mSensorTypes == null || this.mSensorTypes.length == 0) {
            return;
        }
        if (this.mContext != null) {
            // Cleared before unregistering so events still in flight are not forwarded during
            // teardown.
            this.mStartSensor = false;
            SensorManager sensorManager2 = (SensorManager) this.mContext.getSystemService(Context.SENSOR_SERVICE);
            for (int sensorType : this.mSensorTypes) {
                Sensor mSensor = sensorManager2.getDefaultSensor(sensorType);
                sensorManager2.unregisterListener(this.mSensorEventListener, mSensor);
            }
        }
        // The listener is dropped even when the context is null, so a later registerSensor always
        // builds a new one.
        this.mSensorEventListener = null;
    }
}
