/*
 * Turns a View into an on-screen touch pad that drives a remote mouse and keyboard through
 * MouseEventListener and KeyboardEventListener. onTouchEvent first offers each event to the
 * layout-edit delegate. Otherwise it picks one of three handlers by touchPadMode: pointer moves
 * with optional tap and long-press clicks, a mouse-button drag, or a keyboard-key drag. Each
 * handler turns finger motion into mouse deltas scaled by moveFactor. Per-gesture state (pointer
 * id, last point, down time, hasTouchDown, pendingPress) is reset on every ACTION_DOWN. Alias, key
 * code and move factor arrive through applyProperty, the builder or the setters, and
 * saveProperties writes them back under the same names.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tencent.start.baselayout.common.AdjustableElement;
import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.baselayout.utils.WeakHandler;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.common.KeyboardElement;
import com.tencent.start.uicomponent.common.KeyboardEventListener;
import com.tencent.start.uicomponent.common.MouseElement;
import com.tencent.start.uicomponent.common.MouseEventListener;
import com.tencent.start.uicomponent.edit.AliasEditableElement;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.edit.KeyCodeEditableElement;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;
import com.tencent.start.uicomponent.tools.StartVibrateUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 虚拟触摸板按键
 */
public class StartTouchPadElement extends View implements MouseElement,
        KeyboardElement, AlphaElement, EditableElement, SizeEditableElement,
        AliasEditableElement, KeyCodeEditableElement, AdjustableElement {
    /**
     * Values for touchPadMode. onTouchEvent sends MODE_L_DRAG, MODE_R_DRAG and MODE_M_DRAG as
     * mouse keys 1, 2 and 3. The same values 1 through 5 also serve as touchPadKeyCode values in
     * MODE_KEY_DRAG, where a code in that range is passed through unchanged as the mouse key.
     */
    public static final int MODE_MOVE = 0x01;               // 移动鼠标
    public static final int MODE_L_DRAG = 0x02;             // 左键拖拽
    public static final int MODE_R_DRAG = 0x03;             // 右键拖拽
    public static final int MODE_KEY_DRAG = 0x04;           // 按键拖拽
    public static final int MODE_M_DRAG = 0x05;             // 中键拖拽

    /**
     * Chooses the coordinates sent with a click in MODE_MOVE: CLICK_CURRENT sends -1 for both
     * axes, CLICK_ABSOLUT sends the touch point as a fraction of the view's width and height.
     */
    public static final int CLICK_CURRENT = 0x01;           // 点击当前位置
    public static final int CLICK_ABSOLUT = 0x02;           // 点击绝对位置

    /**
     * Default for touchPadClickDownGap, the hold time in ms after which handleMouseMove presses
     * the mouse keys as a long press.
     */
    public static final int POINT_DOWN_TICK_GAP = 500;      // 按下500ms, 提前发送按下

    // 属性名
    public static final String TOUCH_PAD_KEY_ALIAS = "touchPadKeyAlias";
    /**
     * Property names that must match across applyProperty, saveProperties and
     * StartTouchPadElementBuilder.property, or a saved layout will not load back.
     */
    public static final String TOUCH_PAD_KEY_CODE = "touchPadKeyCode";
    public static final String TOUCH_PAD_MOVE_FACTOR = "touchPadMoveFactor";

    /**
     * Both constants are -1, and -1 is also the "no key" value of touchPadKeyCode, so the test in
     * setBackgroundByAlias amounts to touchPadKeyCode == -1.
     */
    public static final int CURRENT_POS_X = -1;
    public static final int CURRENT_POS_Y = -1;

    /**
     * Maps touchPadKeyCode to the selector drawable used when no alias is set. Keys are -1, the
     * five mode values and Android KeyEvent codes. A code missing from the map leaves the current
     * background unchanged.
     */
    private static final SparseIntArray backgroundMap = new SparseIntArray();
    static {
        backgroundMap.put(CURRENT_POS_X, R.drawable.selector_start_touch_pad_none);
        // The mode-to-drawable pairing is used as written here (MODE_MOVE to mouse_left,
        // MODE_L_DRAG to mouse_right, MODE_R_DRAG to mouse_mid), and setBackgroundByAlias follows
        // the same pairing.
        backgroundMap.put(MODE_MOVE, R.drawable.selector_start_touch_pad_mouse_left);
        backgroundMap.put(MODE_R_DRAG, R.drawable.selector_start_touch_pad_mouse_mid);
        backgroundMap.put(MODE_L_DRAG, R.drawable.selector_start_touch_pad_mouse_right);
        backgroundMap.put(MODE_KEY_DRAG, R.drawable.selector_start_touch_pad_mouse_x1);
        backgroundMap.put(MODE_M_DRAG, R.drawable.selector_start_touch_pad_mouse_x2);
        backgroundMap.put(KeyEvent.KEYCODE_0, R.drawable.selector_start_touch_pad_0);
        backgroundMap.put(KeyEvent.KEYCODE_1, R.drawable.selector_start_touch_pad_1);
        backgroundMap.put(KeyEvent.KEYCODE_2, R.drawable.selector_start_touch_pad_2);
        backgroundMap.put(KeyEvent.KEYCODE_3, R.drawable.selector_start_touch_pad_3);
        backgroundMap.put(KeyEvent.KEYCODE_4, R.drawable.selector_start_touch_pad_4);
        backgroundMap.put(KeyEvent.KEYCODE_5, R.drawable.selector_start_touch_pad_5);
        backgroundMap.put(KeyEvent.KEYCODE_6, R.drawable.selector_start_touch_pad_6);
        backgroundMap.put(KeyEvent.KEYCODE_7, R.drawable.selector_start_touch_pad_7);
        backgroundMap.put(KeyEvent.KEYCODE_8, R.drawable.selector_start_touch_pad_8);
        backgroundMap.put(KeyEvent.KEYCODE_9, R.drawable.selector_start_touch_pad_9);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_ADD, R.drawable.selector_start_touch_pad_numpad_add);
        backgroundMap.put(KeyEvent.KEYCODE_ALT_LEFT, R.drawable.selector_start_touch_pad_alt_left);
        backgroundMap.put(KeyEvent.KEYCODE_APOSTROPHE, R.drawable.selector_start_touch_pad_apostrophe);
        backgroundMap.put(KeyEvent.KEYCODE_A, R.drawable.selector_start_touch_pad_a);
        backgroundMap.put(KeyEvent.KEYCODE_BACKSLASH, R.drawable.selector_start_touch_pad_backslash);
        backgroundMap.put(KeyEvent.KEYCODE_B, R.drawable.selector_start_touch_pad_b);
        backgroundMap.put(KeyEvent.KEYCODE_CAPS_LOCK, R.drawable.selector_start_touch_pad_capslock);
        backgroundMap.put(KeyEvent.KEYCODE_COMMA, R.drawable.selector_start_touch_pad_comma);
        backgroundMap.put(KeyEvent.KEYCODE_CTRL_LEFT, R.drawable.selector_start_touch_pad_ctrl_left);
        backgroundMap.put(KeyEvent.KEYCODE_C, R.drawable.selector_start_touch_pad_c);
        backgroundMap.put(KeyEvent.KEYCODE_DEL, R.drawable.selector_start_touch_pad_del);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_DIVIDE, R.drawable.selector_start_touch_pad_numpad_divide);
        backgroundMap.put(KeyEvent.KEYCODE_DPAD_DOWN, R.drawable.selector_start_touch_pad_dpad_down);
        backgroundMap.put(KeyEvent.KEYCODE_D, R.drawable.selector_start_touch_pad_d);
        backgroundMap.put(KeyEvent.KEYCODE_ENTER, R.drawable.selector_start_touch_pad_enter);
        backgroundMap.put(KeyEvent.KEYCODE_EQUALS, R.drawable.selector_start_touch_pad_equals);
        backgroundMap.put(KeyEvent.KEYCODE_ESCAPE, R.drawable.selector_start_touch_pad_esc);
        backgroundMap.put(KeyEvent.KEYCODE_E, R.drawable.selector_start_touch_pad_e);
        backgroundMap.put(KeyEvent.KEYCODE_F10, R.drawable.selector_start_touch_pad_f10);
        backgroundMap.put(KeyEvent.KEYCODE_F11, R.drawable.selector_start_touch_pad_f11);
        backgroundMap.put(KeyEvent.KEYCODE_F12, R.drawable.selector_start_touch_pad_f12);
        backgroundMap.put(KeyEvent.KEYCODE_F1, R.drawable.selector_start_touch_pad_f1);
        backgroundMap.put(KeyEvent.KEYCODE_F2, R.drawable.selector_start_touch_pad_f2);
        backgroundMap.put(KeyEvent.KEYCODE_F3, R.drawable.selector_start_touch_pad_f3);
        backgroundMap.put(KeyEvent.KEYCODE_F4, R.drawable.selector_start_touch_pad_f4);
        backgroundMap.put(KeyEvent.KEYCODE_F5, R.drawable.selector_start_touch_pad_f5);
        backgroundMap.put(KeyEvent.KEYCODE_F6, R.drawable.selector_start_touch_pad_f6);
        backgroundMap.put(KeyEvent.KEYCODE_F7, R.drawable.selector_start_touch_pad_f7);
        backgroundMap.put(KeyEvent.KEYCODE_F8, R.drawable.selector_start_touch_pad_f8);
        backgroundMap.put(KeyEvent.KEYCODE_F9, R.drawable.selector_start_touch_pad_f9);
        backgroundMap.put(KeyEvent.KEYCODE_F, R.drawable.selector_start_touch_pad_f);
        backgroundMap.put(KeyEvent.KEYCODE_GRAVE, R.drawable.selector_start_touch_pad_grave);
        backgroundMap.put(KeyEvent.KEYCODE_G, R.drawable.selector_start_touch_pad_g);
        backgroundMap.put(KeyEvent.KEYCODE_H, R.drawable.selector_start_touch_pad_h);
        backgroundMap.put(KeyEvent.KEYCODE_I, R.drawable.selector_start_touch_pad_i);
        backgroundMap.put(KeyEvent.KEYCODE_J, R.drawable.selector_start_touch_pad_j);
        backgroundMap.put(KeyEvent.KEYCODE_K, R.drawable.selector_start_touch_pad_k);
        backgroundMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, R.drawable.selector_start_touch_pad_left_bracket);
        backgroundMap.put(KeyEvent.KEYCODE_DPAD_LEFT, R.drawable.selector_start_touch_pad_dpad_left);
        backgroundMap.put(KeyEvent.KEYCODE_L, R.drawable.selector_start_touch_pad_l);
        backgroundMap.put(KeyEvent.KEYCODE_MINUS, R.drawable.selector_start_touch_pad_minus);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_MULTIPLY, R.drawable.selector_start_touch_pad_numpad_multiply);
        backgroundMap.put(KeyEvent.KEYCODE_M, R.drawable.selector_start_touch_pad_m);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_0, R.drawable.selector_start_touch_pad_numpad_0);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_1, R.drawable.selector_start_touch_pad_numpad_1);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_2, R.drawable.selector_start_touch_pad_numpad_2);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_3, R.drawable.selector_start_touch_pad_numpad_3);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_4, R.drawable.selector_start_touch_pad_numpad_4);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_5, R.drawable.selector_start_touch_pad_numpad_5);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_6, R.drawable.selector_start_touch_pad_numpad_6);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_7, R.drawable.selector_start_touch_pad_numpad_7);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_8, R.drawable.selector_start_touch_pad_numpad_8);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_9, R.drawable.selector_start_touch_pad_numpad_9);
        backgroundMap.put(KeyEvent.KEYCODE_N, R.drawable.selector_start_touch_pad_n);
        backgroundMap.put(KeyEvent.KEYCODE_O, R.drawable.selector_start_touch_pad_o);
        backgroundMap.put(KeyEvent.KEYCODE_PERIOD, R.drawable.selector_start_touch_pad_period);
        backgroundMap.put(KeyEvent.KEYCODE_P, R.drawable.selector_start_touch_pad_p);
        backgroundMap.put(KeyEvent.KEYCODE_Q, R.drawable.selector_start_touch_pad_q);
        backgroundMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, R.drawable.selector_start_touch_pad_right_bracket);
        backgroundMap.put(KeyEvent.KEYCODE_DPAD_RIGHT, R.drawable.selector_start_touch_pad_dpad_right);
        backgroundMap.put(KeyEvent.KEYCODE_R, R.drawable.selector_start_touch_pad_r);
        backgroundMap.put(KeyEvent.KEYCODE_SEMICOLON, R.drawable.selector_start_touch_pad_semicolon);
        backgroundMap.put(KeyEvent.KEYCODE_SHIFT_LEFT, R.drawable.selector_start_touch_pad_shift_left);
        backgroundMap.put(KeyEvent.KEYCODE_SHIFT_RIGHT, R.drawable.selector_start_touch_pad_shift_right);
        backgroundMap.put(KeyEvent.KEYCODE_SLASH, R.drawable.selector_start_touch_pad_slash);
        backgroundMap.put(KeyEvent.KEYCODE_SPACE, R.drawable.selector_start_touch_pad_space);
        backgroundMap.put(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, R.drawable.selector_start_touch_pad_numpad_subtract);
        backgroundMap.put(KeyEvent.KEYCODE_S, R.drawable.selector_start_touch_pad_s);
        backgroundMap.put(KeyEvent.KEYCODE_TAB, R.drawable.selector_start_touch_pad_tab);
        backgroundMap.put(KeyEvent.KEYCODE_T, R.drawable.selector_start_touch_pad_t);
        backgroundMap.put(KeyEvent.KEYCODE_DPAD_UP, R.drawable.selector_start_touch_pad_dpad_up);
        backgroundMap.put(KeyEvent.KEYCODE_U, R.drawable.selector_start_touch_pad_u);
        backgroundMap.put(KeyEvent.KEYCODE_V, R.drawable.selector_start_touch_pad_v);
        backgroundMap.put(KeyEvent.KEYCODE_W, R.drawable.selector_start_touch_pad_w);
        backgroundMap.put(KeyEvent.KEYCODE_X, R.drawable.selector_start_touch_pad_x);
        backgroundMap.put(KeyEvent.KEYCODE_Y, R.drawable.selector_start_touch_pad_y);
        backgroundMap.put(KeyEvent.KEYCODE_Z, R.drawable.selector_start_touch_pad_z);
    }

    /**
     * Passed to the edit delegate along with EDIT_VER, and also used as the log tag in
     * handleMouseMove.
     */
    private final String EDIT_TAG = "StartTouchPadElement"; // 包标记
    private final String EDIT_VER = "1";                    // 版本
    /**
     * Holds only the long-press runnable posted by handleMouseMove. Runnables posted with
     * View.postDelayed sit on the view's queue, so removeCallbacksAndMessages(null) on this
     * handler never removes them.
     */
    private final WeakHandler handler = new WeakHandler();
    /**
     * Handles edit-mode touches, drawing, size, selection, modification flag and XML persistence
     * for this view.
     */
    private final LayoutEditableElement editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
    private String alias = "";                              // 别名
    /**
     * Set from the XML attribute, from setTouchPadMode, and forced to MODE_KEY_DRAG whenever a key
     * code is applied through applyProperty or the builder.
     */
    private int touchPadMode = MODE_MOVE;                   // 模式
    /**
     * Enables tap and long-press clicks. Only handleMouseMove reads it directly; the drag handlers
     * use it only in the factor test.
     */
    private boolean touchPadClick = false;                  // 点击
    private int touchPadClickDownGap = POINT_DOWN_TICK_GAP; // 长按判定时间
    private int touchPadClickType = CLICK_CURRENT;          // 点击位置类型
    /**
     * Together with lrMouseTogetherSwitch, decides which mouse keys getMouseKeyCodeList returns.
     */
    private boolean touchAsLeftClick = true;                // 触摸使用左键, 否则右键
    private boolean lrMouseTogetherSwitch = false;          // 左右键同按开关
    /**
     * -1 means no key. In MODE_KEY_DRAG, -1 falls back to plain moves, 1..5 selects a mouse drag,
     * and any other value is sent as a keyboard key.
     */
    private int touchPadKeyCode = -1;                       // MODE_KEY_DRAG模式下的键位code
    /**
     * Pointer id of index 0 at ACTION_DOWN. Move events that do not contain this pointer are
     * ignored through findPointerIndex.
     */
    private int pointId = 0;
    /**
     * Last handled touch point in view coordinates. It also supplies the click position for
     * CLICK_ABSOLUT.
     */
    private float lastTouchX = -1, lastTouchY = -1;         // 上次触摸点
    /**
     * Position sent with onMouseMove at the start of a drag. A negative value in either axis turns
     * that move off; both must be >= 0.
     */
    private float initPosX = -1, initPosY = -1;             // 发起时鼠标初始位置
    /**
     * setFactor, applyProperty and the builder clamp it to 1..10. The XML attribute in init is
     * stored without clamping.
     */
    private float moveFactor = 2;                           // 触摸板灵敏度
    /**
     * Read in handleMouseMove to decide whether a lift is quick enough (<= 150 ms) to count as a
     * tap.
     */
    private long firstPointDownTick = 0;                    // 首次按下时间
    /**
     * Set by the long-press runnable once keys are held. ACTION_UP uses it to choose between
     * releasing held keys and simulating a tap.
     */
    private boolean hasTouchDown = false;                   // 是否已经长按
    /**
     * The drag press still waiting on the view's queue, or null once it has been sent.
     */
    private Runnable pendingPress = null;                   // 待发送的拖拽按下

    /**
     * While null, onTouchEvent passes touches only to the edit delegate and sends nothing, even in
     * keyboard-drag mode.
     */
    private MouseEventListener mouseEventListener = null;
    /**
     * Must be non-null for a keyboard key code to be handled; onTouchEvent checks it before
     * calling handleKeyboardDrag.
     */
    private KeyboardEventListener keyboardEventListener = null;

    /**
     * All three constructors end in init, so attribute defaults and edit attributes are loaded the
     * same way in each case.
     */
    public StartTouchPadElement(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartTouchPadElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartTouchPadElement(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Returns a new builder for this element type. The builder creates its view on the first
     * property call.
     */
    public static ElementBuilder getElementBuilder(Context context) {
        return new StartTouchPadElementBuilder(context);
    }

    /**
     * Clamps value into [min, max]; for example 15 with 1..10 gives 10, 0.5 gives 1, and 4 stays
     * 4.
     */
    private static float constraint(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    // 鼠标键: 1 左键, 2 右键
    private int[] getMouseKeyCodeList() {
        // The together switch only takes effect when touches use the right key: (right, together)
        // gives {1, 2}, left gives {1} whatever the switch, and right alone gives {2}.
        if (lrMouseTogetherSwitch && !touchAsLeftClick) {
            return new int[]{1, 2};
        }
        if (touchAsLeftClick) {
            return new int[]{1};
        } else {
            return new int[]{2};
        }
    }

    /**
     * Holds keyboard key keyCode for the length of the gesture while finger motion moves the
     * mouse. keyboardEventListener must be non-null here, which onTouchEvent ensures.
     */
    private void handleKeyboardDrag(MotionEvent event, int keyCode) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                pointId = event.getPointerId(0);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                firstPointDownTick = System.currentTimeMillis();
                this.hasTouchDown = false;
                // The key goes down at once on touch, before any mouse movement is sent.
                keyboardEventListener.onKeyboardKey(StartTouchPadElement.this, keyCode, 0, true);
                if (initPosX >= 0 && initPosY >= 0) {
                    // The move to initPosX/initPosY runs 700 ms after touch on the view's queue.
                    // Neither the handler clear in ACTION_MOVE nor ACTION_UP removes it, so it
                    // still runs if the finger lifts sooner.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mouseEventListener != null) {
                                mouseEventListener.onMouseMove(StartTouchPadElement.this, initPosX, initPosY);
                            }
                        }
                    }, 700);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                final int index = event.findPointerIndex(pointId);
                // findPointerIndex returns -1 when the tracked pointer is absent from this event,
                // and the event is then skipped.
                if (index != -1) {
                    final float x = event.getX(index);
                    final float y = event.getY(index);
                    // Deltas are truncated to whole pixels, and lastTouchX/Y are then set to the
                    // exact point, so fractions are dropped rather than carried. With factor 2, a
                    // move of 3.7 by 1.2 sends (6, 2).
                    final int dx = (int) (x - lastTouchX);
                    final int dy = (int) (y - lastTouchY);
                    float factor = moveFactor;
                    // Factor 1 applies only with absolute clicks and keys held by a long press.
                    // hasTouchDown is cleared on ACTION_DOWN here, so moveFactor is used unless
                    // setHasTouchDown changes it mid-gesture.
                    if (touchPadClick && touchPadClickType == CLICK_ABSOLUT && hasTouchDown) {
                        factor = 1;
                    }
                    if (mouseEventListener != null)
                        mouseEventListener.onMouseMoveDelta(StartTouchPadElement.this, (int) (dx * factor), (int) (dy * factor));
                    lastTouchX = x;
                    lastTouchY = y;
                    // Squared distance must exceed 9. A step of (3, 0) gives exactly 9 and leaves
                    // the handler's queue alone, while (3, 1) gives 10 and clears it.
                    if (dx * dx + dy * dy > 9) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // CANCEL is treated as a lift, so the key is always released when the gesture
                // ends.
                keyboardEventListener.onKeyboardKey(StartTouchPadElement.this, keyCode, 0, false);
                setPressed(false);
                break;
            default:
                break;
        }
    }

    /**
     * Holds mouse key mouseKey (1, 2, 3, or a MODE_KEY_DRAG code from 1 to 5) for the gesture
     * while finger motion moves the mouse. With an init position set, the cursor moves there first
     * and the press follows 32 ms later.
     */
    private void handleMouseDrag(MotionEvent event, int mouseKey) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                setPressed(true);
                pointId = event.getPointerId(0);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                firstPointDownTick = System.currentTimeMillis();
                hasTouchDown = false;
                // Both coordinates must be non-negative for the initial jump. Otherwise the button
                // is pressed at once in the else branch, with no delay.
                if (initPosX >= 0 && initPosY >= 0) {
                    if (mouseEventListener != null) {
                        mouseEventListener.onMouseMove(StartTouchPadElement.this, initPosX, initPosY);
                    }
                    // Posted on the view's own queue, so the handler cleanup in ACTION_MOVE does
                    // not remove it. A lift before it runs sends it at once, ahead of the release.
                    postDelayed(pendingPress = new Runnable() {
                        @Override
                        public void run() {
                            // Cleared before sending, so the lift path in ACTION_UP sees no
                            // pending press once this has run.
                            pendingPress = null;
                            if (mouseEventListener != null) {
                                // -1, -1 are passed as coordinates, the same values the release
                                // uses.
                                mouseEventListener.onMouseKey(StartTouchPadElement.this, mouseKey, -1, -1, true);
                            }
                        }
                    }, 32);
                } else if (mouseEventListener != null) {
                    mouseEventListener.onMouseKey(StartTouchPadElement.this, mouseKey, -1, -1, true);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                final int index = event.findPointerIndex(pointId);
                // Movement follows the same pointer lookup, truncation and factor rule as
                // handleKeyboardDrag.
                if (index != -1) {
                    final float x = event.getX(index);
                    final float y = event.getY(index);
                    final int dx = (int) (x - lastTouchX);
                    final int dy = (int) (y - lastTouchY);
                    float factor = moveFactor;
                    if (touchPadClick && touchPadClickType == CLICK_ABSOLUT && hasTouchDown) {
                        factor = 1;
                    }
                    if (mouseEventListener != null)
                        mouseEventListener.onMouseMoveDelta(StartTouchPadElement.this, (int) (dx * factor), (int) (dy * factor));
                    lastTouchX = x;
                    lastTouchY = y;
                    // Squared distance above 9 clears the handler's queue. The 32 ms pendingPress
                    // is on the view's queue and is not affected.
                    if (dx * dx + dy * dy > 9) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (pendingPress != null) {
                    removeCallbacks(pendingPress);
                    // Running the press here, after removing it from the queue, keeps
                    // press-before-release order and keeps it from running a second time later.
                    pendingPress.run();
                }
                if (mouseEventListener != null) {
                    // Release is sent for CANCEL as well as UP, so the remote button never stays
                    // held after the gesture.
                    mouseEventListener.onMouseKey(StartTouchPadElement.this, mouseKey, -1, -1, false);
                }
                setPressed(false);
                break;
            default:
                break;
        }
    }

    /**
     * Moves the mouse by scaled finger deltas. When touchPadClick is on, it also turns a hold of
     * touchPadClickDownGap ms into a held click and a quick lift (<= 150 ms) into a tap of press
     * then release 32 ms later.
     */
    private void handleMouseMove(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                setPressed(true);
                pointId = event.getPointerId(0);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                firstPointDownTick = System.currentTimeMillis();
                hasTouchDown = false;
                // With clicks off, only movement is sent and the lift sends no key events.
                if (touchPadClick) {
                    // The key list is taken at touch time for the long press and taken again at
                    // lift for the release or tap.
                    int[] keyCodeList = getMouseKeyCodeList();
                    // Long-press runnable on the handler. Any later move of 2 px or more, or any
                    // lift, removes it before it runs.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            StartLog.d(EDIT_TAG, "vibrate");
                            setPressed(true);
                            // CLICK_ABSOLUT sends the last touch point as a fraction of the view
                            // size, e.g. lastTouchX 150 on a width of 300 gives 0.5.
                            float relX = (touchPadClickType == CLICK_CURRENT) ? -1 : lastTouchX / getWidth();
                            float relY = (touchPadClickType == CLICK_CURRENT) ? -1 : lastTouchY / getHeight();
                            if (mouseEventListener != null) {
                                for (int mouseKey : keyCodeList) {
                                    mouseEventListener.onMouseKey(StartTouchPadElement.this, mouseKey, relX, relY, true);
                                }
                            }
                            // Marks keys as held, so the lift releases them instead of tapping,
                            // and moves switch to factor 1 for absolute clicks.
                            hasTouchDown = true;
                            // Haptic cue that the long press took effect: 200 ms at amplitude 128.
                            vibrate(200, 128);
                        }
                    }, touchPadClickDownGap);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                final int index = event.findPointerIndex(pointId);
                if (index != -1) {
                    final float x = event.getX(index);
                    final float y = event.getY(index);
                    final int dx = (int) (x - lastTouchX);
                    final int dy = (int) (y - lastTouchY);
                    float factor = moveFactor;
                    if (touchPadClick && touchPadClickType == CLICK_ABSOLUT && hasTouchDown) {
                        factor = 1;
                    }
                    if (mouseEventListener != null)
                        mouseEventListener.onMouseMoveDelta(StartTouchPadElement.this, (int) (dx * factor), (int) (dy * factor));
                    lastTouchX = x;
                    lastTouchY = y;
                    // The threshold here is >= 4 in squared pixels, lower than in the drag
                    // handlers. A (2, 0) step cancels a pending long press; (1, 1) gives 2 and
                    // does not.
                    if (dx * dx + dy * dy >= 4) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (touchPadClick) {
                    // Drops a long press that has not fired yet, so it cannot press keys after the
                    // finger is up.
                    handler.removeCallbacksAndMessages(null);
                    final int[] keyCodeList = getMouseKeyCodeList();
                    final long timeDist = System.currentTimeMillis() - firstPointDownTick;
                    // A long press already fired, so only the held keys are released and the flag
                    // is reset for the next gesture.
                    if (hasTouchDown) {
                        setPressed(false);
                        if (mouseEventListener != null) {
                            for (int mouseKey : keyCodeList) {
                                mouseEventListener.onMouseKey(StartTouchPadElement.this, mouseKey, -1, -1, false);
                            }
                        }
                        hasTouchDown = false;
                    } else {
                        // A tap needs the lift within 150 ms of the down and the tracked pointer
                        // still in the event. A 200 ms touch that never reached the long-press
                        // delay sends nothing.
                        if (timeDist <= 150 && event.findPointerIndex(pointId) != -1) { // 150ms以内才模拟一次点击
                            setPressed(true);
                            float relX = (touchPadClickType == CLICK_CURRENT) ? -1 : lastTouchX / getWidth();
                            float relY = (touchPadClickType == CLICK_CURRENT) ? -1 : lastTouchY / getHeight();
                            if (mouseEventListener != null) {
                                for (int mouseKey : keyCodeList) {
                                    mouseEventListener.onMouseKey(StartTouchPadElement.this, mouseKey, relX, relY, true);
                                }
                            }
                            // The release follows 32 ms later on the view's queue, so the remote
                            // side sees a distinct press and release.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setPressed(false);
                                    if (mouseEventListener != null) {
                                        for (int mouseKey : keyCodeList) {
                                            mouseEventListener.onMouseKey(StartTouchPadElement.this, mouseKey, -1, -1, false);
                                        }
                                    }
                                }
                            }, 32);
                        }
                    }
                }
                // Runs for every lift or cancel in this mode, so the view shows released even
                // during the 32 ms before a tap's release is sent.
                setPressed(false);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the touch pad attributes from XML or style, changing a field only where the attribute
     * is present so the field initializers stay as defaults. It does not set the background and
     * does not switch the mode when a key code is given.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.StartTouchPadElement, defStyle, 0);

        if (a.hasValue(R.styleable.StartTouchPadElement_touchPadMode)) {
            touchPadMode = a.getInt(
                    R.styleable.StartTouchPadElement_touchPadMode,
                    touchPadMode);
        }

        if (a.hasValue(R.styleable.StartTouchPadElement_touchPadClick)) {
            touchPadClick = a.getBoolean(
                    R.styleable.StartTouchPadElement_touchPadClick,
                    touchPadClick);
        }

        if (a.hasValue(R.styleable.StartTouchPadElement_touchPadClickDownGap)) {
            touchPadClickDownGap = a.getInt(
                    R.styleable.StartTouchPadElement_touchPadClickDownGap,
                    touchPadClickDownGap);
        }

        if (a.hasValue(R.styleable.StartTouchPadElement_touchPadClickType)) {
            touchPadClickType = a.getInt(
                    R.styleable.StartTouchPadElement_touchPadClickType,
                    touchPadClickType);
        }

        if (a.hasValue(R.styleable.StartTouchPadElement_touchPadKeyCode)) {
            touchPadKeyCode = a.getInt(
                    R.styleable.StartTouchPadElement_touchPadKeyCode,
                    touchPadKeyCode);
        }

        if (a.hasValue(R.styleable.StartTouchPadElement_initPosX)) {
            initPosX = a.getFloat(
                    R.styleable.StartTouchPadElement_initPosX,
                    initPosX);
        }

        if (a.hasValue(R.styleable.StartTouchPadElement_initPosY)) {
            initPosY = a.getFloat(
                    R.styleable.StartTouchPadElement_initPosY,
                    initPosY);
        }

        if (a.hasValue(R.styleable.StartTouchPadElement_moveFactor)) {
            moveFactor = a.getFloat(
                    R.styleable.StartTouchPadElement_moveFactor,
                    moveFactor);
        }

        // load edit attributes
        editableElementDelegate.loadFromAttributes(context, attrs, defStyle);

        // Recycled only after the delegate has read its own attributes from attrs; the TypedArray
        // must not be used after this.
        a.recycle();
    }

    /**
     * 刷新按键显示
     */
    private void refreshBackground() {
        // An alias gets a generated bitmap background with the text drawn in; without one, the
        // fixed drawable for the key code is used.
        if (!alias.isEmpty()) {
            setBackgroundByAlias();
        } else {
            setBackgroundByCode();
        }
    }

    /**
     * Builds normal and pressed bitmaps with the alias drawn on them and combines them into one
     * drawable for the pressed states. The base image and text layout depend on which range
     * touchPadKeyCode falls in.
     */
    private void setBackgroundByAlias() {
        String showAlias = alias;
        // No key: plain pad images with only the alias. This branch passes 0.55f in the last
        // argument slot where the other branches pass 0.5f.
        if (touchPadKeyCode == CURRENT_POS_X && touchPadKeyCode == CURRENT_POS_Y) {
            Bitmap bitmap = AliasEditableElement.createAliasBitmap(getContext(), R.drawable.img_start_touch_pad_none_normal,
                    showAlias, 0.14400001f, Color.WHITE, 0.55f);
            Bitmap bitmap_pressed = AliasEditableElement.createAliasBitmap(getContext(), R.drawable.img_start_touch_pad_none_pressed,
                    showAlias, 0.14400001f, Color.WHITE, 0.55f);
            Drawable drawable = AliasEditableElement.createAliasDrawable(getResources(), bitmap, bitmap_pressed);
            setBackground(drawable);
        } else if (touchPadKeyCode >= MODE_MOVE && touchPadKeyCode <= MODE_M_DRAG) {
            int normal = R.drawable.img_start_touch_pad_none_normal;
            int pressed = R.drawable.img_start_touch_pad_none_pressed;
            switch (touchPadKeyCode) {
                case MODE_KEY_DRAG:
                    normal = R.drawable.img_start_touch_pad_mouse_x1_alias_normal;
                    pressed = R.drawable.img_start_touch_pad_mouse_x1_alias_pressed;
                    break;
                case MODE_M_DRAG:
                    normal = R.drawable.img_start_touch_pad_mouse_x2_alias_normal;
                    pressed = R.drawable.img_start_touch_pad_mouse_x2_alias_pressed;
                    break;
                case MODE_L_DRAG:
                    normal = R.drawable.img_start_touch_pad_mouse_right_alias_normal;
                    pressed = R.drawable.img_start_touch_pad_mouse_right_alias_pressed;
                    break;
                case MODE_MOVE:
                    normal = R.drawable.img_start_touch_pad_mouse_left_alias_normal;
                    pressed = R.drawable.img_start_touch_pad_mouse_left_alias_pressed;
                    break;
                case MODE_R_DRAG:
                    normal = R.drawable.img_start_touch_pad_mouse_mid_alias_normal;
                    pressed = R.drawable.img_start_touch_pad_mouse_mid_alias_pressed;
                    break;
                default:
                    break;
            }
            Bitmap bitmap = AliasEditableElement.createAliasBitmap(getContext(), normal,
                    showAlias, 0.14400001f, Color.WHITE, 0.5f);
            Bitmap bitmap_pressed = AliasEditableElement.createAliasBitmap(getContext(), pressed,
                    showAlias, 0.14400001f, Color.WHITE, 0.5f);
            Drawable drawable = AliasEditableElement.createAliasDrawable(getResources(), bitmap, bitmap_pressed);
            setBackground(drawable);
        } else {
            // Any other code draws the alias plus the key's name from translateKeyCode, as a
            // second, smaller line in the 70 % white color.
            Bitmap bitmap = AliasEditableElement.createAliasBitmap(getContext(), R.drawable.img_start_touch_pad_none_normal,
                    showAlias, 0.14400001f, Color.WHITE, 0.5f,
                    KeyCodeEditableElement.translateKeyCode(touchPadKeyCode), 0.10800001f, ContextCompat.getColor(getContext(), R.color.start_cloud_game_white_70), 0.65f);
            Bitmap bitmap_pressed = AliasEditableElement.createAliasBitmap(getContext(), R.drawable.img_start_touch_pad_none_pressed,
                    showAlias, 0.14400001f, Color.WHITE, 0.5f,
                    KeyCodeEditableElement.translateKeyCode(touchPadKeyCode), 0.10800001f, ContextCompat.getColor(getContext(), R.color.start_cloud_game_white_70), 0.65f);
            Drawable drawable = AliasEditableElement.createAliasDrawable(getResources(), bitmap, bitmap_pressed);
            setBackground(drawable);
        }
    }

    private void setBackgroundByCode() {
        // Returns -1 for codes missing from the map. Resource ids are positive, so only a hit
        // changes the background.
        int resId = backgroundMap.get(touchPadKeyCode, -1);
        if (resId > 0) {
            setBackgroundResource(resId);
        }
    }

    private void vibrate(long milliseconds, int amplitude) {
        StartVibrateUtil.vibrate(getContext(), milliseconds, amplitude);
    }

    @Override
    public boolean applyEdit(XmlPullParser parser) {
        // Restoring position and size from a saved layout is left to the delegate, which
        // presumably calls applyProperty for the properties written by saveProperties.
        return editableElementDelegate.applyEdit(parser);
    }

    @Override
    public void applyProperty(String name, String value) {
        // Applies one saved property by name, the counterpart of saveProperties. Unknown names are
        // ignored and nothing is marked as modified.
        if (TOUCH_PAD_KEY_ALIAS.equals(name)) {
            alias = value;
            refreshBackground();
        } else if (TOUCH_PAD_KEY_CODE.equals(name)) {
            // A non-numeric value throws NumberFormatException. Any applied key code, -1 included,
            // switches the pad to MODE_KEY_DRAG.
            touchPadKeyCode = Integer.parseInt(value);
            touchPadMode = MODE_KEY_DRAG;
            refreshBackground();
        } else if (TOUCH_PAD_MOVE_FACTOR.equals(name)) {
            moveFactor = Float.parseFloat(value);
            // Clamped to 1..10, e.g. "0.5" becomes 1 and "12.5" becomes 10.
            moveFactor = constraint(moveFactor, getMinFactor(), getMaxFactor());
        }
    }

    @Override
    public void beginEdit() {
        // Edit mode is managed by the delegate; onTouchEvent asks it first, so edit gestures never
        // reach the mouse handlers.
        editableElementDelegate.beginEdit();
    }

    @Override
    public void endEdit() {
        editableElementDelegate.endEdit();
    }

