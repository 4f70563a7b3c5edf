/*
 * Wraps a view so it can be moved and resized in an edit mode and its placement saved to and
 * restored from XML. While editing is on, onDraw paints the bounds and corner marks, and
 * onTouchEvent drags the view and any buddy views inside the parent. On release it turns the
 * dragged position into ConstraintLayout biases. Edit actions go to the nearest EditActionAware
 * ancestor, looked up in a posted task when the view itself is an EditableElement; until then
 * editActionAware is null and callbacks are skipped. saveEdit writes one element tag with bias and
 * height percent children, and applyEdit reads those tags back into the layout parameters.
 */
package com.tencent.start.uicomponent.common;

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

import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.baselayout.utils.ViewUtil;
import com.tencent.start.layout.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class LayoutEditableElement implements EditableElement {

    /**
     * Names of the child tags and attributes shared by saveEdit and applyEdit; the element's own
     * tag name is the tag field, not one of these.
     */
    public final static String VERSION = "version";
    public final static String ID = "id";
    public final static String HORIZONTAL_BIAS = "horizontalBias";
    public final static String VERTICAL_BIAS = "verticalBias";
    public final static String HEIGHT_PERCENT = "heightPercent";

    public final View view;
    /**
     * tag is used both as the log tag and as the XML element name that saveEdit writes and
     * applyEdit matches.
     */
    public final String tag;
    public final String version;
    /**
     * Views moved together with this one while dragging; addBuddyView keeps the list free of
     * duplicates.
     */
    public final List<View> buddyViews = new ArrayList<>();

    /**
     * Laid-out size set by the task posted from the constructor; it stays 0 until then, and
     * getMaxSize and getMinSize read it.
     */
    public int originWidth;
    public int originHeight;
    /**
     * Visibility saved by beginEdit so endEdit can restore it for a non-editable element.
     */
    public int visibility = View.VISIBLE;

    /**
     * editable gates editing, saving and loading; editing turns drawing and touch handling on;
     * selected and pressing pick the highlight paint; modified marks unsaved moves or resizes.
     */
    public boolean editable = true;
    public boolean editing = false;
    public boolean selected = false;
    public boolean modified = false;

    public EditActionAware editActionAware = null;

    /**
     * Offset from the raw screen touch point to the view's x and y, set on ACTION_DOWN so a move
     * keeps the grab point under the finger.
     */
    public float dx;
    public float dy;
    /**
     * pressing lasts from down to up or cancel; dragging begins only once a move passes the jitter
     * threshold.
     */
    public boolean pressing = false;
    public boolean dragging = false;

    /**
     * Reused by each onDraw call rather than allocated per frame.
     */
    public final Rect targetRect = new Rect();
    /**
     * Stroke and fill paints for the bounds, and normal and selected paints for the corner marks,
     * all one dp wide.
     */
    public final Paint boundStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint boundFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint aimNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint aimSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LayoutEditableElement(View view, String tag, String version) {
        this.view = view;
        this.tag = tag;
        this.version = version;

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

        // Size and ancestor lookup are deferred with post so they run after construction, when the
        // view can have a measured width and height instead of 0.
        if (view instanceof EditableElement) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    originWidth = view.getWidth();
                    originHeight = view.getHeight();
                    StartLog.d(tag, "Element " + getEditId() + " originSize is " + originWidth + " x " + originHeight);
                    ViewParent parent = view.getParent();
                    // Walks up the ancestors and keeps the nearest EditActionAware; if none is
                    // found, editActionAware stays null.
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
    }

    /**
     * Hook for extra per-element properties: applyProperty receives each start tag not handled by
     * applyEdit, and saveProperties writes extra tags inside the element tag.
     */
    public interface ElementPropertyHandler {
        void applyProperty(XmlPullParser parser, String name) throws XmlPullParserException, IOException;
        void saveProperties(XmlSerializer serializer) throws IOException;
    }

    public ElementPropertyHandler elementPropertyHandler = null;

    public void setElementPropertyHandler(ElementPropertyHandler elementPropertyHandler) {
        this.elementPropertyHandler = elementPropertyHandler;
    }

    /**
     * Draws eight segments of the given length, two from each corner along its edges, leaving the
     * middle of each edge open; for the top-left corner and length 12 the lines run to (left+12,
     * top) and (left, top+12).
     */
    private void drawAimRect(Canvas canvas, Paint paint, Rect rect, float length) {
        float[][] aimRectPoints = new float[][] {
                {rect.left, rect.top, rect.left + length, rect.top},
                {rect.left, rect.top, rect.left, rect.top + length},
                {rect.right, rect.top, rect.right - length, rect.top},
                {rect.right, rect.top, rect.right, rect.top + length},
                {rect.left, rect.bottom, rect.left, rect.bottom - length},
                {rect.left, rect.bottom, rect.left + length, rect.bottom},
                {rect.right, rect.bottom, rect.right - length, rect.bottom},
                {rect.right, rect.bottom, rect.right, rect.bottom - length},
        };
        // Each array holds one line as x0, y0, x1, y1, the layout drawLines expects.
        for (float[] points : aimRectPoints) {
            canvas.drawLines(points, paint);
        }
    }

    public void addBuddyView(View buddy) {
        if (!this.buddyViews.contains(buddy)) {
            this.buddyViews.add(buddy);
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * editable is overridden only when the attribute is present, so an absent attribute keeps the
     * default true; the TypedArray is recycled afterwards.
     */
    public void loadFromAttributes(Context context, AttributeSet attributeSet, int defStyle) {
        final TypedArray ta = context.obtainStyledAttributes(
                attributeSet, R.styleable.EditableElement, defStyle, 0);
        if (ta.hasValue(R.styleable.EditableElement_elementEditable)) {
            editable = ta.getBoolean(R.styleable.EditableElement_elementEditable, editable);
        }
        ta.recycle();
    }

    /**
     * Scales the original size to units where the shorter display side is 1080, picks a ceiling by
     * shape and height, and returns it as a fraction of 1080. Example: a 300 by 300 element on a
     * 1080-pixel short side has height 300 and ratio 1, so the height >= 240 branch returns
     * max(492, 300)/1080, about 0.456.
     */
    @Override
    public float getMaxSize() {
        final Resources res = view.getContext().getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        final float height = originHeight * 1080f / Math.min(dm.widthPixels, dm.heightPixels);
        final float width = originWidth * 1080f / Math.min(dm.widthPixels, dm.heightPixels);

        float maxSize = 0;
        // An element more than 1.5 times wider than tall takes the lowest floor of 120, whatever
        // its height.
        if (width / height > 1.5f) {
            maxSize = Math.max(120f, height);
        } else if (height >= 240f) {
            maxSize = Math.max(492f, height);
        } else if (height >= 60f) {
            maxSize = Math.max(244f, height);
        } else {
            maxSize = Math.max(120f, height);
        }

        return maxSize / 1080f;
    }

    /**
     * Mirrors getMaxSize with Math.min, so a small element keeps its own height as the minimum.
     * Example: a 50 by 50 element lands in the last branch and returns min(36, 50)/1080, about
     * 0.033.
     */
    @Override
    public float getMinSize() {
        final Resources res = view.getContext().getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        final float height = originHeight * 1080f / Math.min(dm.widthPixels, dm.heightPixels);

        float minSize = 0;
        final float width = originWidth * 1080f / Math.min(dm.widthPixels, dm.heightPixels);
        if (width / height > 1.5f) {
            minSize = Math.min(36f, height);
        } else if (height >= 240f) {
            minSize = Math.min(144f, height);
        } else if (height >= 60f) {
            minSize = Math.min(48f, height);
        } else {
            minSize = Math.min(36f, height);
        }

        return minSize / 1080f;
    }

    @Override
    public float getSize() {
        // Same fraction-of-parent-height units that resize takes.
        return ViewUtil.getHeightPercent(view);
    }

    /**
     * Draws only in edit mode: the bound stroke, then corner marks in the selected paint when
     * pressed or selected, then, for those same states, a fill inset by half a dp on each side.
     */
    public void onDraw(Canvas canvas) {
        if (!editing) {
            return;
        }
        view.getDrawingRect(targetRect);
        canvas.drawRect(targetRect, boundStrokePaint);
        drawAimRect(canvas, (pressing || selected) ? aimSelectedPaint : aimNormalPaint, targetRect,
                ViewUtil.dp2px(view.getContext(), 6));
        if (pressing || selected) {
            targetRect.inset(ViewUtil.dp2px(view.getContext(), 0.5f), ViewUtil.dp2px(view.getContext(), 0.5f));
            canvas.drawRect(targetRect, boundFillPaint);
        }
    }

    /**
     * Returns false outside edit mode so normal touch handling applies; in edit mode every event
     * is consumed. The parent must be a View, and its size bounds the drag.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!editing) {
            return false;
        }

        View parentView = (View) view.getParent();
        final int pw = parentView.getWidth();
        final int ph = parentView.getHeight();

        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) { // 按压按钮
            // With the view at x 200 and a touch at raw x 260, dx is -60, so a later move to raw x
            // 300 places the view at 240.
            dx = view.getX() - event.getRawX();
            dy = view.getY() - event.getRawY();

            // Each buddy stores, as view tags, its offset from this view and from the touch point;
            // every move reads them back.
            for (View buddy : buddyViews) {
                buddy.setTag(R.id.tag_view_rx, buddy.getX() - view.getX());
                buddy.setTag(R.id.tag_view_ry, buddy.getY() - view.getY());
                buddy.setTag(R.id.tag_view_dx, buddy.getX() - event.getRawX());
                buddy.setTag(R.id.tag_view_dy, buddy.getY() - event.getRawY());
            }

            pressing = true;
            if (editActionAware != null) {
                editActionAware.onDown(view);
            }
        } else if (action == MotionEvent.ACTION_MOVE) { // 按压移动
            // 避免位置计算越界
            final float nx = constraint(event.getRawX() + dx, 0, pw - view.getWidth());
            final float ny = constraint(event.getRawY() + dy, 0, ph - view.getHeight());
            // 防抖判断
            final int dither = ViewUtil.dp2px(view.getContext(), 5);
            if (!dragging && dist2(nx, ny, view.getLeft(), view.getTop()) <= dither * dither) {
                return true;
            }

            // A zero-duration animation moves x and y at once through translation; the layout
            // parameters stay untouched until release.
            view.animate().x(nx).y(ny).setDuration(0).start();

            for (View buddy : buddyViews) {
                // The casts read the tags written on ACTION_DOWN; these local dx and dy shadow the
                // fields and hold the buddy's own touch offsets.
                final float rx = (float) buddy.getTag(R.id.tag_view_rx);
                final float ry = (float) buddy.getTag(R.id.tag_view_ry);
                final float dx = (float) buddy.getTag(R.id.tag_view_dx);
                final float dy = (float) buddy.getTag(R.id.tag_view_dy);

                // The buddy's range is this view's range shifted by the buddy's offset, so the
                // buddy stops at the same relative place when this view reaches an edge.
                final float bnx = constraint(event.getRawX() + dx, rx, pw - view.getWidth() + rx);
                final float bny = constraint(event.getRawY() + dy, ry, ph - view.getHeight() + ry);

                buddy.animate().x(bnx).y(bny).setDuration(0).start();
            }

            // The first move past the threshold reports onMove. Later moves report onMoving. Every
            // move past the threshold sets modified.
            modified = true;
            if (!dragging) {
                dragging = true;
                if (editActionAware != null) {
                    editActionAware.onMove(view);
                }
            } else {
                if (editActionAware != null) {
                    editActionAware.onMoving(view);
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) { // 抬起
            pressing = false;

            if (dragging) { // 移动结束，根据ViewGroup更新水平
                dragging = false;
                if (editActionAware != null) {
                    editActionAware.onMoved(view);
                }

                // Only this view gets new biases below; each buddy just has its translation
                // cleared here.
                for (View buddy : buddyViews) {
                    buddy.animate().cancel();
                    buddy.setTranslationX(0);
                    buddy.setTranslationY(0);
                }

                // The animation is cancelled before getX is read, and the translation is cleared
                // only after the biases are computed from the dragged position. With the steps
                // reversed, the biases would come from the old layout position.
                view.animate().cancel();
                // 更新位置
                final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                lp.horizontalBias = ViewUtil.getHorizontalBias(view, view.getX(), view.getWidth());
                lp.verticalBias = ViewUtil.getVerticalBias(view,view.getY(), view.getHeight());
                view.setTranslationX(0);
                view.setTranslationY(0);
                view.setLayoutParams(lp);
            } else { // 移动未开始
                if (editActionAware != null) {
                    // A press that never passed the drag threshold reports onUp, as for a tap.
                    editActionAware.onUp(view);
                }
            }
        }
        return true;
    }

    @Override
    public void beginEdit() {
        // editing turns on only for editable elements. The posted task still runs for every
        // element: it saves the visibility, shows editable elements, hides non-editable ones, and
        // does the same to direct EditableElement children.
        if (editable) {
            editing = true;
        }

        view.post(new Runnable() {
            @Override
            public void run() {
                visibility = view.getVisibility();
                view.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
                if (view instanceof ViewGroup) {
                    final ViewGroup grp = (ViewGroup) view;
                    for (int idx = 0; idx < grp.getChildCount(); ++idx) {
                        final View child = grp.getChildAt(idx);
                        if (child instanceof EditableElement) {
                            child.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void endEdit() {
        selected = false;
        editing = false;
        // Only a non-editable element gets its saved visibility back; an editable one keeps its
        // current visibility.
        if (!editable) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void select(boolean selected) {
        this.selected = selected;
        // Invalidates so onDraw repaints with the new highlight.
        view.invalidate();
    }

    @Override
    public String getEditId() {
        // Returns the resource entry name of the view id, or #no_id when the view has no id or the
        // name lookup throws.
        final int viewId = view.getId();
        if (viewId == View.NO_ID) {
            return "#no_id";
        }

        try {
            return view.getContext().getResources().getResourceEntryName(viewId);
        } catch (Resources.NotFoundException ignored) {
        }
        return "#no_id";
    }

    @Override
    public void resize(float value) { // heightPercent
        // Sets the height as a fraction of the parent height, keeps the aspect ratio and the old
        // center, clamps inside the parent and converts to biases. Example: parent 1600 by 1000,
        // view 200 by 100 centered at (500, 300), value 0.2 gives height 200 and width 400, so the
        // top-left corner goes to (300, 200).
        final View parentView = (View) view.getParent();
        final int maxWidth = parentView.getWidth();
        final int maxHeight = parentView.getHeight();

        // centerX and centerY start as the current center and become the new top-left corner
        // below.
        float centerX = view.getX() + view.getWidth() / 2f;
        float centerY = view.getY() + view.getHeight() / 2f;

        final float maxHeightValue = maxHeight * 1f;
        // Width at full parent height, scaled by the current width to height ratio.
        final float maxWidthValue = 1f * view.getWidth() * (maxHeightValue / view.getHeight());
        final float heightValue = maxHeightValue * value;
        final float widthValue = maxWidthValue * value;

        centerX -= widthValue / 2f;
        centerY -= heightValue / 2f;

        centerX = constraint(centerX, 0, maxWidth - widthValue);
        centerY = constraint(centerY, 0, maxHeight - heightValue);

        final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();

        lp.matchConstraintPercentHeight = value;
        lp.horizontalBias = ViewUtil.getHorizontalBias(view, centerX, widthValue);
        lp.verticalBias = ViewUtil.getVerticalBias(view, centerY, heightValue);

        view.setLayoutParams(lp);

        modified = true;
        if (editActionAware != null) {
            editActionAware.onResize(view);
        }
    }

    @Override
    public boolean hasModified() {
        // A non-editable element never reports changes, even though resize sets modified without
        // checking editable.
        return editable && modified;
    }

    @Override
    public boolean applyEdit(XmlPullParser parser) {
        // A non-editable element returns true without consuming any parser events.
        if (!editable) {
            StartLog.d(tag, "Element " + getEditId() + " applyEdit return cause editable is " + editable);
            return true;
        }
        try {
            // Reads from the parser's current event, copies known child tags into the layout
            // parameters, and hands unknown ones to elementPropertyHandler. setLayoutParams runs
            // once at the end; a parse or number error is logged and returns false before that
            // call.
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            do {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    StartLog.d(tag, "Element applyEdit id " + getEditId() + " name " + name + " depth " + parser.getDepth() + " eventType " + parser.getEventType());
                    if (tag.equals(name)) {
                        parser.getAttributeValue(null, VERSION);
                    } else if (HORIZONTAL_BIAS.equals(name)) {
                        // nextText leaves the parser on the end tag, so the following next steps
                        // past it.
                        layoutParams.horizontalBias = Float.parseFloat(parser.nextText());
                    } else if (VERTICAL_BIAS.equals(name)) {
                        layoutParams.verticalBias = Float.parseFloat(parser.nextText());
                    } else if (HEIGHT_PERCENT.equals(name)) {
                        layoutParams.matchConstraintPercentHeight = Float.parseFloat(parser.nextText());
                    } else if (elementPropertyHandler != null) {
                        elementPropertyHandler.applyProperty(parser, name);
                    }
                }

                // The loop ends at the end of the document or at an end tag at depth 1, which is
                // the root element's close, not this element's own close.
                parser.next();
            } while (parser.getEventType() != XmlPullParser.END_DOCUMENT && !(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == 1));

            view.setLayoutParams(layoutParams);
            return true;
        } catch (Exception e) {
            StartLog.e(tag, "Exception in applyEdit: " + e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        // A non-editable element writes nothing and still returns true.
        if (!editable) {
            StartLog.d(tag, "Element " + getEditId() + " saveEdit return cause editable is " + editable);
            return true;
        }
        try {
            // Writes the tag with version and id attributes, then horizontalBias, verticalBias and
            // heightPercent children and any handler properties inside it.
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

            if (elementPropertyHandler != null) {
                elementPropertyHandler.saveProperties(serializer);
            }

            serializer.endTag(null, tag);

            // Cleared only after the whole tag is written; on an exception modified stays set.
            modified = false;
            return true;
        } catch (Exception e) {
            StartLog.e(tag, "Exception in saveEdit: " + e.getMessage(), e);
        }
        return false;
    }

    public void remove() {
        // Only notifies the listener; the view is not detached here.
        if (editActionAware != null) {
            editActionAware.onRemove(view);
        }
    }

    /**
     * Clamps v to [min, max], checking min first: with min 0 and max 100, -5 gives 0 and 130 gives
     * 100.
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
     * Squared distance, compared with a squared threshold so no square root is needed.
     */
    private float dist2(float x1, float y1, float x2, float y2) {
        float tx = x2 - x1, ty = y2 - y1;
        return tx * tx + ty * ty;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
