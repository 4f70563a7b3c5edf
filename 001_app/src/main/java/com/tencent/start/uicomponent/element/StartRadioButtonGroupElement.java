/*
 * A ConstraintLayout that keeps a list of its Button children and marks one of them selected by
 * index or by view id. onViewAdded and onViewRemoved keep the list in step with the children, and
 * the selection methods loop over it. During layout editing it intercepts every touch so the
 * buttons get none, and the touch goes to the LayoutEditableElement delegate. Its own properties
 * are never saved or applied, so only state handled by the delegate is persisted.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StartRadioButtonGroupElement extends ConstraintLayout implements AlphaElement, EditableElement, SizeEditableElement {
    private final String EDIT_TAG = "StartRadioButtonGroupElement";
    private final String EDIT_VER = "1";
    /**
     * Holds Button children only, in the order they were added, so the index used by
     * selectElementByIndex counts buttons, not all children.
     */
    private final ArrayList<Button> radioButtonList = new ArrayList<Button>();
    /**
     * Final, so each constructor assigns it before init, which loads attributes into it.
     */
    private final LayoutEditableElement editableElementDelegate;

    public StartRadioButtonGroupElement(Context context) {
        super(context);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, null, 0);
    }

    public StartRadioButtonGroupElement(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, 0);
    }

    public StartRadioButtonGroupElement(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Overrides dispatchDraw instead of onDraw because a ViewGroup without a background normally
     * skips onDraw. Drawing before super places the delegate's drawing under the children.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        editableElementDelegate.onDraw(canvas);
        super.dispatchDraw(canvas);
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
    public void saveProperties(XmlSerializer serializer) throws IOException {
        // Does not support saving properties
    }

    @Override
    public void applyProperty(String name, String value) {
        // Does not support applying properties
    }

    @Override
    public void select(boolean select) {
        editableElementDelegate.select(select);
    }

    /**
     * While editing, returning true sends the whole gesture to this view's onTouchEvent instead of
     * to the child buttons.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (editableElementDelegate.isEditing()) {
            return true;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    /**
     * If the delegate does not consume the event, it gets the default ConstraintLayout handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Button) {
            radioButtonList.add((Button) child);
            StartLog.d(EDIT_TAG, "onViewAdded " + child) ;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof Button) {
            radioButtonList.remove(child);
        }
    }

    /**
     * With the build tag set, alpha is mapped into 0.5..1, e.g. 0.2 becomes 0.6.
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

    /**
     * Selects only the button at that position and deselects the rest, e.g. index 1 of three
     * selects the second. An out-of-range index such as -1 deselects all.
     */
    public void selectElementByIndex(int index) {
        for (int i = 0; i < radioButtonList.size(); i++) {
            radioButtonList.get(i).setSelected(i == index);
        }
    }

    /**
     * Every button whose id equals resId is selected; if none match, all end up deselected.
     */
    public void selectElementById(int resId) {
        for (int i = 0; i < radioButtonList.size(); i++) {
            View button = radioButtonList.get(i);
            button.setSelected(button.getId() == resId);
        }
    }

    public void unSelectAll() {
        for (int i = 0; i < radioButtonList.size(); i++) {
            radioButtonList.get(i).setSelected(false);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        editableElementDelegate.loadFromAttributes(context, attrs, defStyle);
    }
}