//  AdjustableElement

    @Override
    public String factorDescription() {
        // Adjustable factor is the mouse movement multiplier moveFactor, within the fixed range
        // 1..10 returned below.
        return getContext().getString(R.string.start_cloud_game_touch_pad_element_factor_description);
    }

    @Override
    public float getFactor() {
        return moveFactor;
    }

    @Override
    public float getMinFactor() {
        return 1;
    }

    @Override
    public float getMaxFactor() {
        return 10;
    }

    @Override
    public void setFactor(float factor) {
        // Same clamp as applyProperty. The change is not marked as modified here.
        moveFactor = factor;
        moveFactor = constraint(moveFactor, getMinFactor(), getMaxFactor());
    }

    @Override
    public boolean gameControllerKeySupport() {
        // The pad only sends mouse and keyboard input, so game-controller keys are not offered.
        return false;
    }

    @Override
    public String getEditAlias() {
        return alias;
    }

    @Override
    public void setEditAlias(String alias) {
        // Marks the layout as modified only when the alias actually changes, but always redraws
        // the background.
        if (!this.alias.equals(alias)) {
            editableElementDelegate.setModified(true);
        }
        this.alias = alias;
        refreshBackground();
    }

    @Override
    public String getEditId() {
        return editableElementDelegate.getEditId();
    }

    /**
     * Size limits and the current size come from the delegate; only the default of 0.2 is set
     * here.
     */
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
    public float getDefaultSize() {
        return 0.2f;
    }

    @Override
    public boolean hasModified() {
        return editableElementDelegate.hasModified();
    }

    @Override
    public boolean keyboardKeySupport() {
        // The pad accepts both keyboard codes and mouse codes as its key.
        return true;
    }

    @Override
    public boolean mouseKeySupport() {
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The background is drawn by View.draw before onDraw, so the delegate's edit drawing sits
        // above it.
        editableElementDelegate.onDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the delegate handles an edit-mode touch, the view is redrawn and the event never
        // reaches the mouse or keyboard handlers.
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }

        // Without a mouse listener nothing is sent, even for a keyboard key drag.
        if (mouseEventListener != null) {
            // 鼠标键: 1 左键, 2 右键, 3 中键
            if (touchPadMode == MODE_MOVE) {
                handleMouseMove(event);
            } else if (touchPadMode == MODE_L_DRAG) {
                handleMouseDrag(event, 1);
            } else if (touchPadMode == MODE_R_DRAG) {
                handleMouseDrag(event, 2);
            } else if (touchPadMode == MODE_M_DRAG) {
                handleMouseDrag(event, 3);
            } else if (touchPadMode == MODE_KEY_DRAG) {
                // In key-drag mode the code chooses the behavior: -1 acts like MODE_MOVE, 1..5
                // becomes a mouse drag with that code as the button, and any other code is a
                // keyboard drag.
                if (touchPadKeyCode == -1) {
                    handleMouseMove(event);
                } else if (touchPadKeyCode >= MODE_MOVE && touchPadKeyCode <= MODE_M_DRAG) {
                    handleMouseDrag(event, touchPadKeyCode);
                } else if (keyboardEventListener != null) {
                    handleKeyboardDrag(event, touchPadKeyCode);
                }
            }
        }

        // Always consumes the event, so the later events of the gesture keep coming here even when
        // nothing is sent.
        return true;
    }

    @Override
    public void remove() {
        editableElementDelegate.remove();
    }

    @Override
    public void resize(float size) {
        editableElementDelegate.resize(size);
    }

    @Override
    public boolean saveEdit(XmlSerializer xmlSerializer) {
        // Writes the delegate's share of the saved layout; the touch pad's own fields are written
        // by saveProperties.
        return editableElementDelegate.saveEdit(xmlSerializer);
    }

    @Override
    public void saveProperties(XmlSerializer xmlSerializer) throws IOException {
        // Writes alias, key code and move factor as three text elements whose tag names
        // applyProperty reads back. An empty alias is written as empty text.
        xmlSerializer.startTag(null, TOUCH_PAD_KEY_ALIAS);
        xmlSerializer.text(alias);
        xmlSerializer.endTag(null, TOUCH_PAD_KEY_ALIAS);

        xmlSerializer.startTag(null, TOUCH_PAD_KEY_CODE);
        xmlSerializer.text(String.valueOf(touchPadKeyCode));
        xmlSerializer.endTag(null, TOUCH_PAD_KEY_CODE);

        xmlSerializer.startTag(null, TOUCH_PAD_MOVE_FACTOR);
        xmlSerializer.text(String.valueOf(moveFactor));
        xmlSerializer.endTag(null, TOUCH_PAD_MOVE_FACTOR);
    }

    @Override
    public void select(boolean select) {
        editableElementDelegate.select(select);
    }

    @Override
    public void setAlphaValue(float alpha) {
        if ((getTag(R.id.tag_view_build) != null)) {
            // With the build tag set, alpha maps from 0..1 to 0.5..1 so the pad stays visible
            // while editing, e.g. 0 gives 0.5 and 0.4 gives 0.7.
            setAlpha(0.5f + alpha * 0.5f);
        } else {
            setAlpha(alpha);
        }
    }

