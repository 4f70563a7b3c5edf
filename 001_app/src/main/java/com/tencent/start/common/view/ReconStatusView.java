/*
 * Shows a reconnection overlay in one of three states chosen through setStatus. The primary view
 * with a running animation marks the visible state. The secondary view marks the reconnecting
 * state and hides itself after two seconds through a posted runnable. hideAllRunnable is one
 * shared instance, so removeCallbacks can cancel the exact runnable postDelayed queued.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.R;

public class ReconStatusView extends FrameLayout {

    /**
     * Values for setStatus; any other value is ignored.
     */
    public static final int STATUS_HIDDEN = 0;
    public static final int STATUS_VISIBLE = 1;
    public static final int STATUS_RECONNECTING = 2;

    public View primaryView = null;
    public View secondaryView = null;
    public StartAnimView animView = null;
    /**
     * Held in a field because a method reference creates a new object each time, and
     * removeCallbacks only matches the same instance.
     */
    private final Runnable hideAllRunnable = this::hideAll;

    public ReconStatusView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public ReconStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ReconStatusView(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_recon_status, this);
        primaryView = view.findViewById(R.id.recon_primary);
        secondaryView = view.findViewById(R.id.recon_secondary);
        animView = view.findViewById(R.id.recon_anim);
    }

    public void hide() {
        // Unlike hideAll, this also stops the animation. It does not cancel a pending hideAll,
        // whose later run only repeats these GONE settings.
        primaryView.setVisibility(GONE);
        secondaryView.setVisibility(GONE);
        animView.stopAnim();
        setVisibility(GONE);
    }

    public final void hideAll() {
        // Leaves the animation alone; on the reconnecting path it was already stopped before this
        // runs.
        setVisibility(GONE);
        primaryView.setVisibility(GONE);
        secondaryView.setVisibility(GONE);
    }

    /**
     * The animation is stopped, and the secondary view is shown for 2000 ms before hideAll runs,
     * unless it is shown again or made visible first.
     */
    public void showReconnecting() {
        setVisibility(VISIBLE);
        animView.stopAnim();
        primaryView.setVisibility(GONE);
        secondaryView.setVisibility(VISIBLE);
        // Removing the earlier post first means repeated calls restart the two-second timer
        // instead of stacking timers.
        removeCallbacks(hideAllRunnable);
        postDelayed(hideAllRunnable, 2000);
    }

    public void showVisible() {
        // Cancelling first keeps a timer from an earlier reconnecting state from hiding this
        // visible state.
        removeCallbacks(hideAllRunnable);
        setVisibility(VISIBLE);
        primaryView.setVisibility(VISIBLE);
        secondaryView.setVisibility(GONE);
        animView.startAnim();
    }

    public void setStatus(int status) {
        switch (status) {
            case STATUS_HIDDEN:
                hide();
                break;
            case STATUS_VISIBLE:
                showVisible();
                break;
            case STATUS_RECONNECTING:
                showReconnecting();
                break;
            default:
                break;
        }
    }
}
