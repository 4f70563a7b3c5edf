/*
 * A frame that lets the user choose between touch mode and mouse mode, with layoutDirection
 * setting its look. setupLayout inflates a vertical, horizontal, single or custom layout and
 * connects whichever of the touch_mode, mouse_mode and switch_mode buttons it contains. A click
 * updates isMouseMode and asks the listener, which can return false to force touch mode; the
 * buttons' selected states then show the result. The starting mode is reported after construction
 * with fromUser = false. Edit-mode behaviour goes to a LayoutEditableElement, and layoutDirection
 * is the one property saved and reapplied through applyProperty or the builder.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StartModeSwitchElement extends FrameLayout
        implements View.OnClickListener, AlphaElement, EditableElement
        , SizeEditableElement {

    /**
     * Tag name used for the saved layoutDirection and the key that applyProperty and the builder
     * respond to.
     */
    public static final String SWITCH_LAYOUT_DIRECTION = "switchLayoutDirection";

    /**
     * Choices for setupLayout. Any value other than 0, 1 or 2 takes the custom branch, which
     * depends on layoutId.
     */
    public static final int LAYOUT_VERTICAL = 0;
    public static final int LAYOUT_HORIZONTAL = 1;
    public static final int LAYOUT_SINGLE = 2;
    public static final int LAYOUT_CUSTOM = 3;

    private final String EDIT_TAG = "StartModeSwitchElement";
    private final String EDIT_VER = "1";

    /**
     * Width:height ratios set on the ConstraintLayout params in applyProperty, for vertical and
     * horizontal layouts only; single and custom layouts keep whatever ratio they already had.
     */
    private final String DIMENSION_RATIO_VERTICAL = "41:80";
    private final String DIMENSION_RATIO_HORIZONTAL = "80:47";

    /**
     * Optional backgrounds from XML. setupLayout applies them every time it inflates, so they
     * carry over when the layout is rebuilt.
     */
    private Drawable switchTitleBackground;
    private Drawable switchTouchModeBackground;
    private Drawable switchMouseModeBackground;
    private Drawable switchSwitchModeBackground;

    private final LayoutEditableElement editableElementDelegate;

    private int layoutDirection = LAYOUT_VERTICAL;
    /**
     * -1 means no custom layout; the custom branch then inflates nothing and all button fields end
     * up null.
     */
    private int layoutId = -1;

    /**
     * true means mouse mode and false means touch mode; a listener veto always falls back to
     * false.
     */
    private boolean isMouseMode = false;

    /**
     * Re-read on each setupLayout and null when the current layout lacks that id, which is why
     * every use checks for null.
     */
    private Button btnTouchMode = null;
    private Button btnMouseMode = null;
    private Button btnSwitchMode = null;

    public interface StartModeSwitchEventListener {
        /**
         * Return false to reject the requested mode; the element then stores touch mode. fromUser
         * is true for clicks and false for the deferred initial report.
         */
        boolean onModeSwitch(StartModeSwitchElement viewElement, boolean mouseMode
                , boolean fromUser);
    }
    
    private StartModeSwitchEventListener listener = null;

    public StartModeSwitchElement(Context context) {
        super(context);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, null, 0);
    }

    public StartModeSwitchElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, 0);
    }

    public StartModeSwitchElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, defStyleAttr);
    }
    
    public static ElementBuilder getElementBuilder(Context context) {
        return new StartModeSwitchElementBuilder(context);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs
                , R.styleable.StartModeSwitchElement, defStyleAttr, 0);

        if (typedArray.hasValue(R.styleable.StartModeSwitchElement_switchLayoutDirection)) {
            layoutDirection = typedArray.getInt(R.styleable.StartModeSwitchElement_switchLayoutDirection
                    , layoutDirection);
        }

        if (typedArray.hasValue(R.styleable.StartModeSwitchElement_switchLayoutCustom)) {
            layoutId = typedArray.getResourceId(R.styleable.StartModeSwitchElement_switchLayoutCustom
                    , layoutId);
        }

        if (typedArray.hasValue(R.styleable.StartModeSwitchElement_switchTitleBackground)) {
            switchTitleBackground = typedArray.getDrawable(R.styleable.StartModeSwitchElement_switchTitleBackground);
        }

        if (typedArray.hasValue(R.styleable.StartModeSwitchElement_switchTouchModeBackground)) {
            switchTouchModeBackground = typedArray.getDrawable(R.styleable.StartModeSwitchElement_switchTouchModeBackground);
        }

        if (typedArray.hasValue(R.styleable.StartModeSwitchElement_switchMouseModeBackground)) {
            switchMouseModeBackground = typedArray.getDrawable(R.styleable.StartModeSwitchElement_switchMouseModeBackground);
        }

        if (typedArray.hasValue(R.styleable.StartModeSwitchElement_switchSwitchModeBackground)) {
            switchSwitchModeBackground = typedArray.getDrawable(R.styleable.StartModeSwitchElement_switchSwitchModeBackground);
        }
        
        if (typedArray.hasValue(R.styleable.StartModeSwitchElement_switchMouseMode)) {
            isMouseMode = typedArray.getBoolean(R.styleable.StartModeSwitchElement_switchMouseMode,
                    isMouseMode);
        }

        StartLog.d(EDIT_TAG, "init[" + getTag(R.id.tag_view_build)
                + "] layoutDirection " + layoutDirection + " isMouseMode " + isMouseMode);
        // The layout is built before the post so that the runnable finds the buttons when it syncs
        // their selected state.
        setupLayout();
        
        // 延迟回调并同步初始模式状态
        post(new Runnable() {
            @Override
            public void run() {
                // Runs after construction, so a listener set right after creation can confirm or
                // veto the mode from XML. Without a listener the XML value stays.
                if (listener != null) {
                    if (!listener.onModeSwitch(StartModeSwitchElement.this,
                            isMouseMode, false)) {
                        isMouseMode = false;
                    }
                }
                StartLog.d(EDIT_TAG, "post[" + getTag(R.id.tag_view_build)
                        + "] layoutDirection " + layoutDirection + " isMouseMode " + isMouseMode);
                if (btnTouchMode != null && btnMouseMode != null) {
                    btnTouchMode.setSelected(!isMouseMode);
                    btnMouseMode.setSelected(isMouseMode);
                }
                if (btnSwitchMode != null) {
                    btnSwitchMode.setSelected(isMouseMode);
                }
            }
        });

        // load editable properties, such as size
        editableElementDelegate.loadFromAttributes(context, attrs, defStyleAttr);

        typedArray.recycle();
    }

    /**
     * removeAllViews lets repeated calls (from applyProperty or the builder) replace the children
     * rather than stack them. The new buttons start without the current isMouseMode selection,
     * because only init's runnable, onClick and setMouseMode set it.
     */
    private void setupLayout() {
        removeAllViews();

        Context context = getContext();
        if (layoutDirection == LAYOUT_VERTICAL) {
            LayoutInflater.from(context).inflate(R.layout.layout_start_mode_switch_element_vertical, this);
        } else if (layoutDirection == LAYOUT_HORIZONTAL) {
            LayoutInflater.from(context).inflate(R.layout.layout_start_mode_switch_element_horizontal, this);
        } else if (layoutDirection == LAYOUT_SINGLE) {
            LayoutInflater.from(context).inflate(R.layout.layout_start_mode_switch_element_single, this);
        } else {
            // Used for LAYOUT_CUSTOM and any other unknown value. Nothing is inflated without a
            // custom layout id.
            if (layoutId != -1) {
                LayoutInflater.from(context).inflate(layoutId, this);
            }
        }

        View title = findViewById(R.id.title_view);
        if (title != null && switchTitleBackground != null) {
            title.setBackground(switchTitleBackground);
        }

        // The cast expects any view with this id in the inflated layout to be a Button.
        btnTouchMode = (Button) findViewById(R.id.touch_mode);
        if (btnTouchMode != null) {
            btnTouchMode.setOnClickListener(this);

            if (switchTouchModeBackground != null) {
                btnTouchMode.setBackground(switchTouchModeBackground);
            }
        }

        btnMouseMode = (Button) findViewById(R.id.mouse_mode);
        if (btnMouseMode != null) {
            btnMouseMode.setOnClickListener(this);

            if (switchMouseModeBackground != null) {
                btnMouseMode.setBackground(switchMouseModeBackground);
            }
        }

        btnSwitchMode = (Button) findViewById(R.id.switch_mode);
        if (btnSwitchMode != null) {
            btnSwitchMode.setOnClickListener(this);

            if (switchSwitchModeBackground != null) {
                btnSwitchMode.setBackground(switchSwitchModeBackground);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While editing, every touch is intercepted so the child buttons get no clicks and the
        // delegate receives the gesture in onTouchEvent.
        if (editableElementDelegate.isEditing()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Editor gestures first; otherwise the standard FrameLayout handling applies.
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean applyEdit(XmlPullParser editor) {
        return editableElementDelegate.applyEdit(editor);
    }

    /**
     * Writes only layoutDirection, as its integer text, for example a horizontal element gives
     * switchLayoutDirection with text 1.
     */
    @Override
    public void saveProperties(XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag(null, SWITCH_LAYOUT_DIRECTION);
        xmlSerializer.text(String.valueOf(layoutDirection));
        xmlSerializer.endTag(null, SWITCH_LAYOUT_DIRECTION);
    }

    @Override
    public void applyProperty(String key, String value) {
        // Precondition: value must be an integer string, or parseInt throws NumberFormatException,
        // and the element must already have ConstraintLayout.LayoutParams. The layout is rebuilt
        // before the ratio is changed, and setLayoutParams is called again so the parent
        // re-measures.
        if (key.equals(SWITCH_LAYOUT_DIRECTION)) {
            layoutDirection = Integer.parseInt(value);
            setupLayout();

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
            if (layoutDirection == LAYOUT_VERTICAL) {
                params.dimensionRatio = DIMENSION_RATIO_VERTICAL;
            } else if (layoutDirection == LAYOUT_HORIZONTAL) {
                params.dimensionRatio = DIMENSION_RATIO_HORIZONTAL;
            }
            setLayoutParams(params);
        }
    }

    @Override
    public void beginEdit() {
        editableElementDelegate.beginEdit();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // dispatchDraw is used because a ViewGroup by default skips its own onDraw. Drawing the
        // delegate before super keeps the child buttons above its overlay.
        editableElementDelegate.onDraw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public void endEdit() {
        editableElementDelegate.endEdit();
    }

    @Override
    public String getEditId() {
        return editableElementDelegate.getEditId();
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
        // Default sizes are 0.15 for vertical and 0.10 for horizontal; single, custom and other
        // values use the delegate's default.
        if (layoutDirection == LAYOUT_VERTICAL) {
            return 0.15f;
        } else if (layoutDirection == LAYOUT_HORIZONTAL) {
            return 0.10f;
        }
        return editableElementDelegate.getDefaultSize();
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
    public void onClick(View view) {
        // Two-button layouts: touch_mode sets false and mouse_mode sets true. A click from any
        // other view keeps the current mode but still asks the listener. After a veto, touch_mode
        // is shown as selected.
        if (btnTouchMode != null && btnMouseMode != null) {
            if (view == btnTouchMode) {
                isMouseMode = false;
            } else if (view == btnMouseMode) {
                isMouseMode = true;
            }

            if (listener != null) {
                if (!listener.onModeSwitch(StartModeSwitchElement.this,
                        isMouseMode, true)) {
                    isMouseMode = false;
                }
            }

            btnTouchMode.setSelected(!isMouseMode);
            btnMouseMode.setSelected(isMouseMode);
        }

        if (btnSwitchMode != null) {
            // A single-button layout flips the mode on each click. For example, false becomes true
            // and is shown selected; if the listener returns false, the mode goes back to false
            // and the button is shown unselected.
            isMouseMode = !isMouseMode;
            if (listener != null) {
                if (!listener.onModeSwitch(StartModeSwitchElement.this,
                        isMouseMode, true)) {
                    isMouseMode = false;
                }
            }

            btnSwitchMode.setSelected(isMouseMode);
        }
    }

    @Override
    public void remove() {
        editableElementDelegate.remove();
    }

    @Override
    public void resize(float resizeFactor) {
        editableElementDelegate.resize(resizeFactor);
    }

    @Override
    public boolean saveEdit(XmlSerializer xmlSerializer) {
        return editableElementDelegate.saveEdit(xmlSerializer);
    }

    @Override
    public void select(boolean selected) {
        editableElementDelegate.select(selected);
    }

    @Override
    public void setAlphaValue(float value) {
        // 编辑模式下设置透明度最低0.5f
        if (getTag(R.id.tag_view_build) != null) {
            setAlpha(0.5f + 0.5f * value);
        } else {
            setAlpha(value);
        }
    }
    
    public void setEventListener(StartModeSwitchEventListener l) {
        listener = l;
    }
    
    /**
     * Sets the mode and the button states directly, without asking the listener, so outside code
     * can sync the display without causing a callback.
     */
    public void setMouseMode(boolean mouseMode) {
        isMouseMode = mouseMode;
        if (btnTouchMode != null && btnMouseMode != null) {
            btnTouchMode.setSelected(!isMouseMode);
            btnMouseMode.setSelected(isMouseMode);
        }

        if (btnSwitchMode != null) {
            btnSwitchMode.setSelected(isMouseMode);
        }
    }

    /**
     * obtain builds the element in code with no attributes, so it starts vertical with no custom
     * layout or background overrides.
     */
    public static class StartModeSwitchElementBuilder extends ElementBuilder {
        public StartModeSwitchElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            return new StartModeSwitchElement(context);
        }

        @Override
        public ElementBuilder property(String key, String value) {
            if (element == null) {
                element = obtain(context);
            }
            StartModeSwitchElement modeSwitchElement = (StartModeSwitchElement) element;
            // Unlike applyProperty, this sets layoutDirection and rebuilds the children without
            // touching the dimension ratio. Other keys are ignored, and a non-numeric value throws
            // NumberFormatException.
            if (key.equals(SWITCH_LAYOUT_DIRECTION)) {
                modeSwitchElement.layoutDirection = Integer.parseInt(value);
                modeSwitchElement.setupLayout();
            }
            return this;
        }
    }
}
