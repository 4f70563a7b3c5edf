/*
 * Forwards the integer "game_scene" extra of a debug broadcast to a listener, receiving only
 * between a register call and the matching unregister call on the same context.
 */
package com.tencent.gamematrix.gmcg.sdk.debug;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

/**
 * 用于在外部发送广播给客户端，实现调试谋划
 */
public class CGDebugBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "XfCgDebug";

    /**
     * 广播 ACTION
     */
    public static final String ACTION = "com.tencent.gamematrix.gmcg.DEBUG_ACTION";

    public interface Listener {
        void onGameScene(int gameScene);
    }

    private final Listener mListener;

    public CGDebugBroadcastReceiver(@NonNull Listener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TextUtils.equals(ACTION, intent.getAction())) {
            return;
        }
        // The presence check keeps a broadcast without the extra from reaching the listener with
        // the default 0.
        if (intent.hasExtra("game_scene")) {
            int gameScene = intent.getIntExtra("game_scene", 0);
            CGLog.i(TAG, "receive game scene: " + gameScene);
            // With no handler passed at registration, Android delivers this on the main thread.
            mListener.onGameScene(gameScene);
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        // Registered at runtime, the filter admits only ACTION.
        context.registerReceiver(this, intentFilter);
    }

    /**
     * Android throws IllegalArgumentException if this receiver is not registered on this context.
     */
    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

}
