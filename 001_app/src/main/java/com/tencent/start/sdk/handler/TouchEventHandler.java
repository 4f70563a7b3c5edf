/*
 * Turns touch events from the game view into remote input. onEventHandler picks one mode from the
 * view's touch type, zoom settings and left-click flag, and each mode emits mouse keys, absolute
 * or relative moves, multi-touch JSON or channel JSON through StartEventLooper or the view. The
 * modes share this object's mutable fields (tracked pointer, press and timing flags, stored
 * event), which are set on ACTION_DOWN and read by later events of the same gesture. Presses in
 * the mouse modes go through dispatchMouseClick, which can defer them via MouseClickRunnable.
 * Delayed work is posted either to the view or to the WeakHandler field.
 */
package com.tencent.start.sdk.handler;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.start.baselayout.utils.WeakHandler;
import com.tencent.start.sdk.StartEventLooper;
import com.tencent.start.sdk.StartGameView;
import com.tencent.start.sdk.utils.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灵敏触控
 * 触屏板模式
 * 触控通道
 */
public class TouchEventHandler extends BaseEventHandler {

    public final int ACTION_DOWN = 0;
    public final int ACTION_UP = 1;
    public final int ACTION_MOVE = 2;
    public final int ACTION_CANCEL = 4;

    /**
     * Pointer count seen by handlePinchZoom: set to 1 on down, raised on each extra pointer, and
     * reset to 0 on any lift, after which moves do nothing until a new down.
     */
    public int touchCount = 0;
    /**
     * Previous touch-pad position; handleTouchPad turns the change from this point into a relative
     * move. Holds -1 until the first down.
     */
    public float lastTouchX = -1.0F, lastTouchY = -1.0F;
    /**
     * Id of the first pointer of the gesture; move and lift handlers skip the event when this
     * pointer is no longer in it.
     */
    public int trackedPointerId = 0;
    /**
     * Finger distance at pinch start divided by the render's scale at that moment, so distance /
     * this value continues from the current scale; e.g. 300 px apart at scale 2 gives 150, and 450
     * px later gives scale 3.
     */
    public double zoomStartDistance;
    /**
     * True from the moment dispatchMouseClick posts a MouseClickRunnable until that runnable runs;
     * while set, further presses are dropped and releases are deferred.
     */
    public boolean clickMoveScheduled = false;
    /**
     * Set when a release arrives while the press is still scheduled; MouseClickRunnable then
     * queues the release itself.
     */
    public boolean mouseUpPending = false;
    /**
     * Whether a press has been sent for the current gesture in zoom-pan or touch-pad mode; zoom
     * pan reads it to avoid a second press, the touch pad to know a held press needs releasing.
     */
    public boolean mouseButtonDown = false;
    /**
     * Time of the last down in ms, used for the 80 ms two-finger window in zoom pan and the 150 ms
     * tap window in touch-pad mode.
     */
    public long touchDownTime = 0;
    /**
     * True once a second finger arrives within 80 ms of the down in zoom pan; the gesture then
     * pans the zoomed view instead of dragging the mouse.
     */
    public boolean zoomActive = false;
    /**
     * Set on lift in zoom pan so the delayed 80 ms press does not fire after the finger is gone.
     */
    public boolean touchEnded = false;

    /**
     * Carries the touch-pad long-press timer and the left-click repeat timer.
     */
    public final WeakHandler handler = new WeakHandler();
    public final int STATE_IDLE = 0;
    public final int STATE_ACTIVE = 1;
    public final int MAX_POINTERS = 8;
    public final int TOUCH_SLOP = 10;
    /**
     * Pointer id of the first finger in left-click mode, marked with flag 1 in each multi-touch
     * point; -1 when no gesture is active, which also stops the repeat.
     */
    public int primaryPointerId = -1;
    /**
     * Private copy of the last move event, resent every 10 ms while the fingers hold still;
     * recycled whenever it is replaced or cleared.
     */
    public MotionEvent pendingEvent = null;

