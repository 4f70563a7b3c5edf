/*
 * An on-screen keyboard key view that turns touches into key-down and key-up callbacks on a
 * KeyboardEventListener. It has five behaviours chosen by elementKeyType: press and release,
 * latching toggle, repeated clicks, two keys held together, and two keys tapped in order. Settings
 * come from XML attributes in init, from the nested builder's property calls, or from
 * applyProperty when saved data is loaded; saveProperties writes alias, type, code and meta back
 * out. Each touch goes first to a LayoutEditableElement delegate, which also serves the size, save
 * and edit methods, and only touches it does not consume reach the key handlers. refreshBackground
 * rebuilds the background from listener-supplied URLs, the alias text drawn over base images, or a
 * selector looked up by key code, in that order of preference.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.common.CustomViewDataElement;
import com.tencent.start.uicomponent.common.CustomViewDataListener;
import com.tencent.start.uicomponent.common.HotkeyIndexAware;
import com.tencent.start.uicomponent.common.KeyboardElement;
import com.tencent.start.uicomponent.common.KeyboardEventListener;
import com.tencent.start.uicomponent.common.LayoutChangeAware;
import com.tencent.start.uicomponent.edit.AliasEditableElement;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.edit.KeyCodeEditableElement;
import com.tencent.start.uicomponent.edit.KeyTypeEditableElement;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;
import com.tencent.start.uicomponent.tools.OnLoadVLBgCallback;
import com.tencent.start.uicomponent.tools.StartVLDynamicBgTools;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 虚拟键盘按键
 */
public class StartKeyboardKeyElement extends AppCompatButton implements KeyboardElement, AlphaElement, EditableElement, SizeEditableElement, AliasEditableElement, KeyTypeEditableElement, CustomViewDataElement, OnLoadVLBgCallback, HotkeyIndexAware, LayoutChangeAware {
    /**
     * Key type values. onTouchEvent compares elementKeyType against the literals 3, 4 and 5 with
     * the same meaning, and 1 and 2 select the click and toggle handlers.
     */
    public static final int KEY_REPEAT = 3;
    public static final int KEY_MULTI = 4;
    public static final int KEY_SEQUENCE = 5;
    /**
     * Trigger types read only by the repeat type. With UP the extra clicks are scheduled after the
     * finger lifts; with DOWN they are sent inline while handling the press.
     */
    public static int TRIGGER_TYPE_UP = 0;
    public static int TRIGGER_TYPE_DOWN = 1;
    /**
     * Property names shared by the builder, saveProperties and applyProperty: saveProperties
     * writes them as XML tag names, and the other two accept them as keys.
     */
    public static final String KEYBOARD_KEY_ALIAS = "keyboardKeyAlias";
    public static final String KEYBOARD_KEY_TYPE = "keyboardKeyType";
    public static final String KEYBOARD_KEY_CODE = "keyboardKeyCode";
    public static final String KEYBOARD_KEY_META = "keyboardKeyMeta";
    /**
     * Bits of elementKeyCombine. generateCombineKey sends left Ctrl, left Alt and left Shift in
     * that order for each set bit, so a mask of 5 sends Ctrl and Shift and a mask of 0 sends none.
     */
    private final int KEY_COMBINE_CTRL = 1;
    private final int KEY_COMBINE_ALT = 2;
    private final int KEY_COMBINE_SHIFT = 4;
    /**
     * Milliseconds, since both postDelayed and Thread.sleep take milliseconds. Used between the
     * down and up of a generated click, between steps of a sequence key, and as the extra offset
     * in repeat scheduling.
     */
    private final int KEY_INTERVAL = 32;
    /**
     * Tag and version passed to the edit delegate when it is created.
     */
    private final String EDIT_TAG = "StartKeyboardKeyElement";
    private final String EDIT_VER = "1";
    // Android key code -> default background selector
    private static final SparseIntArray backgroundMap = new SparseIntArray();

