/*
 * A gamepad-button view that turns touches into button down/up events for a
 * GameControllerEventListener, and can be edited, saved and restored as part of an on-screen
 * controller layout. Touches reach onTouchEvent, which gives the edit delegate first refusal and
 * then routes by key type to a click handler (default, click-keep or delay-auto mode) or a toggle
 * handler. Every path ends in sendGameControllerButton, which forwards a key code only when a
 * listener is set and the code is non-negative. Delayed Runnables, the pressed/selected state,
 * pointId and hasClickEventFinish carry state between a DOWN and its matching UP. Layout data
 * moves as XML through saveProperties, applyProperty and the nested builder.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.baselayout.utils.ViewUtil;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.common.GameControllerElement;
import com.tencent.start.uicomponent.common.GameControllerEventListener;
import com.tencent.start.uicomponent.common.LayoutChangeAware;
import com.tencent.start.uicomponent.common.VibrateElement;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.edit.KeyTypeEditableElement;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;
import com.tencent.start.uicomponent.tools.StartVibrateUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StartButtonElement extends AppCompatButton implements
        GameControllerElement, AlphaElement, VibrateElement,
        EditableElement, SizeEditableElement, KeyTypeEditableElement, LayoutChangeAware {

    private static final String TAG = "StartButtonElementTest";

    /**
     * XML tag names shared by saveProperties, applyProperty and the builder, so a saved layout
     * reads back under the same keys.
     */
    public static final String BUTTON_KEY_TYPE = "buttonKeyType";
    public static final String BUTTON_KEY_CODE = "buttonKeyCode";
    public static final String BUTTON_DIMENSION_RATIO = "buttonDimensionRatio";
    /**
     * Values of elementClickMode; handleClickTypeEvent treats any value other than 1 or 2 as the
     * default mode.
     */
    private static final int CLICK_MODE_DEFAULT = 0;
    private static final int CLICK_MODE_CLICK_KEEP = 1;
    private static final int CLICK_MODE_CLICK_DELAY_AUTO = 2;
    /**
     * Maps a button code to its background selector; codes 10 to 17 have no entry, so get(code,
     * -1) returns -1 and applyProperty keeps the current background.
     */
    private static final SparseIntArray backgroundMap = new SparseIntArray() {
        {
            put(0, R.drawable.selector_button_gamepad_a);
            put(1, R.drawable.selector_button_gamepad_b);
            put(2, R.drawable.selector_button_gamepad_x);
            put(3, R.drawable.selector_button_gamepad_y);
            put(4, R.drawable.selector_button_gamepad_lb);
            put(5, R.drawable.selector_button_gamepad_rb);
            put(6, R.drawable.selector_button_gamepad_select);
            put(7, R.drawable.selector_button_gamepad_start);
            put(8, R.drawable.selector_button_gamepad_ls);
            put(9, R.drawable.selector_button_gamepad_rs);
            put(18, R.drawable.selector_button_gamepad_lt);
            put(19, R.drawable.selector_button_gamepad_rt);
        }
    };

    /**
     * Tag and version handed to the edit delegate when it is created below.
     */
    private final String EDIT_TAG = "StartButtonElement";
    private final String EDIT_VER = "1";

    /**
     * Indexed by button code to pick the label text; the -1 slots (codes 10 to 17) mean no label.
     * For example, code 18 gives button_lt, and code 12 leaves the text unchanged.
     */
    private final int[] textRes = new int[]{
            R.string.button_a,
            R.string.button_b,
            R.string.button_x,
            R.string.button_y,
            R.string.button_lb,
            R.string.button_rb,
            R.string.button_select,
            R.string.button_start,
            R.string.button_ls,
            R.string.button_rs,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            R.string.button_lt,
            R.string.button_rt,
    };

    /**
     * Set once the delayed runnable has already sent its event, so the UP handler knows whether to
     * send the release itself or a long-click release.
     */
    private boolean hasClickEventFinish = false;

    /**
     * Pointer id captured on DOWN; UP events for any other finger are ignored, so a second finger
     * lifting does not release the button.
     */
    private int pointId;
    /**
     * 1 selects click handling and 2 selects toggle handling; any other value makes onTouchEvent
     * consume touches without sending events.
     */
    private int elementBtnType = 1;
    /**
     * -1 means no code, which sendGameControllerButton skips.
     */
    private int elementBtnCode = -1;
    /**
     * Code sent instead of elementBtnCode when sendGameControllerButton is called with
     * clickKeyCode false, that is, after a hold in click-keep mode.
     */
    private int elementLongClickBtnCode = -1;
    private int elementClickMode = CLICK_MODE_DEFAULT;
    /**
     * Milliseconds before the delayed runnable fires; 0 or less disables it and also turns off
     * printEventLog.
     */
    private int elementDelayCheckTime = 0;
    private boolean elementShowBtnCodeText = false;
    private boolean elementVibrateOnPress = false;

    /**
     * Pending delayed event, kept so clearDelayCheckEventRunnable can cancel it on a new DOWN or
     * on UP.
     */
    private Runnable deleyCheckEventRunnable = null;
    
    private GameControllerEventListener listener = null;
    /**
     * Most edit-related calls below forward to this object, which is built with this view,
     * EDIT_TAG and EDIT_VER.
     */
    private final LayoutEditableElement editableElementDelegate =
            new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);

    /**
     * Each constructor passes its attrs and defStyleAttr to init; this one passes null attrs, so
     * only the defaults apply.
     */
    public StartButtonElement(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartButtonElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartButtonElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public boolean applyEdit(XmlPullParser mapTxtPullParser) {
        return editableElementDelegate.applyEdit(mapTxtPullParser);
    }

    @Override
    public void applyProperty(String key, String value) {
        // Parses the same keys that saveProperties writes. Integer.parseInt throws on non-numeric
        // text, and the ratio branch needs layout params that are ConstraintLayout.LayoutParams.
        if (BUTTON_KEY_TYPE.equals(key)) {
            elementBtnType = Integer.parseInt(value);
        } else if (BUTTON_KEY_CODE.equals(key)) {
            elementBtnCode = Integer.parseInt(value);
            // Looks up a drawable only for codes in backgroundMap; a result of -1 fails the check,
            // so unmapped codes keep the old background.
            int resId = backgroundMap.get(elementBtnCode, -1);
            if (resId > 0) {
                setBackgroundResource(resId);
            }
        } else if (BUTTON_DIMENSION_RATIO.equals(key)) {
            ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) getLayoutParams();
            lp.dimensionRatio = value;
            setLayoutParams(lp);
        }
    }

    @Override
    public void beginEdit() {
        editableElementDelegate.beginEdit();
    }

    @Override
    public void enableVibrate(boolean enable) {
        elementVibrateOnPress = enable;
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
    public int getEditKeyType() {
        return elementBtnType;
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
        // The delegate draws before super.onDraw, so the button's own content is painted over it.
        editableElementDelegate.onDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayoutHide() {
        // Releases a latched toggle when the layout hides, so its key does not stay down on the
        // listener side.
        if (elementBtnType == 2) {
            toggleReset();
        }
    }

    @Override
    public void onLayoutShow() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Edit handling wins: when the delegate consumes the event, no game-controller event is
        // sent.
        boolean handled = editableElementDelegate.onTouchEvent(event);
        if (handled) {
            invalidate();
            return true;
        }

        // Returning true still consumes the touch, so a disabled button swallows input instead of
        // passing it to views behind it.
        if (!isEnabled()) {//ignore when disable
            return true;
        }

        if (elementBtnType == 1) {
            handleClickTypeEvent(event);
        } else if (elementBtnType == 2) {
            handleToggleTypeEvent(event);
        }

        // Always true, so this view keeps receiving the rest of each gesture it saw start.
        return true;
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
    public void resize(float delta) {
        editableElementDelegate.resize(delta);
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        return editableElementDelegate.saveEdit(serializer);
    }

    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
        // Writes type, code and dimension ratio as three sibling tags; applyProperty and the
        // builder read these back by tag name.
        serializer.startTag(null, BUTTON_KEY_TYPE);
        serializer.text(String.valueOf(elementBtnType));
        serializer.endTag(null, BUTTON_KEY_TYPE);

        serializer.startTag(null, BUTTON_KEY_CODE);
        serializer.text(String.valueOf(elementBtnCode));
        serializer.endTag(null, BUTTON_KEY_CODE);

        serializer.startTag(null, BUTTON_DIMENSION_RATIO);
        serializer.text(ViewUtil.getDimensionRatio(this));
        serializer.endTag(null, BUTTON_DIMENSION_RATIO);
    }

    @Override
    public void select(boolean select) {
        editableElementDelegate.select(select);
    }

    @Override
    public void setAlphaValue(float value) {
        // Views carrying the tag_view_build tag are squeezed into the 0.5 to 1 range, for example
        // value 0.4 becomes 0.5 + 0.2 = 0.7; other views use the value directly.
        if (getTag(R.id.tag_view_build) != null) {
            setAlpha(0.5f + value * 0.5f);
        } else {
            setAlpha(value);
        }
    }

    @Override
    public void setEditKeyType(int keyType) {
        // Marks the layout modified only on a real change; setting the same type again leaves
        // hasModified untouched.
        if (elementBtnType != keyType) {
            editableElementDelegate.setModified(true);
        }
        elementBtnType = keyType;
    }

    @Override
    public void setGameControllerEventListener(GameControllerEventListener listener) {
        this.listener = listener;
    }

    // 发送按键事件
    private void sendGameControllerButton(boolean isDown, boolean clickKeyCode) {
        // true picks the main code and false the long-click code.
        int curBtnCode = clickKeyCode ? elementBtnCode : elementLongClickBtnCode;
        printEventLog("sendGameControllerButton btnCode=" + curBtnCode + " ,isDown=" + isDown);
        // Events are dropped, not queued, when no listener is set or the chosen code is -1.
        if (listener != null && curBtnCode >= 0) {
            listener.onGameControllerButton(this, curBtnCode, isDown);
        }
    }

    private void sendGameControllerButton(boolean isDown) {
        sendGameControllerButton(isDown, true);
    }

    // 处理click按键的效果
    private void handleClickTypeEvent(MotionEvent event) {
        if (elementClickMode == CLICK_MODE_CLICK_KEEP) {
            // 点击保持的通知
            handleClickTypeEventClickKeep(event);
        } else if (elementClickMode == CLICK_MODE_CLICK_DELAY_AUTO) {
            // 点击自动松开的通知
            handleClickTypeEventClickDelayAuto(event);
        } else {
            // 普通通知
            handleClickTypeEventDefault(event);
        }
    }

    // 处理click按键的效果（点击自动松开的通知）
    private void handleClickTypeEventClickDelayAuto(MotionEvent event) {
        // Delay-auto mode sends DOWN at once and releases automatically after
        // elementDelayCheckTime, so the key is held at most that long even if the finger stays
        // down.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A fresh press clears the finish flag and cancels any leftover runnable from the
                // previous press before a new one may be posted.
                hasClickEventFinish = false;
                clearDelayCheckEventRunnable();
                pointId = event.getPointerId(0); // DOWN时，一定是第一根手指
                // Only the first press sends an event; further DOWNs while already pressed just
                // update pointId.
                if (!isPressed()) {
                    setPressed(true);
                    sendGameControllerButton(true);
                    if (elementVibrateOnPress) {
                        vibrate(16, 50);
                    }
                    printEventLog("clickDelayAuto ACTION_DOWN");
                    if (elementDelayCheckTime > 0){
                        deleyCheckEventRunnable = new Runnable() {
                            @Override
                            public void run() {
                                logEvent(StartButtonElement.this, "clickDelayAuto delayCheckEventRunnable running");
                                // Setting the flag before sending the release lets the later UP
                                // see that the release was already sent and skip a second one.
                                assignHasClickEventFinish(StartButtonElement.this, true);
                                dispatchGameControllerButton(StartButtonElement.this, false);
                            }
                        };
                        postDelayed(deleyCheckEventRunnable, elementDelayCheckTime);
                    }
                }
                return;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
                // findPointerIndex returns -1 when the tracked pointer is not in this event, which
                // rejects the event.
                int index = event.findPointerIndex(pointId);
                // 抬起第一根手指且就是当前手指时，恢复按下状态 且 补充松开
                if (index != -1 && (index == event.getActionIndex()) && isPressed()) {
                    setPressed(false);
                    printEventLog("clickDelayAuto ACTION_UP");
                    clearDelayCheckEventRunnable();
                    // When the finger lifts before the delay runs out, the release is sent here;
                    // otherwise the runnable has already sent it.
                    if (!hasClickEventFinish) {
                        sendGameControllerButton(false);
                    }
                }
                return;
            }
        }
    }

    // 处理click按键的效果（点击保持的通知）
    private void handleClickTypeEventClickKeep(MotionEvent event) {
        // Click-keep mode sends nothing on DOWN. A short tap sends a quick press and release of
        // elementBtnCode on UP, while a hold longer than elementDelayCheckTime presses
        // elementLongClickBtnCode and releases it on UP.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                hasClickEventFinish = false;
                clearDelayCheckEventRunnable();
                pointId = event.getPointerId(0); // DOWN时，一定是第一根手指
                if (!isPressed()) {
                    setPressed(true);
                    if (elementVibrateOnPress) {
                        vibrate(16, 50);
                    }
                    printEventLog("clickKeep ACTION_DOWN");
                    // Without a positive delay the long-click path never triggers, so every touch
                    // is treated as a short tap.
                    if (elementDelayCheckTime > 0){
                        deleyCheckEventRunnable = new Runnable() {
                            @Override
                            public void run() {
                                logEvent(StartButtonElement.this, "clickDelayAuto delayCheckEventRunnable running");
                                assignHasClickEventFinish(StartButtonElement.this, true);
                                // Sends DOWN for the long-click code (flags false picks
                                // elementLongClickBtnCode).
                                dispatchGameControllerButtonFlags(StartButtonElement.this, true, false);
                            }
                        };
                        postDelayed(deleyCheckEventRunnable, elementDelayCheckTime);
                    }
                }
                return;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.findPointerIndex(pointId);
                // 抬起第一根手指且就是当前手指时，恢复按下状态 且 补充松开
                if (index != -1 && (index == event.getActionIndex()) && isPressed()) {
                    setPressed(false);
                    printEventLog("clickKeep ACTION_UP");
                    // After a hold, release the long-click code that the runnable pressed.
                    if (hasClickEventFinish) {
                        sendGameControllerButton(false, false);
                    } else {
                        // A short tap sends the press here and the release 36 ms later, so the
                        // listener gets a DOWN/UP pair with a gap between them rather than both at
                        // once.
                        sendGameControllerButton(true);
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dispatchGameControllerButton(StartButtonElement.this, false);
                            }
                        }, 36);
                    }
                    // Cancels the pending long-click runnable so it cannot fire after the finger
                    // has lifted.
                    clearDelayCheckEventRunnable();
                    hasClickEventFinish = false;
                }
                return;
            }
        }
    }
    

    // 处理click按键的效果（普通通知）
    private void handleClickTypeEventDefault(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Default mode mirrors the finger directly: DOWN sends press and the matching UP
                // sends release.
                pointId = event.getPointerId(0); // DOWN时，一定是第一根手指
                if (!isPressed()) {
                    setPressed(true);
                    sendGameControllerButton(true);
                    if (elementVibrateOnPress) {
                        vibrate(16, 50);
                    }
                }
                return;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
                // Same pointer check as the other modes: only the lift of the tracked finger
                // releases the key.
                int index = event.findPointerIndex(pointId);
                // 抬起第一根手指且就是当前手指时，恢复按下状态 且 补充松开
                if (index != -1 && (index == event.getActionIndex()) && isPressed()) {
                    setPressed(false);
                    sendGameControllerButton(false);
                }
                return;
            }
        }
    }

    // 处理toggle按键的效果
    private void handleToggleTypeEvent(MotionEvent event) {
        // Toggle mode handles only ACTION_DOWN and ACTION_UP; pointer and cancel actions fall
        // through without changing state.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (elementVibrateOnPress) {
                    vibrate(16, 50);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Each UP flips the selected state and sends that state, so the first tap sends
                // DOWN and the second sends UP.
                boolean isSelected = !isSelected();
                setPressed(false);
                setSelected(isSelected);
                sendGameControllerButton(isSelected);
                break;
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // attrs may be null from the one-argument constructor, in which case every hasValue check
        // fails and the field defaults stand.
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.StartButtonElement, defStyleAttr, 0);

        if (typedArray.hasValue(R.styleable.StartButtonElement_elementBtnType)) {
            elementBtnType = typedArray.getInt(R.styleable.StartButtonElement_elementBtnType,
                    elementBtnType);
        }
        if (typedArray.hasValue(R.styleable.StartButtonElement_elementBtnCode)) {
            elementBtnCode = typedArray.getInt(R.styleable.StartButtonElement_elementBtnCode, -1);
        }
        if (typedArray.hasValue(R.styleable.StartButtonElement_elementShowBtnCodeText)) {
            // Must be read after elementBtnCode, since the label lookup that follows needs both
            // values.
            elementShowBtnCodeText =
                    typedArray.getBoolean(R.styleable.StartButtonElement_elementShowBtnCodeText,
                            false);
        }
        // 依据类型设置文字
        if (elementBtnCode >= 0 && elementShowBtnCodeText && elementBtnCode < textRes.length) {
            // Guarded by the length check above, so only codes 0 to 19 index textRes.
            int id = textRes[elementBtnCode];
            if (id != -1) {
                setText(id);
                setTextColor(ContextCompat.getColor(getContext(), R.color.start_cloud_game_button_text_color));
            }
        }
        if (typedArray.hasValue(R.styleable.StartButtonElement_elementVibrateOnPress)) {
            elementVibrateOnPress =
                    typedArray.getBoolean(R.styleable.StartButtonElement_elementVibrateOnPress,
                            elementVibrateOnPress);
        }
        if (typedArray.hasValue(R.styleable.StartButtonElement_elementLongClickBtnCode)) {
            elementLongClickBtnCode = typedArray.getInt(R.styleable.StartButtonElement_elementLongClickBtnCode, -1);
        }
        // Click mode and delay fall back to -1 when present but unreadable; -1 selects default
        // click handling and disables the delay.
        if (typedArray.hasValue(R.styleable.StartButtonElement_elementClickMode)) {
            elementClickMode = typedArray.getInt(R.styleable.StartButtonElement_elementClickMode, -1);
        }
        if (typedArray.hasValue(R.styleable.StartButtonElement_elementDelayCheckTime)) {
            elementDelayCheckTime = typedArray.getInt(R.styleable.StartButtonElement_elementDelayCheckTime, -1);
        }

        // The delegate reads its own attributes from the same attrs before the typed array is
        // recycled.
        editableElementDelegate.loadFromAttributes(context, attrs, defStyleAttr);

        typedArray.recycle();
    }
    
    /**
     * Static accessors let the anonymous Runnables and the nested builder reach private fields and
     * methods through an explicit element reference.
     */
    public static int getElementBtnCode(StartButtonElement element) {
        return element.elementBtnCode;
    }

    public static void assignElementBtnCode(StartButtonElement element, int code) {
        element.elementBtnCode = code;
    }

    public static void assignElementBtnType(StartButtonElement element, int type) {
        element.elementBtnType = type;
    }

    public static void assignHasClickEventFinish(StartButtonElement element, boolean finish) {
        element.hasClickEventFinish = finish;
    }

    public static void logEvent(StartButtonElement element, String message) {
        element.printEventLog(message);
    }

    public static void dispatchGameControllerButton(StartButtonElement element, boolean isDown) {
        element.sendGameControllerButton(isDown);
    }

    public static void dispatchGameControllerButtonFlags(
            StartButtonElement element, boolean isDown, boolean flags) {
        element.sendGameControllerButton(isDown, flags);
    }

    public static ElementBuilder getElementBuilder(Context context) {
        return new StartButtonElementBuilder(context);
    }

    public static SparseIntArray getBackgroundMap() {
        return backgroundMap;
    }

    /**
     * Logs only when a delay is configured, so ordinary buttons produce no debug output.
     */
    private void printEventLog(String logMessage) {
        if (elementDelayCheckTime > 0) {
            StartLog.d(TAG, logMessage);
        }
    }

    /**
     * Sets the code and, when labels are enabled and textRes has an entry, updates the text the
     * same way init does.
     */
    private void setElementBtnCode(int code) {
        elementBtnCode = code;
        if (elementBtnCode >= 0 && elementShowBtnCodeText && elementBtnCode < textRes.length) {
            int id = textRes[elementBtnCode];
            if (id != -1) {
                setText(id);
                setTextColor(ContextCompat.getColor(getContext(), R.color.start_cloud_game_button_text_color));
            }
        }
    }

    /**
     * Safe to call when nothing is pending; the field is nulled either way so later checks see no
     * runnable.
     */
    private void clearDelayCheckEventRunnable() {
        if (deleyCheckEventRunnable != null) {
            removeCallbacks(deleyCheckEventRunnable);
        }
        deleyCheckEventRunnable = null;
    }

    // toggle按键复位
    private void toggleReset() {
        // Sends a release only if the toggle is latched, so hiding an unselected toggle sends
        // nothing.
        if (elementBtnType == 2 && isSelected()) {
            setPressed(false);
            setSelected(false);
            sendGameControllerButton(false);
        }
    }

    /**
     * Vibration length and strength go to StartVibrateUtil as given; each press site passes 16 and
     * 50.
     */
    private void vibrate(final long millis, final int amplitude) {
        StartVibrateUtil.vibrate(getContext(), millis, amplitude);
    }

    /**
     * Builds buttons from XML properties; it creates the view lazily on the first property call.
     */
    public static class StartButtonElementBuilder extends ElementBuilder {

        public StartButtonElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            return new StartButtonElement(context);
        }

        @Override
        public ElementBuilder property(String key, String value) {
            // The first property call creates the element, so later calls configure the same view.
            if (element == null) {
                element = obtain(context);
            }
            StartButtonElement startButtonElement = (StartButtonElement) element;

            switch (key) {
                // Unlike applyProperty, the builder handles only type and code; a dimension-ratio
                // key reaches the default branch and is ignored.
                case BUTTON_KEY_TYPE:
                    assignElementBtnType(startButtonElement, Integer.parseInt(value));
                    break;
                case BUTTON_KEY_CODE:
                    assignElementBtnCode(startButtonElement, Integer.parseInt(value));
                    // Applies the mapped background only when the new code has an entry in
                    // backgroundMap, as applyProperty does.
                    int resId = getBackgroundMap().get(getElementBtnCode(startButtonElement), -1);
                    if (resId > 0) {
                        startButtonElement.setBackgroundResource(resId);
                    }
                    break;
                default:
                    break;
            }
            return this;
        }
    }
}
