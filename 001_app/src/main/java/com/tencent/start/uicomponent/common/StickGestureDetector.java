/*
 * Turns the MotionEvents of one tracked finger into virtual-stick callbacks (distance and angle
 * from a settable center point) or into plain touch callbacks, depending on a detect mode that can
 * be switched at any time. onTouchEvent sends each event to one of three handlers. The
 * stick-or-touch handler keeps pointId, isStickMoving and saved copies of the down and up events
 * across calls. It also posts delayed runnables on a Handler, and those runnables read and write
 * the same fields. setCenterPos should be called before events arrive, because the center starts
 * at (0, 0).
 */
package com.tencent.start.uicomponent.common;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.baselayout.utils.ViewUtil;

public class StickGestureDetector {
    /**
     * Mode values read by onTouchEvent; any other value makes onTouchEvent ignore the event and
     * return true.
     */
    public static final int DETECT_STICK_GESTURE = 1;
    public static final int DETECT_TOUCH_GESTURE = 2;
    public static final int DETECT_STICK_OR_TOUCH_GESTURE = 3;
    public static final int DETECT_STICK_AND_TOUCH_GESTURE = 4;

    private final Context context;

    /**
     * Id, not index, of the finger that owns the stick, captured on ACTION_DOWN; indexes shift as
     * fingers come and go, so each event looks the id up again with findPointerIndex.
     */
    private int pointId = 0;
    // 当前的触屏事件
    private MotionEvent touchDownEvent;
    /**
     * Both saved events are copies made with MotionEvent.obtain so they outlive the event objects
     * the framework reuses; they are replayed to the touch listener when a press turns out to be a
     * tap.
     */
    private MotionEvent touchUpEvent;
    /**
     * Set once the gesture counts as a stick, by the 400 ms timer or by a move beyond the
     * threshold; on lift it chooses between a stick release and a tap.
     */
    private boolean isStickMoving = false;
    /**
     * Stick center in the same coordinates as the event's getX/getY; it stays (0, 0) until
     * setCenterPos is called.
     */
    private int centerX, centerY;

    private final OnStickGestureListener stickGestureListener;
    private final OnTouchGestureListener touchGestureListener;
    /**
     * Runs the delayed long-press and touch-up runnables; the constructor decides which Looper it
     * uses.
     */
    private final StickGestureHandler handler;
    private int detectMode;

    public interface OnStickGestureListener {
        /**
         * radius is the truncated distance from the center; radian lies in (-PI, PI], negative
         * above the center; transX/transY are the raw touch coordinates; the result becomes
         * onTouchEvent's return value.
         */
        boolean onStickPos(int radius, double radian, float transX, float transY);
        boolean onStickRelease(int radius, double radian, float transX, float transY);
    }

    public interface OnTouchGestureListener {
        /**
         * Receives either live events (touch mode) or the saved down and up copies replayed for a
         * tap.
         */
        boolean onTouch(MotionEvent event);
    }

    public StickGestureDetector(@NonNull Context context, @Nullable OnStickGestureListener listener,
                                @Nullable OnTouchGestureListener touchGestureListener, int detectMode) {
        this(context, listener, touchGestureListener, detectMode, null);
    }

    public StickGestureDetector(@NonNull Context context, @Nullable OnStickGestureListener listener,
                                @Nullable OnTouchGestureListener touchGestureListener, int detectMode,
                                @Nullable Handler uiHandler) {
        this.context = context;
        this.stickGestureListener = listener;
        this.touchGestureListener = touchGestureListener;
        this.detectMode = detectMode;
        // With a uiHandler, delayed runnables run on that handler's Looper; otherwise the no-arg
        // Handler binds to the constructing thread's Looper, which must exist.
        if (uiHandler != null) {
            handler = new StickGestureHandler(uiHandler);
        } else {
            handler = new StickGestureHandler();
        }
    }

