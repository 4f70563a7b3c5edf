/*
 * Overlay with a loading view and a reconnecting view, switched by setStatus or by the show and
 * hide methods. Loading plays the animation and stays until the state changes. Reconnecting shows
 * without the animation and hides itself after 2000 ms through a posted runnable, which
 * showLoading cancels.
 */
package com.tencent.start.pc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.AppResources;
import com.tencent.start.common.view.StartAnimView;

public class ReconStatusView extends FrameLayout {

    /**
     * 隐藏状态
     */
    public final static int STATUS_HIDDEN = 0;
    /**
     * 加载中状态
     */
    public final static int STATUS_LOADING = 1;
    /**
     * 重连中状态
     */
    public final static int STATUS_RECONNECTING = 2;
    public View loadingView = null;
    public View reconnectingView = null;
    public StartAnimView animView = null;
    /**
     * Kept as a single instance because removeCallbacks matches by identity, and a fresh method
     * reference would not remove the one already posted.
     */
    private final Runnable hideViewsRunnable = this::hideViews;

    public ReconStatusView(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ReconStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public ReconStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public final void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(AppResources.LayoutIds.q0, this);
        loadingView = view.findViewById(AppResources.ViewIds.U8);
        reconnectingView = view.findViewById(AppResources.ViewIds.T8);
        animView = view.findViewById(AppResources.ViewIds.I3);
    }

    /**
     * Runs from the delayed post; unlike hide it does not stop the animation, which
     * showReconnecting has already stopped.
     */
    public final void hideViews() {
        setVisibility(GONE);
        loadingView.setVisibility(GONE);
        reconnectingView.setVisibility(GONE);
    }

    /**
     * Does not cancel a pending auto-hide; if that runnable fires later, it only sets the same
     * views to GONE again.
     */
    public void hide() {
        loadingView.setVisibility(GONE);
        reconnectingView.setVisibility(GONE);
        animView.stopAnim();
        setVisibility(GONE);
    }

    public void showReconnecting() {
        setVisibility(VISIBLE);
        animView.stopAnim();
        loadingView.setVisibility(GONE);
        reconnectingView.setVisibility(VISIBLE);
        // showLoading and the next showReconnecting remove this callback, so a state set within
        // the next 2000 ms stays shown.
        removeCallbacks(hideViewsRunnable);
        postDelayed(hideViewsRunnable, 2000);
    }

    public void showLoading() {
        removeCallbacks(hideViewsRunnable);
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        reconnectingView.setVisibility(GONE);
        animView.playAnim();
    }

    /**
     * Values other than the three constants are ignored and leave the current state unchanged.
     */
    public void setStatus(int status) {
        switch (status) {
            case STATUS_HIDDEN:
                hide();
                break;
            case STATUS_LOADING:
                showLoading();
                break;
            case STATUS_RECONNECTING:
                showReconnecting();
                break;
            default:
                break;
        }
    }
}
