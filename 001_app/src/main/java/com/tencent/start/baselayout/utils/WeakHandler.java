package com.tencent.start.baselayout.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * A Handler that passes its messages to the callback it is given. Without a looper it runs on
 * the current thread's looper, or on the main looper when the thread has none.
 */
public class WeakHandler extends Handler {
    private final Callback callback;

    public WeakHandler() {
        this(null, null);
    }

    public WeakHandler(Looper looper) {
        this(looper, null);
    }

    public WeakHandler(Looper looper, Callback callback) {
        super(looper != null ? looper : (Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()));
        this.callback = callback;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
