/*
 * Wraps several child controls in one ConstraintLayout so they can be edited, resized, saved and
 * faded as a single unit. Editing, sizing, saving and drawing calls go to a LayoutEditableElement
 * delegate, while the per-key properties are left to each child element. During editing the group
 * intercepts touches so the delegate handles the gesture instead of the children; otherwise
 * touches reach the children and ConstraintLayout's usual handling.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StartGroupElement extends ConstraintLayout implements AlphaElement, EditableElement,
        SizeEditableElement {

    private final String EDIT_TAG = "StartGroupElement";
    private final String EDIT_VER = "1";
    /**
     * Receives every editing, sizing, saving and drawing call below, under this element's tag and
     * version.
     */
    private final LayoutEditableElement editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);

    public StartGroupElement(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartGroupElement(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartGroupElement(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Only the delegate reads XML attributes; the group reads none of its own.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        editableElementDelegate.loadFromAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public boolean applyEdit(XmlPullParser parser) {
        return editableElementDelegate.applyEdit(parser);
    }

    @Override
    public void applyProperty(String key, String value) {
        // group 由多个按键组成，各个按键的属性由各自的 Element 管理
    }

    @Override
    public void beginEdit() {
        editableElementDelegate.beginEdit();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The delegate draws before the children, so they appear on top of its output.
        editableElementDelegate.onDraw(canvas);
        super.dispatchDraw(canvas);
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
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting sends the whole gesture to onTouchEvent below, where the delegate handles
        // it instead of a child.
        if (editableElementDelegate.isEditing()) {
            // 编辑中，子控件不响应 touchEvent
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the delegate consumes only trigger a redraw; all others get ConstraintLayout's
        // default handling.
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void remove() {
        editableElementDelegate.remove();
    }

    @Override
    public void resize(float factor) {
        editableElementDelegate.resize(factor);
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        return editableElementDelegate.saveEdit(serializer);
    }

    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
        // group 由多个按键组成，各个按键的属性由各自的 Element 管理
    }

    @Override
    public void select(boolean select) {
        editableElementDelegate.select(select);
    }

    @Override
    public void setAlphaValue(float alpha) {
        // Example in the edit scene: alpha 0 maps to 0.5 and 1 stays 1; outside it the value is
        // applied unchanged.
        if (getTag(R.id.tag_view_build) != null) {
            // 编辑场景，alpha 不得低于 0.5
            setAlpha(0.5f + alpha * 0.5f);
        } else {
            setAlpha(alpha);
        }
    }
}
