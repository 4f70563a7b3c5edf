/*
 * Logs the edit id of each EditableElement child as it is added, and notifies the listener for
 * every added child, editable or not.
 */
package com.tencent.start.uicomponent.edit;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;

/**
 * 可编辑布局
 *
 */
public class StartEditableLayout extends ConstraintLayout {
    private static final String TAG = "StartEditableLayout";

    private StartEditableLayoutEventListener listener;

    public StartEditableLayout(@NonNull Context context) {
        super(context);
    }

    public StartEditableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StartEditableLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof EditableElement) {
            try {
                String id = ((EditableElement) child).getEditId();
                // An id of "#no_id" counts as an error only when the view also lacks the
                // R.id.tag_view_build tag. The throw lands in the catch just below, which turns
                // the info log into an error log; the child is still added and reported.
                if (id.equals("#no_id") && child.getTag(R.id.tag_view_build) == null) {
                    throw new Resources.NotFoundException();
                }
                StartLog.i(TAG, "EditableElement onViewAdded " + child + " id " + id);
            } catch (Resources.NotFoundException e) {
                StartLog.e(TAG, "EditableElement " + child + " id not found", e);
            }
        }
        // Runs after the base class has registered the child; with no listener set, adding simply
        // proceeds.
        if (listener != null) {
            listener.onElementAdded(StartEditableLayout.this, child);
        }
    }

    public void setEventListener(StartEditableLayoutEventListener l) {
        this.listener = l;
    }

    public interface StartEditableLayoutEventListener {
        /**
         * 子元素被添加
         * @param parent 父布局
         * @param child 子元素
         */
        void onElementAdded(StartEditableLayout parent, View child);
    }
}
