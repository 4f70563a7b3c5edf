/*
 * A button the user can drag inside its parent, which treats a short touch as a click and shows
 * one of four voice states as its background. Dragging moves the view at once with zero-duration
 * animations, kept inside the parent's bounds minus its margins. A release less than 10 px from
 * the press point on both axes counts as a click. moveToRatio places the button at a fraction of
 * the parent's size through ConstraintLayout biases, and notch changes widen the side margins that
 * also bound dragging.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tencent.start.AppResources.DrawableRes;
import com.tencent.start.baselayout.common.NotchAware;
import com.tencent.start.baselayout.utils.ViewUtil;

public class VoiceButton extends AppCompatButton implements NotchAware {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RECORDING = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_DISABLED = 3;

    /**
     * Raw screen pixels, checked on each axis separately.
     */
    public static final float DRAG_THRESHOLD = 10;

    /**
     * Gap between the view's position and the finger at press, so the view keeps the same grab
     * point while it is dragged.
     */
    public float offsetX;
    public float offsetY;

    /**
     * Press point, kept to tell a click from a drag on release.
     */
    public float downRawX;
    public float downRawY;

    public int mVoiceStatus = STATUS_IDLE;

    public VoiceButton(Context context) {
        super(context);
    }

    public VoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * If min is greater than max, the result is min when value is below min and max otherwise.
     */
    private float clamp(float value, float min, float max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    /**
     * Posted so the move runs later, after the parent and this view have been sized.
     */
    public void postMoveToRatio(final float hRatio, final float vRatio) {
        post(() -> VoiceButton.this.moveToRatio(hRatio, vRatio));
    }

    /**
     * Ratios are clamped to 0..1 and turned into a target left and top in parent pixels, which
     * ViewUtil converts into biases. Example: with a parent 1000 wide, hRatio 0.3 targets left
     * 300. Needs ConstraintLayout.LayoutParams and does nothing without a parent.
     */
    public final void moveToRatio(float hRatio, float vRatio) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        hRatio = clamp(hRatio, 0, 1);
        vRatio = clamp(vRatio, 0, 1);

        float targetLeft = parent.getWidth() * hRatio;
        float targetTop = parent.getHeight() * vRatio;

        float hBias = ViewUtil.getHorizontalBias(this, targetLeft, getWidth());
        float vBias = ViewUtil.getVerticalBias(this, targetTop, getHeight());

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.getLayoutParams();
        params.horizontalBias = hBias;
        params.verticalBias = vBias;
        // Setting the params again makes the new biases take effect on the next layout.
        setLayoutParams(params);
    }

    public int getVoiceStatus() {
        return mVoiceStatus;
    }

    /**
     * Raises the left and right margins to at least the notch height and never lowers them.
     * Example: leftMargin 20 with notch 60 becomes 60.
     */
    @Override
    public void onNotchChange(final int orientation, final int notchHeight) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (params.leftMargin < notchHeight) {
            params.leftMargin = notchHeight;
        }
        if (params.rightMargin < notchHeight) {
            params.rightMargin = notchHeight;
        }
        setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent's size, this view's size and its margins bound the drag area.
        View parent = (View) getParent();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Example: a view at x 100 pressed at raw x 130 gives offsetX -30, so a move to
                // raw x 200 puts the view at 170.
                offsetX = getX() - downRawX;
                offsetY = getY() - downRawY;

                return true;

            case MotionEvent.ACTION_MOVE:
                // Keeps the left edge between leftMargin and parentWidth minus viewWidth minus
                // rightMargin, so the whole button stays inside.
                float targetX = clamp(event.getRawX() + offsetX, params.leftMargin, parentWidth - viewWidth - params.rightMargin);
                float targetY = clamp(event.getRawY() + offsetY, params.topMargin, parentHeight - viewHeight - params.bottomMargin);
                // The zero-duration animation sets the position through translation, so the layout
                // params and their biases stay as they were.
                animate().x(targetX).y(targetY).setDuration(0).start();

                return true;

            case MotionEvent.ACTION_UP:
                float upDiffX = event.getRawX() - downRawX;
                float upDiffY = event.getRawY() - downRawY;

                // A release within the threshold on both axes is a click; anything larger is
                // consumed as a drag.
                if (Math.abs(upDiffX) < DRAG_THRESHOLD && Math.abs(upDiffY) < DRAG_THRESHOLD) {
                    return performClick();
                }
                return true;

            // Other actions, such as cancel, get the button's default handling.
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Any value is stored, but only the four STATUS constants change the background; any other
     * value keeps the current one.
     */
    public void setVoiceStatus(int voiceStatus) {
        mVoiceStatus = voiceStatus;
        switch (mVoiceStatus) {
            case STATUS_IDLE:
                setBackgroundDrawable(ContextCompat.getDrawable(getContext(), DrawableRes.voiceIdle));
                break;
            case STATUS_RECORDING:
                setBackgroundDrawable(ContextCompat.getDrawable(getContext(), DrawableRes.voiceRecording));
                break;
            case STATUS_PLAYING:
                setBackgroundDrawable(ContextCompat.getDrawable(getContext(), DrawableRes.voicePlaying));
                break;
            case STATUS_DISABLED:
                setBackgroundDrawable(ContextCompat.getDrawable(getContext(), DrawableRes.voiceDisabled));
                break;
            default:
                break;
        }
    }
}
