/*
 * A button that the user drags inside its parent and that snaps to the nearer left or right edge
 * on release, moving a list of attached views along with it. A touch-down records the finger
 * position and the grab offset, makes the button opaque and stores each attached view's position
 * in its tags. Each move clamps the button inside the parent minus its margins and passes the
 * total drag distance and the bounds to attached ConstraintTarget views. A release that moved less
 * than TAP_SLOP counts as a click. Notch and system-bar callbacks adjust the margins or the x
 * position so the button stays clear of those areas.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import app.widget3.ConstraintTarget;
import com.tencent.start.R;
import com.tencent.start.baselayout.common.NotchAware;
import com.tencent.start.baselayout.common.SystemBarAware;

import java.util.LinkedList;
import java.util.List;

/**
 * 可在两端贴合移动的悬浮按钮
 */
public class MovableFloatingButton extends AppCompatButton implements NotchAware, SystemBarAware {

    /**
     * Pixel distance from the touch-down point, on each axis, below which a release counts as a
     * click instead of a drag.
     */
    public static final float TAP_SLOP = 10.0f;

    /**
     * Views moved together with the button: all of them slide when it snaps to an edge, but only
     * ConstraintTarget ones receive drag bounds and notch alignment.
     */
    public final List<View> attachedViews = new LinkedList<>();
    /**
     * Difference between the button's position and the raw finger position at touch-down; adding
     * it to later raw positions keeps the same point of the button under the finger.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Raw screen coordinates of the touch-down, used to compute the total drag distance and to
     * tell a tap from a drag.
     */
    public float downRawX;
    public float downRawY;

    public MovableFloatingButton(Context context) {
        super(context);
        scheduleFade();
    }

