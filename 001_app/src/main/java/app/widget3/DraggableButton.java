/*
 * Button the user can drag inside its parent and that still acts as a normal button on a tap. A
 * touch sequence records the start point on down, moves the view within the parent's bounds minus
 * its margins on move, and on up either performs a click or tells a DragListener that a drag
 * ended. It can also build a pressed/normal background once both drawables are known, and it
 * widens side margins to clear a notch.
 */
package app.widget3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.tencent.start.baselayout.common.NotchAware;

public class DraggableButton extends AppCompatButton implements NotchAware {

    /**
     * Measured in raw screen pixels on each axis separately, comparing the up position with the
     * down position.
     */
    public static final float DRAG_THRESHOLD = 10f;
    public Drawable normalBackground;
    public Drawable pressedBackground;

    public interface DragListener {
        void onDragEnd(DraggableButton button);
    }

    public DragListener listener = null;

    public DraggableButton(Context context) {
        super(context);
    }

    public DraggableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final float clampValue(float value, float min, float max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    public void applyStateBackground(Drawable normal, Drawable pressed) {
        // StateListDrawable takes the first state set that matches, so the unpressed and pressed
        // entries win. The empty set matches any state and serves as the fallback.
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(
                new int[]{-android.R.attr.state_pressed},
                normal
        );
        stateDrawable.addState(
                new int[]{android.R.attr.state_pressed},
                pressed
        );
        stateDrawable.addState(
                new int[]{},// 默认状态
                normal
        );

        setBackground(stateDrawable);
    }

    @Override
    public void onNotchChange(int rotation, int notchSize) {
        // Requires MarginLayoutParams, since any other layout params type fails the cast. Margins
        // are raised to at least notchSize and never lowered; with notchSize 80, a left margin of
        // 24 becomes 80 and a margin of 120 stays 120.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (params.leftMargin < notchSize) {
            params.leftMargin = notchSize;
        }
        if (params.rightMargin < notchSize) {
            params.rightMargin = notchSize;
        }
        setLayoutParams(params);
    }

    /**
     * Written on ACTION_DOWN and read by the later move and up events of the same gesture. offsetX
     * and offsetY hold the view position minus the finger's raw position, so dragging keeps the
     * grab point under the finger.
     */
    public float downRawX;
    public float downRawY;
    public float offsetX;
    public float offsetY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();

        int width = getWidth();
        int height = getHeight();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();

                offsetX = getX() - downRawX;
                offsetY = getY() - downRawY;

                // Returning true on down is what makes the later move and up events reach this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getRawX() + offsetX;
                float newY = event.getRawY() + offsetY;

                float minAllowedX = params.leftMargin;
                // For example, parent width 1080, button width 200 and right margin 40 give a
                // largest x of 840, and leftMargin is the smallest x.
                float maxAllowedX = parentWidth - width - params.rightMargin;

                float minAllowedY = params.topMargin;
                float maxAllowedY = parentHeight - height - params.bottomMargin;

                // clamp
                float clampedX = clampValue(newX, minAllowedX, maxAllowedX);
                float clampedY = clampValue(newY, minAllowedY, maxAllowedY);

                // A zero-duration animation places the view at the clamped position immediately.
                animate().x(clampedX)
                        .y(clampedY)
                        .setDuration(0)
                        .start();
                return true;
            case MotionEvent.ACTION_UP:
                float upX = event.getRawX();
                float upY = event.getRawY();

                float dx = upX - downRawX;
                float dy = upY - downRawY;

                // This counts as a click only when both axes moved less than 10 pixels: dx 6 and
                // dy 9 is a click, while dx 10 is a drag.
                boolean isUserClick = !(Math.abs(dx) >= DRAG_THRESHOLD || Math.abs(dy) >= DRAG_THRESHOLD);

                if (isUserClick) {
                    // On a tap, performClick runs the click listener and the drag listener is not
                    // called.
                    return performClick();
                }

                if (listener != null) {
                    listener.onDragEnd(this);
                }
                return true;
        }

        // Any other action, such as ACTION_CANCEL, goes to the superclass handling.
        return super.onTouchEvent(event);
    }

    /**
     * The combined background is applied only once both drawables are non-null, so the two setters
     * can be called in either order. Each later call rebuilds the background.
     */
    public void setBackgroundNormal(Drawable drawable) {
        this.normalBackground = drawable;

        if (this.normalBackground != null && this.pressedBackground != null) {
            applyStateBackground(normalBackground, pressedBackground);
        }
    }

    public void setBackgroundPressed(Drawable drawable) {
        this.pressedBackground = drawable;

        if (this.normalBackground != null && this.pressedBackground != null) {
            applyStateBackground(normalBackground, pressedBackground);
        }
    }

    public void setListener(DragListener listener) {
        this.listener = listener;
    }
}
