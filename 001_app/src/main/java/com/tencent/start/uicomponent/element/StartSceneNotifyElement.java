/*
 * A button that, on each touch-down, posts a call to onManualSceneNotify on its nearest
 * ManualSceneAware ancestor, passing the configured scene id, layout id and extra string. Those
 * three values come from style attributes read in init, and default to 0, 0 and "". A posted task
 * looks up the ancestor later, and until it finds one, touches only toggle the pressed state.
 * Every touch and draw goes first to the LayoutEditableElement delegate, and the click path runs
 * only when the delegate does not consume the event.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.common.ManualSceneAware;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

// 点击会调用 ManualSceneAware.onManualSceneNotify
public class StartSceneNotifyElement extends androidx.appcompat.widget.AppCompatButton
        implements EditableElement, SizeEditableElement, AlphaElement {

    /**
     * Passed with EDIT_VER to the LayoutEditableElement delegate in each constructor.
     */
    private final String EDIT_TAG = "StartSceneNotifyElement";
    private final String EDIT_VER = "1";

    private final LayoutEditableElement editableElementDelegate;

    /**
     * A negative value suppresses the notification on touch-down; the default 0 is still reported.
     */
    private int sceneId = 0;

    private int layoutId = 0;

    private String extra = "";

    public StartSceneNotifyElement(Context context) {
        super(context);
        // The delegate must exist before init runs, because init calls loadFromAttributes on it.
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, null, 0);
    }

    public StartSceneNotifyElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, 0);
    }

    public StartSceneNotifyElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Stays null until the posted ancestor search succeeds; while null, touch-down notifies
     * nobody.
     */
    private ManualSceneAware manualSceneAware = null;

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Each attribute below overwrites its default only when it is present, so a missing
        // attribute keeps 0, 0 or "".
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.StartSceneNotifyElement, defStyleAttr, 0);
        if (array.hasValue(R.styleable.StartSceneNotifyElement_sceneId)) {
            sceneId = array.getInt(R.styleable.StartSceneNotifyElement_sceneId, sceneId);
        }
        if (array.hasValue(R.styleable.StartSceneNotifyElement_layoutId)) {
            layoutId = array.getInt(R.styleable.StartSceneNotifyElement_layoutId, layoutId);
        }
        if (array.hasValue(R.styleable.StartSceneNotifyElement_extra)) {
            extra = array.getString(R.styleable.StartSceneNotifyElement_extra);
        }
        // The view has no parent while its constructor runs, so the ancestor search is deferred
        // with post.
        post(new Runnable() {
            @Override
            public void run() {
                ViewParent viewParent = getParent();
                ManualSceneAware tempSceneAware;
                // Walks up one parent at a time and keeps the first match, which is the nearest
                // one; if no ancestor matches, the field stays null.
                while (viewParent != null) {
                    if (viewParent instanceof ManualSceneAware) {
                        tempSceneAware = (ManualSceneAware) viewParent;
                        manualSceneAware = tempSceneAware;
                        break;
                    }
                    viewParent = viewParent.getParent();
                }
            }
        });
        editableElementDelegate.loadFromAttributes(context, attrs, defStyleAttr);
        // The delegate reads attrs through its own call, so recycling here only releases this
        // element's array.
        array.recycle();
    }

    @Override
    public void setAlphaValue(float value) {
        // Views carrying the build tag map alpha into 0.5 to 1.0, so they stay visible. For
        // example, value 0 gives 0.5 and value 0.4 gives 0.7.
        if (getTag(R.InputViewIds.tag_view_build) != null) {
            setAlpha(0.5f + value * 0.5f);
        } else {
            setAlpha(value);
        }
    }

    private void handleClickTypeEvent(MotionEvent event) {
        // getAction is not masked, so secondary-pointer actions carry a pointer index and fall to
        // default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // 调用ManualSceneAware.onManualSceneNotify
                if (manualSceneAware != null) {
                    if (sceneId < 0) {
                        // Returning here skips the notification but leaves the view pressed; the
                        // later UP or CANCEL clears it.
                        return;
                    }
                    // The callback is posted so it runs after this touch dispatch finishes, and it
                    // reads the three fields at that later moment.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            manualSceneAware.onManualSceneNotify(sceneId, layoutId, extra);
                        }
                    });
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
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
        // The delegate draws before the button's own content, so the button's background and text
        // end up on top.
        editableElementDelegate.onDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (editableElementDelegate.onTouchEvent(ev)) {
            invalidate();
            return true;
        }
        // Returning true for every event keeps this view receiving the whole gesture;
        // super.onTouchEvent is never called, so performClick is not triggered from here.
        handleClickTypeEvent(ev);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
