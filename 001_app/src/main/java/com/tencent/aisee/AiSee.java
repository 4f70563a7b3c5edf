package com.tencent.aisee;

import android.content.Context;
import android.content.Intent;

import com.tencent.aisee.activity.SendFeedbackActivity;
import com.tencent.aisee.callback.SendFeedbackListener;
import com.tencent.aisee.proguard.FeedbackInjector;

/**
 * The feedback SDK's entry: its switches and listeners, and the way into the send screen.
 */
public class AiSee {

    private static final AiSee instance = new AiSee();
    /** The internal (staff) form and the recurrent-problem tools are off: this is the public app. */
    private static boolean internalFeedback = false;
    private static boolean wtyRecurrentProblem = false;
    private static FeedbackInjector broadCastReceiver;
    private SendFeedbackListener sendFeedbackListener;
    private ScreenShotListener screenShotListener;

    public interface ScreenShotListener {
        void onScreenShot(String path);
    }

    public static AiSee getInstance() {
        return instance;
    }

    public static boolean getInternalFeedback() {
        return internalFeedback;
    }

    public static boolean getWtyRecurrentProblem() {
        return wtyRecurrentProblem;
    }

    public static FeedbackInjector getBroadCastReceiver() {
        return broadCastReceiver;
    }

    public SendFeedbackListener getSendFeedbackListener() {
        return sendFeedbackListener;
    }

    public void unRegisterSendFeedbackListener() {
        sendFeedbackListener = null;
    }

    public ScreenShotListener getScreenShotListener() {
        return screenShotListener;
    }

    public static void enterSendFeedbackActivity(Context context) {
        enterSendFeedbackActivity(context, null);
    }

    /** Opens the send screen, with the screenshot at screenShotPath as its first picture when one is given. */
    public static void enterSendFeedbackActivity(Context context, String screenShotPath) {
        Intent intent = new Intent(context, SendFeedbackActivity.class);
        intent.putExtra("screenShotPath", screenShotPath);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