    public MovableFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        scheduleFade();
    }

    public MovableFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scheduleFade();
    }

    private void scheduleFade() {
        // Five seconds after construction the button drops to half opacity, the same resting alpha
        // that a release fades to.
        postDelayed(this::fade, 5000);
    }

    /**
     * 添加关联View
     * 目前逻辑比较简单，只支持影响ConstraintTarget类型的View，根据当前View的位置和尺寸限制他们的边界
     */
    public void addAttachedView(View v) {
        // The list has no duplicate check, so a view added twice moves twice as far when the
        // button snaps.
        attachedViews.add(v);
    }

    public final float clamp(float p, int min, int max) {
        // The min bound is tested first, so if min exceeds max the result is min. Example: p 950,
        // min 20, max 880 gives 880.
        return p < min ? min : (p > max ? max : p);
    }

    public final void notifyAttachedMoved(float dx, float dy, boolean isEdgeEnd, float viewCenterX) {
        final View parent = (View) getParent();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        for (View view : attachedViews) {
            if (view instanceof ConstraintTarget) {
                // Bounds are left margin, top margin, parent width minus right margin, parent
                // height minus bottom margin, then the button's own width and height.
                float[] bounds = new float[]{layoutParams.leftMargin, layoutParams.topMargin,
                        parent.getWidth() - layoutParams.rightMargin,
                        parent.getHeight() - layoutParams.bottomMargin,
                        getWidth(), getHeight()};
                ((ConstraintTarget) view).constrain(isEdgeEnd, viewCenterX, dx, dy, bounds);
            }
        }
    }

    public final void moveAttachedViews(float dx) {
        for (View view : attachedViews) {
            // Each view slides by the same dx the button travels, over 300 ms, matching the
            // button's snap animation.
            view.animate().x(view.getX() + dx)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(300).start();
        }
    }

    public final void fade() {
        // A duration of 0 applies the alpha change at once.
        animate().alpha(0.5f).setDuration(0).start();
    }

    public final void saveAttachedPositions() {
        for (View view : attachedViews) {
            // Positions at touch-down are kept under fixed tag keys on each attached view, so they
            // are available to whatever reads those keys during the drag.
            view.setTag(R.id.tag_attached_x, view.getX());
            view.setTag(R.id.tag_attached_y, view.getY());
        }
    }

    @Override
    public void onNotchChange(int screenRotation, int notchSize) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        View parent = (View) getParent();
        // Margins are only raised to the notch size, never lowered, so a larger margin that is
        // already set stays.
        if (layoutParams.leftMargin < notchSize) {
            layoutParams.leftMargin = notchSize;
        }
        if (layoutParams.rightMargin < notchSize) {
            layoutParams.rightMargin = notchSize;
        }
        // The new margins must be applied before the loop, because alignX receives them in its
        // array.
        setLayoutParams(layoutParams);
        for (View view : attachedViews) {
            if (view instanceof ConstraintTarget) {
                ((ConstraintTarget) view).alignX(
                        new int[]{layoutParams.leftMargin, layoutParams.rightMargin, getWidth(),
                                parent.getWidth()});
            }
        }
    }

    @Override
    public void onSystemBarChange(int screenRotation,
                                  int statusBarSize, int navigationBarSize) {
        int parentWidth = ((View) getParent()).getWidth();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // With no system bars, the button snaps to the nearer edge, measured by its left x against
        // the parent's midpoint, respecting the margins.
        if (statusBarSize == 0 && navigationBarSize == 0) {
            setX(getX() < parentWidth / 2.0f ? layoutParams.leftMargin :
                    parentWidth - getWidth() - layoutParams.rightMargin);
        } else {
            if (screenRotation == Surface.ROTATION_90) {
                if (getX() > parentWidth / 2.0f) {
                    // In ROTATION_90 a button on the right half moves to whichever is further
                    // left: the margin edge or the navigation-bar edge. Example: parent 1000,
                    // width 100, right margin 20, bar 60 gives min(880, 840) = 840.
                    setX(Math.min(parentWidth - getWidth() - layoutParams.rightMargin,
                            parentWidth - getWidth() - navigationBarSize));
                }
            } else if (screenRotation == Surface.ROTATION_270) {
                if (getX() < parentWidth / 2.0f) {
                    // In ROTATION_270 a button on the left half moves right past the navigation
                    // bar if the bar is wider than the left margin. Other rotations leave x
                    // unchanged.
                    setX(Math.max(layoutParams.leftMargin, navigationBarSize));
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final View parent = (View) getParent();

        final int parentWidth = parent.getWidth();
        final int parentHeight = parent.getHeight();
        final ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) getLayoutParams();
        final int width = getWidth();
        final int height = getHeight();

        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                offsetX = getX() - downRawX;
                offsetY = getY() - downRawY;
                animate().alpha(1.0f).setDuration(0).start();
                saveAttachedPositions();
                // Returning true claims the gesture so later MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The button is clamped so its left edge stays between the left margin and the
                // parent width minus its width and right margin. Example: parent 1000, width 100,
                // margins 20 give x in 20 to 880.
                float x = clamp(ev.getRawX() + offsetX, layoutParams.leftMargin,
                        parentWidth - width - layoutParams.rightMargin);
                float y = clamp(ev.getRawY() + offsetY, layoutParams.topMargin,
                        parentHeight - height - layoutParams.bottomMargin);
                setX(x);
                setY(y);
                // The drag distance is from the touch-down, not from the last move, and the edge
                // flag is set when the clamped x is past the parent's midpoint.
                notifyAttachedMoved(ev.getRawX() - downRawX, ev.getRawY() - downRawY,
                        x > parentWidth / 2.0f,
                        x + width / 2);
                return true;
            case MotionEvent.ACTION_UP:
                final float endX = ev.getRawX();
                final float endY = ev.getRawY();
                float dx = endX - downRawX;
                float dy = endY - downRawY;
                // The button returns to half opacity over three seconds whether the release was a
                // tap or a drag.
                animate().alpha(0.5f).setDuration(3000).start();
                // Example: a release 6 px right and 4 px down of the touch-down is a click; 12 px
                // on either axis is a drag.
                if (Math.abs(dx) < TAP_SLOP && Math.abs(dy) < TAP_SLOP) {
                    return performClick();
                }
                if (getX() < parentWidth / 2.0f) {
                    // Attached views get the same offset the button is about to travel. Example: x
                    // 300 and left margin 20 move them by -280.
                    moveAttachedViews(layoutParams.leftMargin - getX());
                    animate().x(layoutParams.leftMargin)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(300).start();
                } else {
                    moveAttachedViews(parentWidth - width - layoutParams.rightMargin - getX());
                    animate().x(parentWidth - width - layoutParams.rightMargin)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setDuration(300).start();
                }
                return true;
            default:
                break;
        }
        // Other actions, such as cancel, fall through to the default button handling.
        return super.onTouchEvent(ev);
    }
}
