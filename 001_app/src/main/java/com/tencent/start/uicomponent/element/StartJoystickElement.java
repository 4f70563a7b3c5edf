/*
 * A virtual joystick view that turns the stick gestures reported by JoystickGestureElement into
 * gamepad axis and button events for a GameControllerEventListener. The constructors call init,
 * which reads styled attributes for drawables, radii, default stick position, axis and button
 * codes, then builds the layout and stick edit delegates. Down, staged and up report buttons only
 * when a listener is set and the code is non-negative. Moves report the configured axis with both
 * components divided by the stick radius. The axis is the one value written by saveProperties, and
 * applyProperty and the nested builder read it back, switching the stick drawable for 16 and 17.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.GameControllerElement;
import com.tencent.start.uicomponent.common.GameControllerEventListener;
import com.tencent.start.uicomponent.common.JoystickGestureElement;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.StickEditableElement;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * 虚拟摇杆
 *
 */
public class StartJoystickElement extends JoystickGestureElement implements GameControllerElement {

    /**
     * Used both as the property key and as the XML tag name, so saveProperties, applyProperty and
     * the builder stay compatible only while they all use this constant.
     */
    public static final String JOYSTICK_AXIS = "JoystickAxis";

    private final String EDIT_TAG = "StartJoystickElement";
    private final String EDIT_VER = "1";

    /**
     * Sent as the axis id in every onGameControllerAxis call; only 16 and 17 change the stick
     * drawable when set through a property.
     */
    private int axis = 16;
    /**
     * A value of -1 suppresses the button event, since the callbacks test for a code of at least
     * 0; the same holds for stagedKeyCode.
     */
    private int pressedKeyCode = -1;
    private int stagedKeyCode = -1;

