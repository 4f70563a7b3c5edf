/*
 * Shows short HTML-formatted messages one at a time and hides each after a number of seconds. show
 * displays a message at once when the view is hidden and otherwise queues it with its duration.
 * When the delay runs out, DismissHandler hides the view and passes the next queued message back
 * to show, which now finds the view hidden and displays it. showImmediately bypasses the queue,
 * replacing the visible text and restarting the timer.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alerts.StringsKt;
import com.tencent.start.R;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * View用于显示轻提示。
 * 调用show接口显示文字消息，并传入显示时长，一段时间后自动隐藏。
 */
public class NotifyView extends FrameLayout {

    /**
     * The only message type DismissHandler acts on.
     */
    public static final int MSG_DISMISS = 0;

    public float textSize = 12f;
    public TextView textView = null;

    /**
     * Pending messages with their durations in seconds, in first-in, first-out order.
     */
    public final Queue<Pair<String, Integer>> queue = new ArrayDeque<>();
    /**
     * Created during construction, so the Handler's no-argument constructor binds it to the looper
     * of the constructing thread.
     */
    public final DismissHandler<NotifyView> handler = new DismissHandler<>(this);

    /**
     * currentText and currentDuration record the message last shown through show. showImmediately
     * does not update them.
     */
    public String currentText;
    public int currentDuration;

    public NotifyView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public NotifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NotifyView(@NonNull Context context,
                      @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_notify, this);
        textView = view.findViewById(R.id.notify_text);
    }

    public void setMessage(CharSequence message) {
        // Sets the text and size only; visibility, the queue and any pending dismissal are left as
        // they are.
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            textView.setText(StringsKt.fromHtml(message.toString()));
        }
    }

    public void show(String text, int duration) {
        if (getVisibility() == GONE) {
            // A hidden view with no textView neither shows nor queues the message.
            if (textView != null) {
                currentText = text;
                currentDuration = duration;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                textView.setText(StringsKt.fromHtml(text));
                setVisibility(VISIBLE);
                // Any earlier dismissal is cleared so only this message's timer can hide the view.
                handler.removeCallbacksAndMessages(null);
                Message msg = handler.obtainMessage(MSG_DISMISS);
                // Duration is in seconds; multiplying by 1000L does the math in long, so large
                // values do not overflow int. Example: 3 gives 3000 ms.
                handler.sendMessageDelayed(msg, duration * 1000L);
            }
        } else {
            queue.add(new Pair<>(text, duration));
        }
    }

    public void showImmediately(String text, int duration) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            textView.setText(StringsKt.fromHtml(text));
            // The queue is left untouched, so queued messages still follow once this one is
            // dismissed.
            setVisibility(VISIBLE);
            handler.removeCallbacksAndMessages(null);
            Message msg = handler.obtainMessage(MSG_DISMISS);
            handler.sendMessageDelayed(msg,duration * 1000L);
        }
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public static class DismissHandler<T extends View> extends Handler {

        /**
         * A weak reference lets a pending delayed message run without keeping the view reachable.
         */
        public final WeakReference<T> hostRef;

        public DismissHandler(T host) {
            this.hostRef = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (hostRef.get() == null) {
                return;
            }
            // The cast means this handler works only when its host is a NotifyView, even though T
            // allows any View.
            NotifyView notifyView = (NotifyView) hostRef.get();
            if (msg.what == MSG_DISMISS && notifyView != null) {
                // Hiding the view before polling makes the following show call take its display
                // branch instead of queuing again.
                notifyView.setVisibility(GONE);
                Pair<String, Integer> text = notifyView.queue.poll();
                if (text != null) {
                    notifyView.show(text.first, text.second);
                }
            }
        }
    }
}
