/*
 * Lets a view be dragged in an edit mode and draws its edit decoration: an outline, corner marks
 * and, while dragging, a translucent fill. It works in one of two modes, chosen by whether both
 * rectangles reach the constructor. In rectangle mode, touches move targetBounds inside
 * parentBound and drawing follows that rectangle; otherwise touches move the view itself within
 * its parent and drawing uses the view's own drawing rect. The owning view forwards its draw and
 * touch calls here, and the dragging flag set by the touch handler picks the paint and the fill at
 * draw time. Start, step and end of each drag go to the EditActionAware ancestor found at
 * construction, if any.
 */
package com.tencent.start.uicomponent.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.tencent.start.baselayout.utils.ViewUtil;

/**
 * Handle the edit view drag gesture
 */
public class EditGestureHandler {

    /** Target view to be dragged*/
    public final View view;

    /** Bounds of the dragged target, moved within {@link #parentBound} */
    public final Rect targetBounds;
    /** Range the target bounds may be moved within */
    public final Rect parentBound;
    /**
     * Screen position of the last ACTION_DOWN, set only in view mode.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Offset from the finger's screen position to the target's left (or the view's x) at
     * ACTION_DOWN; adding it to later raw positions keeps the grab point under the finger.
     */
    public float dX;
    public float dY;

    /**
     * Nearest ancestor implementing EditActionAware, looked up once in init; stays null if the
     * view is not an EditableElement or no ancestor matches, and every callback below is then
     * skipped.
     */
    public EditActionAware editActionAware = null;
    /**
     * True from a down that starts a drag until the next up or cancel; onDraw reads it to pick the
     * aim paint and to add the fill.
     */
    public boolean dragging = false;

    /**
     * Scratch rect reused by each onDraw so drawing allocates nothing; each branch overwrites it
     * first, so the inset applied while dragging never accumulates.
     */
    public final Rect targetRect = new Rect();

    public final Paint boundStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint boundFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint aimNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint aimSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint layoutBoundFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Leaves both rectangles null, which selects view mode in onDraw and onTouchEvent.
     */
    public EditGestureHandler(View view) {
        this.view = view;
        this.targetBounds = null;
        this.parentBound = null;
        init();
    }

    /**
     * Passing null for either rectangle also falls back to view mode.
     */
    public EditGestureHandler(View view, Rect targetBounds, Rect parentBound) {
        this.view = view;
        this.targetBounds = targetBounds;
        this.parentBound = parentBound;
        init();
    }

