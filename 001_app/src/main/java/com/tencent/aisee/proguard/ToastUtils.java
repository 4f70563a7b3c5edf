package com.tencent.aisee.proguard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tencent.aisee.R;

public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Tells the user who refused the pictures before to allow them in the settings. */
    public static void showPermissionHint(Activity activity, View anchor) {
        show(activity, activity.getString(R.string.aisee_permission_denied));
    }
}
