package com.tencent.aisee.proguard;

import android.app.Activity;

import com.tencent.aisee.R;

public class PermissionUtils {

    public static void showPermissionDeniedTip(Activity activity) {
        ToastUtils.show(activity, activity.getString(R.string.aisee_permission_denied));
    }
}
