/*
 * Draws one gamepad button that holds a key code read from XML and shows one of three custom
 * drawable states. setControlState stores the state in bk_type and calls refreshDrawableState. The
 * framework then calls onCreateDrawableState, which merges the matching custom attribute so a
 * state-list drawable can change the button's look. The two highlight states post a delayed reset
 * back to NORMAL.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import e.n.j.j.c;

public class StartControlImageView extends AppCompatImageView {
    /**
     * Stays 0 when the view has no elementBtnCode attribute, for example when it is built in code
     * with the one-argument constructor.
     */
    public int keyCode = 0;

    /**
     * Starts as NORMAL (1).
     */
    public int bk_type = 1;

    public final int[] extAttrNormal = {c.c_2.start_control_imageview_normal};
    public final int[] extAppAttrReceive = {c.c_2.start_control_imageview_app_receive};
    public final int[] extSdkAttrReceive = {c.c_2.start_control_imageview_sdk_receive};

    public StartControlImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartControlImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartControlImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // When attrs is null, as with the one-argument constructor, only values from the default
        // style are read.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, c.o.StartControlImageView, defStyleAttr, 0);

        if (ta.hasValue(c.o.StartControlImageView_start_control_elementBtnCode)) {
            keyCode = ta.getInt(c.o.StartControlImageView_start_control_elementBtnCode, keyCode);
        }

        // The TypedArray must be recycled after use so the framework can reuse it.
        ta.recycle();
    }

    public int getKeyCode() {
        return keyCode;
    }

    // Reserves one extra slot for the custom state matching the current bk_type
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // A bk_type outside 1 to 3 merges nothing and leaves the reserved slot unused.
        switch (bk_type) {
            case StartControlDebugView.NORMAL:
                mergeDrawableStates(drawableState, extAttrNormal);
                break;
            case StartControlDebugView.APP_RECEIVE:
                mergeDrawableStates(drawableState, extAppAttrReceive);
                break;
            case StartControlDebugView.SDK_RECEIVE:
                mergeDrawableStates(drawableState, extSdkAttrReceive);
                break;
        }
        return drawableState;
    }

    // Highlight states fall back to NORMAL after 200 ms
    public void setControlState(int type) {
        bk_type = type;
        refreshDrawableState();
        if (bk_type == StartControlDebugView.SDK_RECEIVE) {
            // Example: a press at time t sets SDK_RECEIVE and posts a reset for t+200 ms. A second
            // press at t+100 posts another reset, but the first reset is not removed, so the view
            // still returns to NORMAL at t+200. Calling this method with NORMAL posts nothing.
            postDelayed(() -> setControlState(StartControlDebugView.NORMAL), 200);
        } else if (bk_type == StartControlDebugView.APP_RECEIVE) {
            postDelayed(() -> setControlState(StartControlDebugView.NORMAL), 200);
        }
    }
}
