/*
 * A transparent, title-less activity that asks the system for screen-capture consent as soon as it
 * is created and passes the granted result to ScreenCaptureTask. When the capture finishes, the
 * result string goes to the registered screen-shot listener if one is set, and otherwise to the
 * feedback screen. A denied or data-less consent opens the feedback screen with an empty string.
 * The activity finishes itself in each of these cases.
 */
package com.tencent.aisee.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.tencent.aisee.AiSee;
import com.tencent.aisee.global.ScreenCaptureTask;

/**
 * 无界面，只负责（Request）屏幕截屏
 */

public class ScreenShotActivity extends Activity {

    /**
     * 屏幕截图请求码
     */
    public static final int REQUEST_MEDIA_PROJECTION = 10387;
    /**
     * Set to this activity in onCreate and used to open the feedback screen from the result
     * callbacks.
     */
    public Context mContext;
    public static final String TAG = ScreenShotActivity.class.getName();

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Intent createScreenCaptureIntent() {
        // The returned intent shows the system consent dialog. Its outcome arrives in
        // onActivityResult under REQUEST_MEDIA_PROJECTION.
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return mediaProjectionManager.createScreenCaptureIntent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == RESULT_OK && data != null) {
                // The task gets the application context, which outlives this activity, along with
                // the granted resultCode and data intent that the projection needs.
                ScreenCaptureTask task = new ScreenCaptureTask(getApplicationContext(), resultCode, data);
                task.start(new ScreenCaptureTask.ScreenCaptureCallback() {
                    @Override
                    public void onFinish(String result) {
                        // The listener is fetched again each time it is used. When one is set, it
                        // alone receives the result and the feedback screen is not opened.
                        Log.d(TAG, "onFinish: Shot finish! screen shot listener is null ?" + AiSee.getInstance().getScreenShotListener());
                        if (AiSee.getInstance().getScreenShotListener() != null) {
                            AiSee.getInstance().getScreenShotListener().onScreenShot(result);
                            finish();
                        } else {
                            AiSee.enterSendFeedbackActivity(mContext, result);
                            finish();
                        }
                    }
                });
            } else {
                // A denial or a missing data intent still opens the feedback screen, with an empty
                // string in place of a capture result.
                AiSee.enterSendFeedbackActivity(mContext, "");
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // requestWindowFeature has to come before any content is added. The transparent background
        // and zero dim keep this activity invisible behind the consent dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0);
        requestScreenShot();
    }

    /**
     * Requests a screen capture from the system; only available from Lollipop on.
     */
    public void requestScreenShot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivityForResult(createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        }
    }

}
