package com.tencent.aisee.proguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands the information that another module broadcasts (the reporter's id) to the open send screen. */
public class FeedbackInjector extends BroadcastReceiver {

    private InjectCallback injectCallback;

    public interface InjectCallback {
        void inject(String info);
    }

    public void setInjectCallback(InjectCallback injectCallback) {
        this.injectCallback = injectCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (injectCallback != null) {
            injectCallback.inject(intent.getStringExtra("info"));
        }
    }
}