    static {
        // Filled once when the class loads and only read afterwards, by setBackgroundByCode. The
        // literal codes 7 to 16 pair with the key_0 to key_9 selectors, and the named KeyEvent
        // constants pair with the selector of the same name.
        backgroundMap.put(7, R.drawable.selector_start_keyboard_key_0);
        backgroundMap.put(8, R.drawable.selector_start_keyboard_key_1);
        backgroundMap.put(9, R.drawable.selector_start_keyboard_key_2);
        backgroundMap.put(10, R.drawable.selector_start_keyboard_key_3);
        backgroundMap.put(11, R.drawable.selector_start_keyboard_key_4);
        backgroundMap.put(12, R.drawable.selector_start_keyboard_key_5);
        backgroundMap.put(13, R.drawable.selector_start_keyboard_key_6);
        backgroundMap.put(14, R.drawable.selector_start_keyboard_key_7);
        backgroundMap.put(15, R.drawable.selector_start_keyboard_key_8);
        backgroundMap.put(16, R.drawable.selector_start_keyboard_key_9);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_ADD, R.drawable.selector_start_keyboard_key_add);
        backgroundMap.put(KeyEvent.KEYCODE_ALT_LEFT, R.drawable.selector_start_keyboard_key_alt_left);
        backgroundMap.put(KeyEvent.KEYCODE_APOSTROPHE, R.drawable.selector_start_keyboard_key_apostrophe);
        backgroundMap.put(KeyEvent.KEYCODE_A, R.drawable.selector_start_keyboard_key_a);
        backgroundMap.put(KeyEvent.KEYCODE_BACKSLASH, R.drawable.selector_start_keyboard_key_backslash);
        backgroundMap.put(KeyEvent.KEYCODE_B, R.drawable.selector_start_keyboard_key_b);
        backgroundMap.put(KeyEvent.KEYCODE_CAPS_LOCK, R.drawable.selector_start_keyboard_key_capital);
        backgroundMap.put(KeyEvent.KEYCODE_COMMA, R.drawable.selector_start_keyboard_key_comma);
        backgroundMap.put(KeyEvent.KEYCODE_CTRL_LEFT, R.drawable.selector_start_keyboard_key_ctrl_left);
        backgroundMap.put(KeyEvent.KEYCODE_C, R.drawable.selector_start_keyboard_key_c);
        backgroundMap.put(KeyEvent.KEYCODE_DEL, R.drawable.selector_start_keyboard_key_del);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_DIVIDE, R.drawable.selector_start_keyboard_key_divide);
        backgroundMap.put(KeyEvent.KEYCODE_DPAD_DOWN, R.drawable.selector_start_keyboard_key_down);
        backgroundMap.put(KeyEvent.KEYCODE_D, R.drawable.selector_start_keyboard_key_d);
        backgroundMap.put(KeyEvent.KEYCODE_ENTER, R.drawable.selector_start_keyboard_key_enter);
        backgroundMap.put(KeyEvent.KEYCODE_EQUALS, R.drawable.selector_start_keyboard_key_equals);
        backgroundMap.put(KeyEvent.KEYCODE_ESCAPE, R.drawable.selector_start_keyboard_key_esc);
        backgroundMap.put(KeyEvent.KEYCODE_E, R.drawable.selector_start_keyboard_key_e);
        backgroundMap.put(KeyEvent.KEYCODE_F10, R.drawable.selector_start_keyboard_key_f10);
        backgroundMap.put(KeyEvent.KEYCODE_F11, R.drawable.selector_start_keyboard_key_f11);
        backgroundMap.put(KeyEvent.KEYCODE_F12, R.drawable.selector_start_keyboard_key_f12);
        backgroundMap.put(KeyEvent.KEYCODE_F1, R.drawable.selector_start_keyboard_key_f1);
        backgroundMap.put(KeyEvent.KEYCODE_F2, R.drawable.selector_start_keyboard_key_f2);
        backgroundMap.put(KeyEvent.KEYCODE_F3, R.drawable.selector_start_keyboard_key_f3);
        backgroundMap.put(KeyEvent.KEYCODE_F4, R.drawable.selector_start_keyboard_key_f4);
        backgroundMap.put(KeyEvent.KEYCODE_F5, R.drawable.selector_start_keyboard_key_f5);
        backgroundMap.put(KeyEvent.KEYCODE_F6, R.drawable.selector_start_keyboard_key_f6);
        backgroundMap.put(KeyEvent.KEYCODE_F7, R.drawable.selector_start_keyboard_key_f7);
        backgroundMap.put(KeyEvent.KEYCODE_F8, R.drawable.selector_start_keyboard_key_f8);
        backgroundMap.put(KeyEvent.KEYCODE_F9, R.drawable.selector_start_keyboard_key_f9);
        backgroundMap.put(KeyEvent.KEYCODE_F, R.drawable.selector_start_keyboard_key_f);
        backgroundMap.put(KeyEvent.KEYCODE_GRAVE, R.drawable.selector_start_keyboard_key_grave);
        backgroundMap.put(KeyEvent.KEYCODE_G, R.drawable.selector_start_keyboard_key_g);
        backgroundMap.put(KeyEvent.KEYCODE_H, R.drawable.selector_start_keyboard_key_h);
        backgroundMap.put(KeyEvent.KEYCODE_I, R.drawable.selector_start_keyboard_key_i);
        backgroundMap.put(KeyEvent.KEYCODE_J, R.drawable.selector_start_keyboard_key_j);
        backgroundMap.put(KeyEvent.KEYCODE_K, R.drawable.selector_start_keyboard_key_k);
        backgroundMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, R.drawable.selector_start_keyboard_key_left_bracket);
        backgroundMap.put(KeyEvent.KEYCODE_DPAD_LEFT, R.drawable.selector_start_keyboard_key_left);
        backgroundMap.put(KeyEvent.KEYCODE_L, R.drawable.selector_start_keyboard_key_l);
        backgroundMap.put(KeyEvent.KEYCODE_MINUS, R.drawable.selector_start_keyboard_key_minus);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_MULTIPLY, R.drawable.selector_start_keyboard_key_multiply);
        backgroundMap.put(KeyEvent.KEYCODE_M, R.drawable.selector_start_keyboard_key_m);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_0, R.drawable.selector_start_keyboard_key_numpad_0);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_1, R.drawable.selector_start_keyboard_key_numpad_1);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_2, R.drawable.selector_start_keyboard_key_numpad_2);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_3, R.drawable.selector_start_keyboard_key_numpad_3);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_4, R.drawable.selector_start_keyboard_key_numpad_4);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_5, R.drawable.selector_start_keyboard_key_numpad_5);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_6, R.drawable.selector_start_keyboard_key_numpad_6);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_7, R.drawable.selector_start_keyboard_key_numpad_7);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_8, R.drawable.selector_start_keyboard_key_numpad_8);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_9, R.drawable.selector_start_keyboard_key_numpad_9);
        backgroundMap.put(KeyEvent.KEYCODE_N, R.drawable.selector_start_keyboard_key_n);
        backgroundMap.put(KeyEvent.KEYCODE_O, R.drawable.selector_start_keyboard_key_o);
        backgroundMap.put(KeyEvent.KEYCODE_PERIOD, R.drawable.selector_start_keyboard_key_period);
        backgroundMap.put(KeyEvent.KEYCODE_P, R.drawable.selector_start_keyboard_key_p);
        backgroundMap.put(KeyEvent.KEYCODE_Q, R.drawable.selector_start_keyboard_key_q);
        backgroundMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, R.drawable.selector_start_keyboard_key_right_bracket);
        backgroundMap.put(KeyEvent.KEYCODE_DPAD_RIGHT, R.drawable.selector_start_keyboard_key_right);
        backgroundMap.put(KeyEvent.KEYCODE_R, R.drawable.selector_start_keyboard_key_r);
        backgroundMap.put(KeyEvent.KEYCODE_SEMICOLON, R.drawable.selector_start_keyboard_key_semicolon);
        backgroundMap.put(KeyEvent.KEYCODE_SHIFT_LEFT, R.drawable.selector_start_keyboard_key_shift_left);
        backgroundMap.put(KeyEvent.KEYCODE_SHIFT_RIGHT, R.drawable.selector_start_keyboard_key_shift_right);
        backgroundMap.put(KeyEvent.KEYCODE_SLASH, R.drawable.selector_start_keyboard_key_slash);
        backgroundMap.put(KeyEvent.KEYCODE_SPACE, R.drawable.selector_start_keyboard_key_space);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, R.drawable.selector_start_keyboard_key_subtract);
        backgroundMap.put(KeyEvent.KEYCODE_S, R.drawable.selector_start_keyboard_key_s);
        backgroundMap.put(KeyEvent.KEYCODE_TAB, R.drawable.selector_start_keyboard_key_tab);
        backgroundMap.put(KeyEvent.KEYCODE_T, R.drawable.selector_start_keyboard_key_t);
        backgroundMap.put(KeyEvent.KEYCODE_DPAD_UP, R.drawable.selector_start_keyboard_key_up);
        backgroundMap.put(KeyEvent.KEYCODE_U, R.drawable.selector_start_keyboard_key_u);
        backgroundMap.put(KeyEvent.KEYCODE_V, R.drawable.selector_start_keyboard_key_v);
        backgroundMap.put(KeyEvent.KEYCODE_W, R.drawable.selector_start_keyboard_key_w);
        backgroundMap.put(KeyEvent.KEYCODE_X, R.drawable.selector_start_keyboard_key_x);
        backgroundMap.put(KeyEvent.KEYCODE_Y, R.drawable.selector_start_keyboard_key_y);
        backgroundMap.put(KeyEvent.KEYCODE_Z, R.drawable.selector_start_keyboard_key_z);
    }

    /**
     * Selects the touch handler in onTouchEvent; the default 1 is the press-and-release behaviour.
     * Values outside 1 to 5 make the key ignore touches.
     */
    private int elementKeyType = 1;
    /**
     * -1 means no key code. Handlers that require a value of zero or more send nothing for it, and
     * getKeyboardKeyCodeString then falls back to the hotkey index.
     */
    private int elementKeyCode = -1;
    /**
     * Second key for the multi and sequence types, which act only when both this and the primary
     * code are zero or more. Only init sets it, and saveProperties does not write it.
     */
    private int elementSecondKeyCode = -1;
    /**
     * Meta state passed unchanged with every key event this class sends. The builder parses it
     * with Integer.decode, so text such as 0x10 is accepted there, while applyProperty uses
     * parseInt and accepts decimal only.
     */
    private int elementKeyMeta = 0;
    /**
     * Index passed to onKeyboardHotkeyIndex by the click and toggle types. It is also used to look
     * up the displayed key name and the dynamic background URLs; -1 means none.
     */
    private int elementHotkeyIndex = -1;
    private int elementKeyTriggerType = TRIGGER_TYPE_UP;
    private int elementKeyCombine = 0;
    /**
     * Number of extra clicks the repeat type sends, with elementKeyRepeatInterval as the spacing
     * in milliseconds. With the default of 0 the repeat type acts like a plain click.
     */
    private int elementKeyRepeat = 0;
    private int elementKeyRepeatInterval = 16;
    /**
     * When true, the alias drawing also renders the name from getKeyboardKeyCodeString, and hotkey
     * map updates trigger a redraw.
     */
    private boolean elementShowKeyCodeText;
    /**
     * Turns on URL backgrounds from customBackgroundListener. onLoadVlBgResult clears it after a
     * failed load so the alias or key-code background is used instead.
     */
    private boolean elementDynamicBackground;
    /**
     * When set in XML, init calls refreshBackground once at construction time instead of keeping
     * the XML background.
     */
    private boolean elementAutoShowMergecBackground;
    /**
     * Starts empty. A non-empty alias makes refreshBackground draw it onto the base images instead
     * of using the key-code selector.
     */
    private String alias = "";
    /**
     * Base images captured once in init from the background present then, and reused by every
     * alias redraw. Because of this, alias bitmaps installed later never become the base for the
     * next redraw.
     */
    private Drawable backgroundNormal;
    private Drawable backgroundPressed;
    /**
     * Handles edit-mode touch, drawing, sizing, selection, and saving and applying edit data. Many
     * interface methods below simply forward to it.
     */
    private final LayoutEditableElement editableElementDelegate =
            new LayoutEditableElement(this,EDIT_TAG, EDIT_VER);
    /**
     * Receives every key and hotkey event. While it is null, the touch handlers still change the
     * pressed and selected state but send nothing.
     */
    private KeyboardEventListener listener = null;
    /**
     * Supplies background URLs by hotkey index when dynamic backgrounds are enabled.
     */
    private CustomViewDataListener customBackgroundListener = null;
    /**
     * Created on the first URL background and reused for later loads. It reports back through
     * onLoadVlBgResult because this view is passed as its callback.
     */
    private StartVLDynamicBgTools dynamicBgTools = null;

    /**
     * All three constructors let the superclass apply the attributes first and then read this
     * key's own attributes in init. With a null AttributeSet, only the field defaults apply.
     */
    public StartKeyboardKeyElement(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartKeyboardKeyElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartKeyboardKeyElement(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Static accessors on a given key, used by the nested builder and by the runnables posted from
     * this class.
     */
    public static KeyboardEventListener getListener(StartKeyboardKeyElement key) {
        return key.listener;
    }

    public static void setAlias(StartKeyboardKeyElement key, String alias) {
        key.alias = alias;
    }

    public static void setElementKeyCode(StartKeyboardKeyElement key, int keyCode) {
        key.elementKeyCode = keyCode;
    }

    public static void setElementKeyMeta(StartKeyboardKeyElement key, int keyMeta) {
        key.elementKeyMeta = keyMeta;
    }

    public static void setElementKeyType(StartKeyboardKeyElement key, int keyType) {
        key.elementKeyType = keyType;
    }

    /**
     * Sends only the modifier keys from elementKeyCombine, down or up, for the given key.
     */
    public static void sendCombineKey(StartKeyboardKeyElement key, int meta, boolean down) {
        key.generateCombineKey(meta, down);
    }

    /**
     * Sends one complete click on the given key, with its modifiers, through generateKeyClick.
     */
    public static void sendKeyClick(StartKeyboardKeyElement key, int keyCode, int meta) {
        key.generateKeyClick(keyCode, meta);
    }

    /**
     * Re-runs the background choice for the given key; the builder calls it after setting a code
     * or alias.
     */
    public static void refreshElementBackground(StartKeyboardKeyElement key) {
        key.refreshBackground();
    }

    /**
     * Blocks the calling thread for the given milliseconds. An interruption ends the wait early
     * and is otherwise ignored.
     */
    private void delay(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Does nothing without a listener. Callers send modifiers down before the main key and up
     * after it; for mask 3 with key A that gives Ctrl down, Alt down, A down, then A up, Ctrl up,
     * Alt up, because releases use the same fixed order.
     */
    private void generateCombineKey(int keyMeta, boolean down) {
        if (listener != null) {
            if ((elementKeyCombine & KEY_COMBINE_CTRL) != 0) {
                listener.onKeyboardKey(this, KeyEvent.KEYCODE_CTRL_LEFT, keyMeta, down);
            }
            if ((elementKeyCombine & KEY_COMBINE_ALT) != 0) {
                listener.onKeyboardKey(this, KeyEvent.KEYCODE_ALT_LEFT, keyMeta, down);
            }
            if ((elementKeyCombine & KEY_COMBINE_SHIFT) != 0) {
                listener.onKeyboardKey(this, KeyEvent.KEYCODE_SHIFT_LEFT, keyMeta, down);
            }
        }
    }

    /**
     * Sends modifiers and key down now, then key up and modifiers up after KEY_INTERVAL, 32 ms,
     * through the view's message queue. The listener is checked only at the start; the delayed
     * part reads it again when it runs.
     */
    private void generateKeyClick(int keyCode, int keyMeta) {
        if (listener != null) {
            generateCombineKey(keyMeta, true);
            listener.onKeyboardKey(this, keyCode, keyMeta, true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    getListener(StartKeyboardKeyElement.this).onKeyboardKey(StartKeyboardKeyElement.this, keyCode, keyMeta, false);
                    sendCombineKey(StartKeyboardKeyElement.this, keyMeta, false);
                }
            }, KEY_INTERVAL);
        }
    }

    /**
     * Copies a StateListDrawable through its constant state, so the view's own drawable keeps its
     * state. It sets the copy to neither pressed nor selected (a negated attribute means that
     * state is absent) and returns the child it then shows. Any other background, or one without a
     * constant state, falls back to the bundled normal image.
     */
    private Drawable getBackgroundDrawableNormal() {
        Drawable selector = getBackground();
        if (selector instanceof StateListDrawable) {
            Drawable.ConstantState constants = selector.getConstantState();
            if (constants != null) {
                StateListDrawable listDrawable = (StateListDrawable) constants.newDrawable();
                listDrawable.setState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected});
                return listDrawable.getCurrent();
            }
        }
        return ContextCompat.getDrawable(getContext(), R.drawable.img_start_keyboard_key_normal);
    }

    /**
     * Same lookup as the normal image, but for the pressed and not selected state, with the
     * bundled pressed image as the fallback.
     */
    private Drawable getBackgroundDrawablePressed() {
        Drawable selector = getBackground();
        if (selector instanceof StateListDrawable) {
            Drawable.ConstantState constants = selector.getConstantState();
            if (constants != null) {
                StateListDrawable listDrawable = (StateListDrawable) constants.newDrawable();
                listDrawable.setState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_selected});
                return listDrawable.getCurrent();
            }
        }
        return ContextCompat.getDrawable(getContext(), R.drawable.img_start_keyboard_key_pressed);
    }

    public int getElementKeyCode() {
        return elementKeyCode;
    }

    public int getElementSecondKeyCode() {
        return elementSecondKeyCode;
    }

    public int getElementKeyMeta() {
        return elementKeyMeta;
    }

    public int getElementHotkeyIndex() {
        return elementHotkeyIndex;
    }

    /**
     * Returns a builder that creates keys and configures them from name and value strings.
     */
    public static ElementBuilder getElementBuilder(Context context) {
        return new StartKeyboardKeyElementBuilder(context);
    }

    public static class StartKeyboardKeyElementBuilder extends ElementBuilder {
        public StartKeyboardKeyElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            return new StartKeyboardKeyElement(context);
        }

        /**
         * Creates the key on first use and then applies one named property; unknown names are
         * ignored. A code or alias change redraws the background at once, while type and meta do
         * not. parseInt and decode throw NumberFormatException on text that is not a number.
         */
        @Override
        public ElementBuilder property(String key, String value) {
            if (element == null) {
                element = obtain(context);
            }

            StartKeyboardKeyElement key1 = (StartKeyboardKeyElement) element;

            switch (key) {
                case KEYBOARD_KEY_CODE:
                    setElementKeyCode(key1, Integer.parseInt(value));
                    refreshElementBackground(key1);
                    break;
                case KEYBOARD_KEY_META:
                    setElementKeyMeta(key1, Integer.decode(value));
                    break;
                case KEYBOARD_KEY_TYPE:
                    setElementKeyType(key1, Integer.parseInt(value));
                    break;
                case KEYBOARD_KEY_ALIAS:
                    setAlias(key1, value);
                    refreshElementBackground(key1);
                    break;
                default:
                    break;
            }
            return this;
        }
    }

    /**
     * Gives the label shown with the alias. A set key code goes through translateKeyCode.
     * Otherwise the hotkey index is mapped through the current hotkey map of the nearest
     * StartVirtualLayout ancestor and passed to translateWinKeyCode, with -1 used for an index
     * missing from the map. With no ancestor, no map, or neither code nor index set, the label is
     * empty.
     */
    private String getKeyboardKeyCodeString() {
        if (elementKeyCode != -1) {
            return KeyCodeEditableElement.translateKeyCode(elementKeyCode);
        } else if (elementHotkeyIndex != -1) {
            ViewParent parent = getParent();
            // Walks up the parents until it finds a StartVirtualLayout or reaches the top; a null
            // result skips the lookup.
            while (parent != null && !(parent instanceof StartVirtualLayout)) {
                parent = parent.getParent();
            }
            StartVirtualLayout startVirtualLayout = (StartVirtualLayout) parent;
            if (startVirtualLayout != null) {
                SparseIntArray hotMap = startVirtualLayout.getCurrentHotkeyMap();
                if (hotMap != null) {
                    int keyCode = hotMap.get(elementHotkeyIndex, -1);
                    return KeyCodeEditableElement.translateWinKeyCode(keyCode);
                }
            }
        }
        return "";
    }

    @Override
    public void onLayoutShow() {
    }

    @Override
    public void onLayoutHide() {
        // Hiding the layout releases a key latched by the toggle type. onLayoutShow needs nothing,
        // since a hidden layout always leaves the key unlatched.
        toggleReset();
    }

    /**
     * Repeat type; it does nothing when no key code is set. With TRIGGER_TYPE_UP, pressing sends
     * modifiers and key down, and lifting sends key up, then schedules elementKeyRepeat full
     * clicks and a modifier release. With TRIGGER_TYPE_DOWN, pressing sends key down and then
     * lifts and re-presses it elementKeyRepeat times inline, and lifting sends key and modifiers
     * up. Any other trigger value sends nothing.
     */
    private void handleRepeatTypeEvent(MotionEvent event) {
        final int action = event.getAction();
        if (getElementKeyCode() >= 0) {
            if (elementKeyTriggerType == TRIGGER_TYPE_UP) {
                if (action == MotionEvent.ACTION_DOWN) {
                    setPressed(true);
                    if (listener != null) {
                        generateCombineKey(getElementKeyMeta(), true);
                        listener.onKeyboardKey(this, getElementKeyCode(), getElementKeyMeta(), true);
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    setPressed(false);
                    if (listener != null) {
                        listener.onKeyboardKey(this, getElementKeyCode(), getElementKeyMeta(), false);
                        for (int i = 0; i < elementKeyRepeat; i++) {
                            // Click i starts at interval*(i+1), plus KEY_INTERVAL for every click
                            // after the first. With interval 16 and repeat 3, clicks start at 16,
                            // 64 and 80 ms, and each one releases 32 ms later at 48, 96 and 112
                            // ms.
                            int delay = elementKeyRepeatInterval * (i + 1);
                            if (i > 0) {
                                delay = delay + KEY_INTERVAL;
                            }
                            // Each scheduled click reads the key code and meta when it runs, and
                            // sends its own modifier down and up around the key.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendKeyClick(StartKeyboardKeyElement.this, getElementKeyCode(), getElementKeyMeta());
                                }
                            }, delay);
                        }
                        // Releases the modifiers held since the press at interval*repeat ms, 48 ms
                        // in the example above. With repeat 0 it is simply posted with no delay.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendCombineKey(StartKeyboardKeyElement.this, getElementKeyMeta(), false);
                            }
                        }, (long) elementKeyRepeatInterval * elementKeyRepeat);
                    }
                }
            } else if (elementKeyTriggerType == TRIGGER_TYPE_DOWN) {
                if (action == MotionEvent.ACTION_DOWN) {
                    setPressed(true);
                    if (listener != null) {
                        generateCombineKey(getElementKeyMeta(), true);
                        listener.onKeyboardKey(this, getElementKeyCode(), getElementKeyMeta(), true);
                        // Each pass sleeps KEY_INTERVAL and then the repeat interval, 48 ms with
                        // the defaults, before returning. It ends with the key down so that
                        // lifting the finger releases it.
                        for (int i = 0; i < elementKeyRepeat; i++) {
                            delay(KEY_INTERVAL);
                            listener.onKeyboardKey(this, getElementKeyCode(), getElementKeyMeta(), false);
                            delay(elementKeyRepeatInterval);
                            listener.onKeyboardKey(this, getElementKeyCode(), getElementKeyMeta(), true);
                        }
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    setPressed(false);
                    if (listener != null) {
                        listener.onKeyboardKey(this, getElementKeyCode(), getElementKeyMeta(), false);
                        generateCombineKey(getElementKeyMeta(), false);
                    }
                }
            }
        }
    }

    /**
     * Sequence type. Pressing only shows the pressed state. On ACTION_UP, when both codes are set,
     * it sends first down, then at 32 ms steps first up, second down and second up, so the second
     * key is lifted 96 ms after release. It sends no modifier keys and does not handle
     * ACTION_CANCEL.
     */
    private void handleSequenceTypeEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            setPressed(true);
        } else if (action == MotionEvent.ACTION_UP) {
            setPressed(false);
            int keyCode = getElementKeyCode();
            final int secondKeyCode = getElementSecondKeyCode();
            if (keyCode >= 0 && secondKeyCode >= 0) {
                if (listener != null) {
                    listener.onKeyboardKey(this, keyCode, getElementKeyMeta(), true);
                    // Kept in a final local so the runnable can capture it; both codes are read
                    // when the finger lifts, not when the runnables run.
                    final int finalKeyCode = keyCode;
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getListener(StartKeyboardKeyElement.this).onKeyboardKey(StartKeyboardKeyElement.this, finalKeyCode, getElementKeyMeta(), false);
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getListener(StartKeyboardKeyElement.this).onKeyboardKey(StartKeyboardKeyElement.this, secondKeyCode, getElementKeyMeta(), true);
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getListener(StartKeyboardKeyElement.this).onKeyboardKey(StartKeyboardKeyElement.this, secondKeyCode, getElementKeyMeta(), false);
                                        }
                                    }, KEY_INTERVAL);
                                }
                            }, KEY_INTERVAL);
                        }
                    }, KEY_INTERVAL);
                }
            }
        }
    }

    /**
     * Multi type, which acts only when both codes are set, though the pressed state changes either
     * way. Pressing sends modifiers, then the first key, then the second key down. Lifting or
     * cancelling releases them in reverse order, second key, first key, then modifiers.
     */
    private void handleMultiTypeEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            setPressed(true);
            int keyCode = getElementKeyCode();
            int secondKeyCode = getElementSecondKeyCode();
            if (keyCode >= 0 && secondKeyCode >= 0) {
                if (listener != null) {
                    generateCombineKey(getElementKeyMeta(), true);
                    listener.onKeyboardKey(this, keyCode, getElementKeyMeta(), true);
                    listener.onKeyboardKey(this, secondKeyCode, getElementKeyMeta(), true);
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
            int keyCode = getElementKeyCode();
            int secondKeyCode = getElementSecondKeyCode();
            if (keyCode >= 0 && secondKeyCode >= 0) {
                if (listener != null) {
                    listener.onKeyboardKey(this, secondKeyCode, getElementKeyMeta(), false);
                    listener.onKeyboardKey(this, keyCode, getElementKeyMeta(), false);
                    generateCombineKey(getElementKeyMeta(), false);
                }
            }
        }
    }

    /**
     * Click type: the key stays down for as long as the finger does. The key-code part and the
     * hotkey-index part are checked separately, so a key with both set sends a key event and a
     * hotkey event on each press and each release.
     */
    private void handleClickTypeEvent(MotionEvent event) {
        final int action = event.getAction();
        if (getElementKeyCode() >= 0) {
            if (action == MotionEvent.ACTION_DOWN) {
                setPressed(true);
                if (listener != null) {
                    generateCombineKey(getElementKeyMeta(), true);
                    listener.onKeyboardKey(StartKeyboardKeyElement.this, getElementKeyCode(), getElementKeyMeta(), true);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setPressed(false);
                if (listener != null) {
                    listener.onKeyboardKey(StartKeyboardKeyElement.this, getElementKeyCode(), getElementKeyMeta(), false);
                    generateCombineKey(getElementKeyMeta(), false);
                }
            }
        }
        if (getElementHotkeyIndex() >= 0) {
            if (action == MotionEvent.ACTION_DOWN) {
                setPressed(true);
                if (listener != null) {
                    listener.onKeyboardHotkeyIndex(this, getElementHotkeyIndex(), true);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setPressed(false);
                if (listener != null) {
                    listener.onKeyboardHotkeyIndex(this, getElementHotkeyIndex(), false);
                }
            }
        }
    }

    /**
     * Toggle type. Each ACTION_UP flips the selected state; switching on sends modifiers and key
     * down, switching off sends key and modifiers up. The hotkey index receives the new state.
     * Pressing only shows the pressed state, and a cancelled touch does not flip the toggle.
     */
    private void handleToggleTypeEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            setPressed(true);
        } else if (action == MotionEvent.ACTION_UP) {
            setPressed(false);
            boolean toggle = !isSelected();
            setSelected(toggle);
            if (getElementKeyCode() >= 0) {
                if (listener != null) {
                    if (!toggle) {
                        listener.onKeyboardKey(StartKeyboardKeyElement.this, getElementKeyCode(), getElementKeyMeta(), false);
                        generateCombineKey(getElementKeyMeta(), false);
                    } else {
                        generateCombineKey(getElementKeyMeta(), true);
                        listener.onKeyboardKey(StartKeyboardKeyElement.this, getElementKeyCode(), getElementKeyMeta(), true);
                    }
                }
            }
            if (getElementHotkeyIndex() >= 0) {
                if (listener != null) {
                    listener.onKeyboardHotkeyIndex(this, getElementHotkeyIndex(), toggle);
                }
            }
        }
    }

    /**
     * Releases a latched toggle key so nothing stays held while the layout is hidden. The key
     * code and the hotkey index are each released when set.
     */
    private void toggleReset() {
        // Only the toggle type latches, so other types leave at once. The release order matches
        // switching a toggle off by touch.
        if (elementKeyType == 2) {
            if (isSelected()) {
                setPressed(false);
                setSelected(false);
                if (getElementKeyCode() >= 0) {
                    if (listener != null) {
                        listener.onKeyboardKey(StartKeyboardKeyElement.this, getElementKeyCode(), getElementKeyMeta(), false);
                        generateCombineKey(getElementKeyMeta(), false);
                    }
                }
                if (getElementHotkeyIndex() >= 0) {
                    if (listener != null) {
                        listener.onKeyboardHotkeyIndex(this, getElementHotkeyIndex(), false);
                    }
                }
            }
        }
    }

    /**
     * Reads each attribute only when it is present and keeps the field default otherwise. It then
     * loads the edit attributes into the delegate and captures the base images.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.StartKeyboardKeyElement, defStyleAttr, 0);
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_keyboardKeyAlias)) {
            alias = array.getString(R.styleable.StartKeyboardKeyElement_keyboardKeyAlias);
        }
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_keyboardKeyType)) {
            elementKeyType = array.getInt(R.styleable.StartKeyboardKeyElement_keyboardKeyType, elementKeyType);
        }
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_keyboardKeyCode)) {
            elementKeyCode = array.getInt(R.styleable.StartKeyboardKeyElement_keyboardKeyCode, elementKeyCode);
        }
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_keyboardSecondKeyCode)) {
            elementSecondKeyCode = array.getInt(R.styleable.StartKeyboardKeyElement_keyboardSecondKeyCode, elementSecondKeyCode);
        }
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_keyboardKeyMeta)) {
            elementKeyMeta = array.getInt(R.styleable.StartKeyboardKeyElement_keyboardKeyMeta, elementKeyMeta);
        }
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_keyboardHotkeyIndex)) {
            elementHotkeyIndex = array.getInt(R.styleable.StartKeyboardKeyElement_keyboardHotkeyIndex, elementHotkeyIndex);
        }
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_keyboardKeyCombine)) {
            elementKeyCombine = array.getInt(R.styleable.StartKeyboardKeyElement_keyboardKeyCombine, elementKeyCombine);
        }
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_keyboardKeyRepeat)) {
            elementKeyRepeat = array.getInt(R.styleable.StartKeyboardKeyElement_keyboardKeyRepeat, elementKeyRepeat);
        }
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_keyboardKeyRepeatInterval)) {
            elementKeyRepeatInterval = array.getInt(R.styleable.StartKeyboardKeyElement_keyboardKeyRepeatInterval, elementKeyRepeatInterval);
        }
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_keyboardKeyTriggerType)) {
            elementKeyTriggerType = array.getInt(R.styleable.StartKeyboardKeyElement_keyboardKeyTriggerType, elementKeyTriggerType);
        }
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_keyboardShowKeyCodeText)) {
            elementShowKeyCodeText = array.getBoolean(R.styleable.StartKeyboardKeyElement_keyboardShowKeyCodeText, elementShowKeyCodeText);
        }
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_dynamicBackground)) {
            elementDynamicBackground = array.getBoolean(R.styleable.StartKeyboardKeyElement_dynamicBackground, elementDynamicBackground);
        }
        if (array.hasValue(R.styleable.StartKeyboardKeyElement_autoShowMergeBackground)) {
            elementAutoShowMergecBackground = array.getBoolean(R.styleable.StartKeyboardKeyElement_autoShowMergeBackground, elementAutoShowMergecBackground);
        }
        editableElementDelegate.loadFromAttributes(context, attrs, defStyleAttr);
        // Captured before any refreshBackground call, so the base images come from the background
        // given in XML and never from an alias bitmap.
        backgroundNormal = getBackgroundDrawableNormal();
        backgroundPressed = getBackgroundDrawablePressed();
        // No CustomViewDataListener can be set yet during construction, so this call never takes
        // the URL path.
        if (elementAutoShowMergecBackground) {
            refreshBackground();
        }
        array.recycle();
    }

    /**
     * Picks one source. Dynamic URLs win when enabled, a listener is set, and it returns a
     * non-empty list for the hotkey index. Otherwise a non-empty alias is drawn; otherwise the
     * key-code selector is used.
     */
    private void refreshBackground() {
        List<String> urls = null;
        if (elementDynamicBackground && customBackgroundListener != null) {
            urls = customBackgroundListener.onCreateCustomViewBackgroundUrlWithIndex(elementHotkeyIndex);
        }
        if (urls != null && !urls.isEmpty()) {
            setBackgroundByUrl(urls);
        } else if (!alias.isEmpty()) {
            setBackgroundByAlias();
        } else {
            setBackgroundByCode();
        }
    }

    /**
     * Draws the alias, plus the key name when elementShowKeyCodeText is set, onto the captured
     * normal and pressed images with fixed colours and fraction arguments. It then installs a
     * drawable built from the pair of bitmaps.
     */
    private void setBackgroundByAlias() {
        int aliasColorNormal = ContextCompat.getColor(getContext(), R.color.start_cloud_game_white_80);
        int aliasColorFocus = ContextCompat.getColor(getContext(), R.color.start_cloud_game_white_70);
        // An empty label is passed when names are not shown, so only the alias text is drawn.
        String keyCodeText = elementShowKeyCodeText ? getKeyboardKeyCodeString() : "";
        Bitmap normal = AliasEditableElement.createAliasBitmap(getContext(), backgroundNormal, alias, 0.18F, aliasColorNormal, 0.5F, keyCodeText, 0.16F, aliasColorFocus, 0.77F);
        Bitmap pressed = AliasEditableElement.createAliasBitmap(getContext(), backgroundPressed, alias, 0.18F, aliasColorNormal, 0.5F, keyCodeText, 0.16F, aliasColorFocus, 0.77F);
        setBackground(AliasEditableElement.createAliasDrawable(getResources(), normal, pressed));
    }

    /**
     * Looks up the key code in backgroundMap. -1 or an unmapped code leaves the current background
     * in place, so clearing the alias of such a key keeps the last alias image.
     */
    private void setBackgroundByCode() {
        int keyBackground = backgroundMap.get(elementKeyCode, -1);
        if (keyBackground > 0) {
            setBackgroundResource(keyBackground);
        }
    }

    /**
     * One URL loads a single image, and two or more load only the first two. The caller has
     * already ensured the list is non-empty.
     */
    private void setBackgroundByUrl(List<String> urls) {
        if (dynamicBgTools == null) {
            dynamicBgTools = new StartVLDynamicBgTools(this, this);
        }
        if (urls.size() == 1) {
            String url = urls.get(0);
            dynamicBgTools.loadBackgroundWithOne(url);
        } else if (urls.size() >= 2) {
            String url1 = urls.get(0);
            String url2 = urls.get(1);
            dynamicBgTools.loadBackgroundWithTwo(url1, url2);
        }
    }

    /**
     * The edit delegate sees every touch first; when it consumes one, the key sends nothing and
     * the view is redrawn. Otherwise the key type picks the handler. The touch is always reported
     * as consumed, so parent views do not get it and performClick is not called from here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }
        if (elementKeyType == 1) {
            handleClickTypeEvent(event);
        } else if (elementKeyType == 2) {
            handleToggleTypeEvent(event);
        } else if (elementKeyType == 3) {
            handleRepeatTypeEvent(event);
        } else if (elementKeyType == 4) {
            handleMultiTypeEvent(event);
        } else if (elementKeyType == 5) {
            handleSequenceTypeEvent(event);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Views carrying the tag_view_build tag map the value into the range 0.5 to 1.0, so 0 gives
     * 0.5 and 0.6 gives 0.8. Other views use the value directly.
     */
    @Override
    public void setAlphaValue(float alphaValue) {
        if (getTag(R.id.tag_view_build) != null) {
            setAlpha(0.5F + 0.5F * alphaValue);
        } else {
            setAlpha(alphaValue);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The delegate draws before the button, so the button's text is drawn over whatever the
        // delegate draws.
        editableElementDelegate.onDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void resize(float factor) {
        editableElementDelegate.resize(factor);
    }

    @Override
    public void select(boolean selected) {
        editableElementDelegate.select(selected);
    }

    @Override
    public float getDefaultSize() {
        return editableElementDelegate.getDefaultSize();
    }

    @Override
    public float getMinSize() {
        return editableElementDelegate.getMinSize();
    }

    @Override
    public float getMaxSize() {
        return editableElementDelegate.getMaxSize();
    }

    @Override
    public boolean hasModified() {
        return editableElementDelegate.hasModified();
    }

    @Override
    public void remove() {
        editableElementDelegate.remove();
    }

    @Override
    public float getSize() {
        return editableElementDelegate.getSize();
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        return editableElementDelegate.saveEdit(serializer);
    }

    /**
     * Writes alias, type, code and meta as separate elements under the names applyProperty
     * accepts. Code and meta are written in decimal, which applyProperty reads back with parseInt.
     */
    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
        serializer.startTag(null, KEYBOARD_KEY_ALIAS);
        serializer.text(alias);
        serializer.endTag(null, KEYBOARD_KEY_ALIAS);

        serializer.startTag(null, KEYBOARD_KEY_TYPE);
        serializer.text(String.valueOf(elementKeyType));
        serializer.endTag(null, KEYBOARD_KEY_TYPE);

        serializer.startTag(null, KEYBOARD_KEY_CODE);
        serializer.text(String.valueOf(elementKeyCode));
        serializer.endTag(null, KEYBOARD_KEY_CODE);

        serializer.startTag(null, KEYBOARD_KEY_META);
        serializer.text(String.valueOf(elementKeyMeta));
        serializer.endTag(null, KEYBOARD_KEY_META);
    }

    @Override
    public boolean applyEdit(XmlPullParser parser) {
        return editableElementDelegate.applyEdit(parser);
    }

    /**
     * Unknown names are ignored. Alias and code changes redraw the background, while type and meta
     * do not affect it. Values that are not numbers throw NumberFormatException.
     */
    @Override
    public void applyProperty(String name, String value) {
        if (KEYBOARD_KEY_ALIAS.equals(name)) {
            alias = value;
            refreshBackground();
        } else if (KEYBOARD_KEY_TYPE.equals(name)) {
            elementKeyType = Integer.parseInt(value);
        } else if (KEYBOARD_KEY_CODE.equals(name)) {
            elementKeyCode = Integer.parseInt(value);
            refreshBackground();
        } else if (KEYBOARD_KEY_META.equals(name)) {
            elementKeyMeta = Integer.parseInt(value);
        }
    }

    @Override
    public void beginEdit() {
        editableElementDelegate.beginEdit();
    }

    @Override
    public void endEdit() {
        editableElementDelegate.endEdit();
    }

    @Override
    public int getEditAliasLimit() {
        return 4;
    }

    @Override
    public String getEditAlias() {
        return alias;
    }

    /**
     * Marks the layout as modified only when the text actually differs, but redraws either way.
     */
    @Override
    public void setEditAlias(String alias) {
        if (!this.alias.equals(alias)) {
            editableElementDelegate.setModified(true);
        }
        this.alias = alias;
        refreshBackground();
    }

    @Override
    public int getEditKeyType() {
        return elementKeyType;
    }

    /**
     * Marks the layout as modified only when the type differs. There is no redraw, because the
     * background does not depend on the type.
     */
    @Override
    public void setEditKeyType(int type) {
        if (this.elementKeyType != type) {
            editableElementDelegate.setModified(true);
        }
        this.elementKeyType = type;
    }

    /**
     * Replaces any earlier listener. Runnables already posted read the listener again when they
     * run, so they send to the new one.
     */
    @Override
    public void setKeyboardEventListener(KeyboardEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCustomViewDataListener(CustomViewDataListener listener) {
        customBackgroundListener = listener;
    }

    /**
     * A failed load turns dynamic backgrounds off for this key and redraws from the alias or key
     * code, and nothing in this class turns them back on. A successful load needs no action here.
     */
    @Override
    public void onLoadVlBgResult(boolean result) {
        if (!result) {
            elementDynamicBackground = false;
            refreshBackground();
        }
    }

    /**
     * Only keys that show a key name are redrawn, since that name can come from the hotkey map.
     */
    @Override
    public void onHotkeyIndexUpdated() {
        if (elementShowKeyCodeText) {
            refreshBackground();
        }
    }

    @Override
    public String getEditId() {
        return editableElementDelegate.getEditId();
    }
}
