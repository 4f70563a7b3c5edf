/*
 * Turns vertical drags into discrete wheel steps for a StartWheelEventListener. Touch-down reports
 * a begin at the externally set hover point. Each move that travels more than 10 px from the last
 * step reports +1 or -1, and up or cancel reports an end. The view draws an optional background
 * drawable sized to its padded area. Editing, sizing and edit-state drawing go through a
 * LayoutEditableElement delegate, which gets the first look at every touch and draw.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StartWheelElement extends View implements EditableElement, SizeEditableElement {

    private final String EDIT_TAG = "StartWheelElement";
    private final String EDIT_VER = "1";

    private final LayoutEditableElement editableElementDelegate;

    /**
     * The dy given to onMouseWheel is only ever +1 or -1, and the begin and end coordinates are
     * the hover values, not the touch position.
     */
    public interface StartWheelEventListener {
        // MotionEvent:ACTION_MOVE:
        void onMouseWheel(StartWheelElement wheelElement, float dy);

        // MotionEvent:ACTION_DOWN:
        void onMouseWheelBegin(StartWheelElement wheelElement, float touchX, float touchY);

        // MotionEvent:ACTION_UP / ACTION_CANCEL:
        void onMouseWheelEnd(StartWheelElement wheelElement, float touchX, float touchY);
    }

    /**
     * When null, touches are still tracked but nothing is reported.
     */
    private StartWheelEventListener listener = null;
    private Drawable wheelBackground;
    private Drawable wheelForeground;
    private Rect foreBounds;
    /**
     * Recomputed on every draw from the current size and padding.
     */
    private Rect backBounds;

    /**
     * Both are -1 until the setters are called, and they are passed unchanged to onMouseWheelBegin
     * and onMouseWheelEnd.
     */
    private float hoverX = -1;
    private float hoverY = -1;

    /**
     * Id of the pointer captured on touch-down; a move produces steps only while that pointer is
     * still in the event.
     */
    private int pointId = 0;
    /**
     * The Y of the touch-down or of the last emitted step, used as the reference for the 10 px
     * threshold. It is set to the vertical centre of the padded area on the first draw.
     */
    private float lastY = 0;

    public StartWheelElement(Context context) {
        super(context);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, null, 0);
    }

    public StartWheelElement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, 0);
    }

    public StartWheelElement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.StartWheelElement, defStyleAttr, 0);
        if (array.hasValue(R.styleable.StartWheelElement_wheelForeground)) {
            wheelForeground = array.getDrawable(R.styleable.StartWheelElement_wheelForeground);
            // Registering this view as callback lets the drawable request redraws of it.
            wheelForeground.setCallback(this);
        }
        if (array.hasValue(R.styleable.StartWheelElement_wheelBackground)) {
            wheelBackground = array.getDrawable(R.styleable.StartWheelElement_wheelBackground);
            wheelBackground.setCallback(this);
        }
        editableElementDelegate.loadFromAttributes(context, attrs, defStyleAttr);
        array.recycle();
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
        // backBounds is null only before the first draw, so the centre initialisation of lastY
        // below happens once.
        boolean firstDraw = backBounds == null;
        if (firstDraw) {
            backBounds = new Rect();
        }
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int mWidth = getWidth();
        // Example: width 200 with left padding 10 and right padding 20 gives content width 170, so
        // the bounds span x from 10 to 180.
        int width = mWidth - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;
        backBounds.set(paddingLeft, paddingTop, width + paddingLeft, height + paddingTop);
        if (firstDraw) {
            // With height 100 and no padding, lastY starts at 50; the first touch-down then
            // overwrites it.
            lastY = backBounds.centerY();
        }
        if (wheelBackground != null) {
            wheelBackground.setBounds(backBounds);
            wheelBackground.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }
        // The action is not masked, so secondary-pointer down and up events reach the default
        // branch and are ignored.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastY = event.getY();
                pointId = event.getPointerId(0);
                if (listener != null) {
                    listener.onMouseWheelBegin(this, getHoverX(), getHoverY());
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // The index is -1 once the tracked pointer is gone; in that case no step is
                // emitted, but the view is still invalidated.
                int pointIndex = event.findPointerIndex(pointId);
                if (pointIndex != -1) {
                    float dy = event.getY();
                    // off is positive when the finger moves up. Example: lastY 300 and Y 285 give
                    // off 15, which emits +1 and sets lastY to 285. A later Y of 292 gives -7,
                    // which emits nothing and keeps lastY, so small moves add up until they pass
                    // 10 in total. Each event yields at most one step, however far it jumps.
                    float off = lastY - dy;
                    if (Math.abs(off) > 10) {
                        if (listener != null) {
                            listener.onMouseWheel(this, off > 0 ? 1 : -1);
                        }
                        lastY = dy;
                        StartLog.d(EDIT_TAG, "dy: " + off);
                    }
                }
                invalidate();
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onMouseWheelEnd(this, getHoverX(), getHoverY());
                }
                invalidate();
                break;
            default:
        }
        // Every event is consumed so this view keeps receiving the gesture.
        return true;
    }

    /**
     * Replaces any earlier listener; passing null silences all three callbacks.
     */
    public void setEventListener(StartWheelEventListener listener) {
        this.listener = listener;
    }

    public float getHoverX() {
        return hoverX;
    }

    public void setHoverX(float hoverX) {
        this.hoverX = hoverX;
    }

    public float getHoverY() {
        return hoverY;
    }

    public void setHoverY(float hoverY) {
        this.hoverY = hoverY;
    }
}