    private GameControllerEventListener listener = null;

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StartJoystickElement, defStyle, 0);

        // Each drawable is registered with this view as its Drawable.Callback so that its own
        // invalidations redraw the view; any attribute that is absent keeps the drawable already
        // set on the field.
        if (a.hasValue(R.styleable.StartJoystickElement_elementJoystickBackground)) {
            elementBackground = a.getDrawable(R.styleable.StartJoystickElement_elementJoystickBackground);
            elementBackground.setCallback(this);
        }
        if (a.hasValue(R.styleable.StartJoystickElement_elementJoystickPressedBackground)) {
            elementPressedBackground = a.getDrawable(R.styleable.StartJoystickElement_elementJoystickPressedBackground);
            elementPressedBackground.setCallback(this);
        }
        if (a.hasValue(R.styleable.StartJoystickElement_elementJoystickStagedBackground)) {
            elementStagedBackground = a.getDrawable(R.styleable.StartJoystickElement_elementJoystickStagedBackground);
            elementStagedBackground.setCallback(this);
        }
        if (a.hasValue(R.styleable.StartJoystickElement_elementJoystickStickBackground)) {
            elementStickBackground = a.getDrawable(R.styleable.StartJoystickElement_elementJoystickStickBackground);
            elementStickBackground.setCallback(this);
        }
        if (a.hasValue(R.styleable.StartJoystickElement_elementJoystickStickPressedBackground)) {
            elementStickPressedBackground = a.getDrawable(R.styleable.StartJoystickElement_elementJoystickStickPressedBackground);
            elementStickPressedBackground.setCallback(this);
        }
        if (a.hasValue(R.styleable.StartJoystickElement_elementJoystickStickStagedBackground)) {
            elementStickStagedBackground = a.getDrawable(R.styleable.StartJoystickElement_elementJoystickStickStagedBackground);
            elementStickStagedBackground.setCallback(this);
        }
        // Each getter falls back to the field's current value, so an attribute that is not present
        // keeps its value unchanged.
        backMovable = a.getBoolean(R.styleable.StartJoystickElement_elementJoystickBackgroundMovable, backMovable);
        backRadiusPercent = a.getFloat(R.styleable.StartJoystickElement_elementJoystickBackgroundRadiusPercent, backRadiusPercent);
        deadRadiusPercent = a.getFloat(R.styleable.StartJoystickElement_elementJoystickDeadRadiusPercent, deadRadiusPercent);
        stickRadiusPercent = a.getFloat(R.styleable.StartJoystickElement_elementJoystickStickRadiusPercent, stickRadiusPercent);
        stagedRadiusPercent = a.getFloat(R.styleable.StartJoystickElement_elementJoystickStagedRadiusPercent, stagedRadiusPercent);
        defaultStickRelativeX = a.getFloat(R.styleable.StartJoystickElement_elementJoystickDefaultStickRelativeX, defaultStickRelativeX);
        defaultStickRelativeY = a.getFloat(R.styleable.StartJoystickElement_elementJoystickDefaultStickRelativeY, defaultStickRelativeY);

        pressedKeyCode = a.getInt(R.styleable.StartJoystickElement_elementJoystickStickPressedBtnCode, pressedKeyCode);
        axis = a.getInt(R.styleable.StartJoystickElement_elementJoystickStickAxis, axis);
        stagedKeyCode = a.getInt(R.styleable.StartJoystickElement_elementJoystickStickStagedBtnCode, stagedKeyCode);

        // The delegates are created only after the fields are read and receive the backBounds and
        // layoutBound objects, so they see the same bounds the gesture code uses; recycle comes
        // last, after both delegates have loaded.
        layoutEditableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        stickEditableElementDelegate = new StickEditableElement(this, backBounds, layoutBound, EDIT_TAG, EDIT_VER);
        layoutEditableElementDelegate.loadFromAttributes(context, attrs, defStyle);
        stickEditableElementDelegate.loadFromAttributes(context, attrs, defStyle);
        a.recycle();
    }

    public static int getAxis(StartJoystickElement instance) {
        return instance.axis;
    }

    /**
     * Stores the value only; unlike applyProperty and the builder, it leaves the stick drawable
     * unchanged.
     */
    public static void setAxis(StartJoystickElement instance, int value) {
        instance.axis = value;
    }

    @Override
    public void applyProperty(String key, String value) {
        if (JOYSTICK_AXIS.equals(key)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric value; any other key
            // is ignored.
            axis = Integer.parseInt(value);
            if (axis == 16) {
                setElementStickBackground(ContextCompat.getDrawable(getContext(), R.drawable.img_start_joystick_inner_l_normal));
            } else if (axis == 17) {
                setElementStickBackground(ContextCompat.getDrawable(getContext(), R.drawable.img_start_joystick_inner_r_normal));
            }
        }
    }

    @Override
    public void onStickDown() {
        if (listener != null && pressedKeyCode >= 0) {
            listener.onGameControllerButton(this, pressedKeyCode, true);
        }
    }

    @Override
    public void onStickMove(int pointerId, double stickDegrees, int stickRadius, float xPercent, float yPercent, float relativeX, float relativeY) {
        if (listener != null) {
            float radius = stickRadius;
            // Example: with stickRadius 100 and xPercent, yPercent of 50 and -30 after absLimit,
            // the listener gets 0.5 and -0.3. With stickRadius 0 the float division yields NaN or
            // infinity instead of throwing.
            listener.onGameControllerAxis(this, axis, absLimit(xPercent, radius) / radius, absLimit(yPercent, radius) / radius);
        }
    }

    @Override
    public void onStickStaged(boolean isStaged) {
        if (listener != null && stagedKeyCode >= 0) {
            listener.onGameControllerButton(this, stagedKeyCode, isStaged);
        }
    }

    @Override
    public void onStickUp() {
        if (listener != null) {
            // The axis is reset to centre before the button release, so the receiver sees the
            // stick at rest first.
            listener.onGameControllerAxis(this, axis, 0.0f, 0.0f);
        }
        if (listener != null && pressedKeyCode >= 0) {
            listener.onGameControllerButton(this, pressedKeyCode, false);
        }
    }

    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
        serializer.startTag(null, JOYSTICK_AXIS);
        serializer.text(String.valueOf(axis));
        serializer.endTag(null, JOYSTICK_AXIS);
    }

    @Override
    public void setGameControllerEventListener(GameControllerEventListener listener) {
        this.listener = listener;
    }

    public StartJoystickElement(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartJoystickElement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartJoystickElement(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public static ElementBuilder getElementBuilder(Context context) {
        return new StartJoystickElementBuilder(context);
    }

    /**
     * Inflates the element lazily on the first property call. The cast assumes the layout's root
     * view is a StartJoystickElement and throws ClassCastException otherwise.
     */
    public static class StartJoystickElementBuilder extends ElementBuilder {

        public StartJoystickElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            // Passing a null parent inflates the root without layout params from any parent.
            return LayoutInflater.from(context).inflate(R.layout.layout_start_joystick_element, null);
        }

        @Override
        public ElementBuilder property(String key, String value) {
            if (element == null) {
                element = obtain(context);
            }
            StartJoystickElement joystickElement = (StartJoystickElement)element;
            if (key.equals(JOYSTICK_AXIS)) {
                StartJoystickElement.setAxis(joystickElement, Integer.parseInt(value));
                if (StartJoystickElement.getAxis(joystickElement) == 16) {
                    joystickElement.setElementStickBackground(ContextCompat.getDrawable(context, R.drawable.img_start_joystick_inner_l_normal));
                } else if (StartJoystickElement.getAxis(joystickElement) == 17) {
                    joystickElement.setElementStickBackground(ContextCompat.getDrawable(context, R.drawable.img_start_joystick_inner_r_normal));
                }
            }
            return this;
        }
    }
}
