/*
 * A virtual stick view that turns touch gestures into keyboard and mouse input by handing each
 * stick callback to a BaseStartKeyMouseStickUtil. The constructors call init, which reads styled
 * attributes for drawables, radii, key codes, mouse factor, default position and an optional
 * relate view tag, then builds the edit delegates. It picks the relate variant of the util only
 * when both a positive relate key code and a non-empty tag are given, and gives it the key info.
 * Each listener setter passes all three listeners to the util again, so they can be set in any
 * order. The keyboard key code is the only value saved, restored or edited, and changing it also
 * refreshes the util's key info and may replace the stick drawable.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.start.baselayout.common.AdjustableElement;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.JoystickGestureElement;
import com.tencent.start.uicomponent.common.KeyboardElement;
import com.tencent.start.uicomponent.common.KeyboardEventListener;
import com.tencent.start.uicomponent.common.MouseElement;
import com.tencent.start.uicomponent.common.MouseEventListener;
import com.tencent.start.uicomponent.edit.KeyCodeEditableElement;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.StickEditableElement;
import com.tencent.start.uicomponent.tools.BaseStartKeyMouseStickUtil;
import com.tencent.start.uicomponent.tools.StartKeyMouseNormalStickUtil;
import com.tencent.start.uicomponent.tools.StartKeyMouseRelateStickUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class StartKeyMouseStickElement extends JoystickGestureElement implements AdjustableElement,
        MouseElement, KeyboardElement, KeyCodeEditableElement {

    /**
     * Serves as the property key for applyProperty and as the XML tag written by saveProperties.
     */
    private static final String KEY_STICK_KEY_CODE = "keyStickKeyCode";

    /**
     * Shared by all instances; lookups use -1 as the default, so the stick drawable is replaced
     * only when a positive resource id is stored for the key code.
     */
    private static final SparseIntArray backgroundMap = new SparseIntArray();

    private final String EDIT_TAG = "StartKeyMouseStickElement";
    private final String EDIT_VER = "1";
    // 记住最初按下点位的位置，和之后每次的按下位置进行比较
    private float touchDownX = -1, touchDownY = -1;
    // 键鼠映射按键
    private int keyMouseCode = -1;
    // 键盘映射按键
    private int keyBoardCode = -1;
    // 键盘关联按键
    private int keyBoardRelateCode = -1;
    // 键鼠灵敏度
    private float mouseFactor = 0.8f;
    // X默认位置
    private float mouseDefaultPosX = 0.5f;
    // Y默认位置
    private float mouseDefaultPosY = 0.5f;

    /**
     * Passed to the util together with the mouse and keyboard listeners; this class itself never
     * calls it.
     */
    private StartKeyMouseStickListener listener = null;
    // 鼠标事件监听
    private MouseEventListener mouseEventListener = null;
    // 键盘事件监听
    private KeyboardEventListener keyboardEventListener = null;
    // 键鼠映射工具类
    private BaseStartKeyMouseStickUtil keyMouseStickUtil;

    /**
     * Fields start with defaults and each attribute that is present overrides one. The relate view
     * tag is read into a local before recycle, because the TypedArray must not be used after it is
     * recycled.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StartKeyMouseStickElement, defStyle, 0);

        backMovable = a.getBoolean(R.styleable.StartKeyMouseStickElement_kMouseStickBackgroundMovable, backMovable);
        backRadiusPercent = a.getFloat(R.styleable.StartKeyMouseStickElement_kMouseStickBackgroundRadiusPercent, backRadiusPercent);
        defaultStickRelativeX = a.getFloat(R.styleable.StartKeyMouseStickElement_kMouseStickDefaultStickRelativeX, defaultStickRelativeX);
        defaultStickRelativeY = a.getFloat(R.styleable.StartKeyMouseStickElement_kMouseStickDefaultStickRelativeY, defaultStickRelativeY);
        if (a.hasValue(R.styleable.StartKeyMouseStickElement_kMouseTouchNormalBg)) {
            elementTouchNormalBg = a.getDrawable(R.styleable.StartKeyMouseStickElement_kMouseTouchNormalBg);
            elementTouchNormalBg.setCallback(this);
        }
        if (a.hasValue(R.styleable.StartKeyMouseStickElement_kMouseTouchPressBg)) {
            elementTouchPressBg = a.getDrawable(R.styleable.StartKeyMouseStickElement_kMouseTouchPressBg);
            elementTouchPressBg.setCallback(this);
        }
        if (a.hasValue(R.styleable.StartKeyMouseStickElement_kMouseStickBackground)) {
            elementBackground = a.getDrawable(R.styleable.StartKeyMouseStickElement_kMouseStickBackground);
            elementBackground.setCallback(this);
        }
        if (a.hasValue(R.styleable.StartKeyMouseStickElement_kMouseStickPressedBackground)) {
            elementPressedBackground = a.getDrawable(R.styleable.StartKeyMouseStickElement_kMouseStickPressedBackground);
            elementPressedBackground.setCallback(this);
        }
        if (a.hasValue(R.styleable.StartKeyMouseStickElement_kMouseStickStagedBackground)) {
            elementStagedBackground = a.getDrawable(R.styleable.StartKeyMouseStickElement_kMouseStickStagedBackground);
            elementStagedBackground.setCallback(this);
        }
        if (a.hasValue(R.styleable.StartKeyMouseStickElement_kMouseStickStickBackground)) {
            elementStickBackground = a.getDrawable(R.styleable.StartKeyMouseStickElement_kMouseStickStickBackground);
            elementStickBackground.setCallback(this);
        }
        if (a.hasValue(R.styleable.StartKeyMouseStickElement_kMouseStickStickPressedBackground)) {
            elementStickPressedBackground = a.getDrawable(R.styleable.StartKeyMouseStickElement_kMouseStickStickPressedBackground);
            elementStickPressedBackground.setCallback(this);
        }
        if (a.hasValue(R.styleable.StartKeyMouseStickElement_kMouseStickStickStagedBackground)) {
            elementStickStagedBackground = a.getDrawable(R.styleable.StartKeyMouseStickElement_kMouseStickStickStagedBackground);
            elementStickStagedBackground.setCallback(this);
        }
        deadRadiusPercent = a.getFloat(R.styleable.StartKeyMouseStickElement_kMouseStickDeadRadiusPercent, deadRadiusPercent);
        stickRadiusPercent = a.getFloat(R.styleable.StartKeyMouseStickElement_kMouseStickStickRadiusPercent, stickRadiusPercent);
        stagedRadiusPercent = a.getFloat(R.styleable.StartKeyMouseStickElement_kMouseStickStagedRadiusPercent, stagedRadiusPercent);
        keyMouseCode = a.getInt(R.styleable.StartKeyMouseStickElement_kMouseKeyCode, keyMouseCode);

        keyBoardCode = a.getInt(R.styleable.StartKeyMouseStickElement_kMouseKeyboardKeyCode, keyBoardCode);
        mouseFactor = a.getFloat(R.styleable.StartKeyMouseStickElement_kMouseStickFactor, mouseFactor);
        mouseDefaultPosX = a.getFloat(R.styleable.StartKeyMouseStickElement_kMouseDefaultPosX, mouseDefaultPosX);
        mouseDefaultPosY = a.getFloat(R.styleable.StartKeyMouseStickElement_kMouseDefaultPosY, mouseDefaultPosY);
        keyBoardRelateCode = a.getInt(R.styleable.StartKeyMouseStickElement_kMouseKeyboardRelateKeyCode, keyBoardRelateCode);

        String relateViewTag = a.getString(R.styleable.StartKeyMouseStickElement_kMouseRelateViewTag);

        a.recycle();

        // Both delegates share the backBounds and layoutBound objects with the gesture code, so
        // edits act on the live bounds.
        layoutEditableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        stickEditableElementDelegate = new StickEditableElement(this, backBounds, layoutBound, EDIT_TAG, EDIT_VER);
        layoutEditableElementDelegate.loadFromAttributes(context, attrs, defStyle);
        stickEditableElementDelegate.loadFromAttributes(context, attrs, defStyle);

        // A relate code of 0 or -1, or a null or empty tag, falls back to the normal util, so the
        // relate path needs both values.
        if (keyBoardRelateCode > 0 && !TextUtils.isEmpty(relateViewTag)) {
            keyMouseStickUtil = new StartKeyMouseRelateStickUtil(this);
            ((StartKeyMouseRelateStickUtil)keyMouseStickUtil).setRelateViewInfo(relateViewTag, keyBoardRelateCode);
        } else {
            keyMouseStickUtil = new StartKeyMouseNormalStickUtil(this);
        }
        // The util gets the key info once here; later changes to the keyboard code resend it
        // through applyProperty or setEditKeyCode.
        keyMouseStickUtil.setKeyInfo(keyBoardCode, keyMouseCode, mouseFactor, mouseDefaultPosX, mouseDefaultPosY);
    }

    /**
     * Does nothing before init has created the util; each setter calls it, so the util always ends
     * up with the latest set of listeners.
     */
    private void updateKeyMouseStickUtilListener() {
        if (keyMouseStickUtil != null) {
            keyMouseStickUtil.setElementListener(listener, mouseEventListener, keyboardEventListener);
        }
    }

    @Override
    public void applyProperty(String key, String value) {
        if (KEY_STICK_KEY_CODE.equals(key)) {
            // Integer.parseInt throws NumberFormatException on a non-numeric value. The drawable
            // set below is not followed by invalidate, unlike in setEditKeyCode.
            keyBoardCode = Integer.parseInt(value);
            if (keyMouseStickUtil != null) {
                keyMouseStickUtil.setKeyInfo(keyBoardCode, keyMouseCode, mouseFactor, mouseDefaultPosX, mouseDefaultPosY);
            }
            int resId = backgroundMap.get(keyBoardCode, -1);
            if (resId > 0) {
                elementStickBackground = ContextCompat.getDrawable(getContext(), resId);
            }
        }
    }

    @Override
    public boolean canTouchDrag() {
        // Returns true only while the util reports a long touch, and false when there is no util.
        return keyMouseStickUtil != null ? keyMouseStickUtil.isLongTouching() : false;
    }

    @Override
    public String factorDescription() {
        return getContext().getString(R.string.start_cloud_game_mouse_stick_element_factor_description);
    }

    @Override
    public boolean gameControllerKeySupport() {
        // Together with keyboardKeySupport and mouseKeySupport, this reports which kinds of input
        // the key code editor may assign to this element.
        return false;
    }

    @Override
    public int getEditKeyCode() {
        return keyBoardCode;
    }

    @Override
    public float getFactor() {
        return mouseFactor;
    }

    @Override
    public float getMaxFactor() {
        // Together with getMinFactor, this bounds the mouse factor to 0 to 1; the attribute
        // default is 0.8.
        return 1.0f;
    }

    @Override
    public float getMinFactor() {
        return 0.0f;
    }

    @Override
    public String keyCodeDescription() {
        return getContext().getString(R.string.start_cloud_game_mouse_stick_element_key_code_description);
    }

    @Override
    public boolean keyboardKeySupport() {
        return true;
    }

    @Override
    public boolean mouseKeySupport() {
        return true;
    }

    @Override
    public void onStickDown() {
        // Clears the -1 reference point so that the first move of each new touch sets a new one.
        touchDownX = touchDownY = -1;
        if (keyMouseStickUtil != null) {
            keyMouseStickUtil.onStickDown();
        }
    }

    @Override
    public void onStickMove(int activePointerId, double degrees, int stickRadius, float xPercent,
            float yPercent, float relativeX, float relativeY) {
        if (keyMouseStickUtil != null) {
            // The first move after a down sends -1 and records its own point as the reference.
            // Later moves send the distance from that point, truncated to an int. Example:
            // reference (10, 20) and current (13, 24) give tX 3 and tY 4, so sqrt(25) sends 5.
            int times = -1;
            if (touchDownX != -1 && touchDownY != -1) {
                float tX = relativeX - touchDownX;
                float tY = relativeY - touchDownY;
                times = (int)Math.sqrt(tX * tX + tY * tY);
            } else {
                touchDownX = relativeX;
                touchDownY = relativeY;
            }
            keyMouseStickUtil.onStickMove(times, degrees, stickRadius, xPercent, yPercent,
                    relativeX, relativeY);
        }
    }

    @Override
    public void onStickStaged(boolean isStaged) {
        if (keyMouseStickUtil != null) {
            keyMouseStickUtil.onStickStaged(isStaged);
        }
    }

    @Override
    public void onStickUp() {
        // Resets the reference point, the same as onStickDown, so a touch never inherits another
        // touch's start point.
        touchDownX = touchDownY = -1;
        if (keyMouseStickUtil != null) {
            keyMouseStickUtil.onStickUp();
        }
    }

    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
        // The tag is left out while the code is -1, so a restored layout keeps the code that came
        // from the XML attributes.
        if (keyBoardCode != -1) {
            serializer.startTag(null, KEY_STICK_KEY_CODE);
            serializer.text(String.valueOf(keyBoardCode));
            serializer.endTag(null, KEY_STICK_KEY_CODE);
        }
    }

    @Override
    public void setEditKeyCode(int keyCode) {
        // The modified flag is set only when the code really changes. It goes to the stick
        // delegate when the background can move and to the layout delegate otherwise.
        if (keyBoardCode != keyCode) {
            if (backMovable) {
                stickEditableElementDelegate.setModified(true);
            } else {
                layoutEditableElementDelegate.setModified(true);
            }
        }
        keyBoardCode = keyCode;
        if (keyMouseStickUtil != null) {
            keyMouseStickUtil.setKeyInfo(keyBoardCode, keyMouseCode, mouseFactor, mouseDefaultPosX, mouseDefaultPosY);
        }
        // Unlike applyProperty, this calls invalidate so the new stick drawable shows at once.
        int resId = backgroundMap.get(keyBoardCode, -1);
        if (resId > 0) {
            elementStickBackground = ContextCompat.getDrawable(getContext(), resId);
            invalidate();
        }
    }

    public void setEventListener(StartKeyMouseStickListener listener) {
        this.listener = listener;
        updateKeyMouseStickUtilListener();
    }

    @Override
    public void setFactor(float factor) {
        // Only the field changes; the util receives the new factor at the next setKeyInfo call,
        // made by applyProperty or setEditKeyCode.
        this.mouseFactor = factor;
    }

    @Override
    public void setKeyboardEventListener(KeyboardEventListener keyboardEventListener) {
        this.keyboardEventListener = keyboardEventListener;
        updateKeyMouseStickUtilListener();
    }

    @Override
    public void setMouseEventListener(MouseEventListener listener) {
        this.mouseEventListener = listener;
        updateKeyMouseStickUtilListener();
    }

    public StartKeyMouseStickElement(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartKeyMouseStickElement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartKeyMouseStickElement(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * The util receives it through setElementListener and uses it to report stick movement as x
     * and y values together with the source element.
     */
    public interface StartKeyMouseStickListener {
        void onKeyMouseStickMove(StartKeyMouseStickElement element, float x, float y);
    }
}