    /**
     * Gives all five paints a 1dp stroke width, then finds the callback target; the lookup runs
     * only here, so only ancestors present at construction are found.
     */
    private void init() {
        boundStrokePaint.setColor(Color.parseColor("#1AFFFFFF"));
        boundStrokePaint.setStyle(Paint.Style.STROKE);
        boundStrokePaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1.0f));

        boundFillPaint.setColor(Color.parseColor("#330F578A"));
        boundFillPaint.setStyle(Paint.Style.FILL);
        boundFillPaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1.0f));

        aimNormalPaint.setColor(Color.parseColor("#33FFFFFF"));
        aimNormalPaint.setStyle(Paint.Style.STROKE);
        aimNormalPaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1.0f));

        aimSelectedPaint.setColor(Color.parseColor("#FF0195FF"));
        aimSelectedPaint.setStyle(Paint.Style.STROKE);
        aimSelectedPaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1.0f));

        layoutBoundFillPaint.setColor(Color.parseColor("#4D000000"));
        layoutBoundFillPaint.setStyle(Paint.Style.FILL);
        layoutBoundFillPaint.setStrokeWidth(ViewUtil.dp2px(view.getContext(), 1.0f));

        // Walks up the ViewParent chain, stopping at the first EditActionAware or when the chain
        // ends.
        if (view instanceof EditableElement) {
            ViewParent parent = view.getParent();
            while (true) {
                if (parent instanceof EditActionAware) {
                    editActionAware = (EditActionAware) parent;
                    break;
                }

                parent = parent.getParent();
                if (parent == null) {
                    break;
                }
            }
        }
    }

    /**
     * draw aim
     */
    private void drawAimRect(Canvas canvas, Paint paint, Rect drawingRect, float cornerSize) {

        // Upper left, upper right, lower left, lower right

        float[][] lines = new float[8][0];

        // Each corner gets two segments of cornerSize length running inward along its edges, eight
        // in all; with left 10, top 20 and cornerSize 12, the top-left pair runs from (10,20) to
        // (22,20) and to (10,32).
        lines[0] =
                new float[] {
                    drawingRect.left,
                    drawingRect.top,
                    drawingRect.left + cornerSize,
                    drawingRect.top
                };
        lines[1] =
                new float[] {
                    drawingRect.left,
                    drawingRect.top,
                    drawingRect.left,
                    drawingRect.top + cornerSize
                };

        lines[2] =
                new float[] {
                    drawingRect.right,
                    drawingRect.top,
                    drawingRect.right - cornerSize,
                    drawingRect.top
                };
        lines[3] =
                new float[] {
                    drawingRect.right,
                    drawingRect.top,
                    drawingRect.right,
                    drawingRect.top + cornerSize
                };

        lines[4] =
                new float[] {
                    drawingRect.left,
                    drawingRect.bottom,
                    drawingRect.left,
                    drawingRect.bottom - cornerSize
                };
        lines[5] =
                new float[] {
                    drawingRect.left,
                    drawingRect.bottom,
                    drawingRect.left + cornerSize,
                    drawingRect.bottom
                };

        lines[6] =
                new float[] {
                    drawingRect.right,
                    drawingRect.bottom,
                    drawingRect.right - cornerSize,
                    drawingRect.bottom
                };
        lines[7] =
                new float[] {
                    drawingRect.right,
                    drawingRect.bottom,
                    drawingRect.right,
                    drawingRect.bottom - cornerSize
                };

        // Each array holds one segment's four coordinates, so each drawLines call draws exactly
        // one line.
        for (float[] line : lines) {
            canvas.drawLines(line, paint);
        }
    }

    public void onDraw(Canvas canvas) {

        // Rectangle mode draws from targetBounds, whose coordinates are in the view's canvas
        // space, so the outline tracks the rect moved by onTouchEvent.
        if (targetBounds != null && parentBound != null) {
            targetRect.set(targetBounds);
            canvas.drawRect(targetRect, boundStrokePaint);
            // Corner marks are 6dp long and switch to the selected paint while a drag is active.
            drawAimRect(
                    canvas,
                    dragging ? aimSelectedPaint : aimNormalPaint,
                    targetRect,
                    ViewUtil.dp2px(view.getContext(), 6.0f));
            if (dragging) {
                // The allowed area is shaded before the target fill, so the fill is painted over
                // it.
                canvas.drawRect(parentBound, layoutBoundFillPaint);
                // Shrinks the fill by ViewUtil.dp2px(..., 0.5f) on each side, so it sits inside the stroke
                // drawn above.
                targetRect.inset(ViewUtil.dp2px(view.getContext(), 0.5f), ViewUtil.dp2px(view.getContext(), 0.5f));
                canvas.drawRect(targetRect, boundFillPaint);
            }
        } else {
            // View mode outlines the view's own drawing rect instead of a stored rectangle.
            view.getDrawingRect(targetRect);
            canvas.drawRect(targetRect, boundStrokePaint);
            drawAimRect(
                    canvas,
                    dragging ? aimSelectedPaint : aimNormalPaint,
                    targetRect,
                    ViewUtil.dp2px(view.getContext(), 6.0f));
            if (dragging) {
                // Same half-dp inset as rectangle mode, but no parent area is shaded here.
                targetRect.inset(ViewUtil.dp2px(view.getContext(), 0.5f), ViewUtil.dp2px(view.getContext(), 0.5f));
                canvas.drawRect(targetRect, boundFillPaint);
            }
        }
    }

    /**
     * Clamps source to min..max with min checked first; if max is below min (target bigger than
     * its range), values under min give min and the rest give max, e.g. min 0 and max -50 turn -10
     * into 0 and 30 into -50.
     */
    private float constraint(float source, int min, int max) {
        if (source < min) {
            source = min;
        } else if (source > max) {
            source = max;
        }
        return source;
    }

    public void onTouchEvent(MotionEvent event) {
        if (targetBounds != null && parentBound != null) {
            // Local coordinates are used only for the hit test; movement uses raw screen
            // coordinates together with dX and dY.
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A drag starts only when the down lands inside the target; otherwise dragging
                    // stays false and moves are ignored.
                    if (targetBounds.contains(x, y)) {
                        dX = targetBounds.left - event.getRawX();
                        dY = targetBounds.top - event.getRawY();
                        if (editActionAware != null) {
                            editActionAware.onMove(view);
                        }
                        dragging = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        // Negative when the target is wider than parentBound, which takes
                        // constraint's max-below-min path.
                        int availableX = parentBound.width() - targetBounds.width();
                        int availableY = parentBound.height() - targetBounds.height();
                        // Places the target at finger position plus the grab offset, clamped to
                        // left..left + availableX of parentBound. Example: left 100 at a down rawX of 340 gives dX -240; a
                        // move to rawX 400 gives 160. With a parent left of 0, a parent width of 500 and a target
                        // width of 100, availableX is 400, so rawX 800 (560) is held at 400. The
                        // position range starts at parentBound.left (and parentBound.top for Y).
                        float offsetX = constraint(event.getRawX() + dX, parentBound.left, parentBound.left + availableX);
                        float offsetY = constraint(event.getRawY() + dY, parentBound.top, parentBound.top + availableY);
                        // Only the position changes; width and height stay as they were, and no
                        // redraw is requested here.
                        targetBounds.offsetTo((int) offsetX, (int) offsetY);
                        if (editActionAware != null) {
                            editActionAware.onMoving(view);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                // Up and cancel report onMoved even when the down missed the target and no drag
                // began.
                case MotionEvent.ACTION_UP:
                    if (editActionAware != null) {
                        editActionAware.onMoved(view);
                    }
                    dragging = false;
                    break;
            }
        } else {
            // The parent is cast to View and its size is read on every event, so resizing mid-drag
            // changes the limits.
            View parentView = (View) view.getParent();
            int parentViewWidth = parentView.getWidth();
            int parentViewHeight = parentView.getHeight();
            int width = view.getWidth();
            int height = view.getHeight();

            switch (event.getAction()) {
                // In view mode every down starts a drag; there is no hit test.
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    // getX includes any translation, so the offset matches the x later set through
                    // animate().
                    dX = view.getX() - downRawX;
                    dY = view.getY() - downRawY;
                    if (editActionAware != null) {
                        editActionAware.onMove(view);
                    }
                    dragging = true;
                    break;

                case MotionEvent.ACTION_MOVE:

                    // Keeps the view inside its parent in parent coordinates; a parent 1080 wide
                    // with a view 200 wide allows x from 0 to 880. Moves apply here whether or not
                    // dragging is set.
                    float offsetViewX = constraint(event.getRawX() + dX, 0, parentViewWidth - width);
                    float offsetViewY = constraint(event.getRawY() + dY, 0, parentViewHeight - height);

                    // A zero-duration animation applies the new x and y at once by changing the
                    // view's translation.
                    view.animate().x(offsetViewX).y(offsetViewY).setDuration(0).start();
                    if (editActionAware != null) {
                        editActionAware.onMoving(view);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                // Ends the drag so the next onDraw drops the fill and the selected aim paint.
                case MotionEvent.ACTION_UP:
                    if (editActionAware != null) {
                        editActionAware.onMoved(view);
                    }
                    dragging = false;
                    break;
            }
        }

    }

}
