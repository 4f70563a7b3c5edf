/*
 * Implements a draggable scene switch button that also moves a companion target view found in its
 * parent. A tap toggles selection, which shows or hides the target. A drag past a small threshold
 * moves both views live through zero-length animations, and on release stores the button's spot as
 * constraint biases so it survives layout. The target's maximum height is set once after attach,
 * and hiding the button deselects it.
 */
package com.tencent.start.common.view;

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
     * Set once a move passes the threshold and kept until up or cancel, so later moves follow the
     * finger without checking the threshold again.
     */
    public boolean dragging = false;
    /**
     * Offset from the raw touch point to this view's position at ACTION_DOWN, so the grabbed point
     * stays under the finger.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    /**
     * Target position relative to this view at ACTION_DOWN; it shifts the range the target is
     * clamped to.
     */
    public float targetOffsetX;
    public float targetOffsetY;
    /**
     * Offset from the raw touch point to the target at ACTION_DOWN, so the target moves by the
     * same finger delta.
     */
    public float targetTouchOffsetX;
    public float targetTouchOffsetY;
    public TextView nameText;
    public View targetView;

    public LayoutSceneSwitchView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LayoutSceneSwitchView(Context context, @Nullable  AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LayoutSceneSwitchView(Context context, @Nullable  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final float clamp(float value, float left, float right) {
        if (value < left) {
            value = left;
        } else if (value > right) {
            value = right;
        }
       return value;
    }

    /**
     * The squared distance lets the drag threshold be checked without a square root.
     */
    public final float distanceSquared(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return dx * dx + dy * dy;
    }

    public final void init(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(AppResources.LayoutIds.layout_scene_switch, this, true);

        nameText = view.findViewById(AppResources.ViewIds.scene_switch_name);

        // Posted so that the parent lookup runs once this view is attached; until then targetView
        // stays null.
        post(new Runnable() {
            @Override public void run() {
                View parent = (View) LayoutSceneSwitchView.this.getParent();
                if (parent != null) {
                    targetView = parent.findViewById(AppResources.ViewIds.scene_switch_target);
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    if (windowManager != null) {
                        DisplayMetrics point = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getRealMetrics(point);

                        int maxHeight = Math.min(point.widthPixels, point.heightPixels);
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)targetView.getLayoutParams();
                        // Half the shorter display side: a 2400 by 1080 display gives a 540 px
                        // cap.
                        params.matchConstraintMaxHeight = (int) (maxHeight * 0.5f);
                        targetView.setLayoutParams(params);
                    }
                }
            }
        });
    }

    public void setSceneName(String sceneName) {
        if (nameText != null) {
            nameText.setText(sceneName);
        }
    }

    public void setSelectedWithTarget(boolean selected) {
        setSelected(selected);
        if (targetView != null) {
            targetView.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        // Touch handling relies on the parent being a View and on targetView having been found by
        // the posted lookup.
        View parentView = (View) getParent();
        int parentWidth = parentView.getWidth();
        int parentHeight = parentView.getHeight();

        switch(ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                dragOffsetX = getX() - ev.getRawX();
                dragOffsetY = getY() - ev.getRawY();

                targetOffsetX = targetView.getX() - getX();
                targetOffsetY = targetView.getY() - getY();

                targetTouchOffsetX = targetView.getX() - ev.getRawX();
                targetTouchOffsetY = targetView.getY() - ev.getRawY();

                setPressed(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The new position is clamped so the whole button stays inside the parent.
                float dx = clamp(ev.getRawX() + dragOffsetX, 0, parentWidth - getWidth());
                float dy = clamp(ev.getRawY() + dragOffsetY, 0, parentHeight - getHeight());

                int threshold = ViewUtil.dp2px(getContext(), 5.0f);

                // Distance is measured from the layout position (getLeft, getTop) in squared
                // pixels. If the 5 dp threshold comes to 15 px, dragging starts once the squared
                // distance exceeds 225.
                if (dragging || distanceSquared(dx, dy, getLeft(), getTop()) > threshold * threshold) {
                    animate().x(dx).y(dy).setDuration(0).start();

                    // 预览下目标view
                    dx = clamp(ev.getRawX() + targetTouchOffsetX, targetOffsetX, parentWidth - getWidth() + targetOffsetX);
                    dy = clamp(ev.getRawY() + targetTouchOffsetY, targetOffsetY, parentHeight - getHeight() + targetOffsetY);
                    targetView.animate().x(dx).y(dy).setDuration(0).start();

                    if (!dragging) {
                        dragging = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                setPressed(false);

                if (dragging) {
                    dragging = false;
                    targetView.animate().cancel();
                    // Clearing the target's translation returns it to its layout position, which
                    // undoes the preview.
                    targetView.setTranslationX(0.0f);
                    targetView.setTranslationY(0.0f);

                    animate().cancel();

                    // Converts the final on-screen position into constraint biases and zeroes the
                    // translation, so the layout itself keeps the new spot rather than a transient
                    // offset.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)getLayoutParams();
                    layoutParams.horizontalBias = ViewUtil.getHorizontalBias(this, getX(), getWidth());
                    layoutParams.verticalBias = ViewUtil.getVerticalBias(this, getY(), getHeight());
                    setTranslationX(0.0f);
                    setTranslationY(0.0f);
                    setLayoutParams(layoutParams);
                } else {
                    // Without a drag the gesture counts as a tap and toggles selection together
                    // with the target's visibility.
                    setSelectedWithTarget(!isSelected());
                }
                break;
            }
            default:
                break;
        }

        // Returns true for every action, so this view keeps receiving the whole gesture.
        return true;
    }

    @Override public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Deselecting on hide keeps the target from staying visible while the button is gone.
        if (visibility == INVISIBLE || visibility == GONE) {
            if (isSelected()) {
                setPressed(false);
                setSelectedWithTarget(false);
            }
        }
    }
}
