package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.JoystickGestureElement;
import com.tencent.start.uicomponent.edit.LayoutEditableElement;
import com.tencent.start.uicomponent.edit.StickEditableElement;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * 八方向键摇杆: the stick's direction, in eight sectors, holds the arrow keys of that direction
 * (one key straight, two on a diagonal).
 */
public class StartArrow8Element extends JoystickGestureElement {

    public interface StartArrow8EventListener {
        void onArrow8Key(StartArrow8Element startArrow8Element, int keyCode, boolean isDown);

        void onArrow8Staged(StartArrow8Element startArrow8Element, boolean isStaged);

        void onArrow8HotkeyIndex(StartArrow8Element startArrow8Element, int index, boolean isDown);
    }

    private static final int ARROW_RIGHT = 0;
    private static final int ARROW_DOWN = 1;
    private static final int ARROW_LEFT = 2;
    private static final int ARROW_UP = 3;

    /**
     * Arrows held in each of the eight sectors, counted clockwise from the right (screen
     * coordinates, y pointing down).
     */
    private static final int[][] SECTOR_ARROWS = {
            {ARROW_RIGHT}, {ARROW_RIGHT, ARROW_DOWN}, {ARROW_DOWN}, {ARROW_DOWN, ARROW_LEFT},
            {ARROW_LEFT}, {ARROW_LEFT, ARROW_UP}, {ARROW_UP}, {ARROW_UP, ARROW_RIGHT}};

    private final String EDIT_TAG = "StartArrow8Element";
    private final String EDIT_VER = "1";

    // 顺序：右、下、左、上 (the D-pad's key codes by default)
    private final int[] keyCodes = new int[]{22, 20, 21, 19};
    /**
     * Hotkey indexes sent instead of the key codes when the attribute is set; -1 means none.
     */
    private final int[] hotkeyIndexes = new int[]{-1, -1, -1, -1};
    private boolean hotkeyMode = false;
    /**
     * Maps each of the eight sectors to another sector, for a game whose arrows are turned.
     */
    private final int[] quadrantMapping = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
    private int stagedKeyCode = -1;
    private boolean stateDownPressed = false;

    private final boolean[] arrowsDown = new boolean[4];
    private StartArrow8EventListener listener = null;

