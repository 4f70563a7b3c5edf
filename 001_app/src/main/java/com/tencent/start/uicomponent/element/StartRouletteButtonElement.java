/*
 * A game-control button that, once tied to a roulette panel by resource id, turns a drag from its
 * centre into roulette slice selection. Touch events go first to the layout-editing delegate and
 * then, while the view is enabled, to a StickGestureDetector. The detector calls back onStickPos
 * and onStickRelease with a radius and angle, and calls onTouch, which presses the button and
 * reports game-controller and keyboard events. The roulette and hide-group views are looked up in
 * a post after construction, so they stay null until that runs. The detector's centre is set to
 * the view's middle after layout and again whenever the view becomes visible.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.common.GameControllerElement;
import com.tencent.start.uicomponent.common.GameControllerEventListener;
import com.tencent.start.uicomponent.common.KeyboardElement;
import com.tencent.start.uicomponent.common.KeyboardEventListener;
import com.tencent.start.uicomponent.common.StickGestureDetector;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.SizeEditableElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class StartRouletteButtonElement extends AppCompatButton implements GameControllerElement,
        KeyboardElement, AlphaElement, EditableElement, SizeEditableElement, StickGestureDetector.OnStickGestureListener, StickGestureDetector.OnTouchGestureListener {

    /**
     * Serves both as the edit tag given to the delegate and as the log tag.
     */
    private final String EDIT_TAG = "StartRouletteButtonElement";
    private final String EDIT_VER = "1";

    /**
     * A value of -1 means no code; listeners are called only for codes of 0 or more.
     */
    private int rouletteBtnCode = -1;
    private int rouletteKeyCode = -1;
    /**
     * Passed to the detector only when a button or key code is set; the value 4 also stops the
     * stick callbacks from changing the pressed state.
     */
    private int rouletteMode = 3;
    /**
     * Milliseconds for which the button is disabled after a slice is released; 0 or less never
     * disables it.
     */
    private int disableInterval = 0;
    private int rouletteId = -1;
    private int rouletteHideGroupId = -1;
    /**
     * Fraction of half the view width treated as the cancel zone; with a width of 200 and 0.8 the
     * cancel radius is 80 pixels.
     */
    private float rouletteCancelRadiusPercent = 0.8f;
    /**
     * Pointer id of the finger that pressed the button, so only that finger's lift releases it.
     */
    private int pointId = 0;
    private StartRouletteElement rouletteElement;
    private View hideGroupElement;
    private StickGestureDetector gestureDetector;

    /**
     * Field initialisers run before the constructor body, so the delegate already exists when init
     * calls loadFromAttributes.
     */
    private final LayoutEditableElement editableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);

    private GameControllerEventListener gameControllerEventListener = null;
    private KeyboardEventListener keyboardEventListener = null;

    private void handleClickTypeEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Takes the id at index 0, not at the action index, so a second finger going down
                // keeps the first finger's id.
                pointId = ev.getPointerId(0);
                // Guard against a second down event sending a duplicate press to the listeners.
                if (!isPressed()) {
                    setPressed(true);
                    // 回调GameController事件
                    if (gameControllerEventListener != null && getElementBtnCode() >= 0) {
                        gameControllerEventListener.onGameControllerButton(this, getElementBtnCode(), true);
                    }
                    // 回调Keyboard事件
                    if (keyboardEventListener != null && getElementKeyCode() >= 0) {
                        keyboardEventListener.onKeyboardKey(this, getElementKeyCode(), 0, true);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // findPointerIndex returns -1 once that pointer is gone; the action-index check
                // makes another finger's lift leave the button pressed.
                int index = ev.findPointerIndex(pointId);
                if (index != -1 && index == ev.getActionIndex()) {
                    if (isPressed()) {
                        setPressed(false);
                        // 回调GameController事件
                        if (gameControllerEventListener != null && getElementBtnCode() >= 0) {
                            gameControllerEventListener.onGameControllerButton(this, getElementBtnCode(), false);
                        }
                        // 回调keyboard事件
                        if (keyboardEventListener != null && getElementKeyCode() >= 0) {
                            keyboardEventListener.onKeyboardKey(this, getElementKeyCode(), 0, false);
                        }
                    }
                }
                break;
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StartRouletteButtonElement, defStyle, 0);
        if (a.hasValue(R.styleable.StartRouletteButtonElement_rouletteBtnCode)) {
            rouletteBtnCode = a.getInt(R.styleable.StartRouletteButtonElement_rouletteBtnCode, -1);
        }
        if (a.hasValue(R.styleable.StartRouletteButtonElement_rouletteKeyCode)) {
            rouletteKeyCode = a.getInt(R.styleable.StartRouletteButtonElement_rouletteKeyCode, -1);
        }
        if (a.hasValue(R.styleable.StartRouletteButtonElement_rouletteMode)) {
            rouletteMode = a.getInt(R.styleable.StartRouletteButtonElement_rouletteMode, rouletteMode);
        }
        if (a.hasValue(R.styleable.StartRouletteButtonElement_rouletteDisableInterval)) {
            disableInterval = a.getInt(R.styleable.StartRouletteButtonElement_rouletteDisableInterval, 0);
        }
        if (a.hasValue(R.styleable.StartRouletteButtonElement_rouletteId)) {
            rouletteId = a.getResourceId(R.styleable.StartRouletteButtonElement_rouletteId, -1);
        }
        if (a.hasValue(R.styleable.StartRouletteButtonElement_rouletteHideGroupId)) {
            rouletteHideGroupId = a.getResourceId(R.styleable.StartRouletteButtonElement_rouletteHideGroupId, -1);
        }
        // Roulette behaviour is set up only when a roulette id was given in XML.
        if (rouletteId != -1) {
            // Deferred so the view is attached; the lookup searches only the parent's subtree, and
            // a missing view leaves rouletteElement null, which the stick callbacks skip.
            post(new Runnable() {
                @Override
                public void run() {
                    final ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        rouletteElement = parent.findViewById(rouletteId);
                        if (rouletteHideGroupId != -1) {
                            hideGroupElement = parent.findViewById(rouletteHideGroupId);
                        }
                    }
                    StartLog.d(EDIT_TAG, "findRouletteElement return " + rouletteElement);
                }
            });
            // With both codes at -1 the detector gets mode 1 whatever rouletteMode holds, and no
            // first listener, so no key events are sent.
            int mode = (rouletteBtnCode < 0 && rouletteKeyCode < 0) ? 1 : rouletteMode;
            gestureDetector = new StickGestureDetector(getContext(),
                    (rouletteBtnCode >= 0 || rouletteKeyCode >= 0) ? this : null, this, mode);
            // Width and height are 0 before layout, so centring is deferred; a 120 by 80 view gets
            // centre 60, 40.
            post(new Runnable() {
                @Override
                public void run() {
                    int cx = getWidth();
                    int cy = getHeight();
                    gestureDetector.setCenterPos(cx / 2, cy / 2);
                }
            });
        } else {
            // Without a roulette the detector gets mode 2 and only this view as its last listener.
            gestureDetector = new StickGestureDetector(getContext(), null, this, 2);
        }
        // Read after the detector is built; this is safe because the value is used only inside the
        // stick callbacks.
        if (a.hasValue(R.styleable.StartRouletteButtonElement_rouletteCancelRadiusPercent)) {
            rouletteCancelRadiusPercent = a.getFloat(R.styleable.StartRouletteButtonElement_rouletteCancelRadiusPercent, rouletteCancelRadiusPercent);
        }

        // Load attributes
        editableElementDelegate.loadFromAttributes(context, attrs, defStyle);

        // Recycled only after every attribute has been read; the delegate reads its own attributes
        // from attrs.
        a.recycle();
    }

    public StartRouletteButtonElement(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartRouletteButtonElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartRouletteButtonElement(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @Override
    // 设置GameController事件监听
    public void setGameControllerEventListener(GameControllerEventListener listener){
        this.gameControllerEventListener = listener;
    }

    // 设置Keyboard事件监听
    @Override
    public void setKeyboardEventListener(KeyboardEventListener listener){
        this.keyboardEventListener = listener;
    }

    // 获取GameController键码
    public int getElementBtnCode() {
        return rouletteBtnCode;
    }

    // 获取Keyboard键码
    public int getElementKeyCode() {
        return rouletteKeyCode;
    }

    /**
     * The radius is compared with the truncated cancel radius: for a width of 150 and 0.8 the
     * threshold is 60, so r = 60 selects cancel and r = 61 selects the slice at theta.
     */
    @Override
    public boolean onStickPos(int r, double theta, float x, float y) {
        // Until the posted lookup finds the roulette, moves are consumed and ignored.
        if (rouletteElement != null) {
            if (hideGroupElement != null) {
                // The linked group is hidden while the roulette is showing and is restored on
                // release.
                hideGroupElement.setVisibility(View.INVISIBLE);
            }
            if (r <= (int)(getWidth() * rouletteCancelRadiusPercent / 2f)) {
                rouletteElement.selectCancelBlock();
            } else {
                rouletteElement.selectRouletteBlock(theta);
            }
            if (rouletteMode != 4) {
                setPressed(true);
            }
        }
        return true;
    }

    @Override
    public boolean onStickRelease(int r, double theta, float x, float y) {
        if (rouletteElement != null) {
            if (hideGroupElement != null) {
                hideGroupElement.setVisibility(View.VISIBLE);
            }
            // Uses the same threshold as onStickPos, so a release at the same spot acts on the
            // block that was last highlighted.
            if (r <= (int)(getWidth() * rouletteCancelRadiusPercent / 2f)) {
                rouletteElement.releaseCancelBlock();
            } else {
                rouletteElement.releaseRouletteBlock(theta);
                // While disabled, onTouchEvent consumes every event without passing it to the
                // detector, so taps during the interval are dropped.
                if (disableInterval > 0) {
                    setEnabled(false);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setEnabled(true);
                        }
                    }, disableInterval);
                }
            }
            if (rouletteMode != 4) {
                setPressed(false);
            }
        }
        return true;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        handleClickTypeEvent(event);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void onDraw(Canvas canvas) {
        editableElementDelegate.onDraw(canvas);
        super.onDraw(canvas);
    }

    /**
     * Edit mode comes first: if the delegate takes the event, it is redrawn and never reaches the
     * detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editableElementDelegate.onTouchEvent(event)) {
            invalidate();
            return true;
        }
        if (!isEnabled()) {
            return true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Recentres after becoming visible, because the size may have changed while the view was
     * hidden.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            post(new Runnable() {
                @Override
                public void run() {
                    int cx = getWidth();
                    int cy = getHeight();
                    gestureDetector.setCenterPos(cx / 2, cy / 2);
                }
            });
        }
    }

    /**
     * Left empty; properties persist only through applyEdit and saveEdit on the delegate.
     */
    @Override
    public void applyProperty(String key, String value) {
    }

    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
    }

    @Override
    public boolean applyEdit(XmlPullParser parser) {
        return editableElementDelegate.applyEdit(parser);
    }

    @Override
    public String getEditId() {
        return editableElementDelegate.getEditId();
    }

    @Override
    public void select(boolean isSelected) {
        editableElementDelegate.select(isSelected);
    }

    @Override
    public void remove() {
        editableElementDelegate.remove();
    }

    @Override
    public void beginEdit() {
        editableElementDelegate.beginEdit();
    }

    @Override
    public boolean hasModified() {
        return editableElementDelegate.hasModified();
    }

    @Override
    public void endEdit() {
        editableElementDelegate.endEdit();
    }

    @Override
    public boolean saveEdit(XmlSerializer serializer) {
        return editableElementDelegate.saveEdit(serializer);
    }

    @Override
    public float getDefaultSize() {
        return editableElementDelegate.getDefaultSize();
    }

    @Override
    public float getMinSize() {
        return editableElementDelegate.getMinSize();
    }

    @Override
    public float getMaxSize() {
        return editableElementDelegate.getMaxSize();
    }

    @Override
    public float getSize() {
        return editableElementDelegate.getSize();
    }

    @Override
    public void resize(float newSize) {
        editableElementDelegate.resize(newSize);
    }

    @Override
    public void setAlphaValue(float alpha) {
        // A build tag marks the edit view, where alpha maps into 0.5..1, so an alpha of 0 still
        // draws at half opacity; normal views use alpha directly.
        if (getTag(R.InputViewIds.tag_view_build) != null) {
            // 编辑视图，保证半透明
            setAlpha(0.5f + 0.5f * alpha);
        } else {
            // 非编辑视图
            setAlpha(alpha);
        }
    }
}
