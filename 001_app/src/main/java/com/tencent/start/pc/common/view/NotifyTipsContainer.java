/*
 * ConstraintLayout that reports each child added to or removed from it to one optional listener,
 * after the layout's own handling has run.
 */
package com.tencent.start.pc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 提示视图容器, 子视图增删时通知监听器
 */
public class NotifyTipsContainer extends ConstraintLayout {
    /**
     * 子视图增删监听器
     */
    public TipsListener tipsListener = null;

    public NotifyTipsContainer(@NonNull Context context) {
        super(context);
    }

    public NotifyTipsContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyTipsContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        // super runs first so the layout has registered the child before the listener sees it.
        super.onViewAdded(child);
        if (tipsListener != null) {
            tipsListener.onTipsViewAdded(child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        // super runs first, so by the time the listener is called the layout has already detached
        // the child.
        super.onViewRemoved(child);
        if (tipsListener != null) {
            tipsListener.onTipsViewRemoved(child);
        }
    }

    /**
     * Only one listener is kept: a new one replaces the old, and passing null stops notifications.
     */
    public void setListener(TipsListener listener) {
        this.tipsListener = listener;
    }

    public interface TipsListener {
        void onTipsViewAdded(@NonNull View child);

        void onTipsViewRemoved(@NonNull View child);
    }
}
