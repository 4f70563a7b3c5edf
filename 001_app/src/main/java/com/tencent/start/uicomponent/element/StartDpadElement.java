/*
 * Draws a four-way pad and turns touches on it into press and release events for one direction at
 * a time. onTouchEvent maps each touch point to right, down, left or up with judgeKeyCode, toggles
 * the pressed look of the child view tagged for that direction, and reports the change as keyboard
 * keys from keyCodes or as controller buttons from btnCodes, depending on keyCodeMode. keyCodeMode
 * and keyCodes come from the dpadKeyCodes attribute, from applyProperty or from the nested
 * builder, and saveProperties writes them back in the same comma format. Layout editing, sizing
 * and saving are passed to a LayoutEditableElement delegate.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.common.GameControllerElement;
import com.tencent.start.uicomponent.common.GameControllerEventListener;
import com.tencent.start.uicomponent.common.KeyboardElement;
import com.tencent.start.uicomponent.common.KeyboardEventListener;
import com.tencent.start.uicomponent.common.VibrateElement;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;
import com.tencent.start.uicomponent.tools.StartVibrateUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 标准 DPad：方向键合并控件
 */
public class StartDpadElement extends ConstraintLayout implements
        KeyboardElement, GameControllerElement, AlphaElement, VibrateElement, EditableElement, SizeEditableElement {

    /**
     * Direction indexes shared by judgeKeyCode, setState and both code arrays; entry i of btnCodes
     * and keyCodes belongs to direction i, so this order of right, down, left, up must match the
     * array contents.
     */
    private final int DPAD_RIGHT = 0;
    private final int DPAD_DOWN = 1;
    private final int DPAD_LEFT = 2;
    private final int DPAD_UP = 3;

    private final String EDIT_TAG = "StartDpadElement";
    private final String EDIT_VER = "1";
    /**
     * Receives the editing, sizing, saving and drawing calls below, and its onTouchEvent gets
     * first claim on every touch.
     */
    private final LayoutEditableElement editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);

    /**
     * False until a dpadKeyCodes value is applied; while false, touches go to
     * gameControllerEventListener with btnCodes, otherwise to keyboardEventListener with keyCodes.
     */
    private boolean keyCodeMode = false;
    // 顺序：右、下、左、上
    private final int[] btnCodes = new int[]{13, 11, 12, 10};
    /**
     * Default keyboard codes, overwritten in place by parserParams; they equal the arrow string
     * that setDrawable checks for.
     */
    private final int[] keyCodes = new int[]{22, 20, 21, 19};
    private KeyboardEventListener keyboardEventListener = null;
    private GameControllerEventListener gameControllerEventListener = null;

    /**
     * Direction currently held, or -1 when none; onTouchEvent uses it to send one release for each
     * press.
     */
    private int lastDownIndex = -1;
    private boolean elementVibrateOnPress = false;
    /**
     * Pointer id recorded at ACTION_DOWN; move events that no longer contain it are ignored.
     */
    private int pointId = 0;

    public StartDpadElement(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartDpadElement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartDpadElement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * A dpadKeyCodes attribute, when present, switches the pad to keyboard mode before any touch
     * arrives.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StartDpadElement,
                defStyleAttr, 0);

        if (a.hasValue(R.styleable.StartDpadElement_dpadVibrateOnPress)) {
            elementVibrateOnPress = a.getBoolean(R.styleable.StartDpadElement_dpadVibrateOnPress,
                    elementVibrateOnPress);
        }
        String dpadKeyCodes = a.getString(R.styleable.StartDpadElement_dpadKeyCodes);
        if (null != dpadKeyCodes) {
            parserParams(keyCodes, dpadKeyCodes);
            keyCodeMode = true;
        }
        // Posted so setDrawable runs after the constructor returns, once the children inflated
        // into this layout can be found by tag; with no attribute the string is null and the
        // default gamepad images are chosen.
        post(new Runnable() {
            @Override
            public void run() {
                // 根据 keyCodes 初始背景图片
                StartDpadElement.applyDrawable(StartDpadElement.this, dpadKeyCodes);
            }
        });
        editableElementDelegate.loadFromAttributes(context, attrs, defStyleAttr);
        a.recycle();

        setClickable(true);
    }

    /**
     * Rotating by 45 degrees turns the four triangular sectors into quadrants: y1 + x1 and y1 - x1
     * are the rotated axes, and k does not change their signs. Example on a 100x100 view, touch
     * (90, 50): x1 ≈ 28.3, y1 = 0, the sum is positive and the difference negative, so RIGHT.
     * Because of the >= tests the centre gives DOWN and boundary points never give UP; points
     * outside the view still map to a direction, so one of the four indexes is always returned.
     */
    private int judgeKeyCode(float x, float y) {
        // 控件 (x,y) 坐标系旋转 45 度后按象限判断方向
        final double k = Math.sin(Math.PI / 4);
        double y1 = (y - getHeight() / 2.0) * k;
        double x1 = (x - getWidth() / 2.0) * k;
        double diff = y1 - x1;
        if (y1 + x1 >= 0) {
            if (diff >= 0) {
                return DPAD_DOWN;
            } else {
                return DPAD_RIGHT;
            }
        } else {
            if (diff >= 0) {
                return DPAD_LEFT;
            } else {
                return DPAD_UP;
            }
        }
    }

    /**
     * Splits a comma list and writes the trimmed integers into codes from index 0, e.g. "32,
     * 47,29,51" gives {32, 47, 29, 51}. A shorter list leaves later entries unchanged, a fifth
     * value throws ArrayIndexOutOfBoundsException on a four-element array, and a non-numeric entry
     * throws NumberFormatException after the earlier entries were already written.
     */
    private void parserParams(int[] codes, String params) {
        int left = 0, index = 0;
        while (true) {
            int right = params.indexOf(',', left);
            if (right == -1) {
                codes[index] = Integer.parseInt(params.substring(left).trim());
                break;
            }
            codes[index] = Integer.parseInt(params.substring(left, right).trim());
            left = right + 1;
            index++;
        }
    }

    /**
     * Fills backgrounds only for tagged children that have none, so images from XML or from an
     * earlier call are kept and the first call decides. Only two exact strings pick key images;
     * the match is textual, so a list with spaces parses fine in parserParams but leaves the
     * backgrounds alone here.
     */
    private void setDrawable(String dpadKeyCodes) {
        View leftView = findViewWithTag("left");
        View rightView = findViewWithTag("right");
        View upView = findViewWithTag("up");
        View downView = findViewWithTag("down");
        if (dpadKeyCodes == null || dpadKeyCodes.isEmpty()) {
            if (leftView != null && leftView.getBackground() == null) {
                leftView.setBackgroundResource(R.drawable.selector_button_gamepad_left);
            }
            if (rightView != null && rightView.getBackground() == null) {
                rightView.setBackgroundResource(R.drawable.selector_button_gamepad_right);
            }
            if (upView != null && upView.getBackground() == null) {
                upView.setBackgroundResource(R.drawable.selector_button_gamepad_up);
            }
            if (downView != null && downView.getBackground() == null) {
                downView.setBackgroundResource(R.drawable.selector_button_gamepad_down);
            }
        } else {
            if (dpadKeyCodes.equals("32,47,29,51")) { // DSAW
                if (leftView != null && leftView.getBackground() == null) {
                    leftView.setBackgroundResource(R.drawable.selector_start_dpad_a);
                }
                if (rightView != null && rightView.getBackground() == null) {
                    rightView.setBackgroundResource(R.drawable.selector_start_dpad_d);
                }
                if (upView != null && upView.getBackground() == null) {
                    upView.setBackgroundResource(R.drawable.selector_start_dpad_w);
                }
                if (downView != null && downView.getBackground() == null) {
                    downView.setBackgroundResource(R.drawable.selector_start_dpad_s);
                }
            } else if (dpadKeyCodes.equals("22,20,21,19")) { // →↓←↑
                if (leftView != null && leftView.getBackground() == null) {
                    leftView.setBackgroundResource(R.drawable.selector_start_dpad_left);
                }
                if (rightView != null && rightView.getBackground() == null) {
                    rightView.setBackgroundResource(R.drawable.selector_start_dpad_right);
                }
                if (upView != null && upView.getBackground() == null) {
                    upView.setBackgroundResource(R.drawable.selector_start_dpad_up);
                }
                if (downView != null && downView.getBackground() == null) {
                    downView.setBackgroundResource(R.drawable.selector_start_dpad_down);
                }
            }
        }
    }

    /**
     * An index of -1, passed when nothing was held, matches no case and changes nothing; a missing
     * tagged child is skipped too.
     */
    private void setState(int index, boolean pressed) {
        View leftView = findViewWithTag("left");
        View rightView = findViewWithTag("right");
        View upView = findViewWithTag("up");
        View downView = findViewWithTag("down");
        switch (index) {
            case DPAD_LEFT:
                if (leftView != null) {
                    leftView.setPressed(pressed);
                }
                break;
            case DPAD_RIGHT:
                if (rightView != null) {
                    rightView.setPressed(pressed);
                }
                break;
            case DPAD_UP:
                if (upView != null) {
                    upView.setPressed(pressed);
                }
                break;
            case DPAD_DOWN:
                if (downView != null) {
                    downView.setPressed(pressed);
                }
            default:
                break;
        }
    }

    private void vibrate(long durationMs, int strength) {
        StartVibrateUtil.vibrate(getContext(), durationMs, strength);
    }

    @Override
    public boolean applyEdit(XmlPullParser parser) {
        return editableElementDelegate.applyEdit(parser);
    }

    @Override
    public void applyProperty(String key, String value) {
        // Same effect as the dpadKeyCodes attribute, except the images are set at once instead of
        // posted.
        if (DPAD_KEY_CODES.equals(key)) {
            parserParams(keyCodes, value);
            keyCodeMode = true;
            setDrawable(value);
        }
    }

    @Override
    public void beginEdit() {
        editableElementDelegate.beginEdit();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The delegate draws first, so the children are painted over its output.
        editableElementDelegate.onDraw(canvas);
        super.dispatchDraw(canvas);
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
        return 0.2f;
    }

    @Override
    public String getEditId() {
        return editableElementDelegate.getEditId();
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
    public boolean onTouchEvent(MotionEvent event) {
        // A touch the delegate consumes only triggers a redraw and never presses or releases a
        // direction.
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }
        switch (event.getAction()) {
            // Clears the pressed look, sends a release only if a direction was held, then resets
            // lastDownIndex so a later UP sends nothing.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                setState(lastDownIndex, false);
                if (lastDownIndex != -1) {
                    if (keyCodeMode) {
                        if (null != keyboardEventListener) {
                            keyboardEventListener.onKeyboardKey(this, keyCodes[lastDownIndex],
                                    0, false);
                        }
                    } else {
                        if (null != gameControllerEventListener) {
                            gameControllerEventListener.onGameControllerButton(this,
                                    btnCodes[lastDownIndex], false);
                        }
                    }
                    lastDownIndex = -1;
                }
                break;
            }
            // No break: DOWN records the first pointer's id and then runs the MOVE logic to press
            // the starting direction.
            case MotionEvent.ACTION_DOWN:
                pointId = event.getPointerId(0);
            case MotionEvent.ACTION_MOVE: {
                if (event.findPointerIndex(pointId) == -1) {
                    break;
                }
                int index = judgeKeyCode(event.getX(), event.getY());
                // Events fire only when the direction changes, so sliding within one sector sends
                // nothing. Example: sliding from the right sector to the top turns lastDownIndex 0
                // into 3; the right child is unpressed and the up child pressed, the release for
                // entry 0 goes out before the press for entry 3, and vibrate(16, 50) runs if
                // enabled.
                if (index != lastDownIndex) {
                    setState(lastDownIndex, false);
                    setState(index, true);
                    if (lastDownIndex != -1) {
                        if (keyCodeMode) {
                            if (null != keyboardEventListener) {
                                keyboardEventListener.onKeyboardKey(this, keyCodes[lastDownIndex],
                                        0, false);
                            }
                        } else {
                            if (null != gameControllerEventListener) {
                                gameControllerEventListener.onGameControllerButton(this,
                                        btnCodes[lastDownIndex], false);
                            }
                        }
                    }
                    if (index != -1) {
                        if (keyCodeMode) {
                            if (null != keyboardEventListener) {
                                keyboardEventListener.onKeyboardKey(this, keyCodes[index],
                                        0, true);
                            }
                        } else {
                            if (null != gameControllerEventListener) {
                                gameControllerEventListener.onGameControllerButton(this,
                                        btnCodes[index], true);
                            }
                        }
                        if (elementVibrateOnPress) {
                            vibrate(16, 50);
                        }
                    }
                    lastDownIndex = index;
                }
                break;
            }
        }
        // Always true, so this view keeps receiving the rest of the gesture even when the pointer
        // was not found.
        return true;
    }

    @Override
    public void remove() {
        editableElementDelegate.remove();
    }

    @Override
    public void resize(float factor) {
        editableElementDelegate.resize(factor);
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        return editableElementDelegate.saveEdit(serializer);
    }

    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
        // Writes the four codes joined by commas without spaces, the form parserParams reads and
        // setDrawable compares; in controller mode nothing is written, so a reload stays in
        // controller mode.
        if (keyCodeMode) {
            serializer.startTag(null, DPAD_KEY_CODES);
            String sb = keyCodes[0] + "," +
                    keyCodes[1] + "," +
                    keyCodes[2] + "," +
                    keyCodes[3];
            serializer.text(sb);
            serializer.endTag(null, DPAD_KEY_CODES);
        }
    }

    @Override
    public void select(boolean select) {
        editableElementDelegate.select(select);
    }

    @Override
    public void setAlphaValue(float alpha) {
        // Example in the edit scene: alpha 0 gives 0.5 and 0.4 gives 0.7.
        if (getTag(R.id.tag_view_build) != null) {
            // 编辑场景，alpha 不得低于 0.5
            setAlpha(0.5f + alpha * 0.5f);
        } else {
            setAlpha(alpha);
        }
    }

    @Override
    public void setGameControllerEventListener(GameControllerEventListener listener) {
        gameControllerEventListener = listener;
    }

    @Override
    public void setKeyboardEventListener(KeyboardEventListener listener) {
        keyboardEventListener = listener;
    }

    public static class StartDpadElementBuilder extends ElementBuilder {
        public StartDpadElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            // Inflated without a parent; property casts the result, so the layout's root must be a
            // StartDpadElement.
            View root = LayoutInflater.from(context).inflate(R.layout.layout_start_dpad_element, null);
            return root;
        }

        /**
         * Applies a property the same way applyProperty does, inflating the element on the first
         * call if none exists yet.
         */
        @Override
        public ElementBuilder property(String key, String value) {
            if (null == element) {
                element = obtain(context);
            }
            StartDpadElement dp = (StartDpadElement) element;
            if (key.equals(DPAD_KEY_CODES)) {
                StartDpadElement.parseKeyCodesInto(dp, StartDpadElement.getKeyCodes(dp), value);
                StartDpadElement.setKeyCodeMode(dp, true);
                StartDpadElement.applyDrawable(dp, value);
            }
            return this;
        }
    }

    /**
     * Static helpers used by the builder; getKeyCodes returns the element's own array, so parsing
     * into it changes the element's codes.
     */
    public static void applyDrawable(StartDpadElement dp, String dpadKeyCodes) {
        dp.setDrawable(dpadKeyCodes);
    }

    public static int[] getKeyCodes(StartDpadElement dp) {
        return dp.keyCodes;
    }

    public static void setKeyCodeMode(StartDpadElement dp, boolean enable) {
        dp.keyCodeMode = enable;
    }

    public static void parseKeyCodesInto(StartDpadElement dp, int[] codes, String params) {
        dp.parserParams(codes, params);
    }

    /**
     * Serves as the property key in applyProperty and the builder and as the XML tag name in
     * saveProperties.
     */
    public static final String DPAD_KEY_CODES = "dpadKeyCodes"; // 自定义属性
    public static ElementBuilder getElementBuilder(Context context) {
        return new StartDpadElementBuilder(context);
    }
}
