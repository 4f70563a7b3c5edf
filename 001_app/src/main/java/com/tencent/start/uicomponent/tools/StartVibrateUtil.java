/*
 * Fires a single one-shot vibration through the system Vibrator.
 */
package com.tencent.start.uicomponent.tools;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class StartVibrateUtil {

    public static void vibrate(Context context, long milliseconds, int amplitude) {
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Caps amplitude: 0 becomes 1 and 300 becomes 255, while negatives pass unchanged,
                // so -1 (DEFAULT_AMPLITUDE) keeps the device default.
                if (amplitude == 0) {
                    amplitude = 1;
                }
                if (amplitude > 255) {
                    amplitude = 255;
                }
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
            }
        }
    }
}
