package com.tencent.aisee.views.doodleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws on a picture: pencil strokes (DOODLE_MODE), rectangles and arrows (GRAPH_MODE), texts
 * (TEXT_MODE) and mosaic strokes (MOSAIC_MODE), in the paint colour. Marks are kept in the picture's
 * own pixels, so the saved picture (getImageBitmap) has them at its full size. Undo takes the last
 * mark back, redo puts it again. A tap on a rectangle, arrow or text selects it (click type 2; a tap
 * elsewhere clears it, type 3); a tap in text mode asks for a text (type 1) at that place.
 */
public class DoodleView extends View {

    public enum MODE {
        DOODLE_MODE,
        GRAPH_MODE,
        TEXT_MODE,
        MOSAIC_MODE
    }

    public interface DoodleCallback {
        void onDrawStart();

        void onDrawing();

        void onDrawComplete();
    }

    public interface ClickCallback {
        void onClick(int clickType);
    }

    /** One mark, in the picture's pixels. */
    private static class Mark {
        DrawType type;
        boolean mosaic;
        int color;
        float strokeWidth;
        final Path path = new Path();
        float startX, startY, endX, endY;
        String text = "";
        final RectF bounds = new RectF();

        void computeBounds(Paint paint) {
            if (type == DrawType.TEXT) {
                paint.setTextSize(strokeWidth * 6);
                bounds.set(startX, startY - paint.getTextSize(), startX + paint.measureText(text), startY);
            } else if (type != null) {
                bounds.set(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY));
            } else {
                path.computeBounds(bounds, true);
            }
        }
    }

    private static final float TAP_SLOP = 10f;
    private final List<Mark> marks = new ArrayList<>();
    private final List<Mark> undone = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap originBitmap;
    private BitmapShader mosaicShader;
    private MODE mode = MODE.DOODLE_MODE;
    private DrawType graphType = DrawType.RECT;
    private int paintColor = 0xFFFF3B30;
    private boolean editable;
    private DoodleCallback callBack;
    private ClickCallback clickCallBack;
    private Mark current;
    private Mark selected;
    /** The text mark waiting for its text (a new one, or a tapped one being edited). */
    private Mark pendingText;
    private float downX, downY;

    public DoodleView(Context context) {
        super(context);
        init();
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setColor(0xFF007AFF);
        selectPaint.setStrokeWidth(2f);
    }

    public void setOriginBitmap(Bitmap bitmap) {
        originBitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The mosaic paints the picture's own pixels in 16-pixel squares.
        Bitmap small = Bitmap.createScaledBitmap(originBitmap, Math.max(1, originBitmap.getWidth() / 16),
                Math.max(1, originBitmap.getHeight() / 16), false);
        Bitmap blocks = Bitmap.createScaledBitmap(small, originBitmap.getWidth(), originBitmap.getHeight(), false);
        mosaicShader = new BitmapShader(blocks, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        invalidate();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setCallBack(DoodleCallback callBack) {
        this.callBack = callBack;
    }

    public void setClickCallBack(ClickCallback clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setGraphType(DrawType graphType) {
        this.graphType = graphType;
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public boolean canUndo() {
        return !marks.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    /** Takes the last mark back; returns how many are left to undo. */
    public int undo() {
        if (!marks.isEmpty()) {
            Mark mark = marks.remove(marks.size() - 1);
            if (mark == selected) {
                selected = null;
            }
            undone.add(mark);
            invalidate();
        }
        return marks.size();
    }

    /** Puts the last undone mark back; returns how many are left to redo. */
    public int redo() {
        if (!undone.isEmpty()) {
            marks.add(undone.remove(undone.size() - 1));
            invalidate();
        }
        return undone.size();
    }

    /** Removes the selected mark. */
    public void delete() {
        if (selected != null) {
            marks.remove(selected);
            selected = null;
            invalidate();
        }
    }

    public void clearGraphFocus() {
        selected = null;
        invalidate();
    }

    /** The text of the text mark being edited ("" for a new one). */
    public String getText() {
        return pendingText == null ? "" : pendingText.text;
    }

    /** Gives the text mark being edited its text; an empty text removes it. */
    public void setText(String text) {
        if (pendingText == null) {
            return;
        }
        if (text == null || text.isEmpty()) {
            marks.remove(pendingText);
        } else {
            pendingText.text = text;
            pendingText.computeBounds(paint);
            if (!marks.contains(pendingText)) {
                marks.add(pendingText);
                undone.clear();
            }
        }
        pendingText = null;
        invalidate();
        if (callBack != null) {
            callBack.onDrawComplete();
        }
    }

    public void cancelDrawText() {
        pendingText = null;
    }

    /** The picture with its marks, at the picture's size; null before a picture is set. */
    public Bitmap getImageBitmap() {
        if (originBitmap == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(originBitmap, 0, 0, null);
        drawMarks(canvas);
        return result;
    }

    private float scale() {
        return originBitmap == null || getWidth() == 0 ? 1f : (float) getWidth() / originBitmap.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (originBitmap == null) {
            return;
        }
        canvas.save();
        canvas.scale(scale(), scale());
        canvas.drawBitmap(originBitmap, 0, 0, null);
        drawMarks(canvas);
        if (current != null) {
            drawMark(canvas, current);
        }
        if (selected != null) {
            canvas.drawRect(selected.bounds, selectPaint);
        }
        canvas.restore();
    }

    private void drawMarks(Canvas canvas) {
        for (Mark mark : marks) {
            drawMark(canvas, mark);
        }
    }

    private void drawMark(Canvas canvas, Mark mark) {
        paint.setShader(null);
        paint.setColor(mark.color);
        paint.setStrokeWidth(mark.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (mark.type == DrawType.RECT) {
            canvas.drawRect(Math.min(mark.startX, mark.endX), Math.min(mark.startY, mark.endY),
                    Math.max(mark.startX, mark.endX), Math.max(mark.startY, mark.endY), paint);
        } else if (mark.type == DrawType.ARROW) {
            canvas.drawLine(mark.startX, mark.startY, mark.endX, mark.endY, paint);
            double angle = Math.atan2(mark.endY - mark.startY, mark.endX - mark.startX);
            float head = mark.strokeWidth * 5;
            for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
                canvas.drawLine(mark.endX, mark.endY, (float) (mark.endX + head * Math.cos(angle + side)),
                        (float) (mark.endY + head * Math.sin(angle + side)), paint);
            }
        } else if (mark.type == DrawType.TEXT) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(mark.strokeWidth * 6);
            canvas.drawText(mark.text, mark.startX, mark.startY, paint);
        } else {
            if (mark.mosaic) {
                paint.setShader(mosaicShader);
                paint.setStrokeWidth(mark.strokeWidth * 5);
            }
            canvas.drawPath(mark.path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable || !isEnabled() || originBitmap == null) {
            return false;
        }
        float x = event.getX() / scale();
        float y = event.getY() / scale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                current = null;
                if (mode != MODE.TEXT_MODE) {
                    current = newMark(x, y);
                    if (callBack != null) {
                        callBack.onDrawStart();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.endX = x;
                    current.endY = y;
                    current.path.lineTo(x, y);
                    invalidate();
                    if (callBack != null) {
                        callBack.onDrawing();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean tap = Math.abs(event.getX() - downX) < TAP_SLOP && Math.abs(event.getY() - downY) < TAP_SLOP;
                Mark drawn = current;
                current = null;
                if (tap) {
                    onTap(x, y);
                } else if (drawn != null) {
                    drawn.computeBounds(paint);
                    marks.add(drawn);
                    undone.clear();
                    if (callBack != null) {
                        callBack.onDrawComplete();
                    }
                }
                invalidate();
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current = null;
                    invalidate();
                    if (callBack != null) {
                        callBack.onDrawComplete();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Mark newMark(float x, float y) {
        Mark mark = new Mark();
        mark.color = paintColor;
        mark.strokeWidth = 4 * getResources().getDisplayMetrics().density / scale();
        mark.startX = mark.endX = x;
        mark.startY = mark.endY = y;
        mark.path.moveTo(x, y);
        if (mode == MODE.GRAPH_MODE) {
            mark.type = graphType;
        } else if (mode == MODE.TEXT_MODE) {
            mark.type = DrawType.TEXT;
        } else {
            mark.mosaic = mode == MODE.MOSAIC_MODE;
        }
        return mark;
    }

    private void onTap(float x, float y) {
        Mark hit = null;
        for (int i = marks.size() - 1; i >= 0 && hit == null; i--) {
            Mark mark = marks.get(i);
            if (mark.type != null && mark.bounds.contains(x, y)) {
                hit = mark;
            }
        }
        if (mode == MODE.TEXT_MODE) {
            pendingText = hit != null && hit.type == DrawType.TEXT ? hit : newMark(x, y);
            click(1);
        } else if (hit != null) {
            selected = hit;
            click(2);
        } else if (selected != null) {
            selected = null;
            click(3);
        }
    }

    private void click(int type) {
        if (clickCallBack != null) {
            clickCallBack.onClick(type);
        }
    }
}
