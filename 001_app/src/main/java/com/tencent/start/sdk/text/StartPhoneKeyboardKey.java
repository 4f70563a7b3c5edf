/*
 * Implements an on-screen button that acts as one keyboard key for the remote session. init reads
 * the key code, modifier value and combination mask from XML attributes. onTouchEvent sends a
 * press on touch down and a release on lift or cancel through
 * StartEventLooper.sendStartKeyboardKey. When combineMask has bits set, generateCombineKey adds
 * left Ctrl, Alt or Shift presses around the key.
 */
package com.tencent.start.sdk.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.tencent.start.sdk.StartEventLooper;
import com.tencent.start.sdk.R;

@SuppressLint("AppCompatCustomView")
public class StartPhoneKeyboardKey extends AppCompatButton {

    /**
     * These are bit values for combineMask; a mask of 5 (1 | 4), for example, sends left Ctrl and
     * left Shift with the key.
     */
    public final int ctrlFlag = 1;
    public final int altFlag = 2;
    public final int shiftFlag = 4;

    /**
     * A value of -1 means no key: onTouchEvent then sends nothing but still consumes the touch.
     */
    public int keyCode = -1;
    public int keyMods = 0;
    public int combineMask = 0;

    public StartPhoneKeyboardKey(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartPhoneKeyboardKey(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartPhoneKeyboardKey(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    // Sends the modifier keys selected in combineMask together with this key.
    public final void generateCombineKey(int keyModifiers, boolean pressed) {
        // Modifiers go out in the fixed order Ctrl, Alt, Shift for both press and release, and
        // each carries the same keyModifiers value as the main key.
        if ((combineMask & ctrlFlag) != 0) {
            StartEventLooper.sendStartKeyboardKey(KeyEvent.KEYCODE_CTRL_LEFT, keyModifiers, pressed);
        }
        if ((combineMask & altFlag) != 0) {
            StartEventLooper.sendStartKeyboardKey(KeyEvent.KEYCODE_ALT_LEFT, keyModifiers, pressed);
        }
        if ((combineMask & shiftFlag) != 0) {
            StartEventLooper.sendStartKeyboardKey(KeyEvent.KEYCODE_SHIFT_LEFT, keyModifiers, pressed);
        }
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        // Each attribute is read only when present, so a missing one keeps its field default:
        // keyCode -1, keyMods 0, combineMask 0.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StartPhoneKeyboardKey, defStyle, 0);
        if (a.hasValue(R.styleable.StartPhoneKeyboardKey_keyCode)) {
            keyCode = a.getInt(R.styleable.StartPhoneKeyboardKey_keyCode, keyCode);
        }
        if (a.hasValue(R.styleable.StartPhoneKeyboardKey_keyMods)) {
            keyMods = a.getInt(R.styleable.StartPhoneKeyboardKey_keyMods, keyMods);
        }
        if (a.hasValue(R.styleable.StartPhoneKeyboardKey_combineMask)) {
            combineMask = a.getInt(R.styleable.StartPhoneKeyboardKey_combineMask, combineMask);
        }

        // The TypedArray must be recycled once it has been read.
        a.recycle();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (keyCode >= 0) {
            // On press the modifiers go down before the key, and on release the key comes up
            // before the modifiers. This way the remote side sees the modifiers held for the whole
            // key stroke.
            if (action == MotionEvent.ACTION_DOWN) {
                setPressed(true);
                generateCombineKey(keyMods, true);
                StartEventLooper.sendStartKeyboardKey(keyCode, keyMods, true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setPressed(false);
                StartEventLooper.sendStartKeyboardKey(keyCode, keyMods, false);
                generateCombineKey(keyMods, false);
            }
        }
        // This always returns true and never calls super, so the button's normal click handling
        // does not run.
        return true;
    }

    public void setUpper(boolean needUpper) {
        // Only the view's selected state changes; no key event is sent.
        setSelected(needUpper);
    }
}
