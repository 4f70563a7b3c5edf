/*
 * ConstraintLayout whose touch dispatch can be handed to a CustomizedTouchDelegate. Once one is
 * set, every event goes to it and its result is returned, so the normal dispatch to children no
 * longer runs. Setting null restores the default path.
 */
package com.tencent.nba2kol2.start.plugin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.nba2kol2.start.plugin.base.viewmodel.CustomizedTouchDelegate;

public class VirtualLayer extends ConstraintLayout {
    CustomizedTouchDelegate touchDelegate = null;

    public VirtualLayer(@NonNull Context context) {
        this(context, null);
    }

    public VirtualLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirtualLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VirtualLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchDelegate != null) {
            // Children get the event only if the delegate routes it to them itself.
            return touchDelegate.dispatch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setCustomizedTouchDelegate(CustomizedTouchDelegate customizedTouchDelegate) {
        this.touchDelegate = customizedTouchDelegate;
    }
}
