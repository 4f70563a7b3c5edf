/*
 * Makes a view an editable stick element. While editing, the user drags the element's target
 * rectangle inside the parent bounds or resizes it to a fraction of the parent height, and the
 * position and size are saved to and loaded from XML. The constructor keeps the given targetBounds
 * and parentBound Rects, and drags and resizes change targetBounds in place. Each change also
 * stores the center, and on resize the height, as fractions of the parent in the view tags sx, sy
 * and sh, which applyEdit also fills from XML. beginEdit turns editing on and finds the nearest
 * ancestor implementing EditActionAware, which then receives down, move, up, resize and remove
 * callbacks. onDraw and onTouchEvent act only while editing is on.
 */
package com.tencent.start.uicomponent.edit;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.baselayout.utils.ViewUtil;
import com.tencent.start.layout.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StickEditableElement implements EditableElement, SizeEditableElement {

    /**
     * Visibility saved by beginEdit, and restored by endEdit only for non-editable elements.
     */
    private int visibility = View.VISIBLE;
    /**
     * Offset from the raw touch point to the target's top-left corner, captured on ACTION_DOWN so
     * the rectangle keeps the same grip point while it is dragged.
     */
    private float dx;
    private float dy;

    /**
     * Set from the elementEditable attribute. When false, the element turns INVISIBLE during
     * editing and applyEdit and saveEdit do nothing.
     */
    private boolean editable = true;

    private boolean editing = false;

    private boolean selected = false;

    /**
     * Set by drags and resizes, and cleared by a successful saveEdit. hasModified reports it only
     * when the element is editable.
     */
    private boolean modified = false;
    private final View view;
    /**
     * This is the caller's Rect, changed in place by drags and resizes, so the caller sees every
     * change.
     */
    private final Rect targetBounds;
    private final Rect parentBound;
    /**
     * Stays null until the runnable posted by beginEdit has run, so touches before that are not
     * reported to any ancestor.
     */
    private EditActionAware editActionAware = null;

    /**
     * Used both as the XML element name in saveEdit and applyEdit and as the log tag.
     */
    private final String tag;
    private static final String ID = "id";
    private static final String VERSION = "version";
    private final String version;
    private static final String RELATIVE_X = "defaultStickRelativeX";
    private static final String RELATIVE_Y = "defaultStickRelativeY";
    private static final String HEIGHT = "stickHeightPercent";
    /**
     * pressing is true from an ACTION_DOWN inside the target until UP or CANCEL; dragging becomes
     * true once a move passes the touch slop.
     */
    private boolean pressing = false;
    private boolean dragging = false;

    /**
     * A copy of targetBounds that onDraw can inset without changing the real bounds.
     */
    private final Rect targetRect = new Rect();

    private final Paint boundStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boundFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint aimNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint aimSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint layoutBoundFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickEditableElement(View view, Rect targetBounds, Rect parentBound, String tag, String version) {
        this.view = view;
        this.targetBounds = targetBounds;
        this.parentBound = parentBound;
        this.tag = tag;
        this.version = version;

        // init paints
        boundStrokePaint.setColor(Color.parseColor("#1AFFFFFF"));
        boundStrokePaint.setStyle(Paint.Style.STROKE);
        boundStrokePaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1));

        boundFillPaint.setColor(Color.parseColor("#330F578A"));
        boundFillPaint.setStyle(Paint.Style.FILL);
        boundFillPaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1));

        aimNormalPaint.setColor(Color.parseColor("#33FFFFFF"));
        aimNormalPaint.setStyle(Paint.Style.STROKE);
        aimNormalPaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1));

        aimSelectedPaint.setColor(Color.parseColor("#FF0195FF"));
        aimSelectedPaint.setStyle(Paint.Style.STROKE);
        aimSelectedPaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1));

        layoutBoundFillPaint.setColor(Color.parseColor("#4D000000"));
        layoutBoundFillPaint.setStyle(Paint.Style.FILL);
        layoutBoundFillPaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1));
    }

    /**
     * Clamps v to the range from min to max. When max is below min, a value under min gives min
     * and any other value gives max.
     */
    private float constraint(float v, float min, float max) {
        if (v < min) {
            v = min;
        } else if (v > max) {
            v = max;
        }
        return v;
    }

    /**
     * Squared distance, compared against the squared touch slop.
     */
    private float dist2(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return dx * dx + dy * dy;
    }

    /**
     * Draws an L-shaped mark at each corner of bound, each arm corner pixels long and pointing
     * inward. Each four-float array is one segment for drawLines.
     */
    private void drawAimRect(Canvas canvas, Paint paint, Rect bound, float corner) {
        float[][] lines = new float[][] {
                // lu h, lu v
                {bound.left, bound.top, bound.left + corner, bound.top},
                {bound.left, bound.top, bound.left, bound.top + corner},
                // ru h, ru v
                {bound.right, bound.top, bound.right - corner, bound.top},
                {bound.right, bound.top, bound.right, bound.top + corner},
                // ld h, ld v
                {bound.left, bound.bottom, bound.left + corner, bound.bottom},
                {bound.left, bound.bottom, bound.left, bound.bottom - corner},
                // rd h, rd v
                {bound.right, bound.bottom, bound.right - corner, bound.bottom},
                {bound.right, bound.bottom, bound.right, bound.bottom - corner},
        };
        for (float[] line : lines) {
            canvas.drawLines(line, paint);
        }
    }

    @Override
    public boolean applyEdit(XmlPullParser parser) {
        // A non-editable element keeps its defaults and reports success without reading the
        // parser.
        if (!editable) {
            StartLog.d(tag, "Element " + getEditId() + " applyEdit return cause editable is " + editable);
            return true;
        }
        try {
            // Scans from the current event. At each START_TAG, known names fill the view tags, and
            // other names go to the view's applyProperty when the view is an EditableElement
            // carrying tag_view_build. The loop stops at END_DOCUMENT or at an END_TAG of depth 1.
            do {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    StartLog.d(tag,"Element applyEdit id " + getEditId() +  " name " + name
                            + " depth " +  parser.getDepth() + " eventType " + parser.getEventType());
                    if (tag.equals(name)) {
                        parser.getAttributeValue(null, VERSION);
                    } else if (RELATIVE_X.equals(name)) {
                        // nextText consumes the element's text and leaves the parser on its
                        // END_TAG, which parser.next() then steps past. For example,
                        // <defaultStickRelativeX>0.25</defaultStickRelativeX> stores 0.25 in tag
                        // sx.
                        float xPercent = Float.parseFloat(parser.nextText());
                        view.setTag(R.InputViewIds.tag_view_sx, xPercent);
                    } else if (RELATIVE_Y.equals(name)) {
                        float yPercent = Float.parseFloat(parser.nextText());
                        view.setTag(R.InputViewIds.tag_view_sy, yPercent);
                    } else if (HEIGHT.equals(name)) {
                        float defaultValue = Float.parseFloat(parser.nextText());
                        view.setTag(R.InputViewIds.tag_view_sh, defaultValue);
                    } else {
                        if (view instanceof EditableElement) {
                            // When the view is not built, an unknown element is not read here; the
                            // loop steps through its text and end tag on the next iterations.
                            if (view.getTag(R.InputViewIds.tag_view_build) != null) {
                                String text = parser.nextText();
                                ((EditableElement) view).applyProperty(name, text);
                            }
                        }
                    }
                }
                parser.next();
            } while (parser.getEventType() != XmlPullParser.END_DOCUMENT && !(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == 1));
            // Reached only when the whole loop finished. A parse error or a bad number returns
            // false instead, and any tags already set stay as they are.
            view.requestLayout();
            return true;
        } catch (Exception e){
            StartLog.e("StartArrow8Element", "Exception in applyEdit: " + e.getMessage(), e);
            return false;
        }
    }

    @Override
    public void applyProperty(String name, String value) {
    }

    @Override
    public void beginEdit() {
        if (editable) {
            editing = true;
        }
        // Posted to the view's message queue, so the visibility save and the ancestor search run
        // later on the UI thread. Non-editable elements turn INVISIBLE for the session, and
        // editable ones VISIBLE.
        view.post(new Runnable() {
            @Override
            public void run() {
                visibility = view.getVisibility();
                view.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
                ViewParent parent = view.getParent();
                // Walks up to the root, stopping at the first ancestor that implements
                // EditActionAware.
                while (parent != null) {
                    if (parent instanceof EditActionAware) {
                        editActionAware = (EditActionAware)parent;
                        break;
                    }
                    parent = parent.getParent();
                }
            }
        });
    }

    @Override
    public boolean hasModified() {
        return editable && modified;
    }

    @Override
    public void endEdit() {
        selected = false;
        editing = false;
        // Only non-editable elements get back the visibility saved in beginEdit; editable ones
        // stay VISIBLE after editing ends.
        if (!editable) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public float getDefaultSize() {
        return 0f;
    }

    @Override
    public String getEditId() {
        // Returns the resource entry name of the view's id; for example, an id declared as
        // @+id/stick_left gives "stick_left". Returns "#no_id" when the view has no id or the id
        // is not a resource.
        int id = view.getId();
        if (id == View.NO_ID) {
            return "#no_id";
        }
        String editId;
        try {
            editId = view.getContext().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            editId = "#no_id";
        }
        return editId;
    }

    @Override
    public float getMaxSize() {
        Resources res = view.getContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        int min = Math.min(dm.widthPixels, dm.heightPixels);
        // Scales the target height to units where the screen's shorter side is 1080 and takes at
        // least 492 of them. For example, on a 2400x1080 screen a height of 300 gives max(300,
        // 492) = 492, which returns about 0.456.
        float px = targetBounds.height() * 1080.0f / min;
        float scaleFit = Math.max(px, 492f);
        return scaleFit / 1080f;
    }

    @Override
    public float getMinSize() {
        Resources res = view.getContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        int min = Math.min(dm.widthPixels, dm.heightPixels);
        float px = targetBounds.height() * 1080.0f / min;
        // Uses the same scaling but takes at most 144. On that screen a height of 300 returns 144
        // / 1080, about 0.133, and a height of 100 returns about 0.093.
        float scaleFit = Math.min(px, 144f);
        return scaleFit / 1080f;
    }

    @Override
    public float getSize() {
        // The height as a fraction of the parent height; for example, 300 / 900 is about 0.333. A
        // parent of height 0 gives Infinity or NaN rather than an exception.
        return targetBounds.height() * 1.0f / parentBound.height();
    }

    public boolean isEditing() {
        return editing;
    }

    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditableElement, defStyleAttr, 0);
        // The stored value is replaced only when the attribute is present. The TypedArray must be
        // recycled after use.
        if (a.hasValue(R.styleable.EditableElement_elementEditable)) {
            editable = a.getBoolean(R.styleable.EditableElement_elementEditable, editable);
        }
        a.recycle();
    }

    /**
     * Draws nothing unless editing is on. When pressed or selected, it draws the corner marks with
     * the selected paint, shades the whole parent area, and then fills the target inset by 0.5dp,
     * drawn over the shade.
     */
    public void onDraw(Canvas canvas) {
        if (isEditing()) {
            targetRect.set(targetBounds);
            canvas.drawRect(targetRect, boundStrokePaint);
            float corner = ViewUtil.dp2px(view.getContext(), 6);
            drawAimRect(canvas,
                    (pressing || selected) ? aimSelectedPaint : aimNormalPaint,
                    targetRect,
                    corner);
            if (pressing || selected) {
                canvas.drawRect(parentBound, layoutBoundFillPaint);
                targetRect.inset(ViewUtil.dp2px(view.getContext(), 0.5f), ViewUtil.dp2px(view.getContext(), 0.5f));
                canvas.drawRect(targetRect, boundFillPaint);
            }
        }
    }

    /**
     * While editing, returns true for every event, including touches outside the target. Otherwise
     * it returns false and does nothing.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (editing) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                float x = ev.getX();
                float y = ev.getY();
                // The hit test uses view-local coordinates, while the drag works in raw screen
                // coordinates through dx and dy. For example, with a left edge of 100 and a press
                // at raw x 130, dx is -30, and a move to raw x 180 gives a left edge of 150.
                if (targetBounds.contains((int)x, (int)y)) {
                    dx = targetBounds.left - ev.getRawX();
                    dy = targetBounds.top - ev.getRawY();
                    pressing = true;
                    EditActionAware aware = editActionAware;
                    if (aware != null) {
                        aware.onDown(view);
                    }
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (pressing) {
                    // Clamps so the target stays wholly inside a parent area whose origin is 0.
                    // For example, with a parent 1000 wide and a target 200 wide, left stays
                    // between 0 and 800.
                    float left = constraint(ev.getRawX() + dx, 0f, parentBound.width() - targetBounds.width());
                    float top = constraint(ev.getRawY() + dy, 0f, parentBound.height() - targetBounds.height());
                    int touchSlop = ViewUtil.dp2px(view.getContext(), 5);

                    // Until dragging starts, the frame has not moved, so the 5dp slop is measured
                    // from the original position. Once exceeded, dragging stays on until UP or
                    // CANCEL. Each move marks the element modified. The first crossing reports
                    // onMove and later moves report onMoving.
                    if (dragging || dist2(left, top, targetBounds.left, targetBounds.top) > (touchSlop * touchSlop)) {
                        // offsetTo keeps the size. The tags then hold center fractions: a left
                        // edge of 150 with width 200 gives centerX 250, which is 0.25 of a
                        // 1000-wide parent.
                        targetBounds.offsetTo((int)left, (int)top);
                        float xPercent = targetBounds.centerX() * 1.0f / parentBound.width();
                        float yPercent = targetBounds.centerY() * 1.0f / parentBound.height();

                        view.setTag(R.InputViewIds.tag_view_sx, xPercent);
                        view.setTag(R.InputViewIds.tag_view_sy, yPercent);
                        if (!dragging) {
                            dragging = true;
                            setModified(true);
                            EditActionAware aware = editActionAware;
                            if (aware != null) {
                                aware.onMove(view);
                            }
                        } else {
                            setModified(true);
                            EditActionAware aware = editActionAware;
                            if (aware != null) {
                                aware.onMoving(view);
                            }
                        }
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // A release with no press inside the target is ignored. A tap without a drag
                // reports onUp, and the end of a drag reports onMoved.
                if (pressing) {
                    pressing = false;
                    if (dragging) {
                        dragging = false;
                        EditActionAware aware = editActionAware;
                        if (aware != null) {
                            aware.onMoved(view);
                        }
                    } else {
                        EditActionAware aware = editActionAware;
                        if (aware != null) {
                            aware.onUp(view);
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void remove() {
        // Only notifies the ancestor; this method does nothing to the view itself.
        EditActionAware aware = editActionAware;
        if (aware != null) {
            aware.onRemove(view);
        }
    }

    @Override
    public void resize(float newSize) {
        // Keeps the aspect ratio and the center, moving the center only as far as needed to keep
        // the new rectangle inside the parent. If the new width would exceed the parent width,
        // nothing changes and no callback is made.
        float centerX = targetBounds.centerX();
        float centerY = targetBounds.centerY();
        float newHeight = parentBound.height() * newSize;
        float newWidth = newHeight * targetBounds.width() / targetBounds.height();
        if (newWidth <= parentBound.width()) {

            // These clamped values are centers, and the rectangle is built half a size each way
            // from them. For example, with a 1000x900 parent at the origin, a 200x300 target
            // centered at (150, 150) and newSize 0.5, the new size is 300x450, the center becomes
            // (150, 225), and the bounds become (0, 0, 300, 450).
            float left = constraint(centerX, parentBound.left + newWidth / 2, parentBound.right - newWidth / 2);
            float top = constraint(centerY, parentBound.top + newHeight / 2, parentBound.bottom - newHeight / 2);
            targetBounds.set((int)(left - newWidth / 2), (int)(top - newHeight / 2), (int)(left + newWidth / 2), (int)(top + newHeight / 2));

            float xPercent = targetBounds.centerX() * 1.0f / parentBound.width();
            float yPercent = targetBounds.centerY() * 1.0f / parentBound.height();
            // Unlike a drag, a resize also stores the height fraction in tag sh.
            float hPercent = targetBounds.height() * 1.0f / parentBound.height();
            view.setTag(R.InputViewIds.tag_view_sx, xPercent);
            view.setTag(R.InputViewIds.tag_view_sy, yPercent);
            view.setTag(R.InputViewIds.tag_view_sh, hPercent);
            view.requestLayout();
            modified = true;
            EditActionAware aware = editActionAware;
            if (aware != null) {
                aware.onResize(view);
            }
        }
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        if (!editable) {
            StartLog.d(tag, "Element " + getEditId() + " saveEdit return cause editable is " + editable);
            return true;
        }
        // Values are recomputed from targetBounds rather than read from the view tags.
        float xPercent = targetBounds.centerX() * 1.0f / parentBound.width();
        float yPercent = targetBounds.centerY() * 1.0f / parentBound.height();
        float hPercent = targetBounds.height() * 1.0f / parentBound.height();
        try {
            String id = getEditId();
            // Writes one element named by tag, with version and id attributes and three children
            // for the center fractions and the height fraction, followed by any extra properties
            // from the view.
            serializer.startTag(null, tag);
            serializer.attribute(null, "version", this.version);
            serializer.attribute(null, ID, id);

            serializer.startTag(null, RELATIVE_X);
            serializer.text(String.valueOf(xPercent));
            serializer.endTag(null, RELATIVE_X);
            serializer.startTag(null, RELATIVE_Y);
            serializer.text(String.valueOf(yPercent));
            serializer.endTag(null, RELATIVE_Y);
            serializer.startTag(null, HEIGHT);
            serializer.text(String.valueOf(hPercent));
            serializer.endTag(null, HEIGHT);

            if (view instanceof EditableElement) {
                if (view.getTag(R.InputViewIds.tag_view_build) != null) {
                    ((EditableElement) view).saveProperties(serializer);
                }
            }

            serializer.endTag(null, tag);
            // Cleared only after everything was written; a failure leaves it set and returns
            // false.
            modified = false;
            return true;
        } catch(Exception e) {
            StartLog.e(tag, "Exception in saveEdit: " + e.getMessage(), e);
            return false;
        }
    }

    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
        //do nothing
    }

    @Override
    public void select(boolean selected) {
        this.selected = selected;
        // Invalidates so that onDraw repaints with or without the selected paints.
        view.invalidate();
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
