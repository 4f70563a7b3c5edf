/*
 * A touch button that sends one mouse-wheel step to a MouseEventListener when pressed. The step is
 * +1 for up or -1 for down; 0 sends nothing. The alias and scroll value are the only state that
 * drives the background. Every path that changes them (init, applyProperty, setEditAlias and the
 * builder) calls refreshBackground afterwards, so the drawable stays in sync. Layout editing,
 * drawing overlays and edit-mode touches go to a LayoutEditableElement delegate, which sees each
 * touch before the wheel logic does. The alias and scroll value are written by saveProperties and
 * read back under the same keys by applyProperty or the nested builder.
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
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Wheel logic and direction backgrounds live here. Editing, sizing and XML edit persistence are
 * forwarded to editableElementDelegate.
 */
public class StartMouseWheelElement extends AppCompatButton implements
        MouseElement, AlphaElement, EditableElement, SizeEditableElement, AliasEditableElement, LayoutChangeAware {
    public static final int MOUSE_WHEEL_UP = 1;
    public static final int MOUSE_WHEEL_DOWN = -1;
    public static final int CURRENT_POS_X = -1;
    public static final int CURRENT_POS_Y = -1;
    /**
     * Holds only the keys 1 and -1. Any other scroll value finds no entry, so setBackgroundByCode
     * leaves the current background unchanged.
     */
    private static final SparseIntArray backgroundMap = new SparseIntArray();
    public static final String MOUSE_SCROLL_ALIAS = "mouseScrollAlias";
    public static final String MOUSE_SCROLL_VALUE = "mouseScrollValue";

    static {
        backgroundMap.put(MOUSE_WHEEL_UP, R.drawable.selector_start_mouse_wheel_up);
        backgroundMap.put(MOUSE_WHEEL_DOWN, R.drawable.selector_start_mouse_wheel_down);
    }

    private final String EDIT_TAG = "StartMouseWheelElement";
    private final String EDIT_VER = "1";

    /**
     * An empty alias selects the direction background. Any non-empty text switches to generated
     * alias bitmaps.
     */
    private String alias = "";
    /**
     * Starts at 0, which has no entry in backgroundMap and makes onTouchEvent skip the listener.
     * It stays 0 until an attribute, property or builder call sets it.
     */
    private int elementScrollValue = 0;
    /**
     * Defaults to -1 for both axes. In this class the hover point is only set from attributes or
     * the setters and read back through the getters.
     */
    private float elementHoverX = -1;
    private float elementHoverY = -1;
    /**
     * Built with this view's edit tag and version. It must exist before init runs, because init
     * asks it to load attributes.
     */
    private final LayoutEditableElement editableElementDelegate
            = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
    /**
     * Stays null until setMouseEventListener is called. Until then a touch only toggles the
     * pressed state.
     */
    private MouseEventListener listener = null;

    public StartMouseWheelElement(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartMouseWheelElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartMouseWheelElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Each attribute overrides its field default only when it is present in the XML or style.
        // The delegate reads the same attrs before recycle, and refreshBackground runs last so it
        // sees the loaded direction.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StartMouseWheelElement, defStyle, 0);
        if (a.hasValue(R.styleable.StartMouseWheelElement_mouseWheelDirection)) {
            elementScrollValue = a.getInt(R.styleable.StartMouseWheelElement_mouseWheelDirection, elementScrollValue);
        }
        if (a.hasValue(R.styleable.StartMouseWheelElement_mouseWheelHoverX)) {
            elementHoverX = a.getFloat(R.styleable.StartMouseWheelElement_mouseWheelHoverX, elementHoverX);
        }
        if (a.hasValue(R.styleable.StartMouseWheelElement_mouseWheelHoverY)) {
            elementHoverY = a.getFloat(R.styleable.StartMouseWheelElement_mouseWheelHoverY, elementHoverY);
        }
        editableElementDelegate.loadFromAttributes(context, attrs, defStyle);
        a.recycle();
        refreshBackground();
    }

    /**
     * 有别名时绘制别名背景, 否则按滚动方向使用默认背景
     */
    private void refreshBackground() {
        if (!alias.isEmpty()) {
            setBackgroundByAlias();
        } else {
            setBackgroundByCode();
        }
    }

    private void setBackgroundByAlias() {
        // Any scroll value other than -1, including 0, picks the up images. The normal and pressed
        // bitmaps use identical text parameters and differ only in the base drawable, then are
        // combined into one drawable.
        Bitmap backgroundNormal = AliasEditableElement.createAliasBitmap(
                getContext(),
                elementScrollValue == MOUSE_WHEEL_DOWN ?
                        R.drawable.img_start_mouse_wheel_down_alias_normal :
                        R.drawable.img_start_mouse_wheel_up_alias_normal,
                alias,
                0.24f,
                -1, 0.5f);

        Bitmap backgroundPressed = AliasEditableElement.createAliasBitmap(
                getContext(),
                elementScrollValue == MOUSE_WHEEL_DOWN ?
                        R.drawable.img_start_mouse_wheel_down_alias_pressed :
                        R.drawable.img_start_mouse_wheel_up_alias_pressed,
                alias,
                0.24f,
                -1, 0.5f);
        setBackground(
                AliasEditableElement.createAliasDrawable(getResources(),
                        backgroundNormal, backgroundPressed)
        );
    }

    private void setBackgroundByCode() {
        // For example, a value of 1 maps to the up selector and is applied. A value of 5 returns
        // the default -1, which fails the > 0 check, so the old background is kept.
        int background = backgroundMap.get(elementScrollValue, -1);
        if (background > 0) {
            setBackgroundResource(background);
        }
    }

    @Override
    public void onLayoutShow() {

    }

    @Override
    public void onLayoutHide() {

    }

    @Override
    public void setMouseEventListener(MouseEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void onDraw(Canvas canvas) {
        editableElementDelegate.onDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The delegate gets first claim on every event; when it consumes one, the view redraws and
        // the wheel is not fired. Both branches return true so the view keeps receiving the rest
        // of the gesture.
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        } else {
            int action = event.getAction();
            // The wheel step fires once per press, on ACTION_DOWN only. Holding the finger down
            // does not repeat it.
            if (action == MotionEvent.ACTION_DOWN) {
                setPressed(true);
                if (listener != null && elementScrollValue != 0) {
                    listener.onMouseWheel(this, elementScrollValue);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setPressed(false);
            }
            // Only a real ACTION_UP counts as a click; ACTION_CANCEL just clears the pressed
            // state.
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * 调用EditableElementDelegate
     */
    @Override
    public boolean saveEdit(final XmlSerializer serializer) {
        return editableElementDelegate.saveEdit(serializer);
    }

    /**
     * 调用EditableElementDelegate
     */
    @Override
    public boolean applyEdit(final XmlPullParser parser) {
        return editableElementDelegate.applyEdit(parser);
    }

    /**
     * 调用EditableElementDelegate
     */
    @Override
    public String getEditId() {
        return editableElementDelegate.getEditId();
    }

    /**
     * 调用EditableElementDelegate
     */
    @Override
    public boolean hasModified() {
        return editableElementDelegate.hasModified();
    }

    /**
     * 调用EditableElementDelegate
     */
    @Override
    public void select(final boolean selected) {
        editableElementDelegate.select(selected);
    }

    /**
     * 调用EditableElementDelegate
     */
    @Override
    public void remove() {
        editableElementDelegate.remove();
    }

    /**
     * 调用EditableElementDelegate
     */
    @Override
    public void beginEdit() {
        editableElementDelegate.beginEdit();
    }

    /**
     * 调用EditableElementDelegate
     */
    @Override
    public void endEdit() {
        editableElementDelegate.endEdit();
    }

    /**
     * SizeEditableElement 必须方法, 调用EditableElementDelegate
     */
    @Override
    public void resize(float scale) {
        editableElementDelegate.resize(scale);
    }

    /**
     * SizeEditableElement 必须方法, 调用EditableElementDelegate
     */
    @Override
    public float getSize() {
        return editableElementDelegate.getSize();
    }

    /**
     * SizeEditableElement 必须方法, 调用EditableElementDelegate
     */
    @Override
    public float getMaxSize() {
        return editableElementDelegate.getMaxSize();
    }

    /**
     * SizeEditableElement 必须方法, 调用EditableElementDelegate
     */
    @Override
    public float getMinSize() {
        return editableElementDelegate.getMinSize();
    }

    /**
     * SizeEditableElement 必须方法, 调用EditableElementDelegate
     */
    @Override
    public float getDefaultSize() {
        return editableElementDelegate.getDefaultSize();
    }

    @Override
    public void applyProperty(String key, String value) {
        // Keys other than the two property names are ignored. Each recognised key triggers a
        // background refresh right after the field changes.
        if (MOUSE_SCROLL_ALIAS.equals(key)) {
            this.alias = value;
            refreshBackground();
        } else if (MOUSE_SCROLL_VALUE.equals(key)) {
            // A non-numeric value makes Integer.parseInt throw NumberFormatException before the
            // field changes.
            elementScrollValue = Integer.parseInt(value);
            refreshBackground();
        }
    }

    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
        // Writes one tag per property, using the same key names that applyProperty and the builder
        // match on. An empty alias is written as empty text, which restores the direction
        // background when read back.
        serializer.startTag(null, MOUSE_SCROLL_ALIAS);
        serializer.text(alias);
        serializer.endTag(null, MOUSE_SCROLL_ALIAS);
        serializer.startTag(null, MOUSE_SCROLL_VALUE);
        serializer.text(String.valueOf(elementScrollValue));
        serializer.endTag(null, MOUSE_SCROLL_VALUE);
    }

    /**
     * AliasEditableElement 必须方法
     */
    @Override
    public int getEditAliasLimit() {
        // The alias is capped at 4 characters; the limit is exposed through getEditAliasLimit.
        return 4;
    }

    /**
     * AliasEditableElement 必须方法
     */
    @Override
    public String getEditAlias() {
        return alias;
    }

    /**
     * AliasEditableElement 必须方法
     */
    @Override
    public void setEditAlias(String alias) {
        // The delegate is marked modified only when the text actually changes. Setting the same
        // alias again still refreshes the background but leaves hasModified untouched.
        if (!this.alias.equals(alias)) {
            editableElementDelegate.setModified(true);
        }
        this.alias = alias;
        refreshBackground();
    }

    /**
     * AlphaElement 必须方法
     */
    @Override
    public void setAlphaValue(float value) {
        // While the tag_view_build tag is set, the input range 0..1 is squeezed to 0.5..1. For
        // example, 0 gives 0.5 and 0.6 gives 0.8, so the element never fades below half opacity.
        if (getTag(R.id.tag_view_build) != null) {
            setAlpha(value * 0.5f + 0.5f);
        } else {
            setAlpha(value);
        }
    }

    public float getElementHoverX() {
        return elementHoverX;
    }

    public float getElementHoverY() {
        return elementHoverY;
    }

    public void setElementHoverX(float elementHoverX) {
        this.elementHoverX = elementHoverX;
    }

    public void setElementHoverY(float elementHoverY) {
        this.elementHoverY = elementHoverY;
    }

    /**
     * ElementBuilder类名是类名 + ElementBuilder
     */
    public static ElementBuilder getElementBuilder(Context context) {
        return new StartMouseWheelElementBuilder(context);
    }

    /**
     * Found by the naming rule in getElementBuilder's comment. It creates one element lazily and
     * applies properties to it through chained property calls.
     */
    public static class StartMouseWheelElementBuilder extends ElementBuilder {
        public StartMouseWheelElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            return new StartMouseWheelElement(context);
        }

        @Override
        public ElementBuilder property(String key, String value) {
            // The first property call creates the element. Later calls reuse that same instance
            // instead of creating a new one.
            if (element == null) {
                element = obtain(context);
            }
            StartMouseWheelElement mouseWheelElement = (StartMouseWheelElement) element;
            if (MOUSE_SCROLL_ALIAS.equals(key)) {
                // Sets the field through the static helper and then refreshes. This matches
                // applyProperty but leaves the delegate's modified flag unchanged.
                StartMouseWheelElement.applyAlias(mouseWheelElement, value);
                StartMouseWheelElement.refreshBackgroundOf(mouseWheelElement);
            } else if (MOUSE_SCROLL_VALUE.equals(key)) {
                StartMouseWheelElement.applyScrollValue(mouseWheelElement, Integer.parseInt(value));
                StartMouseWheelElement.refreshBackgroundOf(mouseWheelElement);
            }
            return this;
        }
    }

    /**
     * These helpers assign fields directly without redrawing. Callers must follow them with
     * refreshBackgroundOf, as the builder does, or the background falls out of step.
     */
    public static void applyAlias(StartMouseWheelElement ele, String alias) {
        ele.alias = alias;
    }

    public static void applyScrollValue(StartMouseWheelElement ele, int value) {
        ele.elementScrollValue = value;
    }

    public static void refreshBackgroundOf(StartMouseWheelElement ele) {
        ele.refreshBackground();
    }
}
