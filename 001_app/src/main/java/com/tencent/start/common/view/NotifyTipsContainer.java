/*
 * A ConstraintLayout that reports each child added to or removed from it to a single TipsListener,
 * after the base class has handled the change. Children added while no listener is set are not
 * reported. This includes children inflated from XML, which are added before setListener can run.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 该容器用于包含不同的Tips View，通过TipsListener监听该容器的View的增删操作
 */
public class NotifyTipsContainer extends ConstraintLayout {
    public TipsListener listener = null;

    public NotifyTipsContainer(@NonNull Context context) {
        super(context);
    }

    public NotifyTipsContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyTipsContainer(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only one listener is held, and setListener replaces any earlier one. Setting null stops
        // reports.
        if (listener != null) {
            listener.onTipsViewAdded(child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (listener != null) {
            listener.onTipsViewRemoved(child);
        }
    }

    public void setListener(TipsListener listener) {
        this.listener = listener;
    }

    public interface TipsListener {
        void onTipsViewAdded(@NonNull View view);
        void onTipsViewRemoved(@NonNull View view);
    }
}
