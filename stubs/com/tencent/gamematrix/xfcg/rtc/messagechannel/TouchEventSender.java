// Stand-in for the cloud-game SDK's touch sender: hands each packed touch batch to the sink on a thread of its own (no interpolation).
package com.tencent.gamematrix.xfcg.rtc.messagechannel;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.gamematrix.xfcg.api.MobileButtonEvent;

import java.util.ArrayList;
import java.util.List;

public class TouchEventSender {
    public static boolean isEnableTouchInterpolate;

    public interface Sink {
        void send(int type, int msgType, List<MobileButtonEvent> events);
    }

    private final Sink sink;
    private final HandlerThread thread;
    private final Handler handler;

    public TouchEventSender(Context context, Sink sink) {
        this.sink = sink;
        thread = new HandlerThread("touch-sender");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void send(int type, int msgType, List<MobileButtonEvent> events) {
        List<MobileButtonEvent> copy = new ArrayList<>(events);
        handler.post(() -> sink.send(type, msgType, copy));
    }

    public void stop() {
        thread.quitSafely();
    }
}
