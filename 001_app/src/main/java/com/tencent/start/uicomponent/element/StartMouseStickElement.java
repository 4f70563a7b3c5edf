/*
 * Implements an on-screen joystick whose stick offset is scaled into a pair of relative values and
 * handed to a StartMouseStickListener, while pressing and releasing the stick can also press and
 * release one bound code. Codes 1 to 5 go to the MouseEventListener as mouse buttons, and any
 * other non-negative code goes to the KeyboardEventListener as a keyboard key. When moveCenter is
 * set, a press first sends a move to the centre point (0.5, 0.5). The bound code also picks the
 * stick's inner drawable through the shared backgroundMap. The code is stored as a
 * "mouseStickKeyCode" property: it is written to XML, read back through applyProperty or the
 * nested builder, and changed in the editor through setEditKeyCode, which also flags the matching
 * edit delegate as modified.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.start.baselayout.common.AdjustableElement;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.JoystickGestureElement;
import com.tencent.start.uicomponent.common.KeyboardElement;
import com.tencent.start.uicomponent.common.KeyboardEventListener;
import com.tencent.start.uicomponent.common.MouseElement;
import com.tencent.start.uicomponent.common.MouseEventListener;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.edit.KeyCodeEditableElement;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.StickEditableElement;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * 摇杆元素，控制鼠标移动
 */

public class StartMouseStickElement extends JoystickGestureElement implements AdjustableElement, MouseElement, KeyboardElement, KeyCodeEditableElement {
    /**
     * One string serves as the property key in applyProperty, as the XML tag in saveProperties and
     * as the key the builder matches, so a saved layout only loads back while all three uses share
     * this value.
     */
    public static final String MOUSE_STICK_KEY_CODE = "mouseStickKeyCode";

    /**
     * These are sent as the coordinates of every mouse-button event this element emits, in place
     * of a real touch position.
     */
    private static final int CURRENT_POS_X = -1;
    private static final int CURRENT_POS_Y = -1;

    /**
     * Both edit delegates built in init get this tag and version.
     */
    private final String EDIT_TAG = "StartMouseStickElement";
    private final String EDIT_VER = "1";

    /**
     * Maps a bound code to the resource id of the inner stick drawable. It is static, so every
     * instance reads the same table. Lookups pass -1 as the default and only swap the drawable
     * when the result is positive, so an unmapped code leaves the current stick drawable in place.
     */
    private static final SparseIntArray backgroundMap = new SparseIntArray();

