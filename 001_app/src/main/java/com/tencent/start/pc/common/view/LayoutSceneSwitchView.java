/*
 * Draggable toggle button inside a ConstraintLayout, paired with a companion view that it finds in
 * the same parent. A tap flips the selected state and, with it, the companion's visibility. A drag
 * past a small threshold moves both views together. On release, the button's new place is stored
 * as constraint biases so that it survives relayout. The companion is looked up after the view is
 * attached, and touch handling uses it directly.
 */
package com.tencent.start.pc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.AppResources;
import com.tencent.start.baselayout.utils.ViewUtil;

public class LayoutSceneSwitchView extends FrameLayout {

    /**
     * Button x minus raw touch x at ACTION_DOWN; adding it to a later raw x keeps the grab point
     * under the finger.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    /**
     * Companion position relative to the button at ACTION_DOWN; it shifts the clamp range so the
     * companion keeps this spacing while dragged.
     */
    public float linkOffsetX;
    public float linkOffsetY;
    /**
     * Companion x minus raw touch x at ACTION_DOWN; it does for the companion what dragOffsetX
     * does for the button.
     */
    public float linkTouchOffsetX;
    public float linkTouchOffsetY;
    public TextView labelView;
    public View linkedView;
    /**
     * True from the first move past the threshold until ACTION_UP or ACTION_CANCEL; it decides
     * whether a release ends a drag or toggles selection.
     */
    public boolean dragging = false;

    public LayoutSceneSwitchView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public LayoutSceneSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public LayoutSceneSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public final float clampValue(float value, float min, float max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    /**
     * Returns the squared distance so that callers can compare it with a squared threshold and
     * avoid a square root.
     */
    public final float distanceSquared(float x1, float y1, float x2, float y2) {
        float xAxis = x1 - x2;
        float yAxis = y1 - y2;
        return xAxis * xAxis + yAxis * yAxis;
    }

    public final void initView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(AppResources.LayoutIds.r0, this);
        labelView = findViewById(AppResources.ViewIds.Rb);
        // Posted because getParent() is still null while the constructor runs; the runnable
        // executes after attachment, when the parent's children can be searched.
        post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) getParent();
                if (parent == null) {
                    return;
                }
                linkedView = parent.findViewById(AppResources.ViewIds.S6);
                WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (mWindowManager == null) {
                    return;
                }
                DisplayMetrics displaymetrics = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getRealMetrics(displaymetrics);
                // The companion's maximum height becomes half the shorter real screen side, for
                // example 540 px on a 1080 x 2400 display.
                int minLen = Math.min(displaymetrics.widthPixels, displaymetrics.heightPixels);
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) linkedView.getLayoutParams();
                params1.matchConstraintMaxHeight = (int) (0.5f * minLen);
                linkedView.setLayoutParams(params1);
            }
        });
    }

    public void setLabel(String label) {
        if (labelView != null) {
            labelView.setText(label);
        }
    }

    public void setSelectedState(boolean state) {
        setSelected(state);
        if (linkedView != null) {
            linkedView.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Returns true for every event so the view keeps receiving MOVE and UP after DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        int contentWidth = parent.getWidth();
        int contentHeight = parent.getHeight();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragOffsetX = getX() - event.getRawX();
                dragOffsetY = getY() - event.getRawY();
                linkOffsetX = linkedView.getX() - getX();
                linkOffsetY = linkedView.getY() - getY();
                linkTouchOffsetX = linkedView.getX() - event.getRawX();
                linkTouchOffsetY = linkedView.getY() - event.getRawY();
                setPressed(true);
                break;

            case MotionEvent.ACTION_MOVE: {
                // Example: with the button at x=100 and the finger down at raw x=300, dragOffsetX
                // is -200; moving to raw 350 gives newX=150, clamped to the range 0 to parent
                // width minus button width.
                float newX = clampValue(event.getRawX() + dragOffsetX, 0, contentWidth - getWidth());
                float newY = clampValue(event.getRawY() + dragOffsetY, 0, contentHeight - getHeight());
                int threshold = ViewUtil.dp2px(getContext(), 5);
                // Until dragging starts, the candidate position must be more than 5 dp from the
                // laid-out left/top. Once dragging has started, every move is applied.
                if (dragging || distanceSquared(newX, newY, getLeft(), getTop()) > threshold * threshold) {
                    // A zero-duration x/y animation sets the translation at once, so getX/getY
                    // follow the drag while getLeft/getTop keep the layout position.
                    animate().x(newX).y(newY).setDuration(0).start();
                    // The companion's range is the button's range shifted by the recorded offset,
                    // so both views reach the parent edges together.
                    float linkNewX = clampValue(event.getRawX() + linkTouchOffsetX, linkOffsetX, contentWidth - getWidth() + linkOffsetX);
                    float linkNewY = clampValue(event.getRawY() + linkTouchOffsetY, linkOffsetY, contentHeight - getHeight() + linkOffsetY);
                    linkedView.animate().x(linkNewX).y(linkNewY).setDuration(0).start();
                    if (!dragging) {
                        dragging = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (dragging) {
                    dragging = false;
                    linkedView.animate().cancel();
                    // The companion's translation is dropped rather than converted. The button's
                    // x/y are turned into biases before its own translation is cleared, because
                    // clearing it first would lose the dragged position.
                    linkedView.setTranslationX(0f);
                    linkedView.setTranslationY(0f);
                    animate().cancel();
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
                    params.horizontalBias = ViewUtil.getHorizontalBias(this, getX(), getWidth());
                    params.verticalBias = ViewUtil.getVerticalBias(this, getY(), getHeight());
                    setTranslationX(0);
                    setTranslationY(0);
                    setLayoutParams(params);
                } else {
                    // A release without a drag counts as a tap and toggles selection, which shows
                    // or hides the companion.
                    setSelectedState(!isSelected());
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the button while it is selected also hides the companion and clears the pressed
        // look.
        if ((visibility == View.INVISIBLE || visibility == View.GONE) && isSelected()) {
            setPressed(false);
            setSelectedState(false);
        }
    }
}
