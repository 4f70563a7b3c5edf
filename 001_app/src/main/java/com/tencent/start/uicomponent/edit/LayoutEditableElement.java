/*
 * Lets an editor drag and resize a view placed in a ConstraintLayout, and saves its horizontal
 * bias, vertical bias and height percent to XML and reads them back. beginEdit posts a task that
 * saves the current visibility and finds the nearest EditActionAware ancestor, which then gets
 * down, move, up, resize and remove callbacks. onDraw and onTouchEvent act only while editing is
 * set, and endEdit clears it. A drag moves the view and its buddy views by translation; on release
 * the final position becomes constraint biases and the translation is reset. Drags and resizes set
 * modified, and saveEdit clears it.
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
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.baselayout.utils.ViewUtil;
import com.tencent.start.layout.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Makes a view inside a ConstraintLayout editable: in edit mode it can be dragged and resized,
 * and its position and size are saved to and restored from XML.
 */
public class LayoutEditableElement implements EditableElement, SizeEditableElement {

    /**
     * Attribute names written on the element's own start tag.
     */
    public static final String VERSION = "version";
    public static final String ID = "id";

    /**
     * Child tag names whose text holds the float values that saveEdit writes and applyEdit reads.
     */
    public static final String HORIZONTAL_BIAS = "horizontalBias";
    public static final String VERTICAL_BIAS = "verticalBias";
    public static final String HEIGHT_PERCENT = "heightPercent";

    /**
     * Views that follow this element while it is dragged; addBuddyView keeps each one in the list
     * only once.
     */
    private final List<View> buddyViews = new ArrayList<>();

    private final View view;
    private final String tag;
    private final String version;

    /**
     * Saved by beginEdit's posted task; endEdit puts it back only for non-editable elements, which
     * edit mode made INVISIBLE.
     */
    private int visibility = View.VISIBLE;

    /**
     * May be overridden by loadFromAttributes. When false, the element never enters editing,
     * applyEdit and saveEdit do nothing and return true, and hasModified reports false.
     */
    private boolean editable = true;
    private boolean editing = false;
    private boolean selected = false;
    private boolean modified = false;

    /**
     * Zero until the task posted by obtainViewSize runs; getMaxSize and getMinSize may overwrite
     * both as a side effect.
     */
    private int originWidth;
    private int originHeight;

    /**
     * Null until beginEdit's posted task finds an ancestor, so every callback is guarded.
     */
    private EditActionAware editActionAware = null;

    /**
     * Offset from the finger's raw screen position to the view's position, taken on ACTION_DOWN;
     * adding it to later raw positions keeps the grab point under the finger.
     */
    private float dx, dy;
    private boolean pressing = false;
    private boolean dragging = false;

    /**
     * Reused by onDraw so that no Rect is allocated per frame.
     */
    private final Rect targetRect = new Rect();