    static {
        // Mouse buttons: 1 = left, 2 = right, 3 = middle, 4 = X1, 5 = X2
        backgroundMap.put(1, R.drawable.img_start_mouse_stick_inner_mouse_l_normal);
        backgroundMap.put(3, R.drawable.img_start_mouse_stick_inner_mouse_m_normal);
        backgroundMap.put(2, R.drawable.img_start_mouse_stick_inner_mouse_r_normal);
        backgroundMap.put(4, R.drawable.img_start_mouse_stick_inner_mouse_x1_normal);
        backgroundMap.put(5, R.drawable.img_start_mouse_stick_inner_mouse_x2_normal);

        // Keyboard entries are keyed by Android KeyEvent codes. Codes 1 to 5 are always treated as
        // mouse buttons in onStickDown and onStickUp, so KeyEvent codes with those values can
        // never be sent as keys.
        backgroundMap.put(KeyEvent.KEYCODE_0, R.drawable.img_start_mouse_stick_inner_0_normal);
        backgroundMap.put(KeyEvent.KEYCODE_1, R.drawable.img_start_mouse_stick_inner_1_normal);
        backgroundMap.put(KeyEvent.KEYCODE_2, R.drawable.img_start_mouse_stick_inner_2_normal);
        backgroundMap.put(KeyEvent.KEYCODE_3, R.drawable.img_start_mouse_stick_inner_3_normal);
        backgroundMap.put(KeyEvent.KEYCODE_4, R.drawable.img_start_mouse_stick_inner_4_normal);
        backgroundMap.put(KeyEvent.KEYCODE_5, R.drawable.img_start_mouse_stick_inner_5_normal);
        backgroundMap.put(KeyEvent.KEYCODE_6, R.drawable.img_start_mouse_stick_inner_6_normal);
        backgroundMap.put(KeyEvent.KEYCODE_7, R.drawable.img_start_mouse_stick_inner_7_normal);
        backgroundMap.put(KeyEvent.KEYCODE_8, R.drawable.img_start_mouse_stick_inner_8_normal);
        backgroundMap.put(KeyEvent.KEYCODE_9, R.drawable.img_start_mouse_stick_inner_9_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_ADD, R.drawable.img_start_mouse_stick_inner_add_normal);
        backgroundMap.put(KeyEvent.KEYCODE_ALT_LEFT, R.drawable.img_start_mouse_stick_inner_alt_left_normal);
        backgroundMap.put(KeyEvent.KEYCODE_APOSTROPHE, R.drawable.img_start_mouse_stick_inner_apostrophe_normal);
        backgroundMap.put(KeyEvent.KEYCODE_A, R.drawable.img_start_mouse_stick_inner_a_normal);
        backgroundMap.put(KeyEvent.KEYCODE_BACKSLASH, R.drawable.img_start_mouse_stick_inner_backslash_normal);
        backgroundMap.put(KeyEvent.KEYCODE_B, R.drawable.img_start_mouse_stick_inner_b_normal);
        backgroundMap.put(KeyEvent.KEYCODE_CAPS_LOCK, R.drawable.img_start_mouse_stick_inner_capital_normal);
        backgroundMap.put(KeyEvent.KEYCODE_COMMA, R.drawable.img_start_mouse_stick_inner_comma_normal);
        backgroundMap.put(KeyEvent.KEYCODE_CTRL_LEFT, R.drawable.img_start_mouse_stick_inner_ctrl_left_normal);
        backgroundMap.put(KeyEvent.KEYCODE_C, R.drawable.img_start_mouse_stick_inner_c_normal);
        backgroundMap.put(KeyEvent.KEYCODE_DEL, R.drawable.img_start_mouse_stick_inner_del_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_DIVIDE, R.drawable.img_start_mouse_stick_inner_divide_normal);
        backgroundMap.put(KeyEvent.KEYCODE_DPAD_DOWN, R.drawable.img_start_mouse_stick_inner_down_normal);
        backgroundMap.put(KeyEvent.KEYCODE_D, R.drawable.img_start_mouse_stick_inner_d_normal);
        backgroundMap.put(KeyEvent.KEYCODE_ENTER, R.drawable.img_start_mouse_stick_inner_enter_normal);
        backgroundMap.put(KeyEvent.KEYCODE_EQUALS, R.drawable.img_start_mouse_stick_inner_equals_normal);
        backgroundMap.put(KeyEvent.KEYCODE_ESCAPE, R.drawable.img_start_mouse_stick_inner_esc_normal);
        backgroundMap.put(KeyEvent.KEYCODE_E, R.drawable.img_start_mouse_stick_inner_e_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F10, R.drawable.img_start_mouse_stick_inner_f10_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F11, R.drawable.img_start_mouse_stick_inner_f11_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F12, R.drawable.img_start_mouse_stick_inner_f12_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F1, R.drawable.img_start_mouse_stick_inner_f1_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F2, R.drawable.img_start_mouse_stick_inner_f2_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F3, R.drawable.img_start_mouse_stick_inner_f3_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F4, R.drawable.img_start_mouse_stick_inner_f4_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F5, R.drawable.img_start_mouse_stick_inner_f5_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F6, R.drawable.img_start_mouse_stick_inner_f6_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F7, R.drawable.img_start_mouse_stick_inner_f7_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F8, R.drawable.img_start_mouse_stick_inner_f8_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F9, R.drawable.img_start_mouse_stick_inner_f9_normal);
        backgroundMap.put(KeyEvent.KEYCODE_F, R.drawable.img_start_mouse_stick_inner_f_normal);
        backgroundMap.put(KeyEvent.KEYCODE_GRAVE, R.drawable.img_start_mouse_stick_inner_grave_normal);
        backgroundMap.put(KeyEvent.KEYCODE_G, R.drawable.img_start_mouse_stick_inner_g_normal);
        backgroundMap.put(KeyEvent.KEYCODE_H, R.drawable.img_start_mouse_stick_inner_h_normal);
        backgroundMap.put(KeyEvent.KEYCODE_I, R.drawable.img_start_mouse_stick_inner_i_normal);
        backgroundMap.put(KeyEvent.KEYCODE_J, R.drawable.img_start_mouse_stick_inner_j_normal);
        backgroundMap.put(KeyEvent.KEYCODE_K, R.drawable.img_start_mouse_stick_inner_k_normal);
        backgroundMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, R.drawable.img_start_mouse_stick_inner_left_bracket_normal);
        backgroundMap.put(KeyEvent.KEYCODE_DPAD_LEFT, R.drawable.img_start_mouse_stick_inner_left_normal);
        backgroundMap.put(KeyEvent.KEYCODE_L, R.drawable.img_start_mouse_stick_inner_l_normal);
        backgroundMap.put(KeyEvent.KEYCODE_MINUS, R.drawable.img_start_mouse_stick_inner_minus_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_MULTIPLY, R.drawable.img_start_mouse_stick_inner_multiply_normal);
        backgroundMap.put(KeyEvent.KEYCODE_M, R.drawable.img_start_mouse_stick_inner_m_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_0, R.drawable.img_start_mouse_stick_inner_numpad_0_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_1, R.drawable.img_start_mouse_stick_inner_numpad_1_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_2, R.drawable.img_start_mouse_stick_inner_numpad_2_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_3, R.drawable.img_start_mouse_stick_inner_numpad_3_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_4, R.drawable.img_start_mouse_stick_inner_numpad_4_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_5, R.drawable.img_start_mouse_stick_inner_numpad_5_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_6, R.drawable.img_start_mouse_stick_inner_numpad_6_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_7, R.drawable.img_start_mouse_stick_inner_numpad_7_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_8, R.drawable.img_start_mouse_stick_inner_numpad_8_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_9, R.drawable.img_start_mouse_stick_inner_numpad_9_normal);
        backgroundMap.put(KeyEvent.KEYCODE_N, R.drawable.img_start_mouse_stick_inner_n_normal);
        backgroundMap.put(KeyEvent.KEYCODE_O, R.drawable.img_start_mouse_stick_inner_o_normal);
        backgroundMap.put(KeyEvent.KEYCODE_PERIOD, R.drawable.img_start_mouse_stick_inner_period_normal);
        backgroundMap.put(KeyEvent.KEYCODE_P, R.drawable.img_start_mouse_stick_inner_p_normal);
        backgroundMap.put(KeyEvent.KEYCODE_Q, R.drawable.img_start_mouse_stick_inner_q_normal);
        backgroundMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, R.drawable.img_start_mouse_stick_inner_right_bracket_normal);
        backgroundMap.put(KeyEvent.KEYCODE_DPAD_RIGHT, R.drawable.img_start_mouse_stick_inner_right_normal);
        backgroundMap.put(KeyEvent.KEYCODE_R, R.drawable.img_start_mouse_stick_inner_r_normal);
        backgroundMap.put(KeyEvent.KEYCODE_SEMICOLON, R.drawable.img_start_mouse_stick_inner_semicolon_normal);
        backgroundMap.put(KeyEvent.KEYCODE_SHIFT_LEFT, R.drawable.img_start_mouse_stick_inner_shift_left_normal);
        backgroundMap.put(KeyEvent.KEYCODE_SHIFT_RIGHT, R.drawable.img_start_mouse_stick_inner_shift_right_normal);
        backgroundMap.put(KeyEvent.KEYCODE_SLASH, R.drawable.img_start_mouse_stick_inner_slash_normal);
        backgroundMap.put(KeyEvent.KEYCODE_SPACE, R.drawable.img_start_mouse_stick_inner_space_normal);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, R.drawable.img_start_mouse_stick_inner_subtract_normal);
        backgroundMap.put(KeyEvent.KEYCODE_S, R.drawable.img_start_mouse_stick_inner_s_normal);
        backgroundMap.put(KeyEvent.KEYCODE_TAB, R.drawable.img_start_mouse_stick_inner_tab_normal);
        backgroundMap.put(KeyEvent.KEYCODE_T, R.drawable.img_start_mouse_stick_inner_t_normal);
        backgroundMap.put(KeyEvent.KEYCODE_DPAD_UP, R.drawable.img_start_mouse_stick_inner_up_normal);
        backgroundMap.put(KeyEvent.KEYCODE_U, R.drawable.img_start_mouse_stick_inner_u_normal);
        backgroundMap.put(KeyEvent.KEYCODE_V, R.drawable.img_start_mouse_stick_inner_v_normal);
        backgroundMap.put(KeyEvent.KEYCODE_W, R.drawable.img_start_mouse_stick_inner_w_normal);
        backgroundMap.put(KeyEvent.KEYCODE_X, R.drawable.img_start_mouse_stick_inner_x_normal);
        backgroundMap.put(KeyEvent.KEYCODE_Y, R.drawable.img_start_mouse_stick_inner_y_normal);
        backgroundMap.put(KeyEvent.KEYCODE_Z, R.drawable.img_start_mouse_stick_inner_z_normal);
    }


    /**
     * -1 means no binding. Press and release send nothing for any negative value, and
     * saveProperties omits the tag only for exactly -1.
     */
    private int keyCode = -1;

    /**
     * Scales every movement value from onStickMove. The editor range is 0 to 1
     * (getMinFactor/getMaxFactor), but setFactor stores any value without clamping.
     */
    private float factor = 0.8f;

    /**
     * When true, each press sends a centre move before the bound key press.
     */
    private boolean moveCenter = true;

    /**
     * All three listeners start as null, and every call site checks for null, so an unset listener
     * just drops its events.
     */
    private StartMouseStickListener listener = null;
    private MouseEventListener mouseEventListener = null;
    private KeyboardEventListener keyboardEventListener = null;

    /**
     * Each constructor runs init after super returns, so the fields inherited from
     * JoystickGestureElement already hold their defaults and can serve as fallbacks for the
     * attribute reads.
     */
    public StartMouseStickElement(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartMouseStickElement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartMouseStickElement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Every attribute read passes the current field value as its default, so a missing attribute
     * keeps the value already in the field. Drawables are only replaced when their attribute is
     * present. defStyleRes is 0, so only attrs and defStyleAttr can supply values.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        final TypedArray array = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.StartMouseStickElement,
                defStyleAttr,
                0
        );

        backMovable = array.getBoolean(R.styleable.StartMouseStickElement_mouseStickBackgroundMovable, backMovable);
        backRadiusPercent = array.getFloat(R.styleable.StartMouseStickElement_mouseStickBackgroundRadiusPercent, backRadiusPercent);
        defaultStickRelativeX = array.getFloat(R.styleable.StartMouseStickElement_mouseStickDefaultStickRelativeX, defaultStickRelativeX);
        defaultStickRelativeY = array.getFloat(R.styleable.StartMouseStickElement_mouseStickDefaultStickRelativeY, defaultStickRelativeY);

        if (array.hasValue(R.styleable.StartMouseStickElement_mouseStickBackground)) {
            elementBackground = array.getDrawable(R.styleable.StartMouseStickElement_mouseStickBackground);
            // The callback lets a stateful or animated drawable ask this view to redraw.
            elementBackground.setCallback(this);
        }
        if (array.hasValue(R.styleable.StartMouseStickElement_mouseStickPressedBackground)) {
            elementPressedBackground = array.getDrawable(R.styleable.StartMouseStickElement_mouseStickPressedBackground);
            elementPressedBackground.setCallback(this);
        }
        if (array.hasValue(R.styleable.StartMouseStickElement_mouseStickStagedBackground)) {
            elementStagedBackground = array.getDrawable(R.styleable.StartMouseStickElement_mouseStickStagedBackground);
            elementStagedBackground.setCallback(this);
        }
        if (array.hasValue(R.styleable.StartMouseStickElement_mouseStickStickBackground)) {
            elementStickBackground = array.getDrawable(R.styleable.StartMouseStickElement_mouseStickStickBackground);
            elementStickBackground.setCallback(this);
        }
        if (array.hasValue(R.styleable.StartMouseStickElement_mouseStickStickPressedBackground)) {
            elementStickPressedBackground = array.getDrawable(R.styleable.StartMouseStickElement_mouseStickStickPressedBackground);
            elementStickPressedBackground.setCallback(this);
        }
        if (array.hasValue(R.styleable.StartMouseStickElement_mouseStickStickStagedBackground)) {
            elementStickStagedBackground = array.getDrawable(R.styleable.StartMouseStickElement_mouseStickStickStagedBackground);
            elementStickStagedBackground.setCallback(this);
        }


        // These three radius percentages are read after the drawables but use the same
        // keep-the-default rule.
        deadRadiusPercent = array.getFloat(R.styleable.StartMouseStickElement_mouseStickDeadRadiusPercent, deadRadiusPercent);
        stickRadiusPercent = array.getFloat(R.styleable.StartMouseStickElement_mouseStickStickRadiusPercent, stickRadiusPercent);
        stagedRadiusPercent = array.getFloat(R.styleable.StartMouseStickElement_mouseStickStagedRadiusPercent, stagedRadiusPercent);

        // The code is read as a plain int, with no check against backgroundMap, so an unmapped
        // code is accepted here.
        keyCode = array.getInt(R.styleable.StartMouseStickElement_mouseStickKeyCode, keyCode);
        factor = array.getFloat(R.styleable.StartMouseStickElement_mouseStickFactor, factor);
        moveCenter = array.getBoolean(R.styleable.StartMouseStickElement_mouseStickMoveCenter, moveCenter);

        // Recycle only after the last read, because the TypedArray must not be used once it is
        // returned.
        array.recycle();

        // The delegates are created after the attribute reads, and StickEditableElement receives
        // backBounds and layoutBound as they stand at this point. Their own loadFromAttributes
        // calls run last, after every field above is set.
        layoutEditableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        stickEditableElementDelegate = new StickEditableElement(this, backBounds, layoutBound, EDIT_TAG, EDIT_VER);

        layoutEditableElementDelegate.loadFromAttributes(context,attrs,defStyleAttr);
        stickEditableElementDelegate.loadFromAttributes(context,attrs,defStyleAttr);
    }

    /**
     * The staged state sends no events from this element.
     */
    @Override
    public void onStickStaged(boolean staged) {

    }

    @Override
    public void onStickDown() {
        // The centre move is sent before the key press. For example, with moveCenter true and
        // keyCode 1, the mouse listener gets onMouseMove(0.5, 0.5) and then onMouseKey(1, -1, -1,
        // true).
        if (moveCenter && mouseEventListener != null) {
            mouseEventListener.onMouseMove(this, 0.5f,  0.5f);
        }

        // A keyCode of 0 passes this check and fails the 1 to 5 test, so it is sent as keyboard
        // code 0.
        if (keyCode >= 0) {
            // codes 1..5 are mouse buttons, the rest are keyboard keys
            if (keyCode >= 1 && keyCode <= 5) {
                if (mouseEventListener != null) {
                    mouseEventListener.onMouseKey(this, keyCode, CURRENT_POS_X, CURRENT_POS_Y, true);
                }
            } else {
                if (keyboardEventListener != null) {
                    keyboardEventListener.onKeyboardKey(this, keyCode, 0, true);
                }
            }
        }
    }

    @Override
    public void onStickUp() {
        // The release uses the same branch as the press but sends no centre move. It reads keyCode
        // again at release time, so changing the code while the stick is held releases a different
        // code from the one that was pressed.
        if (keyCode >= 0) {
            if (keyCode >= 1 && keyCode <= 5) {
                if (mouseEventListener != null) {
                    mouseEventListener.onMouseKey(this, keyCode, CURRENT_POS_X, CURRENT_POS_Y, false);
                }
            } else {
                if (keyboardEventListener != null) {
                    keyboardEventListener.onKeyboardKey(this, keyCode, 0, false);
                }
            }
        }
    }

    /**
     * Only dx, dy and d are used. direction, angle, disX and disY are ignored.
     */
    @Override
    public void onStickMove(int direction, double angle, int d, float dx, float dy, float disX, float disY){
        // Each axis goes through absLimit with d, is divided by d and is then scaled by factor.
        // For example, if absLimit returns dx = 30 unchanged with d = 60 and factor 0.8, then rx =
        // 0.8 × 30 / 60 = 0.4. The division is done in float, so d = 0 gives an infinite or NaN
        // value rather than an exception.
        float rx = factor * absLimit(dx, d) / d;
        float ry = factor * absLimit(dy, d) / d;

        // With no StartMouseStickListener set, stick movement produces no output at all, while
        // press and release events still go to their own listeners.
        if(listener != null){
            listener.onMouseStickMove(this, rx, ry);
        }
    }

    public void setEventListener(StartMouseStickListener listener){
        this.listener = listener;
    }

    @Override
    public void setMouseEventListener(MouseEventListener listener) {
        this.mouseEventListener = listener;
    }

    /**
     * Declares that this element can emit mouse buttons. keyboardKeySupport and
     * gameControllerKeySupport below declare keyboard keys as supported and controller keys as
     * not.
     */
    @Override
    public boolean mouseKeySupport() {
        return true;
    }

    @Override
    public void setKeyboardEventListener(KeyboardEventListener listener) {
        this.keyboardEventListener = listener;
    }

    @Override
    public boolean keyboardKeySupport() {
        return true;
    }

    /**
     * Together with getMinFactor, this gives the editor its 0 to 1 range for factor.
     */
    @Override
    public float getMaxFactor() {
        return 1.0f;
    }

    @Override
    public float getMinFactor() {
        return 0.0f;
    }

    @Override
    public float getFactor() {
        return factor;
    }

    @Override
    public void setFactor(float factor) {
        this.factor = factor;
    }

    @Override
    public String factorDescription() {
        return getContext().getString(R.string.start_cloud_game_mouse_stick_element_factor_description);
    }

    @Override
    public void applyProperty(String key, String value) {
        // Integer.parseInt throws NumberFormatException for a non-numeric value. Unlike
        // setEditKeyCode, this path neither flags a delegate as modified nor calls invalidate.
        if (MOUSE_STICK_KEY_CODE.equals(key)) {
            keyCode = Integer.parseInt(value);

            int res = getBackgroundMap().get(keyCode, -1);
            // Only a mapped code changes the drawable, so after switching to an unmapped code the
            // stick still shows the previous key's image.
            if (res > 0) {
                elementStickBackground = ContextCompat.getDrawable(getContext(), res);
            }
        }
    }

    @Override
    public boolean gameControllerKeySupport() {
        return false;
    }

    @Override
    public void saveProperties(XmlSerializer xmlSerializer) throws IOException {
        // Only the key code is written by this method. For example, keyCode 29
        // (KeyEvent.KEYCODE_A) produces <mouseStickKeyCode>29</mouseStickKeyCode> with no
        // namespace, and an unbound element writes nothing.
        if (keyCode != -1) {
            xmlSerializer.startTag(null, MOUSE_STICK_KEY_CODE);
            xmlSerializer.text(String.valueOf(keyCode));
            xmlSerializer.endTag(null, MOUSE_STICK_KEY_CODE);
        }
    }

    /** -------------------------------- KeyCodeEditableElement -------------------------------- **/
    @Override
    public int getEditKeyCode() {
        return keyCode;
    }

    @Override
    public String keyCodeDescription() {
        return getContext().getString(R.string.start_cloud_game_mouse_stick_element_key_code_description);
    }

    @Override
    public void setEditKeyCode(int keyCode) {
        // A delegate is flagged only when the code actually changes, and which one depends on
        // backMovable. For example, with backMovable true, changing -1 to 62 flags the stick
        // delegate, while setting 62 again flags neither.
        if (this.keyCode != keyCode) {
            if (backMovable) {
                stickEditableElementDelegate.setModified(true);
            } else {
                layoutEditableElementDelegate.setModified(true);
            }
        }

        this.keyCode = keyCode;

        // The redraw is requested only when a drawable was found. With an unmapped code the old
        // stick image stays until something else invalidates the view.
        int res = getBackgroundMap().get(keyCode, -1);
        if (res > 0) {
            elementStickBackground = ContextCompat.getDrawable(getContext(), res);
            invalidate();
        }
    }

    /**
     * Receives the factor-scaled values computed in onStickMove, so their size is limited by
     * factor and by whatever absLimit returns.
     */
    public interface StartMouseStickListener {
        public void onMouseStickMove(StartMouseStickElement stick, float dx, float dy);
    }

    /**
     * Returns the shared table itself, so any change made through it affects every instance and
     * every later lookup.
     */
    public static SparseIntArray getBackgroundMap() {
        return backgroundMap;
    }

    /**
     * These static accessors let the builder read and write the private field directly. setKeyCode
     * sets no modified flag and does not change the drawable.
     */
    public static int getKeyCode(StartMouseStickElement stickElement) {
        return stickElement.keyCode;
    }


    public static void setKeyCode(StartMouseStickElement stickElement, int keyCode) {
        stickElement.keyCode = keyCode;
    }

    /**
     * The returned builder creates its element lazily, on the first property call.
     */
    public static ElementBuilder getElementBuilder(Context context) {
        return new StartMouseStickElementBuilder(context);
    }

    public static class StartMouseStickElementBuilder extends ElementBuilder {

        public StartMouseStickElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            // Inflating with a null root means the layout's root parameters are not applied until
            // the view is added to a parent. property() casts this root to StartMouseStickElement,
            // so the cast throws ClassCastException if the layout's root is another type.
            return LayoutInflater.from(context).inflate(R.layout.layout_start_mouse_stick_element, null);
        }

        @Override
        public ElementBuilder property(String key, String value) {
            // The element is created on the first property call, and later calls reuse the same
            // instance.
            if (element == null) {
                element = obtain(context);
            }

            StartMouseStickElement stickElement = (StartMouseStickElement) element;

            // Any other key is ignored and the builder is still returned for chaining. A null key
            // throws NullPointerException here.
            if (key.equals(MOUSE_STICK_KEY_CODE)) {
                setKeyCode(stickElement, Integer.parseInt(value));

                // This uses the same lookup rule as applyProperty, so an unmapped code keeps the
                // drawable set by the inflated layout.
                int res = getBackgroundMap().get(getKeyCode(stickElement), -1);
                if (res > 0) {
                    stickElement.elementStickBackground = ContextCompat.getDrawable(stickElement.getContext(), res);
                }
            }

            return this;
        }
    }
}
