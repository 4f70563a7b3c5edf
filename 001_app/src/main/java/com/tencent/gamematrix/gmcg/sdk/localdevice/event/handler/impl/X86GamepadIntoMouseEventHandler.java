/*
 * Turns gamepad input into a virtual mouse whose cursor lives in render coordinates. D-pad keys,
 * the hat axes and the left stick move the cursor; the A and B buttons press and release mouse
 * buttons 1 and 2; the RZ axis scrolls. Key events go straight to handleGamepadIntoMouse, while
 * motion events pass through supplementMouse, which turns stick, hat and RZ changes into synthetic
 * D-pad key events or wheel-direction changes. Held directions are kept in boolean arrays that two
 * self-reposting Runnables on the main-thread Handler read every 33 ms to step the cursor or
 * scroll, sending events through dcMsgSender and reporting the position to the listener.
 */
package com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.impl;

import android.os.Handler;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.GmCgInputDeviceSource;
import com.tencent.gamematrix.gmcg.api.GmCgMotionActionType;
import com.tencent.gamematrix.gmcg.api.GmCgMotionButtonType;
import com.tencent.gamematrix.gmcg.api.GmCgMotionEvent;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.event.VirtualMouseMovementListener;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.HandlerResult;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.KeyEventHandler;
import com.tencent.gamematrix.gmcg.sdk.localdevice.event.handler.MotionEventHandler;

import java.util.concurrent.atomic.AtomicInteger;

public class X86GamepadIntoMouseEventHandler implements KeyEventHandler, MotionEventHandler {
    private static final String TAG = "X86GamepadIntoMouseEventHandler";
    /**
     * Single shared instance, created lazily in getInstance and reinitialised on every getInstance
     * call.
     */
    private static volatile X86GamepadIntoMouseEventHandler INSTANCE = null;
    /**
     * Starts as DcMsgSender.NULL, so anything sent before init goes to that sender; init replaces
     * it with the caller's sender.
     */
    @NonNull
    private DcMsgSender dcMsgSender = DcMsgSender.NULL;
    @NonNull
    private VirtualMouseMovementListener virtualMouseMovementListener = VirtualMouseMovementListener.NULL;
    /**
     * Pixels moved per tick on each axis. At one tick every 33 ms (about 30 ticks a second) that
     * is roughly 300 px per second, whatever the stick deflection.
     */
    private final int mStepX = 10;
    private final int mStepY = 10;
    /**
     * Cursor position shared by both Runnables and the click and scroll events; init sets it to
     * the centre of the render area.
     */
    private static final AtomicInteger mNowX = new AtomicInteger();
    private static final AtomicInteger mNowY = new AtomicInteger();
    /**
     * Upper bounds for the cursor; the move Runnable clamps X to [0, mRenderWidth] and Y to [0,
     * mRenderHeight].
     */
    private int mRenderWidth;
    private int mRenderHeight;
    /**
     * Wheel amount per scroll tick; wheel up sends +2 and wheel down sends -2.
     */
    private final int mWheelDelta = 2;
    /**
     * Bound to the main looper, so both Runnables run on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Directions currently held, indexed by the four constants below. The D-pad keys, hat and
     * stick all write these shared flags, and the move Runnable reads them.
     */
    private final boolean[] dpadDirections = new boolean[4];
    private final int dpadDirectionLeft = 0;
    private final int dpadDirectionUp = 1;
    private final int dpadDirectionRight = 2;
    private final int dpadDirectionDown = 3;
    /**
     * Hat directions that supplementMouse has already turned into a synthetic key-down, so each
     * hat press sends exactly one down and, on return to 0, one up.
     */
    private final boolean[] mMouseDpadDirection = new boolean[4];
    /**
     * Same bookkeeping as mMouseDpadDirection, but for the left stick's X and Y axes.
     */
    private final boolean[] mMouseJoystickDirection = new boolean[4];
    private final int wheelDirectionUp = 0;
    private final int wheelDirectionDown = 1;
    /**
     * Wheel direction currently held from the RZ axis; both false means scrolling is stopped.
     */
    private final boolean[] mMouseWheelDirection = new boolean[2];
    private final int delayMills = 33;

    private X86GamepadIntoMouseEventHandler() {

    }

