// Stand-in for the cloud-game SDK's vibration helper.
package com.tencent.gamematrix.gmcg.base.utils;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public final class CGVibratorUtil {
    private CGVibratorUtil() {
    }

    public static void vibrate(Vibrator vibrator, long milliseconds, int amplitude) {
        if (vibrator == null || !vibrator.hasVibrator()) return;
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude > 0 ? amplitude : VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
