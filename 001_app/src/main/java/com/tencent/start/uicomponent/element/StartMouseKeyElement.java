/*
 * Turns a button view into one on-screen mouse button that reports presses to a MouseEventListener
 * as onMouseKey calls, carrying a key code, an optional stored position and a pressed or released
 * flag. The key type picks the behaviour: KEY_L holds the button only while the finger is down,
 * while KEY_R toggles it on each release. Layout editing work (touch handling while editing,
 * drawing, sizing, XML save and load) goes to a LayoutEditableElement delegate. The alias, type
 * and code are written by saveProperties and read back through applyProperty or the nested
 * builder. The background comes from the alias when one is set, and from the key code otherwise.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.common.LayoutChangeAware;
import com.tencent.start.uicomponent.common.MouseElement;
import com.tencent.start.uicomponent.common.MouseEventListener;
import com.tencent.start.uicomponent.edit.AliasEditableElement;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.edit.KeyTypeEditableElement;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StartMouseKeyElement extends AppCompatButton implements MouseElement, AlphaElement, EditableElement,
        SizeEditableElement, AliasEditableElement, KeyTypeEditableElement, LayoutChangeAware {
    /**
     * Maps key codes 1 to 5 to selector drawables; setBackgroundByCode reads it, and only when the
     * alias is empty.
     */
    private static final SparseIntArray backgroundMap = new SparseIntArray();

    /**
     * These names serve both as XML tag names in saveProperties and as property names in
     * applyProperty and the builder, so all of them must stay the same.
     */
    public static final String MOUSE_KEY_ALIAS = "mouseKeyAlias";
    public static final String MOUSE_KEY_TYPE = "mouseKeyType";
    public static final String MOUSE_KEY_CODE = "mouseKeyCode";

    /**
     * The value -1 is sent to the listener in place of the stored coordinates whenever either
     * stored coordinate is not greater than zero.
     */
    public static final int CURRENT_POS_X = -1;
    public static final int CURRENT_POS_Y = -1;

    /**
     * These values are used both as key codes, which select the button and its background, and,
     * for 1 and 2 only, as key types that select hold or toggle behaviour.
     */
    public static final int KEY_L = 1;
    public static final int KEY_R = 2;
    public static final int KEY_M = 3;
    public static final int KEY_X1 = 4;
    public static final int KEY_X2 = 5;

    static {
        backgroundMap.put(KEY_L, R.drawable.selector_start_mouse_key_left);
        backgroundMap.put(KEY_R, R.drawable.selector_start_mouse_key_right);
        backgroundMap.put(KEY_M, R.drawable.selector_start_mouse_key_mid);
        backgroundMap.put(KEY_X1, R.drawable.selector_start_mouse_key_x1);
        backgroundMap.put(KEY_X2, R.drawable.selector_start_mouse_key_x2);
    }

    private final String EDIT_TAG = "StartMouseKeyElement";
    private final String EDIT_VER = "1";

    private String alias;
    private int elementKeyType;
    private int elementKeyCode;
    private float elementPosX;
    private float elementPosY;

    /**
     * Created in every constructor before init runs, because init calls loadFromAttributes on it.
     */
    private final LayoutEditableElement editableElementDelegate;

    private MouseEventListener listener;

    /**
     * The constructors set defaults but do not call refreshBackground, so any background from XML
     * attributes stays until the alias or code is changed through applyProperty, setEditAlias or
     * the builder.
     */
    public StartMouseKeyElement(Context context) {
        super(context);
        alias = "";
        elementKeyType = KEY_L;
        elementKeyCode = KEY_L;
        elementPosX = CURRENT_POS_X;
        elementPosY = CURRENT_POS_Y;
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        listener = null;
        init(context, null, 0);
    }

    public StartMouseKeyElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        alias = "";
        elementKeyType = KEY_L;
        elementKeyCode = KEY_L;
        elementPosX = CURRENT_POS_X;
        elementPosY = CURRENT_POS_Y;
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        listener = null;
        init(context, attrs, 0);
    }

    public StartMouseKeyElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        alias = "";
        elementKeyType = KEY_L;
        elementKeyCode = KEY_L;
        elementPosX = CURRENT_POS_X;
        elementPosY = CURRENT_POS_Y;
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        listener = null;
        init(context, attrs, defStyleAttr);
    }

    /**
     * <p>An elementBuilder for creating instances of {@link StartMouseKeyElement}.</p>
     *
     * @param context the global context for current application
     * @return an element builder to create a new instance
     */
    public static ElementBuilder getElementBuilder(Context context) {
        return new StartMouseKeyElementBuilder(context);
    }

    /**
     * The static setters write private fields directly, without refreshing the background or
     * marking the element modified; the builder calls refreshElementBackground itself after alias
     * and code changes.
     */
    public static void setAlias(StartMouseKeyElement element, String alias) {
        element.alias = alias;
    }

    public static void setKeyCode(StartMouseKeyElement element, int keyCode) {
        element.elementKeyCode = keyCode;
    }

    public static void setKeyType(StartMouseKeyElement element, int keyType) {
        element.elementKeyType = keyType;
    }

    public static void refreshElementBackground(StartMouseKeyElement element) {
        element.refreshBackground();
    }

    /**
     * Each styled attribute replaces its constructor default only when it is present. The
     * TypedArray is recycled only after the delegate has read the same attributes.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.StartMouseKeyElement, defStyleAttr, 0);

        if (ta.hasValue(R.styleable.StartMouseKeyElement_mouseKeyType)) {
            elementKeyType = ta.getInt(R.styleable.StartMouseKeyElement_mouseKeyType, elementKeyType);
        }

        if (ta.hasValue(R.styleable.StartMouseKeyElement_mouseKeyCode)) {
            elementKeyCode = ta.getInt(R.styleable.StartMouseKeyElement_mouseKeyCode, elementKeyCode);
        }

        if (ta.hasValue(R.styleable.StartMouseKeyElement_mousePosX)) {
            elementPosX = ta.getFloat(R.styleable.StartMouseKeyElement_mousePosX, elementPosX);
        }

        if (ta.hasValue(R.styleable.StartMouseKeyElement_mousePosY)) {
            elementPosY = ta.getFloat(R.styleable.StartMouseKeyElement_mousePosY, elementPosY);
        }

        editableElementDelegate.loadFromAttributes(context, attrs, defStyleAttr);

        ta.recycle();
    }

    private void refreshBackground() {
        // A non-empty alias takes priority over the key-code background.
        if (!alias.isEmpty()) {
            setBackgroundByAlias();
        } else {
            setBackgroundByCode();
        }
    }

    /**
     * The left-button images are preset, so KEY_L and any code outside 1 to 5 both end up with
     * them. The normal and pressed bitmaps get the same text arguments and differ only in their
     * base image, so the label matches in both states before createAliasDrawable combines them.
     */
    private void setBackgroundByAlias() {
        int normal = R.drawable.img_start_mouse_left_alias_normal;
        int pressed = R.drawable.img_start_mouse_left_alias_pressed;
        switch (elementKeyCode) {
            case KEY_L:
                break;
            case KEY_R:
                normal = R.drawable.img_start_mouse_right_alias_normal;
                pressed = R.drawable.img_start_mouse_right_alias_pressed;
                break;
            case KEY_M:
                normal = R.drawable.img_start_mouse_mid_alias_normal;
                pressed = R.drawable.img_start_mouse_mid_alias_pressed;
                break;
            case KEY_X1:
                normal = R.drawable.img_start_mouse_x1_alias_normal;
                pressed = R.drawable.img_start_mouse_x1_alias_pressed;
                break;
            case KEY_X2:
                normal = R.drawable.img_start_mouse_x2_alias_normal;
                pressed = R.drawable.img_start_mouse_x2_alias_pressed;
                break;
        }
        Bitmap normalBitmap = AliasEditableElement.createAliasBitmap(
                getContext(),
                normal,
                alias,
                0.24f,
                -1,
                0.5f
        );
        Bitmap pressedBitmap = AliasEditableElement.createAliasBitmap(
                getContext(),
                pressed,
                alias,
                0.24f,
                -1,
                0.5f
        );
        setBackground(AliasEditableElement.createAliasDrawable(getResources(), normalBitmap, pressedBitmap));
    }

    private void setBackgroundByCode() {
        // With -1 as the default and the check for greater than zero, a code outside 1 to 5 leaves
        // the current background unchanged.
        final int resId = backgroundMap.get(elementKeyCode, -1);
        if (resId > 0) {
            setBackgroundResource(resId);
        }
    }

    /**
     * Only a selected toggle-type button is reset. It is cleared and reported as released at -1,
     * -1 rather than at its stored position, so a toggled button does not stay held while the
     * layout is hidden.
     */
    private void toggleReset() {
        if (elementKeyType == KEY_R) {
            if (isSelected()) {
                setPressed(false);
                setSelected(false);
                if (listener != null) {
                    listener.onMouseKey(this, getElementKeyCode(), CURRENT_POS_X, CURRENT_POS_Y, false);
                }
            }
        }
    }

    @Override
    public boolean applyEdit(XmlPullParser parser) {
        return editableElementDelegate.applyEdit(parser);
    }

    @Override
    public void applyProperty(String name, String value) {
        // A non-numeric type or code makes Integer.parseInt throw NumberFormatException. A type
        // change does not refresh the background, because the background depends only on the alias
        // and the code.
        if (MOUSE_KEY_ALIAS.equals(name)) {
            alias = value;
            refreshBackground();
        } else if (MOUSE_KEY_TYPE.equals(name)) {
            elementKeyType = Integer.parseInt(value);
        } else if (MOUSE_KEY_CODE.equals(name)) {
            elementKeyCode = Integer.parseInt(value);
            refreshBackground();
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
    public float getDefaultSize() {
        return editableElementDelegate.getDefaultSize();
    }

    @Override
    public String getEditAlias() {
        return alias;
    }

    /**
     * The alias editor limits input to 4 characters.
     */
    @Override
    public int getEditAliasLimit() {
        return 4;
    }

    @Override
    public String getEditId() {
        return editableElementDelegate.getEditId();
    }

    @Override
    public int getEditKeyType() {
        return elementKeyType;
    }

    public int getElementKeyCode() {
        return elementKeyCode;
    }

    public float getElementPosX() {
        return elementPosX;
    }

    public float getElementPosY() {
        return elementPosY;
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
    public float getSize() {
        return editableElementDelegate.getSize();
    }

    @Override
    public boolean hasModified() {
        return editableElementDelegate.hasModified();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The delegate draws first and the button then paints over it.
        editableElementDelegate.onDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayoutHide() {
        toggleReset();
    }

    @Override
    public void onLayoutShow() {
        // do nothing
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the delegate consumes events (during layout editing), it gets each event first and
        // nothing is sent to the listener.
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }
        // The method returns true for every event that reaches this point, so the view keeps the
        // whole gesture even when the key type is neither 1 nor 2. Moves are ignored, and the
        // action is compared unmasked.
        boolean retValue = true;
        int action = event.getAction();
        if (elementKeyType == KEY_L) {
            if (action == MotionEvent.ACTION_DOWN) {
                setPressed(true);
                if (listener != null) {
                    // Both coordinates must be positive to be sent. For example, posX 0.5 with
                    // posY 0 reports -1, -1.
                    if (getElementPosX() > 0 && getElementPosY() > 0) {
                        listener.onMouseKey(
                                this,
                                getElementKeyCode(),
                                getElementPosX(),
                                getElementPosY(), true);
                    } else {
                        listener.onMouseKey(
                                this,
                                getElementKeyCode(),
                                CURRENT_POS_X,
                                CURRENT_POS_Y, true);
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setPressed(false);
                if (listener != null) {
                    if (getElementPosX() > 0 && getElementPosY() > 0) {
                        listener.onMouseKey(
                                this,
                                getElementKeyCode(),
                                getElementPosX(),
                                getElementPosY(), false);
                    } else {
                        listener.onMouseKey(
                                this,
                                getElementKeyCode(),
                                CURRENT_POS_X,
                                CURRENT_POS_Y, false);
                    }
                }
            }
            // Only a real ACTION_UP counts as a click; a cancel releases the button without one.
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
        } else if (elementKeyType == KEY_R) {
            // Down and cancel change only the pressed look. Only up flips the selected state and
            // reports it: the first tap sends true (pressed), the second sends false.
            if (action == MotionEvent.ACTION_DOWN) {
                setPressed(true);
            } else if (action == MotionEvent.ACTION_CANCEL) {
                setPressed(false);
            } else if (action == MotionEvent.ACTION_UP) {
                setPressed(false);
                boolean selected = !isSelected();
                setSelected(selected);
                if (listener != null) {
                    if (getElementPosX() > 0 && getElementPosY() > 0) {
                        listener.onMouseKey(
                                this,
                                getElementKeyCode(),
                                getElementPosX(),
                                getElementPosY(),
                                selected);
                    } else {
                        listener.onMouseKey(
                                this,
                                getElementKeyCode(),
                                CURRENT_POS_X,
                                CURRENT_POS_Y,
                                selected);
                    }
                }
            }
        }
        return retValue;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void remove() {
        editableElementDelegate.remove();
    }

    @Override
    public void resize(float scale) {
        editableElementDelegate.resize(scale);
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        return editableElementDelegate.saveEdit(serializer);
    }

    /**
     * Writes three child elements in the order alias, type, code, as text. applyProperty matches
     * them back by name, so their order does not matter when loading.
     */
    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
        serializer.startTag(null, MOUSE_KEY_ALIAS);
        serializer.text(alias);
        serializer.endTag(null, MOUSE_KEY_ALIAS);
        serializer.startTag(null, MOUSE_KEY_TYPE);
        serializer.text(String.valueOf(elementKeyType));
        serializer.endTag(null, MOUSE_KEY_TYPE);
        serializer.startTag(null, MOUSE_KEY_CODE);
        serializer.text(String.valueOf(elementKeyCode));
        serializer.endTag(null, MOUSE_KEY_CODE);
    }

    @Override
    public void select(boolean selected) {
        editableElementDelegate.select(selected);
    }

    @Override
    public void setAlphaValue(float value) {
        // Views tagged with tag_view_build have their alpha squeezed into 0.5 to 1. For example, a
        // value of 0 gives 0.5, 0.6 gives 0.8, and 1 gives 1.
        if (getTag(R.InputViewIds.tag_view_build) != null) {
            setAlpha(value * 0.5f + 0.5f);
        } else {
            setAlpha(value);
        }
    }

    @Override
    public void setEditAlias(String value) {
        // Only a real change marks the element modified; the background is refreshed either way.
        if (!alias.equals(value)) {
            editableElementDelegate.setModified(true);
        }
        alias = value;
        refreshBackground();
    }

    @Override
    public void setEditKeyType(int type) {
        // Marks the element modified only when the type changes, and leaves the background alone.
        if (elementKeyType != type) {
            editableElementDelegate.setModified(true);
        }
        elementKeyType = type;
    }

    /**
     * Unlike applyProperty, this setter neither refreshes the background nor marks the element
     * modified.
     */
    public void setElementKeyCode(int elementKeyCode) {
        this.elementKeyCode = elementKeyCode;
    }

    /**
     * The stored position only changes the coordinates sent to the listener, and is used only
     * while both values are positive.
     */
    public void setElementPosX(float elementPosX) {
        this.elementPosX = elementPosX;
    }

    public void setElementPosY(float elementPosY) {
        this.elementPosY = elementPosY;
    }

    @Override
    public void setMouseEventListener(MouseEventListener listener) {
        this.listener = listener;
    }

    /**
     * An builder class for creating instances of {@link StartMouseKeyElement}.
     */
    public static class StartMouseKeyElementBuilder extends ElementBuilder {
        public StartMouseKeyElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            // Creates a plain element with default values; properties are applied afterwards
            // through property.
            return new StartMouseKeyElement(context);
        }

        @Override
        public ElementBuilder property(String name, String value) {
            // Creates the element lazily on the first property call and reuses it after that.
            // Unknown names are ignored, and returning this allows calls to be chained.
            if (element == null) {
                element = obtain(context);
            }
            StartMouseKeyElement keyElement = (StartMouseKeyElement) element;
            switch (name) {
                case MOUSE_KEY_ALIAS:
                    setAlias(keyElement, value);
                    refreshElementBackground(keyElement);
                    break;
                // Only the alias and the code affect the background, so a type change skips the
                // refresh.
                case MOUSE_KEY_TYPE:
                    setKeyType(keyElement, Integer.parseInt(value));
                    break;
                case MOUSE_KEY_CODE:
                    setKeyCode(keyElement, Integer.parseInt(value));
                    refreshElementBackground(keyElement);
                    break;
            }
            return this;
        }
    }
}