    /**
     * Outline stroke, inner fill shown while pressed or selected, and corner-mark strokes for the
     * normal and the pressed or selected state.
     */
    private final Paint boundStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boundFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint aimNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint aimSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LayoutEditableElement(View view, String tag, String version) {
        this.view = view;
        this.tag = tag;
        this.version = version;

        boundStrokePaint.setColor(Color.parseColor("#1AFFFFFF"));
        boundStrokePaint.setStyle(Paint.Style.STROKE);
        boundStrokePaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1f));

        boundFillPaint.setColor(Color.parseColor("#330F578A"));
        boundFillPaint.setStyle(Paint.Style.FILL);
        boundFillPaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1f));

        aimNormalPaint.setColor(Color.parseColor("#33FFFFFF"));
        aimNormalPaint.setStyle(Paint.Style.STROKE);
        aimNormalPaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1f));

        aimSelectedPaint.setColor(Color.parseColor("#FF0195FF"));
        aimSelectedPaint.setStyle(Paint.Style.STROKE);
        aimSelectedPaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1f));

        obtainViewSize();
    }

    /**
     * Checks min before max, so when max < min (view larger than its parent) the result is min for
     * values below min and max otherwise: min 0, max -20, value 10 gives -20.
     */
    private float constraint(float value, float min, float max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Squared distance, so callers compare it with a squared threshold and no square root is
     * needed.
     */
    private float dist2(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return dx * dx + dy * dy;
    }

    /**
     * Draws two strokes of the given length from each corner inward along the edges. Each array is
     * one 4-float segment passed to drawLines.
     */
    private void drawAimRect(Canvas canvas, Paint paint, Rect rect, float length) {
        float l = rect.left;
        float t = rect.top;
        float r = rect.right;
        float b = rect.bottom;

        float[][] lines = new float[][]{
                new float[]{l, t, l + length, t},
                new float[]{l, t, l, t + length},

                new float[]{r, t, r - length, t},
                new float[]{r, t, r, t + length},

                new float[]{l, b, l + length, b},
                new float[]{l, b, l, b - length},

                new float[]{r, b, r - length, b},
                new float[]{r, b, r, b - length}
        };

        for (float[] line : lines) {
            canvas.drawLines(line, paint);
        }
    }

    /**
     * Obtain element view's size asynchronously, due to waiting for view layout complete.
     */
    private void obtainViewSize() {
        view.post(new Runnable() {
            @Override
            public void run() {
                originWidth = view.getWidth();
                originHeight = view.getHeight();
                StartLog.d(tag, "Element " + getEditId() + " originSize is " + originWidth + " x " + originHeight);
            }
        });
    }

    /**
     * Add buddy views bound to this element's editing events.
     *
     * @param buddy will move together with this element.
     */
    public void addBuddyView(View buddy) {
        // Lookup goes through List.contains, so a buddy added twice is still moved only once per
        // event.
        if (!buddyViews.contains(buddy)) {
            buddyViews.add(buddy);
        }
    }

    /**
     * Apply element's editing properties from xml file.
     *
     * @param parser XML pull parser.
     * @return false if an exception occurred, true otherwise.
     */
    @Override
    public boolean applyEdit(XmlPullParser parser) {
        // Returns before reading anything, so the parser stays at its current position.
        if (!editable) {
            StartLog.d(tag, "Element " + getEditId() + " applyEdit return cause editable is " + editable);
            return true;
        }

        try {
            String name;
            // A view without ConstraintLayout params throws here; the catch below logs it and
            // returns false.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            // Reads from the parser's current event until END_DOCUMENT or an end tag at depth 1,
            // so nested tags are handled and the element's closing tag ends the loop.
            while (true) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    name = parser.getName();
                    StartLog.d(tag, "Element applyEdit id " + getEditId() + " name " + name + " depth " + parser.getDepth() + " eventType " + parser.getEventType());
                    if (tag.equals(name)) {
                        parser.getAttributeValue(null, LayoutEditableElement.VERSION);
                    } else if (HORIZONTAL_BIAS.equals(name)) {
                        // nextText leaves the parser on this tag's END_TAG, which the next() below
                        // steps past.
                        lp.horizontalBias = Float.parseFloat(parser.nextText());
                    } else if (VERTICAL_BIAS.equals(name)) {
                        lp.verticalBias = Float.parseFloat(parser.nextText());
                    } else if (HEIGHT_PERCENT.equals(name)) {
                        lp.matchConstraintPercentHeight = Float.parseFloat(parser.nextText());
                    } else {
                        // Unknown tags go to the view's own applyProperty only when it is an
                        // EditableElement carrying the tag_view_build tag; otherwise the loop
                        // steps through their text and end tag and ignores them.
                        if (view instanceof EditableElement && view.getTag(R.id.tag_view_build) != null) {
                            String value = parser.nextText();
                            ((EditableElement) view).applyProperty(name, value);
                        }
                    }
                }

                parser.next();
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == 1) {
                    break;
                }
            }
            // Reapplies the mutated params so the view is laid out again with the new bias and
            // height percent.
            view.setLayoutParams(lp);

            return true;
        } catch (Exception e) {
            StartLog.e(tag, "Exception in applyEdit: " + e.getMessage(), e);
        }

        return false;
    }

    @Override
    public void applyProperty(String name, String value) {

    }

    @Override
    public void beginEdit() {
        // Non-editable elements never set editing, so their onDraw and onTouchEvent do nothing,
        // yet the posted task still hides them.
        if (editable) {
            editing = true;
        }

        // Posted so that the view is attached and its EditActionAware parent can be found.
        view.post(new Runnable() {
            @Override
            public void run() {
                // Saved before it is changed, so endEdit can restore it.
                visibility = view.getVisibility();
                // INVISIBLE rather than GONE keeps the non-editable view's space in the layout.
                view.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
                // editable child views follow this element's visibility
                if (view instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) view;
                    for (int index = 0; index < vg.getChildCount(); index++) {
                        final View child = vg.getChildAt(index);
                        if (child instanceof EditableElement) {
                            child.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
                        }
                    }
                }

                // Uses the first EditActionAware ancestor found when walking up from the direct
                // parent.
                ViewParent parent = view.getParent();
                while (parent != null) {
                    if (parent instanceof EditActionAware) {
                        editActionAware = (EditActionAware) parent;
                        break;
                    }
                    parent = parent.getParent();
                }
            }
        });
    }

    @Override
    public void endEdit() {
        // Editable elements stay VISIBLE after editing; only non-editable ones get their saved
        // visibility back.
        selected = false;
        editing = false;
        if (!editable) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public float getDefaultSize() {
        // The default height as a fraction, 0.1.
        return 0.1f;
    }

    @Override
    public String getEditId() {
        // Returns the resource entry name of the view id, or "#no_id" when the view has no id or
        // the name can't be found.
        int id = view.getId();
        if (id != View.NO_ID) {
            try {
                return view.getContext().getResources().getResourceEntryName(id);
            } catch (Resources.NotFoundException e) {
            }
        }
        return "#no_id";
    }

    @Override
    public float getMaxSize() {
        // When the view is a SizeEditableElement with the tag_view_build tag, the origin height
        // becomes its default size times the longer screen side and the width keeps the old ratio.
        // Java reads originWidth / originHeight before the nested assignment, so 100x50 with
        // default 0.1 on a 2340-pixel side becomes 468x234. layoutHeight scales the height to a
        // 1080-pixel shorter side. Example: originHeight 300 and width 300 on a 1080 short side
        // give layoutHeight 300, ratio 1, base 492, result 492 * 1.5 / 1080 ≈ 0.683.
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        if (view instanceof SizeEditableElement) {
            if (view.getTag(R.id.tag_view_build) != null) {
                float defaultSize = ((SizeEditableElement) view).getDefaultSize();
                originWidth = (int) ((float) originWidth / originHeight * (originHeight = (int) (defaultSize * Math.max(dm.widthPixels, dm.heightPixels))));
            }
        }

        float layoutHeight = (float) originHeight * 1080 / Math.min(dm.widthPixels, dm.heightPixels);
        float ratio = (float) originWidth / originHeight;
        // Wide views (ratio above 1.5) get the smallest base; otherwise the base grows in steps
        // with layoutHeight.
        float base = ratio > 1.5f ? 120 : (layoutHeight >= 240 ? 492 : (layoutHeight >= 60 ? 244 : 120));
        return Math.max(base, layoutHeight) * 1.5f / 1080;
    }

    @Override
    public float getMinSize() {
        // Does the same origin-size rewrite and scaling as getMaxSize but takes the smaller of
        // base and layoutHeight. With the same 300x300 example: base 144, min(144, 300) / 1080 ≈
        // 0.133.
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        if (view instanceof SizeEditableElement) {
            if (view.getTag(R.id.tag_view_build) != null) {
                float defaultSize = ((SizeEditableElement) view).getDefaultSize();
                originWidth = (int) ((float) originWidth / originHeight * (originHeight = (int) (defaultSize * Math.max(dm.widthPixels, dm.heightPixels))));
            }
        }

        float layoutHeight = (float) originHeight * 1080 / Math.min(dm.widthPixels, dm.heightPixels);
        float ratio = (float) originWidth / originHeight;
        float base = ratio > 1.5f ? 36 : (layoutHeight >= 240 ? 144 : (layoutHeight >= 60 ? 48 : 36));
        return Math.min(base, layoutHeight) / 1080;
    }

    @Override
    public float getSize() {
        return ViewUtil.getHeightPercent(view);
    }

    @Override
    public boolean hasModified() {
        // Unsaved changes count only for editable elements.
        return editable && modified;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isEditing() {
        return editing;
    }

    public void loadFromAttributes(Context context, AttributeSet set, int defStyle) {
        // Changes editable only when the attribute is present, and recycles the TypedArray.
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.EditableElement, defStyle, 0);
        if (a.hasValue(R.styleable.EditableElement_elementEditable)) {
            editable = a.getBoolean(R.styleable.EditableElement_elementEditable, editable);
        }
        a.recycle();
    }

    public void onDraw(Canvas canvas) {
        // Draws the outline and 6dp corner marks. While pressed or selected it switches to the
        // selected mark paint, shrinks the rect by half a dp on each side, and fills that inner
        // area.
        if (editing) {
            view.getDrawingRect(targetRect);
            canvas.drawRect(targetRect, boundStrokePaint);
            drawAimRect(canvas, pressing || selected ? aimSelectedPaint : aimNormalPaint, targetRect, ViewUtil.dp2px(view.getContext(), 6f));
            if (pressing || selected) {
                targetRect.inset(ViewUtil.dp2px(view.getContext(), 0.5f), ViewUtil.dp2px(view.getContext(), 0.5f));
                canvas.drawRect(targetRect, boundFillPaint);
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // While editing, every event is consumed, even a gesture that never passes the slop;
        // otherwise false is returned.
        if (editing) {
            View parent = (View) view.getParent();
            int width = parent.getWidth();
            int height = parent.getHeight();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dx = view.getX() - event.getRawX();
                    dy = view.getY() - event.getRawY();
                    for (View v : buddyViews) {
                        // Each buddy stores its offset from the element (rx, ry) and from the
                        // finger (dx, dy) in view tags as Floats, which ACTION_MOVE reads back.
                        v.setTag(R.id.tag_view_rx, v.getX() - view.getX());
                        v.setTag(R.id.tag_view_ry, v.getY() - view.getY());
                        v.setTag(R.id.tag_view_dx, v.getX() - event.getRawX());
                        v.setTag(R.id.tag_view_dy, v.getY() - event.getRawY());
                    }
                    pressing = true;
                    if (editActionAware != null) {
                        editActionAware.onDown(view);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Keeps the view inside its parent: parent width 1000 and view width 200 give
                    // x in [0, 800], so raw 900 with dx -50 gives 850, which is clamped to 800.
                    float x = constraint(event.getRawX() + dx, 0, width - view.getWidth());
                    float y = constraint(event.getRawY() + dy, 0, height - view.getHeight());
                    int slop = ViewUtil.dp2px(view.getContext(), 5f);
                    // getLeft and getTop stay at the laid-out position because animate().x/y
                    // changes only translation, so the 5dp slop is measured from where the drag
                    // began. Once dragging is set, the check is skipped.
                    if (dragging || dist2(x, y, view.getLeft(), view.getTop()) > slop * slop) {
                        // A zero-duration animation moves the view at once.
                        view.animate().x(x).y(y).setDuration(0).start();
                        for (View v : buddyViews) {
                            float rx = (float) v.getTag(R.id.tag_view_rx);
                            float ry = (float) v.getTag(R.id.tag_view_ry);
                            float dx = (float) v.getTag(R.id.tag_view_dx);
                            float dy = (float) v.getTag(R.id.tag_view_dy);
                            // The range [rx, rx + width - view width] is the element's clamp range
                            // shifted by the buddy's offset, so buddies stop where the element
                            // stops.
                            float newX = constraint(event.getRawX() + dx, rx, rx + width - view.getWidth());
                            float newY = constraint(event.getRawY() + dy, ry, ry + height - view.getHeight());
                            v.animate().x(newX).y(newY).setDuration(0).start();
                        }
                        // The first move past the slop announces the drag. Every move past the
                        // slop sets modified.
                        modified = true;
                        if (!dragging) {
                            dragging = true;
                            if (editActionAware != null) {
                                editActionAware.onMove(view);
                            }
                        } else {
                            modified = true;
                            if (editActionAware != null) {
                                editActionAware.onMoving(view);
                            }
                        }
                    }
                    break;

                // On release after a drag, the final getX and getY, which include translation, are
                // turned into biases before the translation is cleared. Clearing it first would
                // save the old laid-out position. Buddy translations are reset to zero. A release
                // without a drag counts as a tap and reports onUp.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pressing = false;
                    if (dragging) {
                        dragging = false;
                        if (editActionAware != null) {
                            editActionAware.onMoved(view);
                        }
                        for (View v : buddyViews) {
                            v.animate().cancel();
                            v.setTranslationX(0);
                            v.setTranslationY(0);
                        }
                        view.animate().cancel();
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                        lp.horizontalBias = ViewUtil.getHorizontalBias(view, view.getX(), view.getWidth());
                        lp.verticalBias = ViewUtil.getVerticalBias(view, view.getY(), view.getHeight());
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                        view.setLayoutParams(lp);
                    } else {
                        if (editActionAware != null) {
                            editActionAware.onUp(view);
                        }
                    }
                    break;
            }
            return true;
        }

        return false;
    }

    /**
     * Notifies the edit action listener that this element is removed.
     */
    @Override
    public void remove() {
        // Only notifies the listener; it does nothing until beginEdit has found one.
        if (editActionAware != null) {
            editActionAware.onRemove(view);
        }
    }

    /**
     * @param size new height as a fraction of the parent's height.
     */
    @Override
    public void resize(float size) {
        // Keeps the view's center and aspect ratio while the height becomes size times parent
        // height, then clamps it inside the parent. Example: parent 1000x500, view 200x100 at
        // (100, 100), size 0.4 give h 200, w 400, center (200, 150), x clamped to 0 and y 50.
        View parent = (View) view.getParent();
        int width = parent.getWidth();
        int height = parent.getHeight();
        float cx = view.getX() + view.getWidth() / 2f;
        float cy = view.getY() + view.getHeight() / 2f;
        float h = size * height;
        float w = view.getWidth() * h / view.getHeight();
        float x = constraint(cx - w / 2, 0, width - w);
        float y = constraint(cy - h / 2, 0, height - h);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        lp.matchConstraintPercentHeight = size;
        lp.horizontalBias = ViewUtil.getHorizontalBias(view, x, w);
        lp.verticalBias = ViewUtil.getVerticalBias(view, y, h);
        view.setLayoutParams(lp);

        modified = true;

        if (editActionAware != null) {
            editActionAware.onResize(view);
        }
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        // Non-editable elements write nothing and return true.
        if (!editable) {
            StartLog.d(tag, "Element " + getEditId() + " saveEdit return cause editable is " + editable);
            return true;
        }

        // Writes the element tag with version and id attributes, then bias and height percent
        // children taken from the current layout params, the form that applyEdit reads.
        try {
            String id = getEditId();
            serializer.startTag(null, tag);
            serializer.attribute(null, VERSION, version);
            serializer.attribute(null, ID, id);
            serializer.startTag(null, HORIZONTAL_BIAS);
            serializer.text(String.valueOf(ViewUtil.getHorizontalBias(view)));
            serializer.endTag(null, HORIZONTAL_BIAS);
            serializer.startTag(null, VERTICAL_BIAS);
            serializer.text(String.valueOf(ViewUtil.getVerticalBias(view)));
            serializer.endTag(null, VERTICAL_BIAS);
            serializer.startTag(null, HEIGHT_PERCENT);
            serializer.text(String.valueOf(ViewUtil.getHeightPercent(view)));
            serializer.endTag(null, HEIGHT_PERCENT);
            // Extra properties are nested inside the element tag, where applyEdit's fallback
            // branch hands them back to the view.
            if (view instanceof EditableElement && view.getTag(R.id.tag_view_build) != null) {
                ((EditableElement) view).saveProperties(serializer);
            }
            serializer.endTag(null, tag);

            // Cleared only when the whole element was written; on an exception modified stays set.
            modified = false;
            return true;
        } catch (Exception e) {
            StartLog.e(tag, "Exception in saveEdit: " + e.getMessage(), e);
        }

        return false;
    }

    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {

    }

    @Override
    public void select(boolean selected) {
        // invalidate redraws the view so onDraw shows the selected state.
        this.selected = selected;
        view.invalidate();
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
