/*
 * A button that acts as an on/off toggle and can also be edited as a layout element. At run time
 * each finished tap (pointer up) flips the selected state and tells the listener the new state,
 * the fixed lrMouseTogetherSwitch flag and byPointerDown = true. A selection set in XML is
 * reported once, after construction, with byPointerDown = false. Hiding the layout clears a
 * selected toggle and reports false. Edit-mode work (size, save, selection, overlay drawing and
 * editor touches) goes to a LayoutEditableElement delegate, which gets first claim on every touch.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.common.LayoutChangeAware;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StartLRToggleElement extends AppCompatButton implements AlphaElement,
        EditableElement, SizeEditableElement, LayoutChangeAware {

    private final String EDIT_TAG = "StartLRToggleElement";
    private final String EDIT_VER = "1";

    /**
     * Each constructor builds the delegate before calling init, because init passes the attributes
     * to it through loadFromAttributes.
     */
    private final LayoutEditableElement editableElementDelegate;
    
    /**
     * Set only from the XML attribute and passed unchanged in every listener callback; the toggle
     * itself never reads it.
     */
    private boolean lrMouseTogetherSwitch = false;

    public interface StartLRToggleEventListener {
        /**
         * byPointerDown is true only for changes caused by a touch release, and false for the
         * deferred initial report and for the reset on layout hide.
         */
        void onLRToggleChanged(StartLRToggleElement viewElement, boolean pressed,
                               boolean lrMouseTogether, boolean byPointerDown);
    }
    
    private StartLRToggleEventListener listener = null;

    public StartLRToggleElement(Context context) {
        super(context);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, null, 0);
    }

    public StartLRToggleElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, 0);
    }

    public StartLRToggleElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, defStyleAttr);
    }

    public static ElementBuilder getElementBuilder(Context context) {
        return new StartLRToggleElementBuilder(context);
    }

    /**
     * Reads the optional toggle attributes. A missing attribute leaves the field default in place
     * (unselected, lrMouseTogetherSwitch false), and the typed array is recycled only after the
     * delegate has loaded its own attributes.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StartLRToggleElement, defStyleAttr, 0);
        if (typedArray.hasValue(R.styleable.StartLRToggleElement_lrMouseTogetherSwitch)) {
            lrMouseTogetherSwitch = typedArray.getBoolean(R.styleable.StartLRToggleElement_lrMouseTogetherSwitch,
                    lrMouseTogetherSwitch);
        }
        
        if (typedArray.hasValue(R.styleable.StartLRToggleElement_toggleSelected)) {
            final boolean selected = typedArray.getBoolean(R.styleable.StartLRToggleElement_toggleSelected
                    , false);
            // The selected state is applied at once, but the callback is posted: setEventListener
            // can only run after the constructor returns, so a listener is in place by the time
            // the runnable fires. If none was set, the initial state is never reported.
            setSelected(selected);
            
            // 延迟回调初始选中状态
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLRToggleChanged(StartLRToggleElement.this, selected,
                                lrMouseTogetherSwitch, false);
                    }
                }
            });
        }

        // load editable properties, such as size
        editableElementDelegate.loadFromAttributes(context, attrs, defStyleAttr);

        typedArray.recycle();
    }

    /**
     * Acts only when the toggle is selected: it clears pressed and selected and reports false. An
     * unselected toggle produces no callback, so listeners see no repeated "off" events.
     */
    private void toggleReset() {
        if (isSelected()) {
            setPressed(false);
            setSelected(false);
            if (listener != null) {
                listener.onLRToggleChanged(StartLRToggleElement.this, false,
                        lrMouseTogetherSwitch, false);
            }
        }
    }

    @Override
    public boolean applyEdit(XmlPullParser parser) {
        return editableElementDelegate.applyEdit(parser);
    }

    @Override
    public void saveProperties(XmlSerializer xmlSerializer)  throws IOException{
        // TODO: 各项属性的保存/改变
    }

    @Override
    public void applyProperty(String key, String value) {
        // TODO: 各项属性的保存/改变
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

    /**
     * Fixed default size for this element instead of the delegate's value.
     */
    @Override
    public float getDefaultSize() {
        return 0.15f;
    }

    @Override
    public float getSize() {
        return editableElementDelegate.getSize();
    }

    @Override
    public boolean hasModified() {
        return editableElementDelegate.hasModified();
    }

    /**
     * With the build tag set (edit mode), the value maps into 0.5..1.0, so 0 gives 0.5, 0.4 gives
     * 0.7 and 1 gives 1.0; otherwise the value is used as it is.
     */
    @Override
    public void setAlphaValue(float value) {
        // 编辑模式下设置透明度最低0.5f
        if (getTag(R.id.tag_view_build) != null) {
            setAlpha(0.5f + 0.5f * value);
        } else {
            setAlpha(value);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The delegate handles editor gestures first; when it consumes the event, invalidate
        // redraws so its overlay in onDraw reflects the change.
        if (editableElementDelegate.onTouchEvent(motionEvent)) {
            invalidate();
            return true;
        } else {
            // Always returns true so the whole gesture reaches this view. DOWN shows the pressed
            // look; CANCEL only removes it, without toggling; UP toggles whatever the pointer
            // position, even if the finger moved off the button.
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    setPressed(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;
                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    // The new state is the opposite of the current one, for example unselected
                    // gives pressed = true, which is stored and then passed to the listener.
                    boolean pressed = !isSelected();
                    setSelected(pressed);
                    
                    if (listener != null) {
                        listener.onLRToggleChanged(StartLRToggleElement.this, pressed,
                                lrMouseTogetherSwitch, true);
                    }
                    break;
            }

            return true;
        }
    }

    @Override
    public void onLayoutShow() {
        
    }

    @Override
    public void onLayoutHide() {
        // Prevents a toggle left on while the layout is hidden; see toggleReset for when a
        // callback fires.
        toggleReset();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The delegate draws first, so the button's own content is painted over its overlay.
        editableElementDelegate.onDraw(canvas);
        super.onDraw(canvas);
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
    public void select(boolean pressed) {
        editableElementDelegate.select(pressed);
    }
    
    public void setEventListener(StartLRToggleEventListener l) {
        listener = l;
    }


    /**
     * Produces this element from the R.layout.layout_start_lr_toggle_element resource instead of
     * constructing it.
     */
    public static class StartLRToggleElementBuilder extends ElementBuilder {
        public StartLRToggleElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.layout_start_lr_toggle_element, null);
        }

        @Override
        public ElementBuilder property(String key, String value) {
            // Keys and values are ignored; the call only makes sure the element has been inflated
            // once.
            if (element == null) {
                element = obtain(context);
            }
            return this;
        }
    }

}
