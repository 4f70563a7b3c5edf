/*
 * An on-screen button that, when touched, sends up to three stored key codes to mouse, game
 * controller or keyboard listeners, and can be edited and saved as part of a layout. A touch first
 * goes to the layout-editing delegate; only if the delegate does not consume it does
 * handleClickTypeEvent call sendMultiKey, which spaces the presses in time and passes each code to
 * sendKey for routing. The three key-code slots and the delay flag are shared state written by XML
 * attributes, applyProperty, the builder and the edit methods, with -1 marking an empty slot. The
 * alias text is drawn into the background, and edit state is forwarded to the
 * LayoutEditableElement.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.common.GameControllerElement;
import com.tencent.start.uicomponent.common.GameControllerEventListener;
import com.tencent.start.uicomponent.common.KeyboardElement;
import com.tencent.start.uicomponent.common.KeyboardEventListener;
import com.tencent.start.uicomponent.common.MouseElement;
import com.tencent.start.uicomponent.common.MouseEventListener;
import com.tencent.start.uicomponent.edit.AliasEditableElement;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.MultiKeyCodeEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StartMultiKeyElement extends AppCompatButton implements MouseElement, KeyboardElement, GameControllerElement,
        AlphaElement, EditableElement, SizeEditableElement, AliasEditableElement, MultiKeyCodeEditableElement {
    private final String EDIT_TAG = "StartMultiKeyElement";
    private final String EDIT_VER = "1";
    /**
     * Built as a field initializer, so it already exists when the constructors call init, which
     * loads attributes into it.
     */
    private final LayoutEditableElement editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);

    /**
     * -1 marks an empty slot: sendMultiKey skips negative codes and appendEditMultiKeyCode fills
     * the first slot still at -1.
     */
    private int elementFirstKeyCode = -1;
    private int elementSecondKeyCode = -1;
    private int elementThirdKeyCode = -1;
    /**
     * When true, presses and releases are spaced in time by sendMultiKey; when false, all codes
     * are sent in the same call.
     */
    private boolean elementKeyDelay = true;
    /**
     * Text drawn onto both background bitmaps; empty by default and also what getEditAlias
     * returns.
     */
    private String alias = "";

    private KeyboardEventListener keyboardEventListener;
    private MouseEventListener mouseEventListener;
    private GameControllerEventListener gameControllerEventListener;

    // Android gamepad key codes to game controller button indices
    private static final SparseIntArray buttonCodeMap = new SparseIntArray() {
        {
            // A gamepad code inside sendKey's button range but missing here (for example
            // KEYCODE_BUTTON_C) looks up as -1 and is dropped.
            put(KeyEvent.KEYCODE_BUTTON_A, 0);
            put(KeyEvent.KEYCODE_BUTTON_B, 1);
            put(KeyEvent.KEYCODE_BUTTON_X, 2);
            put(KeyEvent.KEYCODE_BUTTON_Y, 3);
            put(KeyEvent.KEYCODE_BUTTON_THUMBL, 8);
            put(KeyEvent.KEYCODE_BUTTON_THUMBR, 9);
            put(KeyEvent.KEYCODE_BUTTON_L1, 4);
            put(KeyEvent.KEYCODE_BUTTON_R1, 5);
            put(KeyEvent.KEYCODE_BUTTON_L2, 18);
            put(KeyEvent.KEYCODE_BUTTON_R2, 19);
            put(KeyEvent.KEYCODE_BUTTON_SELECT, 6);
            put(KeyEvent.KEYCODE_BUTTON_START, 7);
        }
    };

    /**
     * Passed as both coordinates with every mouse-button event this element sends, because the
     * element reports no pointer position.
     */
    private static final int CURRENT_POS_X = -1;
    private static final int CURRENT_POS_Y = -1;

    /**
     * Each name serves as the XML tag in saveProperties and as the key matched in applyProperty
     * and in the builder's property method.
     */
    public static final String MULTI_KEY_CODES = "multiKeyCodes";
    public static final String MULTI_KEY_ALIAS = "multiKeyAlias";
    public static final String MULTI_KEY_DELAY = "multiKeyDelay";


    public StartMultiKeyElement(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartMultiKeyElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartMultiKeyElement(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * The delegate draws first, so anything it paints lies beneath the button's own text and
     * background content.
     */
    @Override
    public void onDraw(Canvas canvas) {
        editableElementDelegate.onDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean applyEdit(XmlPullParser parser) {
        return editableElementDelegate.applyEdit(parser);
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
    public boolean hasModified() {
        return editableElementDelegate.hasModified();
    }

    @Override
    public void remove() {
        editableElementDelegate.remove();
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        return editableElementDelegate.saveEdit(serializer);
    }

    @Override
    public void select(boolean select) {
        editableElementDelegate.select(select);
    }

    /**
     * The delegate gets the event first; if it consumes it, the view redraws and no key is sent.
     * Otherwise the touch acts as a key press.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }
        return handleClickTypeEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * With the build tag set, alpha is mapped into 0.5..1, for example 0 gives 0.5, 0.4 gives 0.7
     * and 1 stays 1, so the element never fully disappears.
     */
    @Override
    public void setAlphaValue(float alpha) {
        if (getTag(R.InputViewIds.tag_view_build) != null) {
            float viewAlpha = 0.5f * alpha + 0.5f;
            setAlpha(viewAlpha);
        } else {
            setAlpha(alpha);
        }
    }

    /**
     * Writes three child elements: alias text, codes as "first,second,third" with -1 for empty
     * slots, and the delay flag as "true" or "false"; applyProperty reads the same three back.
     */
    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
        serializer.startTag(null, MULTI_KEY_ALIAS);
        serializer.text(alias);
        serializer.endTag(null, MULTI_KEY_ALIAS);

        serializer.startTag(null, MULTI_KEY_CODES);
        serializer.text(buildMultiKeyString());
        serializer.endTag(null, MULTI_KEY_CODES);

        serializer.startTag(null, MULTI_KEY_DELAY);
        serializer.text(String.valueOf(elementKeyDelay));
        serializer.endTag(null, MULTI_KEY_DELAY);
    }

    /**
     * Unknown names are ignored and nothing is marked modified. Any delay value other than "true"
     * (case ignored) becomes false, and a codes value overwrites only the slots it contains.
     */
    @Override
    public void applyProperty(String name, String value) {
        if (MULTI_KEY_ALIAS.equals(name)) {
            alias = value;
            setBackgroundByAlias();
        } else if (MULTI_KEY_CODES.equals(name)) {
            parseMultiKeyString(value);
        } else if (MULTI_KEY_DELAY.equals(name)) {
            elementKeyDelay = Boolean.parseBoolean(value);
        }
    }

    @Override
    public String keyCodeDescription() {
        return getContext().getString(R.string.start_cloud_game_multi_key_element_key_code_description);
    }

    @Override
    public void setGameControllerEventListener(GameControllerEventListener listener) {
        this.gameControllerEventListener = listener;
    }

    @Override
    public void setKeyboardEventListener(KeyboardEventListener listener) {
        this.keyboardEventListener = listener;
    }

    @Override
    public void setMouseEventListener(MouseEventListener listener) {
        this.mouseEventListener = listener;
    }

    @Override
    public float getMaxSize() {
        return editableElementDelegate.getMaxSize();
    }

    @Override
    public float getMinSize() {
        return editableElementDelegate.getMinSize();
    }

    @Override
    public float getDefaultSize() {
        return editableElementDelegate.getDefaultSize();
    }

    @Override
    public float getSize() {
        return editableElementDelegate.getSize();
    }

    @Override
    public void resize(float size) {
        editableElementDelegate.resize(size);
    }

    @Override
    public String getEditId() {
        return editableElementDelegate.getEditId();
    }

    @Override
    public String getEditAlias() {
        return alias;
    }

    /**
     * Only a changed alias marks the layout modified, but the background is rebuilt either way.
     */
    @Override
    public void setEditAlias(String alias) {
        if (!this.alias.equals(alias)) {
            editableElementDelegate.setModified(true);
        }
        this.alias = alias;
        setBackgroundByAlias();
    }

    @Override
    public int getEditAliasLimit() {
        return 6;
    }

    @Override
    public String getEditMultiKeyCode() {
        return buildMultiKeyString();
    }

    /**
     * Marks the layout modified even if the parsed codes equal the old ones.
     */
    @Override
    public void setEditMultiKeyCode(String keyCodes) {
        parseMultiKeyString(keyCodes);
        editableElementDelegate.setModified(true);
    }

    @Override
    public boolean getEditMultiKeyDelay() {
        return elementKeyDelay;
    }

    @Override
    public void setEditMultiKeyDelay(boolean enable) {
        if (this.elementKeyDelay != enable) {
            editableElementDelegate.setModified(true);
        }
        this.elementKeyDelay = enable;
    }

    /**
     * Fills the first empty slot only, e.g. 29,-1,-1 plus 30 gives 29,30,-1. With all three slots
     * set the call changes nothing and sets no modified flag.
     */
    @Override
    public void appendEditMultiKeyCode(int keyCode) {
        if (elementFirstKeyCode == -1) {
            elementFirstKeyCode = keyCode;
            editableElementDelegate.setModified(true);
        } else if (elementSecondKeyCode == -1) {
            elementSecondKeyCode = keyCode;
            editableElementDelegate.setModified(true);
        } else if (elementThirdKeyCode == -1) {
            elementThirdKeyCode = keyCode;
            editableElementDelegate.setModified(true);
        }
    }

    /**
     * Empties all three slots and always marks the layout modified.
     */
    @Override
    public void clearEditMultiKey() {
        elementFirstKeyCode = -1;
        elementSecondKeyCode = -1;
        elementThirdKeyCode = -1;
        editableElementDelegate.setModified(true);
    }

    public int getElementFirstKeyCode() {
        return elementFirstKeyCode;
    }

    public int getElementSecondKeyCode() {
        return elementSecondKeyCode;
    }

    public int getElementThirdKeyCode() {
        return elementThirdKeyCode;
    }

    /**
     * Builds the element lazily on the first property call and then sets its fields through the
     * static helpers. This path does not touch the modified flag, unlike the setEdit methods.
     */
    public static class StartMultiKeyElementBuilder extends ElementBuilder {
        public StartMultiKeyElementBuilder(Context ctx) {
            super(ctx);
        }

        @Override
        public View obtain(Context ctx) {
            StartMultiKeyElement view = new StartMultiKeyElement(ctx);
            return view;
        }

        @Override
        public ElementBuilder property(String name, String value) {
            if (element == null) {
                element = obtain(context);
            }
            StartMultiKeyElement view = (StartMultiKeyElement) element;
            switch (name) {
                case MULTI_KEY_ALIAS:
                    setAlias(view, value);
                    refreshBackgroundByAlias(view);
                    break;
                case MULTI_KEY_CODES:
                    setMultiKeyString(view, value);
                    break;
                case MULTI_KEY_DELAY:
                    setKeyDelay(view, Boolean.parseBoolean(value));
                    break;
            }
            return this;
        }
    }

    /**
     * Leaves the background unchanged; the builder calls refreshBackgroundByAlias right after it.
     */
    public static void setAlias(StartMultiKeyElement element, String value) {
        element.alias = value;
    }

    public static void setKeyDelay(StartMultiKeyElement element, boolean value) {
        element.elementKeyDelay = value;
    }

    public static void refreshBackgroundByAlias(StartMultiKeyElement element) {
        element.setBackgroundByAlias();
    }

    public static void setMultiKeyString(StartMultiKeyElement element, String keyCodeString) {
        element.parseMultiKeyString(keyCodeString);
    }

    /**
     * Called from sendKeyDelay's posted Runnable so a delayed key still goes through sendKey's
     * routing and listener checks.
     */
    public static void pressKey(StartMultiKeyElement element, int keyCode, boolean isDown) {
        element.sendKey(keyCode, isDown);
    }

    public static ElementBuilder getElementBuilder(Context context) {
        return new StartMultiKeyElementBuilder(context);
    }

    /**
     * Only DOWN, UP and CANCEL act; other actions such as MOVE are ignored. The method still
     * returns true, so the view keeps receiving the rest of the gesture.
     */
    private boolean handleClickTypeEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                sendMultiKey(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                sendMultiKey(false);
                break;
        }
        return true;
    }

    /**
     * A slot is overwritten only when its attribute is present, so absent attributes leave it at
     * -1. The TypedArray is recycled after the delegate has loaded its own attributes.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StartMultiKeyElement, defStyle, 0);

        if (a.hasValue(R.styleable.StartMultiKeyElement_multiKeyCodeFirst)) {
            elementFirstKeyCode = a.getInt(R.styleable.StartMultiKeyElement_multiKeyCodeFirst, elementFirstKeyCode);
        }
        if (a.hasValue(R.styleable.StartMultiKeyElement_multiKeyCodeSecond)) {
            elementSecondKeyCode = a.getInt(R.styleable.StartMultiKeyElement_multiKeyCodeSecond, elementSecondKeyCode);
        }
        if (a.hasValue(R.styleable.StartMultiKeyElement_multiKeyCodeThird)) {
            elementThirdKeyCode = a.getInt(R.styleable.StartMultiKeyElement_multiKeyCodeThird, elementThirdKeyCode);
        }

        editableElementDelegate.loadFromAttributes(context, attrs, defStyle);
        a.recycle();
    }

    /**
     * Splits on commas and sets slots in order. Slots beyond the number of parts keep their old
     * values, e.g. "29" changes only the first. A non-numeric part, or an empty string (which
     * splits into one empty part), makes Integer.parseInt throw NumberFormatException.
     */
    private void parseMultiKeyString(String s) {
        String[] keyCodes = s.split(",");
        if (keyCodes.length > 0) {
            elementFirstKeyCode = Integer.parseInt(keyCodes[0]);
        }
        if (keyCodes.length > 1) {
            elementSecondKeyCode = Integer.parseInt(keyCodes[1]);
        }
        if (keyCodes.length > 2) {
            elementThirdKeyCode = Integer.parseInt(keyCodes[2]);
        }
    }

    /**
     * Codes 1 to 5 go to the mouse listener. Codes from KEYCODE_BUTTON_A to KEYCODE_BUTTON_SELECT
     * are mapped to controller button indices, and all other codes go to the keyboard listener
     * with 0 as the third argument. If the matching listener is null, the event is dropped.
     */
    private void sendKey(int keyCode, boolean isDown) {
        // codes 1..5 are mouse buttons
        if (keyCode >= 1 && keyCode <= 5) {
            if (mouseEventListener != null) {
                mouseEventListener.onMouseKey(this, keyCode, CURRENT_POS_X, CURRENT_POS_Y, isDown);
            }
        } else if (keyCode >= KeyEvent.KEYCODE_BUTTON_A && keyCode <= KeyEvent.KEYCODE_BUTTON_SELECT) {
            if (gameControllerEventListener != null) {
                int button = buttonCodeMap.get(keyCode, -1);
                if (button != -1) {
                    gameControllerEventListener.onGameControllerButton(this, button, isDown);
                }
            }
        } else {
            if (keyboardEventListener != null) {
                keyboardEventListener.onKeyboardKey(this, keyCode, 0, isDown);
            }
        }
    }

    /**
     * A zero delay sends at once; otherwise the send is posted to this view's message queue, and
     * the listener checks run only when it fires.
     */
    private void sendKeyDelay(int keyCode, boolean isDown, long delay) {
        if (delay == 0) {
            sendKey(keyCode, isDown);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    pressKey(StartMultiKeyElement.this, keyCode, isDown);
                }
            }, delay);
        }
    }

    /**
     * With the delay on, presses go out at 0, 16 and 32 ms, and releases at 32, 48 and 64 ms after
     * the release event, third first. A skipped slot does not move the others' offsets.
     */
    private void sendMultiKey(boolean isDown) {
        if (isDown) {
            if (elementFirstKeyCode >= 0) {
                sendKey(elementFirstKeyCode, true);
            }
            if (elementSecondKeyCode >= 0) {
                sendKeyDelay(elementSecondKeyCode, true, elementKeyDelay ? 16 : 0);
            }
            if (elementThirdKeyCode >= 0) {
                sendKeyDelay(elementThirdKeyCode, true, elementKeyDelay ? 32 : 0);
            }
        } else {
            if (elementThirdKeyCode >= 0) {
                sendKeyDelay(elementThirdKeyCode, false, elementKeyDelay ? 32 : 0);
            }
            if (elementSecondKeyCode >= 0) {
                sendKeyDelay(elementSecondKeyCode, false, elementKeyDelay ? 32 + 16 : 0);
            }
            if (elementFirstKeyCode >= 0) {
                sendKeyDelay(elementFirstKeyCode, false, elementKeyDelay ? 32 + 32 : 0);
            }
        }
    }

    /**
     * Builds normal and pressed bitmaps from two keyboard-key drawables, each with the alias drawn
     * on it, and sets the drawable that createAliasDrawable combines from them as the background.
     */
    private void setBackgroundByAlias() {
        Bitmap bitmap = AliasEditableElement.createAliasBitmap(getContext(),
                R.drawable.img_start_keyboard_key_normal,  alias, 0.24f, -1);
        Bitmap bitmapPressed = AliasEditableElement.createAliasBitmap(getContext(),
                R.drawable.img_start_keyboard_key_pressed,  alias, 0.24f, -1);
        Drawable drawable = AliasEditableElement.createAliasDrawable(getResources(), bitmap, bitmapPressed);
        setBackground(drawable);
    }

    /**
     * Always three parts, e.g. 29,-1,-1, which parseMultiKeyString reads back into the same three
     * slots.
     */
    private String buildMultiKeyString() {
        return String.join(",",
                String.valueOf(elementFirstKeyCode),
                String.valueOf(elementSecondKeyCode),
                String.valueOf(elementThirdKeyCode));
    }
}