    /**
     * A stick starts when the finger is held 400 ms, or when a move event finds it more than
     * THRESHOLD from the center. After that every move reports onStickPos and the lift reports
     * onStickRelease. If the finger lifts before either happens, the touch listener gets the saved
     * down event at once and the up event 32 ms later. Returns the stick listener's result for
     * reported moves and releases, true otherwise.
     */
    private boolean handleStickTouchGesture(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownEvent = MotionEvent.obtain(event);
                pointId = event.getPointerId(0);
                isStickMoving = false;
                float touchX = event.getX();
                float touchY = event.getY();
                // touchX/touchY are fixed at down, so a long press reports the down position.
                // Example: center (100, 100), down at (100, 50): diffX 0, length 50, acos(0) =
                // PI/2, above the center so -PI/2, giving onStickPos(50, -PI/2, 100, 50).
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A qualifying move or a lift removes this runnable first; the flag check
                        // also skips the work if a move already started the stick.
                        if (!isStickMoving) {
                            isStickMoving = true;

                            // calculate params
                            float diffX = touchX - centerX;
                            float diffY = touchY - centerY;
                            float length = (float) Math.sqrt(diffX * diffX + diffY * diffY);
                            // acos的弧度范围是[0.0, PI]，为了能分辨上下，触点在中心上方时弧度取负数
                            double radian = touchY < centerY ? -Math.acos(diffX / length) : Math.acos(diffX / length);

                            // 向上回调
                            if (stickGestureListener != null) {
                                stickGestureListener.onStickPos((int)length, radian, touchX, touchY);
                            }
                        }
                    }
                }, 400L);
                break;
            // Extra fingers are ignored; only pointId drives the stick.
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // distance between finger and center, used to check the shaking,
                // in order to decide whether to trigger stickListener event(onStickPos)
                int THRESHOLD = ViewUtil.dp2px(context, 30.0F);

                // get the index of current finger who touched the screen by id
                int pointerIndex = event.findPointerIndex(pointId);
                // -1 means the tracked finger is not in this event, for example after it lifted
                // while other fingers stay down.
                if (pointerIndex != -1) {
                    // get current pos of point by index
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    // calculate params
                    float diffX = x - centerX;
                    float diffY = y - centerY;
                    float length = (float) Math.sqrt(diffX * diffX + diffY * diffY);
                    // Once the stick has started, every move is reported, even back inside the
                    // threshold; before that, moves near the center are ignored so a tap is still
                    // possible.
                    if (isStickMoving || length > THRESHOLD) {
                        // 删除所有stickDown时候发出的延时任务
                        handler.removeCallbacksAndMessages(null);

                        isStickMoving = true;

                        // acos的弧度范围是[0.0, PI]，为了能分辨上下，触点在中心上方时弧度取负数
                        double radian = y < centerY ? -Math.acos(diffX / length) : Math.acos(diffX / length);

                        if (stickGestureListener != null) {
                            return stickGestureListener.onStickPos((int) length, radian, x, y);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 获取已经touch up的point在event中的index，ACTION_UP时只有一个index为0，ACTION_POINTER_UP时会有多个
                int upPointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                // 如果up了一个不在控制范围的point，则return true
                int controlPointerIndex = event.findPointerIndex(pointId);
                // Lifts of other fingers are ignored. ACTION_UP and ACTION_CANCEL carry index 0,
                // so they pass only when the tracked finger sits at index 0.
                if (controlPointerIndex == -1 || controlPointerIndex != upPointerIndex) {
                    break;
                }

                // 删除所有stickDown时候发出的延时任务
                handler.removeCallbacksAndMessages(null);
                // A stick ends with onStickRelease at the lift position; a cancel that never
                // became a stick gives no callback at all.
                if (isStickMoving) {
                    float x = event.getX(controlPointerIndex);
                    float y = event.getY(controlPointerIndex);
                    // calculate params
                    float diffX = x - centerX;
                    float diffY = y - centerY;
                    float length = (float) Math.sqrt(diffX * diffX + diffY * diffY);
                    // acos的弧度范围是[0.0, PI]，为了能分辨上下，触点在中心上方时弧度取负数
                    double radian = y < centerY ? -Math.acos(diffX / length) : Math.acos(diffX / length);

                    if (stickGestureListener != null) {
                        return stickGestureListener.onStickRelease((int) length, radian, x, y);
                    }
                } else if (event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                    // 先回调按下事件，短时间后再回调抬起事件
                    if (null != touchGestureListener) {
                        // The tap is delivered after the lift, starting with the saved down copy;
                        // the up copy follows 32 ms later on the handler.
                        touchGestureListener.onTouch(touchDownEvent);
                        this.touchUpEvent = MotionEvent.obtain(event);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                touchGestureListener.onTouch(touchUpEvent);
                            }
                        }, 32L);
                    }
                }
                break;
        }

        // Events not reported to the stick listener, taps included, are reported as consumed.
        return true;
    }

    /**
     * Forwards every event unchanged; with no touch listener the event is still reported as
     * consumed.
     */
    private boolean handleTouchGesture(MotionEvent event) {
        if (touchGestureListener != null) {
            return touchGestureListener.onTouch(event);
        }
        return true;
    }

    /**
     * Stick-only path with no tap or long-press logic: each down and move of the tracked finger
     * reports onStickPos, and its lift or cancel reports onStickRelease.
     */
    private boolean handleStickGesture(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pointId = event.getPointerId(0);
                // 按下时同样回调当前位置
            case MotionEvent.ACTION_MOVE:
                // get the index of current finger who touched the screen by id
                int pointerIndex = event.findPointerIndex(pointId);
                // After the tracked finger lifts through ACTION_POINTER_UP, pointId still names
                // it, so moves of the remaining fingers find -1 and are skipped until the next
                // ACTION_DOWN.
                if (pointerIndex != -1) {
                    // get current pos of point by index
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    // calculate params
                    float diffX = x - centerX;
                    float diffY = y - centerY;
                    float length = (float) Math.sqrt(diffX * diffX + diffY * diffY);
                    // acos的弧度范围是[0.0, PI]，为了能分辨上下，触点在中心上方时弧度取负数
                    double radian = y < centerY ? -Math.acos(diffX / length) : Math.acos(diffX / length);

                    if (stickGestureListener != null) {
                        return stickGestureListener.onStickPos((int) length, radian, x, y);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 获取已经touch up的point在event中的index，ACTION_UP时只有一个index为0，ACTION_POINTER_UP时会有多个
                int upPointerIndex = event.getActionIndex();

                // 如果up了一个不在控制范围的point，则return true
                int controlPointerIndex = event.findPointerIndex(pointId);
                // getActionIndex is 0 for ACTION_UP and ACTION_CANCEL; for ACTION_POINTER_UP it is
                // the lifted finger, and only the tracked finger's lift reports a release.
                if (controlPointerIndex == -1 || controlPointerIndex != upPointerIndex) {
                    break;
                }

                float x = event.getX(controlPointerIndex);
                float y = event.getY(controlPointerIndex);
                // calculate params
                float diffX = x - centerX;
                float diffY = y - centerY;
                float length = (float) Math.sqrt(diffX * diffX + diffY * diffY);
                // acos的弧度范围是[0.0, PI]，为了能分辨上下，触点在中心上方时弧度取负数
                double radian = y < centerY ? -Math.acos(diffX / length) : Math.acos(diffX / length);

                if (stickGestureListener != null) {
                    return stickGestureListener.onStickRelease((int) length, radian, x, y);
                }
                break;
        }

        return true;
    }

    public int getDetectMode() {
        return detectMode;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (detectMode) {
            case DETECT_STICK_GESTURE:
                return handleStickGesture(event);
            case DETECT_TOUCH_GESTURE:
                return handleTouchGesture(event);
            case DETECT_STICK_OR_TOUCH_GESTURE:
                return handleStickTouchGesture(event);
            // Both handlers see every event; their results are discarded and true is returned.
            case DETECT_STICK_AND_TOUCH_GESTURE:
                handleStickGesture(event);
                handleTouchGesture(event);
                break;
        }

        return true;
    }

    /**
     * Every radius and angle is measured from this point. A pending long-press runnable reads the
     * fields when it runs, so it uses the center current at that moment.
     */
    public void setCenterPos(int centerX, int centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /**
     * Takes effect on the next event; pointId, isStickMoving and any pending runnable from the
     * previous mode are left as they are.
     */
    public void setDetectMode(int detectMode) {
        this.detectMode = detectMode;
    }

    /**
     * Plain Handler subclass whose only role is choosing the Looper.
     */
    public static class StickGestureHandler extends Handler {

        public StickGestureHandler() {
            super();
        }

        public StickGestureHandler(Handler handler) {
            super(handler.getLooper());
        }
    }
}
