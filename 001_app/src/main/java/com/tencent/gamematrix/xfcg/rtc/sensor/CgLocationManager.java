/*
 * Subscribes to GPS updates and forwards each new location both to the message channel and to an
 * optional caller listener. registerGps fetches the system location service, builds a
 * LocationListener, checks for fine or coarse permission and requests updates; the mLmSwitchedOn
 * flag makes later calls no-ops until stopGps removes the updates and clears the flag. Exceptions
 * are caught and logged throughout, so neither call throws to its caller.
 */
package com.tencent.gamematrix.xfcg.rtc.sensor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.rtc.messagechannel.IMessageChannel;

public class CgLocationManager {

    private static final String TAG = "CgLocationManager";
    /**
     * 持有的Android context
     */
    private final Context mContext;
    /**
     * 发送消息的管道
     */
    private final IMessageChannel mMessageChannel;

    /**
     * 位置管理器
     */
    private LocationManager mLocationManager;
    /**
     * Guards against registering twice; set by registerGps after it requests updates and cleared
     * only by stopGps.
     */
    private boolean mLmSwitchedOn = false;
    private LocationListener mLocationListener;

    public CgLocationManager(Context context, IMessageChannel messageChannel) {
        super();
        mContext = context;
        mMessageChannel = messageChannel;
    }

    public interface CgLocationListener {
        void onLocationChanged(Location location);
    }

    /**
     * Any exception from the channel is printed and swallowed so a send failure cannot break
     * location delivery; the result is always true.
     */
    private boolean consumeLocationEvent(Location mLocation) {

        try {
            if (mMessageChannel != null) {
                mMessageChannel.sendLocationEvent(mLocation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The caller listener may be null, in which case locations go only to the message channel.
     */
    public void registerGps(final CgLocationListener cgLocationListener) {
        if (mContext == null)
            return;
        try {
            if (!mLmSwitchedOn) {
                mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                if (mLocationManager == null) {
                    CGLog.e("Failed to get LOCATION_SERVICE");
                    return;
                }
                CGLog.i("Succeeded to get LOCATION_SERVICE");

                mLocationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // The channel is fed before the caller listener, so the remote side sees
                        // each fix even if the caller listener throws.
                        consumeLocationEvent(location);
                        if (cgLocationListener != null) {
                            cgLocationListener.onLocationChanged(location);
                        }
                    }

                    @Override
                    public void onProviderDisabled(String location) {
                        CGLog.i("Provider: " + location + " disabled");
                    }

                    @Override
                    public void onProviderEnabled(String location) {
                        CGLog.i("Provider: " + location + " enabled");
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle bundle) {
                        // Status codes follow the platform LocationProvider values: 0 out of
                        // service, 1 temporarily unavailable, 2 available.
                        if (status == 0) {
                            CGLog.i(provider + " is out of service");
                        }
                        if (status == 2) {
                            CGLog.i("Location provider: " + provider + " is available");
                        }
                        if (status == 1) {
                            CGLog.i("Location provider: " + provider + "is temporarily unavailable");
                        }
                    }
                };

                // Returning here leaves mLmSwitchedOn false, so a later call after permission is
                // granted builds a new listener and retries.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // No location permission granted; GPS is not registered
                    return;
                }

                try {
                    // Asks for GPS fixes no more often than every 2000 ms and only after a move of
                    // at least 20 metres.
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 20, mLocationListener);
                } catch (Exception e) {
                    CGLog.e("Failed to requestLocationUpdates:" + e);
                }
                // Set even when requestLocationUpdates threw, so further registerGps calls skip
                // registration until stopGps runs.
                mLmSwitchedOn = true;
            } else {
                CGLog.i("GPS already registered, will not register it again");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the listener from the location manager and resets state so registerGps can register
     * again.
     */
    public void stopGps() {
        try {
            if (mLmSwitchedOn) {
                if (mLocationManager != null) {
                    try {
                        mLocationManager.removeUpdates(mLocationListener);
                    } catch (Exception e) {
                        CGLog.e("Failed to removeUpdates:" + e);
                    }
                    // Both references are dropped so the next registerGps fetches the service and
                    // builds a new listener.
                    mLocationListener = null;
                    mLocationManager = null;
                    CGLog.i("GPS stopped");
                } else {
                    CGLog.i("mLocationManager is null, no need to stop GPS");
                }
                // Cleared in both branches, so a following registerGps always attempts a fresh
                // registration.
                mLmSwitchedOn = false;
            } else {
                CGLog.i("GPS not enabled, no need to stop GPS");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
