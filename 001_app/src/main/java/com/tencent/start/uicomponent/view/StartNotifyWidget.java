/*
 * Shows a short text banner that hides itself after a delay, with optional throttling.
 * showNotifyText shows the text only when interval is 0, or when the widget is GONE and at least
 * interval seconds have passed since lastNotify. showNotifyTextForce skips that check and takes
 * its own duration. Both record lastNotify, cancel any pending hide and post HIDE_OUT to the weak
 * handler, which sets the widget GONE after the delay unless the widget has been collected.
 * Duration, interval and text size can come from XML attributes, and otherwise default to 2 s, 10
 * s and 9 dp.
 */
package com.tencent.start.uicomponent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.layout.R;

import java.lang.ref.WeakReference;

/**
 * Notify message on screen
 */
public class StartNotifyWidget extends FrameLayout {
    /**
     * Message code that tells the handler to hide the widget.
     */
    private static final int HIDE_OUT = 0;
    /**
     * Seconds the banner stays visible in showNotifyText.
     */
    private int duration = 2;
    /**
     * Minimum seconds between throttled notifications; 0 turns the throttle off.
     */
    private int interval = 10;
    /**
     * Text size in dp, applied on every show.
     */
    private float textSize = 9.0f;
    /**
     * Wall-clock milliseconds of the last shown notification; at 0, the first call passes the time
     * check as long as the widget is GONE.
     */
    private long lastNotify = 0;
    private TextView notifyText = null;
    /**
     * Holds the widget only weakly, so a pending delayed hide does not keep the view alive; it is
     * bound to the looper of the thread that constructs the widget.
     */
    private final WeakHandler<StartNotifyWidget> handler = new WeakHandler<>(this);

    public StartNotifyWidget(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartNotifyWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartNotifyWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * handleMessage casts the host to StartNotifyWidget, so that type is the expected host.
     */
    public static class WeakHandler<T extends View> extends Handler {

        private final WeakReference<T> host;

        public WeakHandler(T host) {
            this.host = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the widget has been collected, pending messages are ignored.
            if (host.get() == null) {
                return;
            }
            StartNotifyWidget widget = (StartNotifyWidget) host.get();
            if (msg.what == HIDE_OUT) {
                if (widget != null) {
                    widget.setVisibility(View.GONE);
                }
            }
        }
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_start_notify_widget, this);
        notifyText = view.findViewById(R.id.text_notify);

        // Each attribute overrides its default only when it is present, and recycle() releases the
        // TypedArray.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.StartNotifyWidget, defStyleAttr, 0);
        if (t.hasValue(R.styleable.StartNotifyWidget_notifyWidgetDuration)) {
            duration = t.getInt(R.styleable.StartNotifyWidget_notifyWidgetDuration, duration);
        }
        if (t.hasValue(R.styleable.StartNotifyWidget_notifyWidgetInterval)) {
            interval = t.getInt(R.styleable.StartNotifyWidget_notifyWidgetInterval, interval);
        }
        if (t.hasValue(R.styleable.StartNotifyWidget_notifyWidgetTextSize)) {
            textSize = t.getFloat(R.styleable.StartNotifyWidget_notifyWidgetTextSize, textSize);
        }
        t.recycle();
    }

    public int getDuration() {
        return duration;
    }

    public int getInterval() {
        return interval;
    }

    public long getLastNotify() {
        return lastNotify;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLastNotify(long lastNotify) {
        this.lastNotify = lastNotify;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 显示通知文本
     */
    public void showNotifyText(String text) {
        long now = System.currentTimeMillis();
        long intervalTimeMillis = now - lastNotify;
        // Example with interval 10: last shown at 1000 ms and now 9000 ms gives 8000 < 10000, so
        // the text is dropped. A call is also dropped while the widget is still visible, whatever
        // the elapsed time. With interval 0 the text always shows, even over a visible banner.
        if (interval == 0 || (this.getVisibility() == View.GONE && intervalTimeMillis >= interval * 1000)) {
            if (notifyText != null) {
                notifyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                notifyText.setText(text);
                this.setVisibility(View.VISIBLE);

                // Cancels the earlier hide, so the new text stays for the full duration.
                handler.removeCallbacksAndMessages(null);
                lastNotify = System.currentTimeMillis();
                Message message = handler.obtainMessage(HIDE_OUT);
                handler.sendMessageDelayed(message, duration * 1000);
            }
        }
    }

    /**
     * 直接显示通知文本，无固定时间间隔限制
     */
    public void showNotifyTextForce(String text, int duration) {
        // The duration parameter shadows the field, and the stored default is left unchanged.
        if (notifyText != null) {
            notifyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            notifyText.setText(text);
            this.setVisibility(View.VISIBLE);

            handler.removeCallbacksAndMessages(null);
            lastNotify = System.currentTimeMillis();
            Message message = handler.obtainMessage(HIDE_OUT);
            handler.sendMessageDelayed(message, duration * 1000);
        }
    }
}
