/*
 * Implements a button that shows and hides other views inside the surrounding StartVirtualLayout.
 * At construction, comma-separated id names from XML attributes are resolved into the hideIds and
 * showIds arrays. A tap flips the selected state, and updateState then walks up to the nearest
 * StartVirtualLayout ancestor and sets each listed view to GONE or VISIBLE. In toggle mode the
 * lists follow the selected state; in one-shot mode a tap always applies the selected layout, and
 * the button resets when it becomes visible again. Edit operations go to a LayoutEditableElement
 * delegate. When stateful, saveState and loadState write the selected flag to XML and read it
 * back.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatButton;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.baselayout.utils.ViewUtil;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.common.StatefulElement;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;

import java.io.IOException;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 描述：隐藏组按键
 */
public class StartHideGroupElement extends AppCompatButton
    implements AlphaElement, EditableElement, SizeEditableElement, StatefulElement {
    /**
     * Values read from the elementActionType attribute; with any other value, a tap changes only
     * the selected state and updateState is never called.
     */
    public static final int ACTION_TOGGLE = 1;
    public static final int ACTION_ONESHOT = 2;
    private final String EDIT_TAG = "StartHideGroupElement";
    /**
     * Used by addHideID and addShowID, which return early without it; each constructor sets it
     * before init so that ids from attributes can resolve.
     */
    protected Context context;
    /**
     * Number of valid entries at the front of showIds and hideIds; slots beyond the count are
     * unused.
     */
    protected int showCount;
    protected int hideCount;
    private final String EDIT_VER = "1";
    private final LayoutEditableElement editableElementDelegate;
    private int actionType = ACTION_TOGGLE;
    /**
     * Each array starts with room for 32 resource ids and doubles when full, so adding the 33rd id
     * copies it into 64 slots.
     */
    protected int[] showIds = new int[32];
    protected int[] hideIds = new int[32];
    /**
     * When true, a selected button clears its selection and restores the lists once it turns
     * invisible or gone.
     */
    protected boolean elementResetWhenInvisible = false;
    /**
     * Gates saveState and loadState; when false, both return without touching the XML.
     */
    protected boolean elementStateful = false;

    public StartHideGroupElement(Context context) {
        super(context);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        this.context = context;
        init(context, null, 0);
    }

    public StartHideGroupElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        this.context = context;
        init(context, attrs, 0);
    }

    public StartHideGroupElement(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        this.context = context;
        init(context, attrs, defStyle);
    }

    /**
     * Looks the name up among the R.InputViewIds fields and appends the id; a name that resolves
     * to no positive id is logged and skipped.
     */
    private void addHideID(String hideIDStr) {
        if (hideIDStr == null) {
            return;
        }
        if (context == null) {
            return;
        }
        final int viewId = ViewUtil.getResourceId(context, R.InputViewIds.class, hideIDStr);
        if (viewId > 0) {
            // Grows before writing, so hideIds[hideCount] is always in range.
            if (hideCount + 1 > hideIds.length) {
                hideIds = Arrays.copyOf(hideIds, hideIds.length * 2);
            }
            hideIds[hideCount] = viewId;
            hideCount++;
        } else {
            StartLog.w(EDIT_TAG, "Could not find id of \"" + hideIDStr + "\"");
        }
    }

    private void addShowID(String showIDStr) {
        if (showIDStr == null) {
            return;
        }
        if (context == null) {
            return;
        }
        final int viewId = ViewUtil.getResourceId(context, R.InputViewIds.class, showIDStr);
        // Any nonzero id is accepted here, whereas addHideID requires a positive one.
        if (viewId != 0) {
            if (showCount + 1 > showIds.length) {
                showIds = Arrays.copyOf(showIds, showIds.length * 2);
            }
            showIds[showCount] = viewId;
            showCount++;
        } else {
            StartLog.w(EDIT_TAG, "Could not find id of \"" + showIDStr + "\"");
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // The TypedArray is recycled at the end of init, so it must not be used afterwards; this
        // element's own attributes are read before the delegate loads its attributes.
        final TypedArray a =
            getContext().obtainStyledAttributes(attrs, R.styleable.StartHideGroupElement, defStyle, 0);
        // The hasValue checks keep the field initializers as defaults when an attribute is absent.
        if (a.hasValue(R.styleable.StartHideGroupElement_elementActionType)) {
            actionType = a.getInt(R.styleable.StartHideGroupElement_elementActionType, actionType);
        }
        if (a.hasValue(R.styleable.StartHideGroupElement_elementHideIds)) {
            setHideIds(a.getString(R.styleable.StartHideGroupElement_elementHideIds));
        }
        if (a.hasValue(R.styleable.StartHideGroupElement_elementShowIds)) {
            setShowIds(a.getString(R.styleable.StartHideGroupElement_elementShowIds));
        }
        if (a.hasValue(R.styleable.StartHideGroupElement_elementResetWhenInvisible)) {
            elementResetWhenInvisible =
                a.getBoolean(R.styleable.StartHideGroupElement_elementResetWhenInvisible, elementResetWhenInvisible);
        }
        if (a.hasValue(R.styleable.StartHideGroupElement_elementStateful)) {
            elementStateful =
                a.getBoolean(R.styleable.StartHideGroupElement_elementStateful, elementStateful);
        }
        editableElementDelegate.loadFromAttributes(context, attrs, defStyle);

        a.recycle();
    }

    /**
     * Splits on commas without trimming, so "a,b" adds a then b, while "a, b" passes " b" with its
     * leading space; empty pieces from ",," or a trailing comma are passed on too.
     */
    private void setHideIds(String ids) {
        if (ids == null) {
            return;
        }
        int startPos = 0;
        int pos = 0;
        while ((pos = ids.indexOf(',', startPos)) != -1) {
            addHideID(ids.substring(startPos, pos));
            startPos = pos + 1;
        }
        // last id
        addHideID(ids.substring(startPos));
    }

    /**
     * Same parsing as setHideIds, feeding addShowID.
     */
    private void setShowIds(String ids) {
        if (ids == null) {
            return;
        }
        int startPos = 0;
        int pos = 0;
        while ((pos = ids.indexOf(',', startPos)) != -1) {
            addShowID(ids.substring(startPos, pos));
            startPos = pos + 1;
        }
        // last id
        addShowID(ids.substring(startPos));
    }

    /**
     * select true hides the hide list and shows the show list, and false does the reverse. For
     * example, with hideIds [A] and showIds [B], select true makes A GONE and B VISIBLE.
     */
    private void updateState(boolean select) {
        // find hosting layout;
        ViewParent parent = getParent();
        // Climbs to the nearest StartVirtualLayout ancestor so ids are searched only within that
        // layout; with no such ancestor, parent ends as null and nothing changes.
        while (parent != null && !(parent instanceof StartVirtualLayout)) {
            parent = parent.getParent();
        }
        View hostView = (View) parent;

        if (hostView != null) {
            for (int i = 0; i < hideCount; i++) {
                // A view that is not found is logged and skipped; the rest of the list is still
                // applied.
                View childView = hostView.findViewById(hideIds[i]);
                if (childView != null) {
                    childView.setVisibility(select ? View.GONE : View.VISIBLE);
                } else {
                    StartLog.w(EDIT_TAG, "Could not findViewById " + hideIds[i]);
                }
            }
            for (int i = 0; i < showCount; i++) {
                View childView = hostView.findViewById(showIds[i]);
                if (childView != null) {
                    childView.setVisibility(select ? View.VISIBLE : View.GONE);
                } else {
                    StartLog.w(EDIT_TAG, "Could not findViewById " + showIds[i]);
                }
            }
        }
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
    public boolean onTouchEvent(MotionEvent event) {
        // When the delegate consumes the event, the toggle logic is skipped and the view is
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
            // The selected state flips on every tap in both modes.
            boolean toggle = !isSelected();
            setSelected(toggle);
            if (actionType == ACTION_TOGGLE) {
                updateState(toggle);
            } else if (actionType == ACTION_ONESHOT) {
                // One-shot mode applies the selected layout whatever the flipped state is;
                // onVisibilityChanged clears the selection later.
                updateState(true);
            }
        }

        // Returns true for every action so the ACTION_UP that toggles reaches this view.
        return true;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only a selected button is reset, so repeated hide events do not reapply the lists.
        if (elementResetWhenInvisible) {
            if ((visibility == View.INVISIBLE || visibility == View.GONE)
                && isSelected()) {
                setPressed(false);
                setSelected(false);
                updateState(false);
            }
        }
        // For example, a tap selects a one-shot button and hides its listed views; when the button
        // becomes visible again while still selected, it is unselected and updateState(false)
        // restores those views.
        if (actionType == ACTION_ONESHOT) {
            if (visibility == View.VISIBLE && isSelected()) {
                setPressed(false);
                setSelected(false);
                updateState(false);
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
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
        if (getTag(R.InputViewIds.tag_view_build) != null) {
            // at builtin view, min value is 0.5
            setAlpha(alpha * 0.5f + 0.5f);
        } else {
            setAlpha(alpha);
        }
    }

    @Override
    public void loadState(XmlPullParser xmlPullParser) {
        // When not stateful, nothing is read from the parser, so its position is left unchanged.
        if (!elementStateful) {
            return;
        }

        try {
            // Reads events until the end of the document or an end tag at depth 1, acting only on
            // isSelected start tags. For example, <isSelected>true</isSelected> yields selected
            // true.
            do {
                if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                    final String tagName = xmlPullParser.getName();
                    StartLog.d(EDIT_TAG, "Element loadState id " + getEditId() + " name " + tagName
                        + " depth " + xmlPullParser.getDepth() + " eventType " + xmlPullParser.getEventType());
                    if ("isSelected".equals(tagName)) {
                        // nextText leaves the parser on the isSelected end tag, and the next()
                        // below moves past it; parseBoolean gives true only for "true", ignoring
                        // case, and false for anything else.
                        final boolean selected = Boolean.parseBoolean(xmlPullParser.nextText());
                        // Applied later through the view's message queue rather than immediately;
                        // the runnable compares against the selected state at run time, so a
                        // loaded value equal to it does nothing.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (isSelected() != selected) {
                                    StartLog.d(EDIT_TAG, "Element updateState id " + getEditId()
                                        + " selected " + selected);
                                    if (actionType == ACTION_TOGGLE) {
                                        setSelected(selected);
                                        StartHideGroupElement.updateElementState(StartHideGroupElement.this, selected);
                                    } else if (actionType == ACTION_ONESHOT) {
                                        setSelected(selected);
                                        // As in onTouchEvent, one-shot mode applies the selected
                                        // layout whichever value was loaded.
                                        StartHideGroupElement.updateElementState(StartHideGroupElement.this, true);
                                    }
                                }
                            }
                        });
                    }
                }

                xmlPullParser.next();
            } while (xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT &&
                (xmlPullParser.getEventType() != XmlPullParser.END_TAG || xmlPullParser.getDepth() != 1));

        } catch (Exception e) {
            // Any parse or I/O failure is logged and swallowed; updates already posted still run.
            StartLog.e(EDIT_TAG, "Exception in loadState: " + e.getMessage(), e);
        }
    }

    @Override
    public void saveState(XmlSerializer xmlSerializer) {
        if (!elementStateful) {
            return;
        }

        try {
            // The id written is the view's resource entry name, giving <StartHideGroupElement
            // id="..."><isSelected>true or false</isSelected></StartHideGroupElement>.
            final String editId = ViewUtil.getResourceEntryName(this);
            xmlSerializer.startTag(null, "StartHideGroupElement");
            xmlSerializer.attribute(null, "id", editId);

            xmlSerializer.startTag(null, "isSelected");
            xmlSerializer.text(String.valueOf(isSelected()));
            xmlSerializer.endTag(null, "isSelected");

            xmlSerializer.endTag(null, "StartHideGroupElement");
        } catch (Exception e) {
            // Failures are logged, not thrown, so a partly written element can remain in the
            // output.
            StartLog.e(EDIT_TAG, "Exception in saveState: " + e.getMessage(), e);
        }
    }

    /**
     * Static access to the private updateState, used by the runnable that loadState posts.
     */
    public static void updateElementState(StartHideGroupElement element, boolean select) {
        element.updateState(select);
    }

    /**
     * Exposes the private mode to callers that hold the element.
     */
    public static int getActionType(StartHideGroupElement element) {
        return element.actionType;
    }
}
