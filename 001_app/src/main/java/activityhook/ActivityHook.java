package activityhook;

import android.app.Activity;

import fw.NonNull2;

import app.auth.FloatBallType;

public interface ActivityHook {

    void attach(@NonNull2 Activity activity,
                @NonNull2 FloatBallType floatBallType);

    /**
     * Only the activity is passed here, so any per-activity state from attach must be kept by the
     * implementation.
     */
    void detach(@NonNull2 Activity activity);
}
