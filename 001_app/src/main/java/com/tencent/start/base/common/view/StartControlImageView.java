/*
 * An image view that carries a key code read from its XML attributes and shows one of three
 * control states through custom drawable states. Setting state 2 or 3 refreshes the drawable and
 * schedules a return to state 1 after 200 ms, which a state-list drawable can match on.
 */
package com.tencent.start.base.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources.start.gen.R;

import k.e.b.e_2;

/**
 * 自定义的ImageView，带键码标识和拦截返回的状态
 */
public class StartControlImageView extends AppCompatImageView {

    /**
     * Stays 0 unless the elementBtnCode attribute is set.
     */
    public int keyCode = 0;

    /**
     * Starts at 1, so the normal state is merged on the first draw.
     */
    public int controlState = 1;

    public final int[] normalStates = {R.attr.start_control_imageview_normal};

    public final int[] appReceiveStates = {R.attr.start_control_imageview_app_receive};

    public final int[] sdkReceiveStates = {R.attr.start_control_imageview_sdk_receive};

    public StartControlImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartControlImageView(Context context, @e_2 AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartControlImageView(Context context, @e_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @e_2 AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StartControlImageView, defStyleAttr, 0);

        if (a.hasValue(R.styleable.StartControlImageView_start_control_elementBtnCode)) {
            keyCode = a.getInt(R.styleable.StartControlImageView_start_control_elementBtnCode, keyCode);
        }
        // The TypedArray is recycled right after its one attribute is read.
        a.recycle();
    }

    public int getKeyCode() {
        return keyCode;
    }

    // 1: normal, 2: app receive, 3: sdk receive
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for the single state
        // attribute added below; any other controlState adds none.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        switch (controlState) {
            case 1:
                ImageView.mergeDrawableStates(drawableState, normalStates);
                break;
            case 2:
                ImageView.mergeDrawableStates(drawableState, appReceiveStates);
                break;
            case 3:
                ImageView.mergeDrawableStates(drawableState, sdkReceiveStates);
                break;
            default:
                break;
        }
        return drawableState;
    }

    public void setControlState(int controlState) {
        this.controlState = controlState;
        this.refreshDrawableState();

        // receive states fall back to normal after a short delay
        if (this.controlState == 3) {
            // Each call with state 2 or 3 posts its own reset, and the reset re-enters this method
            // with 1, which posts nothing further.
            postDelayed(() -> setControlState(1), 200);
        } else if (this.controlState == 2) {
            postDelayed(() -> setControlState(1), 200);
        }
    }
}