    public StartArrow8Element(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartArrow8Element(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartArrow8Element(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StartArrow8Element, defStyle, 0);

        elementBackground = callback(a.getDrawable(R.styleable.StartArrow8Element_arrow8Background));
        elementPressedBackground = callback(a.getDrawable(R.styleable.StartArrow8Element_arrow8PressedBackground));
        elementStagedBackground = callback(a.getDrawable(R.styleable.StartArrow8Element_arrow8StagedBackground));
        elementStickBackground = callback(a.getDrawable(R.styleable.StartArrow8Element_arrow8StickBackground));
        elementStickPressedBackground = callback(a.getDrawable(R.styleable.StartArrow8Element_arrow8StickPressedBackground));
        elementStickStagedBackground = callback(a.getDrawable(R.styleable.StartArrow8Element_arrow8StickStagedBackground));
        Drawable stateBackground = callback(a.getDrawable(R.styleable.StartArrow8Element_arrow8StateBackground));
        if (stateBackground instanceof StateListDrawable) {
            elementStateBackground = (StateListDrawable) stateBackground;
        }
        stateDownPressed = a.getBoolean(R.styleable.StartArrow8Element_state_down_pressed, stateDownPressed);

        backMovable = a.getBoolean(R.styleable.StartArrow8Element_arrow8BackgroundMovable, backMovable);
        backRadiusPercent = a.getFloat(R.styleable.StartArrow8Element_arrow8BackgroundRadiusPercent, backRadiusPercent);
        deadRadiusPercent = a.getFloat(R.styleable.StartArrow8Element_arrow8DeadRadiusPercent, deadRadiusPercent);
        stickRadiusPercent = a.getFloat(R.styleable.StartArrow8Element_arrow8StickRadiusPercent, stickRadiusPercent);
        stagedRadiusPercent = a.getFloat(R.styleable.StartArrow8Element_arrow8StagedRadiusPercent, stagedRadiusPercent);
        defaultStickRelativeX = a.getFloat(R.styleable.StartArrow8Element_arrow8DefaultStickRelativeX, defaultStickRelativeX);
        defaultStickRelativeY = a.getFloat(R.styleable.StartArrow8Element_arrow8DefaultStickRelativeY, defaultStickRelativeY);
        stagedKeyCode = a.getInt(R.styleable.StartArrow8Element_arrow8StagedKeyCode, stagedKeyCode);

        parseInts(keyCodes, a.getString(R.styleable.StartArrow8Element_arrow8KeyCodes));
        String hotkeys = a.getString(R.styleable.StartArrow8Element_arrow8HotkeyIndexes);
        if (hotkeys != null) {
            parseInts(hotkeyIndexes, hotkeys);
            hotkeyMode = true;
        }
        parseInts(quadrantMapping, a.getString(R.styleable.StartArrow8Element_arrow8QuadrantMapping));

        layoutEditableElementDelegate = new LayoutEditableElement(this, EDIT_TAG, EDIT_VER);
        stickEditableElementDelegate = new StickEditableElement(this, backBounds, layoutBound, EDIT_TAG, EDIT_VER);
        layoutEditableElementDelegate.loadFromAttributes(context, attrs, defStyle);
        stickEditableElementDelegate.loadFromAttributes(context, attrs, defStyle);
        a.recycle();
    }

    private Drawable callback(Drawable drawable) {
        if (drawable != null) {
            drawable.setCallback(this);
        }
        return drawable;
    }

    /**
     * Reads "a,b,c" into codes; a null string keeps the defaults.
     */
    private static void parseInts(int[] codes, String params) {
        if (params == null) {
            return;
        }
        String[] parts = params.split(",");
        for (int i = 0; i < parts.length && i < codes.length; i++) {
            codes[i] = Integer.parseInt(parts[i].trim());
        }
    }

    public void setEventListener(StartArrow8EventListener listener) {
        this.listener = listener;
    }

    /**
     * The sector of a stick angle: 0 is right, counted clockwise in steps of 45 degrees.
     */
    static int sectorOf(double theta) {
        double degrees = Math.toDegrees(theta);
        int sector = (int) Math.floor((degrees + 22.5) / 45.0);
        return ((sector % 8) + 8) % 8;
    }

    private void setArrows(int[] arrows) {
        boolean[] wanted = new boolean[4];
        if (arrows != null) {
            for (int arrow : arrows) {
                wanted[arrow] = true;
            }
        }
        // Releases go first, so a turn never holds three arrows at once.
        for (int i = 0; i < 4; i++) {
            if (arrowsDown[i] && !wanted[i]) {
                sendArrow(i, false);
            }
        }
        for (int i = 0; i < 4; i++) {
            if (!arrowsDown[i] && wanted[i]) {
                sendArrow(i, true);
            }
        }
    }

    private void sendArrow(int arrow, boolean isDown) {
        arrowsDown[arrow] = isDown;
        if (listener == null) {
            return;
        }
        if (hotkeyMode) {
            if (hotkeyIndexes[arrow] >= 0) {
                listener.onArrow8HotkeyIndex(this, hotkeyIndexes[arrow], isDown);
            }
        } else {
            listener.onArrow8Key(this, keyCodes[arrow], isDown);
        }
    }

    @Override
    public void onStickDown() {
        if (stateDownPressed && elementStateBackground != null) {
            elementStateBackground.setState(new int[]{android.R.attr.state_pressed});
        }
    }

    @Override
    public void onStickMove(int stickStrength, double stickTheta, int maxStickStrength, float stickX, float stickY, float rawX, float rawY) {
        setArrows(SECTOR_ARROWS[quadrantMapping[sectorOf(stickTheta)]]);
    }

    @Override
    public void onStickStaged(boolean staged) {
        if (listener != null) {
            listener.onArrow8Staged(this, staged);
            if (stagedKeyCode >= 0) {
                listener.onArrow8Key(this, stagedKeyCode, staged);
            }
        }
    }

    @Override
    public void onStickUp() {
        setArrows(null);
        if (elementStateBackground != null) {
            elementStateBackground.setState(new int[0]);
        }
    }

    @Override
    public void applyProperty(String key, String value) {
    }

    @Override
    public void saveProperties(XmlSerializer serializer) throws IOException {
    }
}
