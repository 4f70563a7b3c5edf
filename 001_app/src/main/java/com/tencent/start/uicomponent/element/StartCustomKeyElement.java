/*
 * An on-screen button that acts as a virtual key: touches become key-down and key-up callbacks on
 * a CustomKeyEventListener, either as a momentary press (click type) or a latching switch (toggle
 * type). Key type and code come from XML attributes at construction, from builder or applyProperty
 * name/value pairs, and are written back by saveProperties; a code with an entry in the static
 * background map also picks the button's drawable. Layout editing (drawing, resizing, selecting,
 * saving) goes to a LayoutEditableElement delegate, which gets the first claim on every touch. A
 * latched toggle key is released when the layout hides, or when the view turns invisible if
 * reset-on-invisible is set, and an optional dynamic background is loaded once after a
 * CustomViewDataListener arrives.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.common.CustomKeyElement;
import com.tencent.start.uicomponent.common.CustomKeyEventListener;
import com.tencent.start.uicomponent.common.CustomViewDataElement;
import com.tencent.start.uicomponent.common.CustomViewDataListener;
import com.tencent.start.uicomponent.common.LayoutChangeAware;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;
import com.tencent.start.uicomponent.tools.StartVLDynamicBgTools;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StartCustomKeyElement extends AppCompatButton implements CustomKeyElement, AlphaElement, EditableElement,
        SizeEditableElement, CustomViewDataElement, LayoutChangeAware {
    /**
     * These names serve both as property names in the builder and applyProperty and as the XML tag
     * names that saveProperties writes.
     */
    public static final String CUSTOM_KEY_TYPE = "customKeyType";
    public static final String CUSTOM_KEY_CODE = "customKeyCode";

    @Deprecated
    public static final int KEY_ZOOM = 1; //废弃缩放功能
    /**
     * Values for elementKeyCode; those with an entry in sBackgroundMap also choose the button's
     * drawable.
     */
    public static final int KEY_SIGNAL_MOUSE_SCROLL = 3;
    public static final int KEY_SHOW_KEYBOARD = 2;
    public static final int KEY_SWITCH_WINDOW = 4;
    public static final int KEY_SHOW_DESKTOP = 5;

    /**
     * Values for elementKeyType. onTouchEvent handles only KEY_CLICK and KEY_TOGGLE; for any other
     * type, such as KEY_USER_DEFINE, touches are consumed and no key callback is sent.
     */
    public static final int KEY_CLICK = 1;
    public static final int KEY_TOGGLE = 2;
    public static final int KEY_USER_DEFINE = 999;

    public static final int KEY_SIGNAL_MOUSE_R = 0;

    public static final int KEY_L_JOYSTICK_LEFT = 10;
    public static final int KEY_L_JOYSTICK_RIGHT = 11;

    /**
     * Passed to the edit delegate in every constructor.
     */
    private final String EDIT_TAG = "StartCustomKeyElement";
    private final String EDIT_VER = "1";

    /**
     * Maps key code to drawable selector; lookups use a default of -1, so codes with no entry
     * leave the background unchanged.
     */
    private static final SparseIntArray sBackgroundMap = new SparseIntArray();

    static {
        sBackgroundMap.put(KEY_ZOOM, R.drawable.selector_start_zoom);
        sBackgroundMap.put(KEY_SHOW_KEYBOARD, R.drawable.selector_start_show_keyboard);
        sBackgroundMap.put(KEY_SIGNAL_MOUSE_SCROLL, R.drawable.selector_start_mouse_scroll);
        sBackgroundMap.put(KEY_SWITCH_WINDOW, R.drawable.selector_start_switch_window);
        sBackgroundMap.put(KEY_SHOW_DESKTOP, R.drawable.selector_start_show_desktop);
    }

    /**
     * Without the customKeyType attribute the key behaves as a momentary click.
     */
    private int elementKeyType = KEY_CLICK;
    private int elementKeyCode;
    // 控件不见时是否重置按键状态
    private boolean elementResetWhenInvisible = false;
    private CustomKeyEventListener listener = null;
    /**
     * Built before init() in each constructor, because init() calls loadFromAttributes on it.
     */
    private final LayoutEditableElement editableElementDelegate;

    private CustomViewDataListener customBackgroundListener = null;
    private StartVLDynamicBgTools dynamicBgTools = null;
    private boolean elementDynamicBackground = false;
    /**
     * Keeps the dynamic background from being fetched more than once per view.
     */
    private boolean hasInitDynamicBackground = false;

    public StartCustomKeyElement(Context context) {
        super(context);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, null, 0);
    }

    public StartCustomKeyElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, 0);
    }

    public StartCustomKeyElement(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, defStyle);
    }

    public static ElementBuilder getElementBuilder(Context context) {
        return new StartCustomKeyElementBuilder(context);
    }

    /**
     * Each field is overwritten only when its attribute is present, so the field initializers act
     * as defaults.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StartCustomKeyElement, defStyle, 0);
        if (a.hasValue(R.styleable.StartCustomKeyElement_customKeyType)) {
            elementKeyType = a.getInt(R.styleable.StartCustomKeyElement_customKeyType, elementKeyType);
        }
        if (a.hasValue(R.styleable.StartCustomKeyElement_customKeyCode)) {
            elementKeyCode = a.getInt(R.styleable.StartCustomKeyElement_customKeyCode, -1);
        }
        if (a.hasValue(R.styleable.StartCustomKeyElement_customResetWhenInvisible)) {
            elementResetWhenInvisible = a.getBoolean(
                    R.styleable.StartCustomKeyElement_customResetWhenInvisible, elementResetWhenInvisible);
        }
        if (a.hasValue(R.styleable.StartCustomKeyElement_customBg)) {
            elementDynamicBackground = a.getBoolean(R.styleable.StartCustomKeyElement_customBg, elementDynamicBackground);
        }
        // The delegate reads its own edit attributes from the same attrs before the TypedArray is
        // recycled.
        editableElementDelegate.loadFromAttributes(context, attrs, defStyle);
        a.recycle();
    }

    // 初始化动态背景
    private void initDynamicBg() {
        // Skips the load when it has already been done or when the customBg attribute did not
        // enable it.
        if (hasInitDynamicBackground || !elementDynamicBackground) {
            return;
        }
        // The flag is set before the URL list is fetched, so a missing listener or an empty list
        // still counts as done and later listener calls do not try again.
        hasInitDynamicBackground = true;
        List<String> bgList = null;
        if (customBackgroundListener != null) {
            bgList = customBackgroundListener.onCreateCustomViewBackgroundUrlWithId("");
        }
        if (bgList != null && !bgList.isEmpty()) {
            // The view is made visible only when there is at least one background URL.
            setVisibility(View.VISIBLE);
            if (dynamicBgTools == null) {
                dynamicBgTools = new StartVLDynamicBgTools(this, null);
            }
            // One URL gives a single image; with two or more, the first is the normal state and
            // the second the pressed state, and any further entries are ignored.
            if (bgList.size() == 1) {
                String single = bgList.get(0);
                dynamicBgTools.loadBackgroundWithOne(single);
            } else {
                String normal = bgList.get(0);
                String pressed = bgList.get(1);
                dynamicBgTools.loadBackgroundWithTwo(normal, pressed);
            }
        }
    }

    /**
     * Creates the element on the first property call, so each builder configures one element.
     */
    public static class StartCustomKeyElementBuilder extends ElementBuilder {
        public StartCustomKeyElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            return new StartCustomKeyElement(context);
        }

        @Override
        public ElementBuilder property(String name, String value) {
            if (element == null) {
                element = obtain(context);
            }
            StartCustomKeyElement start = (StartCustomKeyElement) element;
            switch (name) {
                case CUSTOM_KEY_TYPE:
                    // Integer.parseInt throws NumberFormatException on a non-numeric value.
                    start.elementKeyType = Integer.parseInt(value);
                    break;
                case CUSTOM_KEY_CODE:
                    start.elementKeyCode = Integer.parseInt(value);
                    // For example, code 2 finds the show-keyboard selector and sets it, while code
                    // 10 has no entry, gets -1, and the background stays as it was.
                    int resId = sBackgroundMap.get(start.elementKeyCode, -1);
                    if (resId > 0) {
                        start.setBackgroundResource(resId);
                    }
                    break;
                default:
                    break;
            }
            return this;
        }
    }

    /**
     * Releases a toggle key that is latched on: it clears the pressed and selected states and
     * sends a key-up. Click keys and unlatched toggles are left alone.
     */
    private void toggleReset() {
        if (elementKeyType == KEY_TOGGLE) {
            if (isSelected()) {
                setPressed(false);
                setSelected(false);
                if (listener != null) {
                    listener.onCustomKey(this, getElementKeyCode(), false);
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
        // Same parsing and background lookup as the builder, applied to an existing element.
        if (CUSTOM_KEY_TYPE.equals(name)) {
            elementKeyType = Integer.parseInt(value);
        } else if (CUSTOM_KEY_CODE.equals(name)) {
            elementKeyCode = Integer.parseInt(value);
            int resId = sBackgroundMap.get(elementKeyCode, -1);
            if (resId > 0) {
                setBackgroundResource(resId);
            }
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
    public String getEditId() {
        return editableElementDelegate.getEditId();
    }

    public int getElementKeyCode() {
        return elementKeyCode;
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
        // The delegate draws first and the button's own drawing goes on top of it.
        editableElementDelegate.onDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayoutHide() {
        toggleReset();
    }

    @Override
    public void onLayoutShow() {
        // 无需处理
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the delegate consumes touches, for example during layout editing, no key events
        // are sent.
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }
        int action = event.getActionMasked();
        // Click type: down sends a key-down and up or cancel sends a key-up, so every press is
        // paired with a release even when the gesture is cancelled.
        if (elementKeyType == KEY_CLICK) {
            if (action == MotionEvent.ACTION_DOWN) {
                setPressed(true);
                if (listener != null) {
                    listener.onCustomKey(this, getElementKeyCode(), true);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setPressed(false);
                if (listener != null) {
                    listener.onCustomKey(this, getElementKeyCode(), false);
                }
            }
            // performClick runs only on a real release, not on cancel.
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
        } else if (elementKeyType == KEY_TOGGLE) {
            // Toggle type: down and cancel change only the pressed look; up flips the selected
            // state and reports it. A first tap sends true, a second tap sends false.
            if (action == MotionEvent.ACTION_DOWN) {
                setPressed(true);
            } else if (action == MotionEvent.ACTION_CANCEL) {
                setPressed(false);
            } else if (action == MotionEvent.ACTION_UP) {
                setPressed(false);
                boolean pressed = !isSelected();
                setSelected(pressed);
                if (listener != null) {
                    listener.onCustomKey(this, getElementKeyCode(), pressed);
                }
            }
        }

        // Returns true for every event so the rest of the gesture is delivered to this view.
        return true;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Android also calls this when an ancestor's visibility changes, so hiding a parent
        // releases a latched toggle as well, when reset-on-invisible is set.
        if (elementResetWhenInvisible && (visibility == View.INVISIBLE || visibility == View.GONE)) {
            toggleReset();
        }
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
    public void resize(float size) {
        editableElementDelegate.resize(size);
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        return editableElementDelegate.saveEdit(serializer);
    }

    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
        // Writes the type and then the code as text elements named by the property constants, the
        // same names applyProperty and the builder read.
        serializer.startTag(null, CUSTOM_KEY_TYPE);
        serializer.text(String.valueOf(elementKeyType));
        serializer.endTag(null, CUSTOM_KEY_TYPE);

        serializer.startTag(null, CUSTOM_KEY_CODE);
        serializer.text(String.valueOf(elementKeyCode));
        serializer.endTag(null, CUSTOM_KEY_CODE);
    }

    @Override
    public void select(boolean select) {
        editableElementDelegate.select(select);
    }

    @Override
    public void setAlphaValue(float alpha) {
        // A view placed from the edit screen carries this tag and keeps at least half opacity:
        // alpha 0 gives 0.5, 0.4 gives 0.7, and 1 gives 1.0.
        Object viewBuild = getTag(R.InputViewIds.tag_view_build);
        if(viewBuild != null){
            //如果是编辑界面上摆放出来的，最低透明度为0.5f
            setAlpha(0.5f + alpha * 0.5f);
        }else {
            setAlpha(alpha);
        }
    }

    @Override
    public void setCustomKeyEventListener(CustomKeyEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCustomViewDataListener(CustomViewDataListener listener) {
        this.customBackgroundListener = listener;
        // Setting the listener starts the dynamic background load; only the first call that
        // reaches the fetch has any effect, because of hasInitDynamicBackground.
        initDynamicBg();
    }

    /**
     * Unlike applyProperty, this setter does not update the background from sBackgroundMap.
     */
    public void setElementKeyCode(int elementKeyCode) {
        this.elementKeyCode = elementKeyCode;
    }

    public static int readKeyCode(StartCustomKeyElement element) {
        return element.elementKeyCode;
    }

    /**
     * Writes the field directly with no background lookup and no listener callback.
     */
    public static void writeKeyCode(StartCustomKeyElement element, int keyCode) {
        element.elementKeyCode = keyCode;
    }

    public static void writeKeyType(StartCustomKeyElement element, int keyType){
        element.elementKeyType = keyType;
    }

    /**
     * Returns the shared static map itself, so changes made through it affect every instance and
     * all later lookups.
     */
    public static SparseIntArray getBackgroundMap(){
        return sBackgroundMap;
    }
}
