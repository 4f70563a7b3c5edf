/*
 * A toggle button for zoom. Each completed tap flips its selected state and reports the requested
 * state to a StartZoomEventListener, which can refuse a switch-on by returning false. The scale
 * comes from the zoomScale attribute and is exposed through getZoomScale; it is not applied in
 * this class. When the hosting layout hides, a selected element resets itself and tells the
 * listener with byClick false. Editing, sizing and edit-state drawing go through a
 * LayoutEditableElement delegate, and a nested builder inflates the element from a layout
 * resource.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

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

public class StartZoomElement extends androidx.appcompat.widget.AppCompatButton
        implements EditableElement, SizeEditableElement, AlphaElement, LayoutChangeAware {

    private final String EDIT_TAG = "StartZoomElement";
    private final String EDIT_VER = "1";

    private final LayoutEditableElement editableElementDelegate;

    /**
     * Kept as 2.0 when the zoomScale attribute is absent, because getFloat falls back to the
     * current value.
     */
    private float zoomScale = 2.0f;

    public StartZoomElement(Context context) {
        super(context);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, null, 0);
    }

    public StartZoomElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, 0);
    }

    public StartZoomElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.StartZoomElement, defStyleAttr, 0);
        zoomScale = array.getFloat(R.styleable.StartZoomElement_zoomScale, zoomScale);
        editableElementDelegate.loadFromAttributes(context, attrs, defStyleAttr);
        array.recycle();
    }

    /**
     * Acts only while selected, so repeated hides report once; the listener's return value is
     * ignored here, because the element is forced off regardless.
     */
    private void toggleReset() {
        if (isSelected()) {
            setPressed(false);
            setSelected(false);
            if (listener != null) {
                listener.onZoom(this, false, false);
            }
        }
    }

    @Override
    public void applyProperty(String property, String value) {
    }

    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {

    }

    @Override
    public String getEditId() {
        return editableElementDelegate.getEditId();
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
    public boolean applyEdit(XmlPullParser parser) {
        return editableElementDelegate.applyEdit(parser);
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        return editableElementDelegate.saveEdit(serializer);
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
    public void select(boolean selected) {
        editableElementDelegate.select(selected);
    }

    @Override
    public void remove() {
        editableElementDelegate.remove();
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
    public boolean onTouchEvent(MotionEvent event) {
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }
        // The masked action sends secondary-pointer events to default, so the press state follows
        // only the first pointer's down and the final up.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                setPressed(true);
                break;
            }
            case MotionEvent.ACTION_UP: {
                setPressed(false);
                // Example: when unselected, the request is true, and a listener returning false
                // keeps the element off. When selected, the request is false, and the result is
                // off whatever the listener returns, so only switching on can be refused.
                boolean newSelected = !isSelected();
                if (listener != null) {
                    if (!listener.onZoom(this, newSelected, true)) {
                        newSelected = false;
                    }
                }
                // Applied even with no listener, in which case each tap simply toggles the state.
                setSelected(newSelected);
            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                setPressed(false);
                break;
            }
            default:
                break;
        }
        // Every event is consumed and super.onTouchEvent is not called, so no click listener fires
        // from this path.
        return true;
    }

    @Override
    public void onLayoutHide() {
        toggleReset();
    }

    @Override
    public void onLayoutShow() {
    }

    public interface StartZoomEventListener {
        boolean onZoom(StartZoomElement zoomElement, boolean zoom, boolean byClick);
    }

    /**
     * When null, taps still toggle the selected state without asking anyone.
     */
    private StartZoomEventListener listener = null;

    public void setEventListener(StartZoomEventListener listener) {
        this.listener = listener;
    }

    public float getZoomScale() {
        return zoomScale;
    }

    @Override
    public void setAlphaValue(float value) {
        // Build-tagged views map the alpha value into 0.5 to 1.0, so value 0 still gives half
        // opacity.
        if (getTag(R.InputViewIds.tag_view_build) != null) {
            setAlpha(0.5f + value * 0.5f);
        } else {
            setAlpha(value);
        }
    }

    public static ElementBuilder getElementBuilder(Context context) {
        return new StartZoomElementBuilder(context);
    }

    public static class StartZoomElementBuilder extends ElementBuilder {
        public StartZoomElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            // Inflated without a parent, so the returned view carries no layout params taken from
            // a root.
            return LayoutInflater.from(context).inflate(R.layout.layout_start_zoom_element, null);
        }

        @Override
        public ElementBuilder property(String property, String value) {
            // The first property call creates the element through obtain. The property name and
            // value are not used, and the method returns this so calls can be chained.
            if (element == null) {
                element = obtain(context);
            }
            return this;
        }
    }
}