    /**
     * Resends the stored move with action 1 and reposts itself every 10 ms until the primary
     * pointer ends or the copy is cleared.
     */
    public final Runnable periodicSendRunnable = new Runnable() {
        @Override
        public void run() {
            if (primaryPointerId != -1 && pendingEvent != null) {
                sendMultiTouch(1, primaryPointerId, pendingEvent);
                handler.postDelayed(periodicSendRunnable, 10);
            }
        }
    };

    public final int TOUCH_TYPE_DIRECT = 1;
    public final int TOUCH_TYPE_PAD = 2;
    public final int TOUCH_TYPE_ZOOM = 3;
    public final int TOUCH_TYPE_LEFT_CLICK = 4;

    public TouchEventHandler(StartGameView gameView) {
        super(gameView);
    }

    /**
     * Limits value to [min, max]; holds the pinch scale between 1 and 8.
     */
    public final float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        } else {
            return value;
        }
    }

    /**
     * Integer form of clampFloat; keeps the pinch pivot inside the render's width and height.
     */
    public final int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        } else {
            return value;
        }
    }

    /**
     * 返回 action 数值：
     * 0：button_down
     * 1：button_up
     * 2：其他
     */
    public final int getActionType(MotionEvent event) {
        // Only the first pointer's down and the last pointer's up count as button down and up;
        // pointer down, pointer up and move all give 2.
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return 0;
            case MotionEvent.ACTION_UP:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public boolean onEventHandler(InputEvent event) {
        // An interceptor that consumes the event stops all handling here.
        if (eventInterceptor != null && eventInterceptor.onInterceptEvent(event)) {
            return true;
        }

        MotionEvent motionEvent = (MotionEvent) event;

        // A new touch closes the on-screen keyboard, and the same touch is still handled below.
        if (gameView.isKeyboardShowing() && motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gameView.hideKeyboard();
        }

        // Types 1 and 4 share the zoom branch: with zoom on, zoom type 2 pinches, zoom type 1
        // pans, and other zoom types do nothing.
        if (gameView.getTouchType() == TOUCH_TYPE_DIRECT) {
            if (gameView.isZoomEnabled()) {
                if (gameView.getZoomType() == 2) {
                    handlePinchZoom(motionEvent);
                } else if (gameView.getZoomType() == 1) {
                    handleZoomPan(motionEvent);
                }
            } else {
                handleDirectTouch(motionEvent);
            }
        } else if (gameView.getTouchType() == TOUCH_TYPE_PAD) {
            handleTouchPad(motionEvent);
        } else if (gameView.getTouchType() == TOUCH_TYPE_ZOOM) {
            sendTouchChannelData(motionEvent);
        } else if (gameView.getTouchType() == TOUCH_TYPE_LEFT_CLICK) {
            if (gameView.isZoomEnabled()) {
                if (gameView.getZoomType() == 2) {
                    handlePinchZoom(motionEvent);
                } else if (gameView.getZoomType() == 1) {
                    handleZoomPan(motionEvent);
                }
            } else {
                // Without zoom, type 4 sends real multi-touch when touch-as-left-click is set and
                // otherwise behaves like type 1.
                if (gameView.isTouchAsLeftClick()) {
                    handleLeftClickTouch(motionEvent);
                } else {
                    handleDirectTouch(motionEvent);
                }
            }
        } else if (gameView.getTouchType() == 0) {
            // Type 0 only acts when zoom is on; without zoom its events are consumed and nothing
            // is sent.
            if (gameView.isZoomEnabled()) {
                if (gameView.getZoomType() == 2) {
                    handlePinchZoom(motionEvent);
                } else if (gameView.getZoomType() == 1) {
                    handleZoomPan(motionEvent);
                }
            }
        }
        // Reports every event as handled, including touch types that matched no branch.
        return true;
    }

    /**
     * One finger drags the mouse with the button held; a second finger within 80 ms of the first
     * turns the gesture into a pan of the zoomed view.
     */
    public final void handleZoomPan(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                trackedPointerId = event.getPointerId(0);
                final int startX = (int) event.getX();
                final int startY = (int) event.getY();
                touchDownTime = System.currentTimeMillis();
                zoomActive = false;
                mouseButtonDown = false;
                touchEnded = false;
                // The press waits 80 ms so a second finger can still turn the gesture into a pan;
                // the runnable checks all three flags again before pressing.
                gameView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!zoomActive && !touchEnded && !mouseButtonDown) {
                            gameView.moveCursorTo(startX, startY);
                            int[] tmp = new int[] {startX, startY};
                            // getPosInChildView updates the array, which is then used as the click
                            // point, while moveCursorTo gets the raw view coordinates.
                            ViewUtils.getPosInChildView(gameView.getRender(), tmp);
                            dispatchMouseClick(tmp[0], tmp[1], true);
                            mouseButtonDown = true;
                        }
                    }
                }, 80);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the moment the count reaches exactly two counts; a third finger is ignored.
                if (event.getPointerCount() == 2) {
                    int focusX = (int) ((event.getX(0) + event.getX(1)) / 2f);
                    int focusY = (int) ((event.getY(0) + event.getY(1)) / 2f);
                    // A second finger after 80 ms leaves the gesture a mouse drag.
                    if (System.currentTimeMillis() - touchDownTime <= 80) {
                        zoomActive = true;
                        gameView.zoomMoveBegin(focusX, focusY);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (zoomActive) {
                    if (event.getPointerCount() == 2) {
                        int focusX = (int) ((event.getX(0) + event.getX(1)) / 2f);
                        int focusY = (int) ((event.getY(0) + event.getY(1)) / 2f);
                        gameView.zoomMoveView(focusX, focusY);
                    }
                } else {
                    // A move before the 80 ms timer presses at once; mouseButtonDown then keeps
                    // the timer from pressing a second time.
                    int idx = event.findPointerIndex(trackedPointerId);
                    if (idx != -1) {
                        int[] tmp = new int[] { (int) event.getX(idx), (int) event.getY(idx) };
                        gameView.moveCursorTo(tmp[0], tmp[1]);
                        ViewUtils.getPosInChildView(gameView.getRender(), tmp);
                        if (!mouseButtonDown) {
                            dispatchMouseClick(tmp[0], tmp[1], true);
                            mouseButtonDown = true;
                        }
                        StartEventLooper.sendStartMouseMove(tmp[0], tmp[1]);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            // A lifting extra finger also lands here. In pan mode the first lift ends the pan and
            // releases a held button; otherwise any lift ends the drag, pressing first when the
            // timer had not fired so a quick tap still gives a full click.
            case MotionEvent.ACTION_POINTER_UP:
                if (zoomActive) {
                    gameView.zoomMoveEnd();
                    int idx = event.findPointerIndex(trackedPointerId);
                    if (idx != -1 && mouseButtonDown) {
                        mouseButtonDown = false;
                        int[] tmp = new int[] { (int) event.getX(idx), (int) event.getY(idx) };
                        gameView.moveCursorTo(tmp[0], tmp[1]);
                        ViewUtils.getPosInChildView(gameView.getRender(), tmp);
                        dispatchMouseClick(tmp[0], tmp[1], false);
                    }
                } else {
                    // Stops the pending 80 ms press from firing after this release.
                    touchEnded = true;
                    int idx = event.findPointerIndex(trackedPointerId);
                    if (idx != -1) {
                        int[] tmp = new int[] { (int) event.getX(idx), (int) event.getY(idx) };
                        gameView.moveCursorTo(tmp[0], tmp[1]);
                        ViewUtils.getPosInChildView(gameView.getRender(), tmp);
                        if (!mouseButtonDown) {
                            dispatchMouseClick(tmp[0], tmp[1], true);
                            mouseButtonDown = true;
                        }
                        dispatchMouseClick(tmp[0], tmp[1], false);
                    }
                }
                break;
        }
    }

    /**
     * One finger pans the zoomed view; two fingers scale the render view about their midpoint.
     */
    public final void handlePinchZoom(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchCount = 1;
                // The pan starts on the first touch even if a second finger later turns it into a
                // pinch.
                gameView.zoomMoveBegin(Math.round(event.getX()), Math.round(event.getY()));
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                touchCount++;
                if (touchCount == 2) {
                    int focusX = (int) ((event.getX(0) + event.getX(1)) / 2.0F);
                    int focusY = (int) ((event.getY(0) + event.getY(1)) / 2.0F);
                    int[] tmp = new int[] {focusX, focusY};
                    ViewUtils.getPosInChildView(gameView.getRender(), tmp);
                    // The pivot is the finger midpoint in render coordinates, clamped to the
                    // render's size.
                    gameView.getRender().setPivotX(clampInt(tmp[0], 0, gameView.getRender().getWidth()));
                    gameView.getRender().setPivotY(clampInt(tmp[1], 0, gameView.getRender().getHeight()));

                    float deltaX = event.getX(0) - event.getX(1);
                    float deltaY = event.getY(0) - event.getY(1);
                    double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                    // Dividing by the current scale lets the pinch continue from it instead of
                    // jumping back to 1.
                    zoomStartDistance = distance / gameView.getRender().getScaleX();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchCount == 1) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    gameView.zoomMoveView(x, y);
                } else if (touchCount == 2) {
                    float deltaX = event.getX(0) - event.getX(1);
                    float deltaY = event.getY(0) - event.getY(1);
                    double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                    // E.g. a start value of 150 with fingers now 600 px apart gives 4.0; results
                    // below 1 or above 8 are clamped.
                    float targetScale = (float) (distance / zoomStartDistance);
                    float clampScale = clampFloat(targetScale, 1f, 8f);
                    gameView.getRender().setScaleX(clampScale);
                    gameView.getRender().setScaleY(clampScale);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the pinch; only the final ACTION_UP ends the view
                // pan.
                touchCount = 0;
                break;

            case MotionEvent.ACTION_UP:
                touchCount = 0;
                gameView.zoomMoveEnd();
                break;
        }
    }

    /**
     * Accepts only a non-empty array with no zero entry; e.g. {1} and {1, 2} pass, while {0} and
     * {1, 0} fail.
     */
    public final boolean hasValidKeyCodes(int[] keyCodes) {
        if (keyCodes == null || keyCodes.length <= 0) {
            return false;
        }

        if (keyCodes.length == 1) {
            return keyCodes[0] != 0;
        }

        for (int keyCode : keyCodes) {
            if (keyCode == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a press or release of each configured key at (x, y); without a valid key array nothing
     * is sent.
     */
    public final void dispatchMouseClick(int x, int y, boolean isPressed) {
        final int[] keyCodes = gameView.getTouchClickMouseKeyCode();
        if (!hasValidKeyCodes(keyCodes)) {
            return;
        }

        // Without click-move, every key goes out immediately.
        if (!gameView.isClickMoveEnabled()) {
            for (int keyCode : keyCodes) {
                StartEventLooper.sendMouseKey(keyCode, x, y, isPressed);
            }
            return;
        }

        if (isPressed) {
            // A second press while one is scheduled is dropped.
            if (clickMoveScheduled) {
                return;
            }
            // With click-move, the cursor goes to (x+1, y+1) now, and 32 ms later
            // MouseClickRunnable moves it to (x, y) and presses, so a move onto the point comes
            // before the press.
            StartEventLooper.sendStartMouseMove(x + 1, y + 1);
            clickMoveScheduled = true;
            gameView.postDelayed(new MouseClickRunnable(this, x, y, keyCodes), 32);
        } else {
            // A release with no press pending goes out now; otherwise MouseClickRunnable sends it
            // 16 ms after its press.
            if (!clickMoveScheduled) {
                for (int keyCode : keyCodes) {
                    StartEventLooper.sendMouseKey(keyCode, x, y, false);
                }
                mouseUpPending = false;
            } else {
                mouseUpPending = true;
            }
        }
    }

    /**
     * Mirrors one finger as an absolute mouse: press on down, move on move, release on up.
     */
    public final void handleDirectTouch(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                trackedPointerId = event.getPointerId(0);
                int[] tmp = new int[] { Math.round(event.getX()), Math.round(event.getY()) };
                gameView.moveCursorTo(tmp[0], tmp[1]);
                ViewUtils.getPosInChildView(gameView.getRender(), tmp);
                dispatchMouseClick(tmp[0], tmp[1], true);
                break;
            case MotionEvent.ACTION_MOVE:
                int idx = event.findPointerIndex(trackedPointerId);
                if (idx != -1) {
                    // The point is read from pointer index 0; idx only decides whether the move is
                    // sent at all.
                    int[] tmp2 = new int[] { Math.round(event.getX()), Math.round(event.getY()) };
                    gameView.moveCursorTo(tmp2[0], tmp2[1]);
                    ViewUtils.getPosInChildView(gameView.getRender(), tmp2);
                    StartEventLooper.sendStartMouseMove(tmp2[0], tmp2[1]);
                }
                break;
            // Only the final ACTION_UP releases; lifts of extra fingers are ignored.
            case MotionEvent.ACTION_UP:
                int[] tmp3 = new int[] { Math.round(event.getX()), Math.round(event.getY()) };
                gameView.moveCursorTo(tmp3[0], tmp3[1]);
                ViewUtils.getPosInChildView(gameView.getRender(), tmp3);
                dispatchMouseClick(tmp3[0], tmp3[1], false);
                break;
        }
    }

    /**
     * Relative touch pad: finger motion moves the cursor by delta times the pad factor, holding
     * still for 500 ms presses and holds the keys, and a short tap clicks.
     */
    public final void handleTouchPad(MotionEvent event) {
        // getAction is compared unmasked, so pointer down and up events of extra fingers match
        // none of these cases.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                trackedPointerId = event.getPointerId(0);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                touchDownTime = System.currentTimeMillis();
                mouseButtonDown = false;

                final int[] keyCodes = gameView.getTouchClickMouseKeyCode();
                if (hasValidKeyCodes(keyCodes)) {
                    // Long press: after 500 ms without a larger move the keys are pressed at (-1,
                    // -1) and a 200 ms vibration marks the hold.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int keyCode : keyCodes) {
                                StartEventLooper.sendMouseKey(keyCode, -1, -1, true);
                            }
                            mouseButtonDown = true;
                            vibrate(200, 128);
                        }
                    }, 500);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(trackedPointerId);
                if (index != -1) {
                    float x = event.getX(index);
                    float y = event.getY(index);
                    // E.g. a 3.4 px move right gives deltaX 3; with pad factor 2 the local cursor
                    // and the remote relative move both get 6.
                    int deltaX = Math.round(x - lastTouchX);
                    int deltaY = Math.round(y - lastTouchY);

                    gameView.moveCursorDelta(
                        (int) (gameView.getTouchPadFactor() * deltaX),
                            (int) (gameView.getTouchPadFactor() * deltaY));
                    StartEventLooper.sendStartMouseMoveDelta((int) (gameView.getTouchPadFactor() * deltaX),
                            (int) (gameView.getTouchPadFactor() * deltaY));
                    lastTouchX = x;
                    lastTouchY = y;
                    // A step of 2 px or more (squared length at least 4) cancels the pending long
                    // press; smaller jitter keeps it.
                    if (deltaX * deltaX + deltaY * deltaY >= 4) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long touchDuration = System.currentTimeMillis() - touchDownTime;
                // Cancels the long-press timer in case it has not fired yet.
                handler.removeCallbacksAndMessages(null);

                final int[] keyCodes2 = gameView.getTouchClickMouseKeyCode();
                if (hasValidKeyCodes(keyCodes2)) {
                    // After a long press the held keys are released. Otherwise a lift within 150
                    // ms of the down, with the tracked pointer still present, becomes a tap: press
                    // now, release 32 ms later; movement does not matter, only duration.
                    if (mouseButtonDown) {
                        for (int keyCode : keyCodes2) {
                            StartEventLooper.sendMouseKey(keyCode, -1, -1, false);
                        }
                        mouseButtonDown = false;
                    } else if (touchDuration <= 150 && event.findPointerIndex(trackedPointerId) != -1) {
                        for (int keyCode : keyCodes2) {
                            StartEventLooper.sendMouseKey(keyCode, -1, -1, true);
                        }

                        gameView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (int keyCode : keyCodes2) {
                                    StartEventLooper.sendMouseKey(keyCode, -1, -1, false);
                                }
                            }
                        }, 32);
                    }
                }
                break;
        }
    }

    /**
     * Forwards every finger as multi-touch: the changing pointer gets 2 on down, 3 on lift and 1
     * on move, and all other pointers get 1.
     */
    public final void handleLeftClickTouch(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through so the first finger is also sent as a down.
                primaryPointerId = pointerId;
            case MotionEvent.ACTION_POINTER_DOWN:
                sendMultiTouch(2, pointerId, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // The final lift ends the gesture: the primary id is cleared, the stored copy
                // recycled and the repeat stopped.
                sendMultiTouch(3, pointerId, event);
                primaryPointerId = -1;
                if (pendingEvent != null) {
                    pendingEvent.recycle();
                }
                pendingEvent = null;
                handler.removeCallbacks(periodicSendRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                sendMultiTouch(1, pointerId, event);
                if (pendingEvent != null) {
                    pendingEvent.recycle();
                }
                // obtain makes a private copy, so the repeat does not depend on the passed event
                // after this call; the 10 ms repeat restarts with each move, so it fires only
                // while the fingers hold still.
                pendingEvent = MotionEvent.obtain(event);
                handler.removeCallbacks(periodicSendRunnable);
                handler.postDelayed(periodicSendRunnable, 10);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A non-final lift stops the repeat; the next move starts it again.
                sendMultiTouch(3, pointerId, event);
                handler.removeCallbacks(periodicSendRunnable);
                if (pendingEvent != null) {
                    pendingEvent.recycle();
                }
                pendingEvent = null;
                break;
        }
    }

    /**
     * Builds JSON of all current pointers (id, position as a fraction of render width and height,
     * flag, action) and sends its bytes as one multi-touch event.
     */
    public final void sendMultiTouch(int action, int targetPointerId, MotionEvent event) {
        try {
            View renderView = gameView.getRender();
            // Without a render view nothing is sent.
            if (renderView == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            int pointerCount = event.getPointerCount();
            jsonObject.put("count", pointerCount);
            JSONArray pointsArray = new JSONArray();
            for (int i = 0; i < pointerCount; i++) {
                JSONObject pointObject = new JSONObject();
                int currentPointerId = event.getPointerId(i);
                pointObject.put("id", currentPointerId);
                float[] tmp = new float[] { event.getX(i), event.getY(i) };
                ViewUtils.getPosInChildView(renderView, tmp);
                // E.g. a point at (960, 270) in a 1920×1080 render gives x 0.5 and y 0.25.
                double normalizedX = tmp[0] / renderView.getWidth();
                double normalizedY = tmp[1] / renderView.getHeight();
                pointObject.put("x", normalizedX);
                pointObject.put("y", normalizedY);
                pointObject.put("flag", currentPointerId == primaryPointerId ? 1 : 0);
                int currentAction = (currentPointerId == targetPointerId) ? action : 1;
                pointObject.put("action", currentAction);
                pointsArray.put(pointObject);
            }
            jsonObject.put("points", pointsArray);
            byte[] data = jsonObject.toString().getBytes();
            StartEventLooper.sendStartMultiTouchEvent(data, data.length);
        } catch (JSONException e) {
        }
    }

    /**
     * Sends the pointers as JSON on channel 8, with type from getActionType, the pointer count,
     * and for each point its normalized x and y plus the render's w and h.
     */
    public final void sendTouchChannelData(MotionEvent event) {
        try {
            int action = event.getActionMasked();
            View renderView = gameView.getRender();

            if (renderView == null) {
                return;
            }

            switch (action) {
                case MotionEvent.ACTION_POINTER_UP: {
                    // On a non-final lift the lifting pointer is left out of points while count
                    // keeps the full pointer count, so count exceeds the number of points by one;
                    // this case sends through StartEventLooper, the others through the view.
                    int pointerIndex = event.getActionIndex();
                    int pointerId = event.getPointerId(pointerIndex);
                    JSONObject jsonObject = new JSONObject();
                    int buttonAction = getActionType(event);
                    int pointerCount = event.getPointerCount();
                    jsonObject.put("id", 0);
                    jsonObject.put("type", buttonAction);
                    jsonObject.put("count", pointerCount);
                    JSONArray pointsArray = new JSONArray();

                    for (int i = 0; i < pointerCount; i++) {
                        if (i == pointerIndex) {
                            continue;
                        }

                        JSONObject pointObject = new JSONObject();
                        float[] tmp = { event.getX(i), event.getY(i) };
                        ViewUtils.getPosInChildView(renderView, tmp);
                        double normalizedX = tmp[0] / renderView.getWidth();
                        double normalizedY = tmp[1] / renderView.getHeight();
                        pointObject.put("x", normalizedX);
                        pointObject.put("y", normalizedY);
                        pointObject.put("w", renderView.getWidth());
                        pointObject.put("h", renderView.getHeight());
                        pointsArray.put(pointObject);
                    }
                    jsonObject.put("points", pointsArray);
                    byte[] data = jsonObject.toString().getBytes();
                    StartEventLooper.sendStartChannelData(8, data, data.length);
                    break;
                }

                // ACTION_CANCEL and other actions match no case and send nothing.
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    JSONObject jsonObject = new JSONObject();
                    int buttonAction = getActionType(event);
                    int pointerCount = event.getPointerCount();
                    jsonObject.put("id", 0);
                    jsonObject.put("type", buttonAction);
                    jsonObject.put("count", pointerCount);

                    JSONArray pointsArray = new JSONArray();

                    for (int i = 0; i < pointerCount; i++) {
                        JSONObject pointObject = new JSONObject();
                        float[] tmp = { event.getX(i), event.getY(i) };
                        ViewUtils.getPosInChildView(renderView, tmp);
                        double normalizedX = tmp[0] / renderView.getWidth();
                        double normalizedY = tmp[1] / renderView.getHeight();
                        pointObject.put("x", normalizedX);
                        pointObject.put("y", normalizedY);
                        pointObject.put("w", renderView.getWidth());
                        pointObject.put("h", renderView.getHeight());
                        pointsArray.put(pointObject);
                    }
                    jsonObject.put("points", pointsArray);
                    byte[] data = jsonObject.toString().getBytes();
                    gameView.sendStartChannelData(8, data, data.length);
                    break;
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Returns quietly when there is no context or no vibrator service.
     */
    public final void vibrate(long milliseconds, int amplitude) {
        Context context = gameView.getContext();
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // 振动幅度最小为1，最大为255
        if (amplitude == 0) {
            amplitude = 1;
        }
        if (amplitude > 255) {
            amplitude = 255;
        }
        // VibrationEffect needs API level 26.
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
    }
}
