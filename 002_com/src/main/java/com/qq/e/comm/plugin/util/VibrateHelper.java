/*
 * Vibrates the device for a given number of milliseconds through the app context from
 * GDTADManager. It does so only when the VIBRATE permission is granted to the caller or to this
 * app.
 */
package com.qq.e.comm.plugin.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.GDTLogger;

public class VibrateHelper {
  public static void vibrate2(long duration) {
    try {
      int p =
          GDTADManager.getInstance().getAppContext().checkCallingOrSelfPermission(Manifest.permission.VIBRATE);
      if (p == PackageManager.PERMISSION_GRANTED) {
        final Vibrator vibratorObj = (Vibrator) GDTADManager.getInstance().getAppContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        // The instanceof check is false for a null service, so a missing vibrator is skipped. Any
        // exception, such as from a missing context, is logged instead of thrown.
        if (vibratorObj instanceof Vibrator) {
          vibratorObj.vibrate(duration);
        }
      }
    } catch (Throwable e) {
      GDTLogger.e(e.getMessage());
    }
  }
}
