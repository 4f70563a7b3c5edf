/*
 * Declares attach and detach calls on an Activity; attach also receives a FloatBallType value.
 */
package activityhook;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.auth.FloatBallType;

public interface ActivityHook {

    void attach(@NonNull Activity activity,
                @NonNull FloatBallType floatBallType);

    void detach(@NonNull Activity activity);
}
