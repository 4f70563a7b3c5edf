/*
 * Wraps a touch event for deferred handling. The constructor takes its own copy via
 * MotionEvent.obtain. run hands that copy to onTouch, then recycles it even if onTouch throws, so
 * each instance should run only once.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

public abstract class OnTouchRunnable implements Runnable {

    private final MotionEvent event;

    public OnTouchRunnable(@NonNull MotionEvent event) {
        this.event = MotionEvent.obtain(event);
    }

    public abstract void onTouch(@NonNull MotionEvent event);

    @Override
    public final void run() {
        try {
            onTouch(event);
        } finally {
            event.recycle();
        }
    }
}