    /**
     * Returns the axis value only when its magnitude exceeds the device's flat (dead-zone) range,
     * otherwise 0. It also returns 0 when the event has no device or the axis has no range.
     * Example: with flat 0.1, a value of 0.05 gives 0 and -0.4 gives -0.4; a value exactly equal
     * to flat also gives 0.
     */
    private float getCenteredAxis(MotionEvent event, int axis) {
        final InputDevice device = event.getDevice();
        if (device == null) {
            return 0.0f;
        }
        final InputDevice.MotionRange range = device.getMotionRange(axis, event.getSource());
        if (range != null) {
            final float flat = range.getFlat();
            final float value = event.getAxisValue(axis);
            if (Math.abs(value) > flat) {
                return value;
            }
        }
        return 0.0f;
    }

    /**
     * Builds a mouse button event with zero offsets and zero wheel. Callers pass action 0 on key
     * down and 1 on key up, with button type 1 for A and 2 for B.
     */
    @NonNull
    private GmCgMotionEvent getGmCgMotionEventMouseClick(@GmCgMotionActionType int action, @GmCgMotionButtonType int buttonType, int x, int y) {
        return new GmCgMotionEvent.Builder()
                .setDeviceSource(GmCgInputDeviceSource.SOURCE_MOUSE)
                .setMotionAction(action)
                .setMotionButtonType(buttonType)
                .setAxisX(x)
                .setAxisY(y)
                .setOffsetX(0)
                .setOffsetY(0)
                .setWheelDelta(0)
                .build();
    }


    /**
     * Builds a mouse move event with action 2, carrying both the absolute position and the delta
     * from the previous tick.
     */
    @NonNull
    private GmCgMotionEvent getGmCgMotionEventMouseMove(int x, int y, int offsetX, int offsetY) {
        return new GmCgMotionEvent.Builder()
                .setDeviceSource(GmCgInputDeviceSource.SOURCE_MOUSE)
                .setMotionAction(2)
                .setAxisX(x)
                .setAxisY(y)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .setWheelDelta(0)
                .build();
    }

    /**
     * Builds a scroll event with action 8 at the current cursor position, with zero offsets.
     */
    @NonNull
    private GmCgMotionEvent getGmCgMotionEventMouseScroll(int x, int y, int wheelDelta) {
        return new GmCgMotionEvent.Builder()
                .setDeviceSource(GmCgInputDeviceSource.SOURCE_MOUSE)
                .setMotionAction(8)
                .setAxisX(x)
                .setAxisY(y)
                .setOffsetX(0)
                .setOffsetY(0)
                .setWheelDelta(wheelDelta)
                .build();
    }

