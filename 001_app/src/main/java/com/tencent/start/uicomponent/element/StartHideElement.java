/*
 * Implements a toggle button for an editable on-screen control layout. Edit work, such as applying
 * or saving XML edits, resizing, selecting and drawing, is forwarded to a LayoutEditableElement
 * delegate that every constructor builds. Outside that, each completed tap flips the selected
 * state and reports the new value to an optional StartHideEventListener. When the layout hides, a
 * selected button is cleared and the listener is told with isClicked false.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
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

/**
 * 描述：隐藏按键
 */
public class StartHideElement extends AppCompatButton
    implements AlphaElement, EditableElement, SizeEditableElement, LayoutChangeAware {
    private final String EDIT_TAG = "StartHideElement";
    private final String EDIT_VER = "1";
    /**
     * Created in each constructor before init runs, because init loads attributes through it;
     * every edit-related override depends on it being non-null.
     */
    private final LayoutEditableElement editableElementDelegate;
    /**
     * Optional: every callback site checks for null, so without a listener a tap only changes the
     * selected state.
     */
    private StartHideEventListener listener = null;

    public StartHideElement(Context context) {
        super(context);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, null, 0);
    }

    public StartHideElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, 0);
    }

    public StartHideElement(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, defStyle);
    }

    /**
     * Returns a builder whose obtain inflates layout_start_hide_element.
     */
    public static ElementBuilder getElementBuilder(Context context) {
        return new StartZoomElementBuilder(context);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        editableElementDelegate.loadFromAttributes(context, attrs, defStyle);
    }

    @Override
    public boolean applyEdit(XmlPullParser xmlPullParser) {
        return editableElementDelegate.applyEdit(xmlPullParser);
    }

    @Override
    public void applyProperty(String name, String value) {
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
        editableElementDelegate.onDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayoutHide() {
        // Only acts if the button is currently selected; see toggleReset.
        toggleReset();
    }

    @Override
    public void onLayoutShow() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the delegate consumes the event, the toggle logic below is skipped and the view is
        // redrawn.
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            setPressed(true);
        } else if (action == MotionEvent.ACTION_UP) {
            setPressed(false);
            // The listener runs before setSelected, so inside onHide isSelected() still returns
            // the old value and isHide carries the new one. For example, on an unselected button
            // toggle is true, onHide(this, true, true) is called, and only then does the button
            // become selected.
            boolean toggle = !isSelected();
            if (listener != null) {
                listener.onHide(this, toggle, true);
            }
            setSelected(toggle);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture only clears the pressed look; the selected state and the
            // listener are left untouched.
            setPressed(false);
        }

        // Returning true for every action keeps the gesture routed here, so the ACTION_UP that
        // toggles actually arrives.
        return true;
    }

    @Override
    public void remove() {
        editableElementDelegate.remove();
    }

    @Override
    public void resize(float progress) {
        editableElementDelegate.resize(progress);
    }

    @Override
    public boolean saveEdit(XmlSerializer xmlSerializer) {
        return editableElementDelegate.saveEdit(xmlSerializer);
    }

    @Override
    public void saveProperties(XmlSerializer xmlSerializer) throws IOException {
    }

    @Override
    public void select(boolean select) {
        editableElementDelegate.select(select);
    }

    @Override
    public void setAlphaValue(float alpha) {
        // With the build tag set, alpha is mapped into 0.5 to 1: 0 gives 0.5, 0.4 gives 0.7, 1
        // gives 1.
        if (getTag(R.InputViewIds.tag_view_build) != null) {
            // at builtin view, min value is 0.5
            setAlpha(alpha * 0.5f + 0.5f);
        } else {
            setAlpha(alpha);
        }
    }

    public void setEventListener(StartHideEventListener listener) {
        this.listener = listener;
    }

    private void toggleReset() {
        // Unselected buttons are skipped, so hiding the layout twice in a row reports at most one
        // onHide.
        if (isSelected()) {
            setPressed(false);
            setSelected(false);
            if (listener != null) {
                // isClicked false marks this as a reset rather than a user tap.
                listener.onHide(this, false, false);
            }
        }
    }

    public static class StartZoomElementBuilder extends ElementBuilder {
        public StartZoomElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.layout_start_hide_element, null);
        }

        @Override
        public ElementBuilder property(String name, String value) {
            // The property name and value are ignored; the call only ensures the element is
            // inflated once, then returns this for chaining.
            if (element == null) {
                element = obtain(context);
            }
            return this;
        }
    }

    public interface StartHideEventListener {
        void onHide(StartHideElement element, boolean isHide, boolean isClicked);
    }
}