//  KeyCodeEditableElement

    @Override
    public int getEditKeyCode() {
        return touchPadKeyCode;
    }

    @Override
    public void setEditKeyCode(int keyCode) {
        // Marks modified only on a real change. Unlike applyProperty, it leaves touchPadMode
        // unchanged, so a new code affects touches only if the pad is already in MODE_KEY_DRAG.
        if (this.touchPadKeyCode != keyCode) {
            editableElementDelegate.setModified(true);
        }
        this.touchPadKeyCode = keyCode;
        refreshBackground();
    }

    @Override
    public String keyCodeDescription() {
        return getContext().getString(R.string.start_cloud_game_touch_pad_element_key_code_description);
    }

//  AliasEditableElement

    @Override
    public int getEditAliasLimit() {
        // Aliases are limited to 4 characters.
        return 4;
    }

    @Override
    public void setKeyboardEventListener(KeyboardEventListener listener) {
        this.keyboardEventListener = listener;
    }

    @Override
    public void setMouseEventListener(MouseEventListener listener) {
        this.mouseEventListener = listener;
    }

    /**
     * Affects the next lift or long press in MODE_MOVE, because getMouseKeyCodeList is called
     * again each time.
     */
    public void setTouchAsLeftClick(boolean touchAsLeftClick, boolean lrMouseTogetherSwitch) {
        this.touchAsLeftClick = touchAsLeftClick;
        this.lrMouseTogetherSwitch = lrMouseTogetherSwitch;
    }

    /**
     * Changes how the next touch is routed, but the background is not redrawn.
     */
    public void setTouchPadMode(int touchPadMode) {
        this.touchPadMode = touchPadMode;
    }

    /**
     * Builds a StartTouchPadElement from saved properties, using the public static accessors to
     * reach private fields.
     */
    public static class StartTouchPadElementBuilder extends ElementBuilder {

        public StartTouchPadElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            return new StartTouchPadElement(context);
        }

        @Override
        public ElementBuilder property(String name, String value) {
            // The view is created on the first property, so property calls may come before any
            // other use of element.
            if (element == null) {
                element = obtain(context);
            }
            StartTouchPadElement view = (StartTouchPadElement) element;
            switch (name) {
                case TOUCH_PAD_KEY_ALIAS:
                    // Mirrors applyProperty: alias and key code redraw the background, the key
                    // code forces MODE_KEY_DRAG, and the factor is clamped to 1..10. Unknown names
                    // are ignored, and a bad number throws.
                    view.setAlias(view, value);
                    view.refreshElementBackground(view);
                    break;
                case TOUCH_PAD_MOVE_FACTOR:
                    view.setMoveFactor(view, Float.parseFloat(value));
                    view.setMoveFactor(view, view.constrainFloat(view.getMoveFactor(view), view.getMinFactor(), view.getMaxFactor()));
                    break;
                case TOUCH_PAD_KEY_CODE:
                    view.setTouchPadKeyCode(view, Integer.parseInt(value));
                    view.setTouchPadModeField(view, MODE_KEY_DRAG);
                    view.refreshElementBackground(view);
                    break;
            }
            return this;
        }
    }

    /**
     * Static accessors that read or write private fields directly. The setters neither mark the
     * layout as modified nor redraw, so callers call refreshElementBackground themselves, as the
     * builder does.
     */
    public static void setAlias(StartTouchPadElement startTouchPadElement, String alias) {
        startTouchPadElement.alias = alias;
    }

    public static float getLastTouchX(StartTouchPadElement startTouchPadElement) {
        return startTouchPadElement.lastTouchX;
    }

    public static float getLastTouchY(StartTouchPadElement startTouchPadElement) {
        return startTouchPadElement.lastTouchY;
    }

    /**
     * Setting this during a gesture changes the factor test in the move handlers and decides
     * whether handleMouseMove's lift releases held keys or tries a tap.
     */
    public static void setHasTouchDown(StartTouchPadElement startTouchPadElement, boolean hasTouchDown) {
        startTouchPadElement.hasTouchDown = hasTouchDown;
    }

    public static float getInitPosY(StartTouchPadElement startTouchPadElement) {
        return startTouchPadElement.initPosY;
    }

    public static float getInitPosX(StartTouchPadElement startTouchPadElement) {
        return startTouchPadElement.initPosX;
    }

    public static MouseEventListener getMouseEventListener(StartTouchPadElement startTouchPadElement) {
        return startTouchPadElement.mouseEventListener;
    }

    public static void setMoveFactor(StartTouchPadElement startTouchPadElement, float moveFactor) {
        startTouchPadElement.moveFactor = moveFactor;
    }

    public static float getMoveFactor(StartTouchPadElement startTouchPadElement) {
        return startTouchPadElement.moveFactor;
    }

    public static void setTouchPadKeyCode(StartTouchPadElement startTouchPadElement, int keyCode) {
        startTouchPadElement.touchPadKeyCode = keyCode;
    }

    public static void setTouchPadModeField(StartTouchPadElement startTouchPadElement, int mode) {
        startTouchPadElement.touchPadMode = mode;
    }

    public static void refreshElementBackground(StartTouchPadElement startTouchPadElement) {
        startTouchPadElement.refreshBackground();
    }

    public static int getTouchPadClickType(StartTouchPadElement startTouchPadElement) {
        return startTouchPadElement.touchPadClickType;
    }

    /**
     * Public form of the private clamp, so the builder can apply the 1..10 limit.
     */
    public static float constrainFloat(float value, float min, float max) {
        return constraint(value, min, max);
    }

    /**
     * Public form of the private vibrate: duration in ms and amplitude are passed straight to
     * StartVibrateUtil.
     */
    public static void vibrateElement(StartTouchPadElement startTouchPadElement, long milliseconds, int amplitude) {
        startTouchPadElement.vibrate(milliseconds, amplitude);
    }
}