    /**
     * Every call, not just the first, runs init, so calling again with a new size recentres the
     * cursor, replaces the sender and listener, and cancels any pending move or scroll ticks.
     */
    public static synchronized X86GamepadIntoMouseEventHandler getInstance(int w, int h, DcMsgSender dcMsgSender, VirtualMouseMovementListener virtualMouseMovementListener) {
        if (INSTANCE == null) {
            synchronized (X86GamepadIntoMouseEventHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new X86GamepadIntoMouseEventHandler();
                }
            }
        }
        INSTANCE.init(w, h, dcMsgSender, virtualMouseMovementListener);
        return INSTANCE;
    }

    /**
     * Returns true for the four D-pad keys, A and B, whatever their action, and false for every
     * other key. A first D-pad press starts the move loop; later presses only add flags that the
     * running loop picks up. Releases only clear flags, and the loop stops itself on the next tick
     * once no flag remains.
     */
    private boolean handleGamepadIntoMouse(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        final int action = event.getAction();
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

            //开始
            if (action == KeyEvent.ACTION_DOWN) {
                // This test must run before the flag below is set; otherwise the array would never
                // look empty here and the loop would never start.
                if (hasNoDpadDirectionPressed()) {
                    CGLog.d(TAG, "[mouse]start thread");
                    GmCgMotionEvent gmCgMotionEventMouseMove = getGmCgMotionEventMouseMove(mNowX.get(), mNowY.get(), 0, 0);
                    dcMsgSender.send(gmCgMotionEventMouseMove);
                    gmCgMotionEventMouseMove.recycle();

                    // 鼠标移动
                    mMainHandler.removeCallbacks(sendMouseMoveRunnable);
                    // Removing first keeps at most one pending copy of the Runnable, so the cursor
                    // speed does not multiply.
                    mMainHandler.postDelayed(sendMouseMoveRunnable, delayMills);
                } else {
                    // Only logs which directions were already held; the flag is still set below.
                    for (int i = 0; i < dpadDirections.length; i++) {
                        if (dpadDirections[i]) {
                            CGLog.d(TAG, "[mouse] has " + i + " press");
                        }
                    }
                }
                // Opposite flags can both be set at once; the move Runnable lets up win over down
                // and left win over right.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    dpadDirections[dpadDirectionUp] = true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    dpadDirections[dpadDirectionDown] = true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    dpadDirections[dpadDirectionLeft] = true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    dpadDirections[dpadDirectionRight] = true;
                }
            } else if (action == KeyEvent.ACTION_UP) {
                // 抬起
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    dpadDirections[dpadDirectionUp] = false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    dpadDirections[dpadDirectionDown] = false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    dpadDirections[dpadDirectionLeft] = false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    dpadDirections[dpadDirectionRight] = false;
                }
            }
            return true;
        }
        // A maps to button type 1. On press the listener is also told the current position; on
        // release it is not.
        if (keyCode == KeyEvent.KEYCODE_BUTTON_A) {
            if (action == KeyEvent.ACTION_DOWN) {
                GmCgMotionEvent gmCgMotionEventMouseClick = getGmCgMotionEventMouseClick(
                        0, 1, mNowX.get(), mNowY.get());
                dcMsgSender.send(gmCgMotionEventMouseClick);
                virtualMouseMovementListener.onMove(mNowX.get(), mNowY.get());
                gmCgMotionEventMouseClick.recycle();
            } else if (action == KeyEvent.ACTION_UP) {
                GmCgMotionEvent gmCgMotionEventMouseClick = getGmCgMotionEventMouseClick(
                        1, 1, mNowX.get(), mNowY.get());
                dcMsgSender.send(gmCgMotionEventMouseClick);
                gmCgMotionEventMouseClick.recycle();
            }
            return true;
        }
        // B maps to button type 2, with the same press and release handling as A.
        if (keyCode == KeyEvent.KEYCODE_BUTTON_B) {
            if (action == KeyEvent.ACTION_DOWN) {
                GmCgMotionEvent gmCgMotionEventMouseClick = getGmCgMotionEventMouseClick(
                        0, 2, mNowX.get(), mNowY.get());
                dcMsgSender.send(gmCgMotionEventMouseClick);
                virtualMouseMovementListener.onMove(mNowX.get(), mNowY.get());
                gmCgMotionEventMouseClick.recycle();
            } else if (action == KeyEvent.ACTION_UP) {
                GmCgMotionEvent gmCgMotionEventMouseClick = getGmCgMotionEventMouseClick(
                        1, 2, mNowX.get(), mNowY.get());
                dcMsgSender.send(gmCgMotionEventMouseClick);
                gmCgMotionEventMouseClick.recycle();
            }
            return true;
        }

        // Any other key falls through unhandled, so onKeyDown and onKeyUp report HANDLED_FAILED.
        return false;
    }

    /**
     * A positive direction selects wheel up, a negative one wheel down, and 0 stops scrolling. The
     * scroll loop is scheduled only when moving out of the stopped state, and that check runs
     * before the flags change. Switching straight from up to down reuses the loop that is already
     * running.
     */
    private void handleGamepadIntoMouseWheel(int direction) {
        CGLog.d(TAG, "handleGamepadIntoMouseWheel direction:" + direction + mMouseWheelDirection[wheelDirectionUp] + mMouseWheelDirection[wheelDirectionDown]);
        if (!mMouseWheelDirection[wheelDirectionUp] && !mMouseWheelDirection[wheelDirectionDown]) {
            mMainHandler.removeCallbacks(sendMouseWheelRunnable);
            mMainHandler.postDelayed(sendMouseWheelRunnable, delayMills);
        }

        if (direction > 0) {
            mMouseWheelDirection[wheelDirectionUp] = true;
            mMouseWheelDirection[wheelDirectionDown] = false;
        } else if (direction < 0) {
            mMouseWheelDirection[wheelDirectionUp] = false;
            mMouseWheelDirection[wheelDirectionDown] = true;
        } else {
            mMouseWheelDirection[wheelDirectionUp] = false;
            mMouseWheelDirection[wheelDirectionDown] = false;
        }
    }

    /**
     * True when none of the four direction flags is set. It decides both when the move loop starts
     * and when it ends.
     */
    private boolean hasNoDpadDirectionPressed() {
        for (boolean b : dpadDirections) {
            if (b) return false;
        }
        return true;
    }

    /**
     * Centres the cursor using integer division, so a 1280x720 area gives (640, 360) and a width
     * of 1279 gives X 639. Pending move and scroll ticks are cancelled.
     */
    private void init(int w, int h, DcMsgSender dcMsgSender, VirtualMouseMovementListener virtualMouseMovementListener) {
        CGLog.d(TAG, "updateParams w:" + w + " h:" + h);
        this.dcMsgSender = dcMsgSender;
        this.virtualMouseMovementListener = virtualMouseMovementListener;
        mRenderWidth = w;
        mRenderHeight = h;
        mNowX.set(w / 2);
        mNowY.set(mRenderHeight / 2);
        mMainHandler.removeCallbacks(sendMouseMoveRunnable);
        mMainHandler.removeCallbacks(sendMouseWheelRunnable);
    }

    /**
     * The action is read from the event itself, so key-down and key-up go through the same method.
     */
    @Override
    public HandlerResult onKeyDown(int keyCode, KeyEvent event) {
        if (handleGamepadIntoMouse(event)) {
            return HandlerResult.HANDLED_SUCCESS;
        } else {
            return HandlerResult.HANDLED_FAILED;
        }
    }

    @Override
    public HandlerResult onKeyUp(int keyCode, KeyEvent event) {
        if (handleGamepadIntoMouse(event)) {
            return HandlerResult.HANDLED_SUCCESS;
        } else {
            return HandlerResult.HANDLED_FAILED;
        }
    }

    /**
     * Reports HANDLED_SUCCESS for every motion event, whatever axes it carries.
     */
    @Override
    public HandlerResult onMotionEvent(MotionEvent event) {
        supplementMouse(event);
        return HandlerResult.HANDLED_SUCCESS;
    }

    /**
     * Stick X/Y and RZ are read through the dead zone, while the hat values are read raw. Releases
     * are processed before presses, then stick X, then stick Y, then the wheel. Hat and stick
     * write the same dpadDirections flags, so a release from either one clears the shared flag.
     */
    private void supplementMouse(MotionEvent event) {
        if (event.getDevice() == null) return;
        float axisX = getCenteredAxis(event, MotionEvent.AXIS_X);
        float axisY = getCenteredAxis(event, MotionEvent.AXIS_Y);
        float axisRZ = getCenteredAxis(event, MotionEvent.AXIS_RZ);
        float axisHatX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        float axisHatY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);

        CGLog.d(TAG, "[mouse] axisX = " + axisX + ", axisY = " + axisY + ", hatX = " + axisHatX + ", hatY = " + axisHatY);
        // When the hat returns to centre horizontally, the pressed horizontal direction is
        // released; the else-if means only one side is released per event.
        if (axisHatX == 0) {
            if (mMouseDpadDirection[dpadDirectionLeft]) {
                handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
                mMouseDpadDirection[dpadDirectionLeft] = false;
            } else if (mMouseDpadDirection[dpadDirectionRight]) {
                handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
                mMouseDpadDirection[dpadDirectionRight] = false;
            }
        }

        if (axisHatY == 0) {
            if (mMouseDpadDirection[dpadDirectionUp]) {
                handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
                mMouseDpadDirection[dpadDirectionUp] = false;
            } else if (mMouseDpadDirection[dpadDirectionDown]) {
                handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
                mMouseDpadDirection[dpadDirectionDown] = false;
            }
        }

        // The else-if chain presses at most one new hat direction per event. Example: a first
        // diagonal event (-1, -1) presses only left; a following identical event skips left,
        // because it is already flagged, and presses up.
        if (axisHatX == -1f && !mMouseDpadDirection[dpadDirectionLeft]) {
            handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
            mMouseDpadDirection[dpadDirectionLeft] = true;
        } else if (axisHatX == 1f && !mMouseDpadDirection[dpadDirectionRight]) {
            handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            mMouseDpadDirection[dpadDirectionRight] = true;
        } else if (axisHatY == -1f && !mMouseDpadDirection[dpadDirectionUp]) {
            handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
            mMouseDpadDirection[dpadDirectionUp] = true;
        } else if (axisHatY == 1f && !mMouseDpadDirection[dpadDirectionDown]) {
            handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            mMouseDpadDirection[dpadDirectionDown] = true;
        }

        //axisX 左右移动
        if (axisX == 0) {
            CGLog.d(TAG, "[mouse] supplementMouse axisX == 0 left = " + mMouseJoystickDirection[dpadDirectionLeft] + ", right = " + mMouseJoystickDirection[dpadDirectionRight]);
            if (mMouseJoystickDirection[dpadDirectionLeft]) {
                mMouseJoystickDirection[dpadDirectionLeft] = false;
                CGLog.d(TAG, "[mouse] supplementMouse now send left up");
                handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
            }
            if (mMouseJoystickDirection[dpadDirectionRight]) {
                mMouseJoystickDirection[dpadDirectionRight] = false;
                CGLog.d(TAG, "[mouse] supplementMouse now send right up");
                handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
            }
        } else {
            CGLog.d(TAG, "[mouse] supplementMouse axisX != 0 left = " + mMouseJoystickDirection[dpadDirectionLeft] + ", right = " + mMouseJoystickDirection[dpadDirectionRight]);
            // The new direction is pressed before the opposite one is released, so the held set
            // never becomes empty in between and the move loop is not restarted. Example: the
            // stick swings from 0.8 to -0.8 in one event.
            if (axisX < 0 && !mMouseJoystickDirection[dpadDirectionLeft]) {
                mMouseJoystickDirection[dpadDirectionLeft] = true;
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
                CGLog.d(TAG, "[mouse] supplementMouse now send left down");
                handleGamepadIntoMouse(keyEvent);
                if (mMouseJoystickDirection[dpadDirectionRight]) {
                    mMouseJoystickDirection[dpadDirectionRight] = false;
                    KeyEvent keyEventRight = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
                    CGLog.d(TAG, "[mouse] supplementMouse now send right up");
                    handleGamepadIntoMouse(keyEventRight);
                }
            } else if (axisX > 0 && !mMouseJoystickDirection[dpadDirectionRight]) {
                mMouseJoystickDirection[dpadDirectionRight] = true;
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
                CGLog.d(TAG, "[mouse] supplementMouse now send right down");
                handleGamepadIntoMouse(keyEvent);
                if (mMouseJoystickDirection[dpadDirectionLeft]) {
                    mMouseJoystickDirection[dpadDirectionLeft] = false;
                    KeyEvent keyEventLeftUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT);
                    CGLog.d(TAG, "[mouse] supplementMouse now send left up");
                    handleGamepadIntoMouse(keyEventLeftUp);
                }
            }
        }

        //axisY 上下移动
        if (axisY == 0) {
            CGLog.d(TAG, "[mouse] supplementMouse axisY == 0 up = " + mMouseJoystickDirection[dpadDirectionUp] + ", down = " + mMouseJoystickDirection[dpadDirectionDown]);
            if (mMouseJoystickDirection[dpadDirectionUp]) {
                mMouseJoystickDirection[dpadDirectionUp] = false;
                CGLog.d(TAG, "[mouse] supplementMouse now send up up");
                handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
            }
            if (mMouseJoystickDirection[dpadDirectionDown]) {
                mMouseJoystickDirection[dpadDirectionDown] = false;
                CGLog.d(TAG, "[mouse] supplementMouse now send down up");
                handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
            }
        } else {
            CGLog.d(TAG, "[mouse] supplementMouse axisY != 0 up = " + mMouseJoystickDirection[dpadDirectionUp] + ", down = " + mMouseJoystickDirection[dpadDirectionDown]);
            // Same press-then-release order as the horizontal case, so the loop keeps running
            // through a reversal from down to up.
            if (axisY < 0 && !mMouseJoystickDirection[dpadDirectionUp]) {
                mMouseJoystickDirection[dpadDirectionUp] = true;
                CGLog.d(TAG, "[mouse] supplementMouse now send up down");
                handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
                if (mMouseJoystickDirection[dpadDirectionDown]) {
                    mMouseJoystickDirection[dpadDirectionDown] = false;
                    CGLog.d(TAG, "[mouse] supplementMouse now send up down");
                    handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
                }
            } else if (axisY > 0 && !mMouseJoystickDirection[dpadDirectionDown]) {
                mMouseJoystickDirection[dpadDirectionDown] = true;
                CGLog.d(TAG, "[mouse] supplementMouse now send down down");
                handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
                if (mMouseJoystickDirection[dpadDirectionUp]) {
                    mMouseJoystickDirection[dpadDirectionUp] = false;
                    CGLog.d(TAG, "[mouse] supplementMouse now send up up");
                    handleGamepadIntoMouse(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
                }
            }
        }

        //axisz 滚轮
        CGLog.d(TAG, "supplementMouse axisRZ:" + axisRZ + mMouseWheelDirection[wheelDirectionUp] + mMouseWheelDirection[wheelDirectionDown]);
        // Scrolling stops on RZ 0 only if a wheel direction is active, so repeated centred events
        // do nothing.
        if (axisRZ == 0) {
            if (mMouseWheelDirection[wheelDirectionUp] || mMouseWheelDirection[wheelDirectionDown]) {
                handleGamepadIntoMouseWheel(0);
            }
        }
        // A negative RZ scrolls up and a positive RZ scrolls down; the checks skip events whose
        // direction is already active.
        if (axisRZ < 0 && !mMouseWheelDirection[wheelDirectionUp]) {
            handleGamepadIntoMouseWheel(1);
        }
        if (axisRZ > 0 && !mMouseWheelDirection[wheelDirectionDown]) {
            handleGamepadIntoMouseWheel(-1);
        }

    }

    /**
     * Each tick moves at most one step vertically and one horizontally, clamping to the render
     * bounds. Example: Y 5 with up held becomes -5 and is clamped to 0, giving offsetY -5. With
     * height 720, Y 715 with down held becomes 720. At a bound the offset is 0, but the move event
     * is still sent.
     */
    private final Runnable sendMouseMoveRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting is what ends the loop once every direction is released.
            if (hasNoDpadDirectionPressed()) return;
            int oldX = mNowX.get();
            int oldY = mNowY.get();
            // up down
            if (dpadDirections[dpadDirectionUp]) {
                if (mNowY.get() > 0) {
                    mNowY.set(mNowY.get() - mStepY);
                    if (mNowY.get() < 0) {
                        mNowY.set(0);
                    }
                }
            } else if (dpadDirections[dpadDirectionDown]) {
                if (mNowY.get() < mRenderHeight) {
                    mNowY.set(mNowY.get() + mStepY);
                    if (mNowY.get() > mRenderHeight) {
                        mNowY.set(mRenderHeight);
                    }
                }
            }

            // left right
            if (dpadDirections[dpadDirectionLeft]) {
                if (mNowX.get() > 0) {
                    mNowX.set(mNowX.get() - mStepX);
                    if (mNowX.get() < 0) {
                        mNowX.set(0);
                    }
                }
            } else if (dpadDirections[dpadDirectionRight]) {
                if (mNowX.get() < mRenderWidth) {
                    mNowX.set(mNowX.get() + mStepX);
                    if (mNowX.get() > mRenderWidth) {
                        mNowX.set(mRenderWidth);
                    }
                }
            }

            // The offsets are the distance actually moved after clamping, not the nominal step of
            // 10.
            int offsetX = mNowX.get() - oldX;
            int offsetY = mNowY.get() - oldY;
            CGLog.d(TAG, "[mouse] oldx = " + oldX + ", oldY = " + oldY + ", nowX = " + mNowX.get() + ", nowY = " + mNowY.get() + ",offsetX" + offsetX + ",offsetY = " + offsetY);

            GmCgMotionEvent gmCgMotionEvent = getGmCgMotionEventMouseMove(mNowX.get(), mNowY.get(), offsetX, offsetY);
            dcMsgSender.send(gmCgMotionEvent);
            gmCgMotionEvent.recycle();
            virtualMouseMovementListener.onMove(mNowX.get(), mNowY.get());
            mMainHandler.postDelayed(sendMouseMoveRunnable, delayMills);
        }
    };

    /**
     * Sends +2 or -2 at the current cursor position each tick while a wheel direction is held. It
     * returns without reposting once both wheel flags are cleared.
     */
    private final Runnable sendMouseWheelRunnable = new Runnable() {
        @Override
        public void run() {
            // 抬起滚轮
            if (!mMouseWheelDirection[wheelDirectionUp] && !mMouseWheelDirection[wheelDirectionDown]) {
                return;
            }
            if (mMouseWheelDirection[wheelDirectionUp]) {
                GmCgMotionEvent gmCgMotionEventMouseScroll = getGmCgMotionEventMouseScroll(mNowX.get(), mNowY.get(), mWheelDelta);
                dcMsgSender.send(gmCgMotionEventMouseScroll);
                virtualMouseMovementListener.onMove(mNowX.get(), mNowY.get());
                gmCgMotionEventMouseScroll.recycle();
            } else if (mMouseWheelDirection[wheelDirectionDown]) {
                GmCgMotionEvent gmCgMotionEventMouseScroll = getGmCgMotionEventMouseScroll(mNowX.get(), mNowY.get(), -mWheelDelta);
                dcMsgSender.send(gmCgMotionEventMouseScroll);
                virtualMouseMovementListener.onMove(mNowX.get(), mNowY.get());
                gmCgMotionEventMouseScroll.recycle();
            }
            mMainHandler.postDelayed(sendMouseWheelRunnable, delayMills);
        }

    };
}
