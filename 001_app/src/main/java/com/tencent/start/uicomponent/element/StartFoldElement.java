/*
 * A button that toggles two sibling views, showing one and hiding the other each time a touch is
 * released, while handing all editing work to a LayoutEditableElement delegate. Construction reads
 * the open state and the two sibling resource IDs from XML attributes. It then posts a lookup that
 * runs once the button has a parent, applies the starting visibilities and registers the close
 * view with the delegate. Touch events go to the delegate first; only events it does not consume
 * reach the toggle. Each EditableElement method forwards straight to the delegate.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.tencent.start.uicomponent.common.EditableElement;
import com.tencent.start.uicomponent.common.LayoutEditableElement;

import com.tencent.start.R;
import com.tencent.start.baselayout.utils.StartLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StartFoldElement extends AppCompatButton implements EditableElement {
    /**
     * 可编辑元素委托
     */
    public final LayoutEditableElement editableElementDelegate;
    /**
     * Tag and version handed to the delegate; the tag is also the log tag used by the posted
     * lookup.
     */
    public final String EDIT_TAG = "StartFoldElement";
    public final String EDIT_VER = "1";

    /**
     * Fold Open
     */
    public boolean elementFoldIsOpen = false;
    /**
     * Fold Open 资源ID
     */
    public int elementFoldOpenId = -1;
    /**
     * Fold Close 资源ID
     */
    public int elementFoldCloseId = -1;

    /**
     * Fold Open View
     */
    public View elementFoldOpenView = null;
    /**
     * Fold Close View
     */
    public View elementFoldCloseView = null;

    /**
     * Each constructor builds the delegate before calling init, because init ends by having the
     * delegate load its own attributes.
     */
    public StartFoldElement(final Context context) {
        super(context);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, null, 0);
    }

    public StartFoldElement(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attributeSet, 0);
    }

    public StartFoldElement(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attributeSet, defStyleAttr);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyle) {
        // Read with the same defStyle the constructor got; each field keeps its -1 or false
        // default unless its attribute is actually present.
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.StartFoldElement, defStyle, 0);

        if (typedArray.hasValue(R.styleable.StartFoldElement_elementFoldIsOpen)) {
            elementFoldIsOpen = typedArray.getBoolean(R.styleable.StartFoldElement_elementFoldIsOpen, elementFoldIsOpen);
        }

        if (typedArray.hasValue(R.styleable.StartFoldElement_elementFoldOpenId)) {
            elementFoldOpenId = typedArray.getResourceId(R.styleable.StartFoldElement_elementFoldOpenId, elementFoldOpenId);
        }

        if (typedArray.hasValue(R.styleable.StartFoldElement_elementFoldCloseId)) {
            elementFoldCloseId = typedArray.getResourceId(R.styleable.StartFoldElement_elementFoldCloseId, elementFoldCloseId);
        }

        // The close view is only looked up inside this branch, so a close ID without an open ID
        // leaves both views null and a tap changes only the pressed state.
        if (elementFoldOpenId != -1) {
            // Post函数用于等待加入父元素后再查找关联元素
            post(new Runnable() {
                @Override
                public void run() {
                    // If the button still has no parent when this runs, neither view is found and
                    // both stay null; the targets must sit under this same parent to be found.
                    final ViewGroup parent = (ViewGroup) getParent();
                    if (null != parent) {
                        elementFoldOpenView = parent.findViewById(elementFoldOpenId);
                        // Override initial visibility of Fold Open element
                        if (null != elementFoldOpenView) {
                            // The two views are always set opposite: with elementFoldIsOpen false
                            // the open view becomes GONE here and the close view VISIBLE below.
                            elementFoldOpenView.setVisibility(elementFoldIsOpen
                                    ? View.VISIBLE
                                    : View.GONE);
                        }

                        // Activate Fold Close element
                        if (elementFoldCloseId != -1) {
                            elementFoldCloseView = parent.findViewById(elementFoldCloseId);
                            // Override initial visibility of Fold Close element
                            if (null != elementFoldCloseView) {
                                elementFoldCloseView.setVisibility(elementFoldIsOpen
                                        ? View.GONE
                                        : View.VISIBLE);
                                // Only the close view is registered as a buddy of the delegate;
                                // the open view is not.
                                editableElementDelegate.addBuddyView(elementFoldCloseView);
                            }
                        }
                    }
                    // Logs null when the open view was not found.
                    StartLog.d(EDIT_TAG, "findFoldElement return " + elementFoldOpenView);
                }
            });
        }

        // Must run before recycle; the delegate gets the raw AttributeSet and defStyle, not this
        // TypedArray.
        editableElementDelegate.loadFromAttributes(context, attrs, defStyle);
        typedArray.recycle();
    }

    @Override
    public boolean applyEdit(final XmlPullParser parser) {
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
        // The delegate draws first, so the button's own content from super.onDraw lands on top of
        // whatever the delegate paints.
        editableElementDelegate.onDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An event the delegate consumes never reaches the toggle below, so the fold state is left
        // as it is; invalidate redraws the delegate's output.
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }

        //響應TouchEvent事件
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                // The toggle happens only on ACTION_UP, so one tap flips the state exactly once;
                // setPressed keeps the button looking pressed for as long as it is open.
                elementFoldIsOpen = !elementFoldIsOpen;
                setPressed(elementFoldIsOpen);

                if (null != elementFoldOpenView) {
                    elementFoldOpenView.setVisibility(elementFoldIsOpen
                            ? View.VISIBLE
                            : View.GONE);
                }

                if (null != elementFoldCloseView) {
                    elementFoldCloseView.setVisibility(elementFoldIsOpen
                            ? View.GONE
                            : View.VISIBLE);
                }
                break;
        }

        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view so the ACTION_UP arrives; super.onTouchEvent is never called, so the
        // button's normal click handling does not run.
        return true;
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
    public void select(boolean select) {
        editableElementDelegate.select(select);
    }
}
