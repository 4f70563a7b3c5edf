/*
 * Floating HTML message banner that shows one message at a time for a given number of seconds.
 * show displays a message only while the view is GONE and queues it otherwise. A delayed MSG_HIDE
 * message hides the view and then shows the next queued message, so queued messages play in order.
 * showImmediately replaces whatever is shown and restarts the timer without touching the queue.
 */
package com.tencent.start.pc.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.AppResources;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 浮层消息通知视图
 */
public class NotifyView extends FrameLayout {

    /**
     * Holds the view through a weak reference so a delayed hide message does not keep a detached
     * view alive; messages that arrive after the view is collected are ignored.
     */
    public static class WeakViewHandler<T extends View> extends Handler {
        public final WeakReference<T> hostRef;

        public WeakViewHandler(T host) {
            hostRef = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (hostRef.get() == null) {
                return;
            }
            NotifyView view = (NotifyView) hostRef.get();
            if (msg.what == MSG_HIDE && view != null) {
                view.setVisibility(GONE);
                // The view is GONE at this point, so show() displays the polled message at once
                // instead of queueing it again.
                Pair<String, Integer> msgInfo = view.pendingQueue.poll();
                if (msgInfo != null) {
                    view.show(msgInfo.first, msgInfo.second);
                }
            }
        }
    }

    public static final int MSG_HIDE = 0;
    public TextView textView = null;
    /**
     * Size in sp, applied each time text is set, so setTextSize affects only the next message.
     */
    public float textSize = 12;
    public String currentText;
    public int currentDuration;

    /**
     * Messages that wait while another is shown, handled first in, first out, each stored as its
     * text and duration in seconds.
     */
    public final Queue<Pair<String, Integer>> pendingQueue = new ArrayDeque<>();

    public final WeakViewHandler<NotifyView> hideHandler = new WeakViewHandler<>(this);

    public NotifyView(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public NotifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public NotifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public final void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(AppResources.LayoutIds.n0, this);
        textView = view.findViewById(AppResources.ViewIds.Ib);
    }

    public void setHtmlText(CharSequence charSequence) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setText(Html.fromHtml(charSequence.toString()));
        }
    }

    /**
     * 显示消息浮层, 正在显示时加入等待队列
     *
     * @param text 要显示的消息
     * @param time 消息持续时长, 单位秒
     */
    public void show(String text, int time) {
        // A view that is INVISIBLE rather than GONE also counts as busy, so messages for it are
        // queued.
        if (getVisibility() == GONE) {
            // Without a text view the message is dropped rather than queued.
            if (textView != null) {
                this.currentText = text;
                this.currentDuration = time;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                textView.setText(Html.fromHtml(text));
                setVisibility(VISIBLE);
                hideHandler.removeCallbacksAndMessages(null);
                Message msg = hideHandler.obtainMessage(MSG_HIDE); // 清空已有的消息, 重新倒计时
                // The long cast keeps the millisecond count from overflowing int for large
                // durations; for example, 3 seconds becomes 3000 ms.
                hideHandler.sendMessageDelayed(msg, (long) time * 1000);
            }
        } else {
            this.pendingQueue.add(new Pair<>(text, time));
        }
    }

    /**
     * 立即显示消息浮层
     *
     * @param text 要显示的消息
     * @param time 消息持续时长, 单位秒
     */
    public void showImmediately(String text, int time) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setText(Html.fromHtml(text));
            setVisibility(VISIBLE);
            // Removing pending messages first restarts the countdown, so an earlier hide cannot
            // cut this message short.
            hideHandler.removeCallbacksAndMessages(null);
            Message msg = hideHandler.obtainMessage(MSG_HIDE); // 清空已有的消息, 重新倒计时
            hideHandler.sendMessageDelayed(msg, (long) time * 1000);
        }
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        // Does not restyle the current text; the new size is applied by the next show,
        // showImmediately or setHtmlText.
        this.textSize = textSize;
    }
}
