/*
 * Draws an on-screen joystick, a back circle with a movable knob, and feeds it from a
 * StickGestureDetector that reports stick strength and angle through onStickPos and
 * onStickRelease. onMeasure turns the percentage settings, which view tags can override, into
 * pixel radii and a resting knob position, and resetStickPos places the back circle and the
 * detector center there. Each reported position moves the knob inside the back circle, updates the
 * pressed and staged flags, and forwards down, move, staged and up events to abstract hooks. The
 * backMovable flag picks which of two edit delegates gets every EditableElement call, drawing and
 * touch, and also lets a new touch re-center the back circle under the finger.
 */
package com.tencent.start.uicomponent.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;
import com.tencent.start.uicomponent.edit.StickEditableElement;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Base view for stick elements driven by a StickGestureDetector.
 */
public abstract class JoystickGestureElement extends View implements AlphaElement, EditableElement, SizeEditableElement,
        StickGestureDetector.OnStickGestureListener {

    /**
     * Back circle diameter as a fraction of the measured height; onMeasure replaces it with the
     * tag_view_sh tag when that tag holds a Float.
     */
    protected float backRadiusPercent;

    /**
     * Fraction of backRadius below which a reported strength is treated as no movement, so
     * onStickMove is not called.
     */
    protected float deadRadiusPercent;

    /**
     * Knob radius as a fraction of backRadius; the knob center can travel at most backRadius minus
     * stickRadius from the back center.
     */
    protected float stickRadiusPercent;

    /**
     * Fraction of backRadius at or beyond which the stick counts as staged.
     */
    protected float stagedRadiusPercent;

    /**
     * Resting knob center as a fraction of the view width; tag_view_sx overrides it in onMeasure,
     * and edit dragging in onTouchEvent rewrites it.
     */
    protected float defaultStickRelativeX;

    protected float defaultStickRelativeY;

    /**
     * Pixel radii derived in onMeasure from the percentages, e.g. height 350 and backRadiusPercent
     * 1 give backRadius 175, deadRadius 17, stickRadius 140 and stagedRadius 140.
     */
    protected int backRadius;

    protected int deadRadius;

    protected int stickRadius;

    protected int stagedRadius;

    /**
     * Current knob center in view pixels; onDraw rebuilds stickBounds from it on every frame.
     */
    protected int stickX;

    protected int stickY;

    protected int defaultStickX;

    protected int defaultStickY;

    /**
     * Whole view rectangle, used for the touch backgrounds and to turn the knob position into
     * relative fractions.
     */
    protected final Rect layoutBound;

    protected final Rect backBounds;

    /**
     * Square around the knob; onStickPos does not update it, which is why onDraw sets it again
     * before drawing.
     */
    protected final Rect stickBounds;

    /**
     * View rectangle inset by backRadius on every side, giving the range a dragged back center may
     * take so the circle stays inside the view.
     */
    protected final Rect touchBound;

    protected StickGestureDetector gestureDetector;

    /**
     * Set on the first onStickPos of a gesture, cleared by onStickRelease; it also blocks
     * re-centering drags while held.
     */
    protected boolean pressed;

    protected boolean staged;

    /**
     * Stick angle in radians from the detector, or -1 when no gesture is active.
     */
    protected double stickTheta;

    /**
     * False by default; when true every edit call goes to stickEditableElementDelegate instead of
     * layoutEditableElementDelegate and touch-down re-centers the back circle.
     */
    protected boolean backMovable = false;

    // 通用 element 编辑委托
    protected LayoutEditableElement layoutEditableElementDelegate;

    // 摇杆 element 编辑委托
    protected StickEditableElement stickEditableElementDelegate;

    protected Drawable elementBackground;

    protected Drawable elementPressedBackground;

    protected StateListDrawable elementStateBackground;

    protected Drawable elementStagedBackground;

    protected Drawable elementStickBackground;

    protected Drawable elementStickPressedBackground;

    protected Drawable elementStickStagedBackground;

    protected Drawable elementTouchNormalBg;

    protected Drawable elementTouchPressBg;

    /**
     * All three constructors set the same defaults before init, so every field is ready before the
     * first onMeasure.
     */
    public JoystickGestureElement(Context context) {
        super(context);
        // init variable
        backRadiusPercent = 1f;
        deadRadiusPercent = 0.1f;
        stickRadiusPercent = 0.8f;
        stagedRadiusPercent = 0.8f;
        defaultStickRelativeX = 0.5f;
        defaultStickRelativeY = 0.5f;
        layoutBound = new Rect();
        backBounds = new Rect();
        stickBounds = new Rect();
        touchBound = new Rect();
        pressed = false;
        staged = false;
        stickTheta = -1;

        init(context, null, 0);

    }

    public JoystickGestureElement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // init variable
        backRadiusPercent = 1f;
        deadRadiusPercent = 0.1f;
        stickRadiusPercent = 0.8f;
        stagedRadiusPercent = 0.8f;
        defaultStickRelativeX = 0.5f;
        defaultStickRelativeY = 0.5f;
        layoutBound = new Rect();
        backBounds = new Rect();
        stickBounds = new Rect();
        touchBound = new Rect();
        pressed = false;
        staged = false;
        stickTheta = -1;

        init(context, attrs, 0);

    }

    public JoystickGestureElement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init variable
        backRadiusPercent = 1f;
        deadRadiusPercent = 0.1f;
        stickRadiusPercent = 0.8f;
        stagedRadiusPercent = 0.8f;
        defaultStickRelativeX = 0.5f;
        defaultStickRelativeY = 0.5f;
        layoutBound = new Rect();
        backBounds = new Rect();
        stickBounds = new Rect();
        touchBound = new Rect();
        pressed = false;
        staged = false;
        stickTheta = -1;

        init(context, attrs, defStyleAttr);

    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Created here because onMeasure calls resetStickPos, which needs the detector to set its
        // center.
        gestureDetector = new StickGestureDetector(getContext(), this, null, 1);
    }

    /**
     * AT_MOST and EXACTLY both return the parent's size and UNSPECIFIED returns the default, so a
     * view given no limit measures 350 by 350.
     */
    private int measureSpec(int measureSpec, int defaultSize) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST) {
            return specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        } else {
            return defaultSize;
        }
    }

    /**
     * Clamps the magnitude while keeping the sign, e.g. absLimit(-7, 5) gives -5 and absLimit(3,
     * 5) gives 3.
     */
    public float absLimit(float input, float limit) {
        return Math.abs(input) >= limit ? (input > 0f ? 1 : -1) * limit : input;
    }

    @Override
    public boolean applyEdit(XmlPullParser parser) {
        if (backMovable) {
            return stickEditableElementDelegate.applyEdit(parser);
        } else {
            return layoutEditableElementDelegate.applyEdit(parser);
        }
    }

    @Override
    public void beginEdit() {
        if (backMovable) {
            stickEditableElementDelegate.beginEdit();
        } else {
            layoutEditableElementDelegate.beginEdit();
        }
    }

    public boolean canTouchDrag() {
        return true;
    }

    /**
     * Clamps value into the range, e.g. constraint(250, 175, 225) gives 225; the result is only
     * meaningful when left is not greater than right.
     */
    public int constraint(int value, int left, int right) {
        int result = value;
        if (value < left) {
            result = left;
        } else if (value > right) {
            result = right;
        }
        return result;
    }

    @Override
    public void endEdit() {
        if (backMovable) {
            stickEditableElementDelegate.endEdit();
        } else {
            layoutEditableElementDelegate.endEdit();
        }
    }

    /**
     * 使用默认大小
     */
    @Override
    public float getDefaultSize() {
        // A non-movable stick reports a fixed default size of 0.2 instead of asking its layout
        // delegate.
        if (backMovable) {
            return stickEditableElementDelegate.getDefaultSize();
        } else {
            return 0.2f;
        }
    }

    @Override
    public String getEditId() {
        if (backMovable) {
            return stickEditableElementDelegate.getEditId();
        } else {
            return layoutEditableElementDelegate.getEditId();
        }
    }

    @Override
    public float getMaxSize() {
        if (backMovable) {
            return stickEditableElementDelegate.getMaxSize();
        } else {
            return layoutEditableElementDelegate.getMaxSize();
        }
    }

    @Override
    public float getMinSize() {
        if (backMovable) {
            return stickEditableElementDelegate.getMinSize();
        } else {
            return layoutEditableElementDelegate.getMinSize();
        }
    }

    @Override
    public float getSize() {
        if (backMovable) {
            return stickEditableElementDelegate.getSize();
        } else {
            return layoutEditableElementDelegate.getSize();
        }
    }

    @Override
    public boolean hasModified() {
        if (backMovable) {
            return stickEditableElementDelegate.hasModified();
        } else {
            return layoutEditableElementDelegate.hasModified();
        }
    }

    /**
     * Hook for subclasses; returning true makes onStickPos stop after marking the stick pressed,
     * skipping move, staged and redraw handling.
     */
    public boolean interceptStickAction(int strength, double theta) {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (backMovable) {
            stickEditableElementDelegate.onDraw(canvas);
        } else {
            layoutEditableElementDelegate.onDraw(canvas);
        }

        // Touch backgrounds fill the whole view; when the stick is pressed the back and knob are
        // drawn on top of the press background.
        if (pressed) {
            if (elementTouchPressBg != null) {
                elementTouchPressBg.setBounds(layoutBound);
                elementTouchPressBg.draw(canvas);
            }
        } else if (elementTouchNormalBg != null) {
            elementTouchNormalBg.setBounds(layoutBound);
            elementTouchNormalBg.draw(canvas);
            // When released, the normal touch background is drawn alone
            return;
        }

        // Draw order is back, knob, then the staged overlay, so each later layer covers the
        // earlier one; only the first back drawable that applies is used.
        if (canTouchDrag()) {
            // Draw stick's back
            if (staged && elementStagedBackground != null) {  // Draw staged background
                elementStagedBackground.setBounds(backBounds);
                elementStagedBackground.draw(canvas);
            } else if (pressed && elementPressedBackground != null) { // Draw pressed background
                elementPressedBackground.setBounds(backBounds);
                elementPressedBackground.draw(canvas);
            } else if (elementBackground != null) { // Draw normal background
                elementBackground.setBounds(backBounds);
                elementBackground.draw(canvas);
            } else if (elementStateBackground != null) { // Draw state list background
                elementStateBackground.setBounds(backBounds);
                elementStateBackground.draw(canvas);
            }
            // Draw stick
            if ((pressed) && (elementStickPressedBackground != null)) {
                stickBounds.set(stickX - stickRadius, stickY - stickRadius, stickX + stickRadius, stickY + stickRadius);
                elementStickPressedBackground.setBounds(stickBounds);
                elementStickPressedBackground.draw(canvas);
            } else if (elementStickBackground != null) {
                stickBounds.set(stickX - stickRadius, stickY - stickRadius, stickX + stickRadius, stickY + stickRadius);
                elementStickBackground.setBounds(stickBounds);
                elementStickBackground.draw(canvas);
            }
            // Draw staged
            if (staged && elementStickStagedBackground != null) {
                // The overlay is bound to the top-right quarter of backBounds, whose middle points
                // at -45 degrees; rotating by theta plus 45 turns that middle onto the stick
                // direction, e.g. theta 0 rotates 45 degrees and the wedge faces the positive x
                // axis.
                canvas.save();
                canvas.rotate((float) Math.toDegrees(stickTheta) + 45f, backBounds.centerX(), backBounds.centerY());
                elementStickStagedBackground.setBounds(backBounds.centerX(), backBounds.top, backBounds.right, backBounds.centerY());
                elementStickStagedBackground.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling super first lets setMeasuredDimension below replace its result with the
        // spec-based size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int finalWidth = measureSpec(widthMeasureSpec, 350);
        int finalHeight = measureSpec(heightMeasureSpec, 350);
        setMeasuredDimension(finalWidth, finalHeight);

        Object heightSettings = getTag(com.tencent.start.layout.R.id.tag_view_sh);
        if (heightSettings instanceof Float) {
            backRadiusPercent = ((Float) heightSettings);
        }

        // Integer casts truncate, e.g. backRadius 175 times 0.1 gives deadRadius 17.
        backRadius = (int) (finalHeight * backRadiusPercent / 2.0f);
        deadRadius = (int) (backRadius * deadRadiusPercent);
        stickRadius = (int) (backRadius * stickRadiusPercent);
        stagedRadius = (int) (backRadius * stagedRadiusPercent);

        Object stickXSettings = getTag(com.tencent.start.layout.R.id.tag_view_sx);
        if (stickXSettings instanceof Float) {
            defaultStickRelativeX = ((Float) stickXSettings);
        }
        Object stickYSettings = getTag(com.tencent.start.layout.R.id.tag_view_sy);
        if (stickYSettings instanceof Float) {
            defaultStickRelativeY = ((Float) stickYSettings);
        }

        defaultStickX = (int) (defaultStickRelativeX * finalWidth);
        defaultStickY = (int) (defaultStickRelativeY * finalHeight);

        // Radii and default position must be computed before this, since it rebuilds the knob and
        // back rectangles from them.
        resetStickPos();

        layoutBound.set(0, 0, finalWidth, finalHeight);
        touchBound.set(backRadius, backRadius, finalWidth - backRadius, finalHeight - backRadius);
    }

    public abstract void onStickDown();

    public abstract void onStickMove(int stickStrength, double stickTheta, int maxStickStrength, float stickX, float stickY, float rawX, float rawY);

    @Override
    public boolean onStickPos(int strength, double theta, float inputX, float inputY) {
        stickTheta = theta;

        // With backRadius 175 and stickRadius 140 the knob can move 35 pixels, e.g. strength 50 at
        // theta 0 gives dx 35 and dy 0.
        int maxPos = backRadius - stickRadius;

        float dx = (float) (strength > 0 ? Math.min(strength, maxPos) * Math.cos(theta) : 0.0);
        float dy = (float) (strength > 0 ? Math.min(strength, maxPos) * Math.sin(theta) : 0.0);

        stickX = (int) (backBounds.centerX() + dx);
        stickY = (int) (backBounds.centerY() + dy);

        // onStickDown fires only on the first report of a gesture, before interception, so an
        // intercepted gesture still gets a down and later an up.
        if (!pressed) {
            pressed = true;
            onStickDown();
        }
        boolean intercept = interceptStickAction(strength, theta);
        if (intercept) {
            return true;
        }
        // Moves inside the dead zone still shift the knob drawing but are not forwarded; the raw
        // strength and the clamped dx, dy are passed along.
        if (strength >= deadRadius) {
            onStickMove(strength, theta, maxPos, dx, dy, inputX, inputY);
        }
        // onStickStaged is called only when the flag changes, not on every report.
        boolean shouldStaged = strength >= stagedRadius;
        if (staged != shouldStaged) {
            staged = shouldStaged;
            onStickStaged(staged);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean onStickRelease(int strength, double theta, float inputX, float inputY) {
        // Staged is cleared before pressed, so a subclass sees onStickStaged(false) before
        // onStickUp.
        if (staged) {
            staged = false;
            onStickStaged(false);
        }
        if (pressed) {
            pressed = false;
            onStickUp();
        }
        stickTheta = -1;
        resetStickPos();
        invalidate();
        return true;
    }

    public abstract void onStickStaged(boolean staged);

    public abstract void onStickUp();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 编辑委托优先处理触摸事件
        if ((backMovable)) {
            // After an edit drag the knob is put at the back center and the resting position is
            // stored as fractions, e.g. center 200 in a 400-wide view gives 0.5; onMeasure later
            // turns these into defaultStickX and defaultStickY.
            if (stickEditableElementDelegate.onTouchEvent(event)) {
                stickX = backBounds.centerX();
                stickY = backBounds.centerY();
                defaultStickRelativeX = stickX * 1.0f / layoutBound.width();
                defaultStickRelativeY = stickY * 1.0f / layoutBound.height();
                // refresh view
                invalidate();
                return true;
            }
        } else {
            if (layoutEditableElementDelegate.onTouchEvent(event)) {
                invalidate();
                return true;
            }
        }
        // Drag only when stick is not pressed
        if (backMovable && (!pressed)) {
            // Only the down event re-centers the back circle; later moves of the same gesture go
            // to the detector against that new center.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                int x = (int) (event.getX());
                int y = (int) (event.getY());

                // reset center position for touch drag
                stickX = constraint(x, touchBound.left, touchBound.right);
                stickY = constraint(y, touchBound.top, touchBound.bottom);

                stickBounds.set(stickX - stickRadius, stickY - stickRadius, stickX + stickRadius, stickY + stickRadius);

                backBounds.set(stickX - backRadius, stickY - backRadius, stickX + backRadius, stickY + backRadius);

                gestureDetector.setCenterPos(backBounds.centerX(), backBounds.centerY());
            }
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void remove() {
        if (backMovable) {
            stickEditableElementDelegate.remove();
        } else {
            layoutEditableElementDelegate.remove();
        }
    }

    /**
     * Puts the knob at its resting point and centers both the back circle and the detector there,
     * so the next gesture is measured from that point.
     */
    public void resetStickPos() {
        stickX = defaultStickX;
        stickY = defaultStickY;

        stickBounds.set(stickX - stickRadius, stickY - stickRadius, stickX + stickRadius, stickY + stickRadius);

        backBounds.set(stickX - backRadius, stickY - backRadius, stickX + backRadius, stickY + backRadius);

        gestureDetector.setCenterPos(backBounds.centerX(), backBounds.centerY());
    }

    @Override
    public void resize(float newSize) {
        if (backMovable) {
            stickEditableElementDelegate.resize(newSize);
        } else {
            layoutEditableElementDelegate.resize(newSize);
        }
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        if (backMovable) {
            return stickEditableElementDelegate.saveEdit(serializer);
        } else {
            return layoutEditableElementDelegate.saveEdit(serializer);
        }
    }

    @Override
    public void select(boolean selected) {
        if (backMovable) {
            stickEditableElementDelegate.select(selected);
        } else {
            layoutEditableElementDelegate.select(selected);
        }
    }

    @Override
    public void setAlphaValue(float alpha) {
        if (getTag(com.tencent.start.layout.R.id.tag_view_build) != null) {
            // With the tag_view_build tag present, alpha is mapped into 0.5 to 1, e.g. 0 gives 0.5
            // and 1 gives 1.
            setAlpha(0.5f + alpha * 0.5f);
        } else {
            setAlpha(alpha);
        }
    }

    public void setElementBackground(Drawable elementBackground) {
        this.elementBackground = elementBackground;
    }

    public void setElementPressedBackground(Drawable elementPressedBackground) {
        this.elementPressedBackground = elementPressedBackground;
    }

    public void setElementStagedBackground(Drawable elementStagedBackground) {
        this.elementStagedBackground = elementStagedBackground;
    }

    public void setElementStickBackground(Drawable elementStickBackground) {
        this.elementStickBackground = elementStickBackground;
    }

    public void setElementStickPressedBackground(Drawable elementStickPressedBackground) {
        this.elementStickPressedBackground = elementStickPressedBackground;
    }

    public void setElementStickStagedBackground(Drawable elementStickStagedBackground) {
        this.elementStickStagedBackground = elementStickStagedBackground;
    }
}
