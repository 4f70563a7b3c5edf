/*
 * An image view that serves as one segment of a roulette control and turns a release or a
 * selection into gamepad button, keyboard key, hotkey and custom-key events for whichever
 * listeners are attached. Its settings come from XML attributes read once in init, or from the
 * setters afterwards, and any negative code means nothing is sent on that channel.
 * releaseRouletteBlock acts only when the event type is release; it sends whole press/release
 * pairs and posts the release halves with delays on the view's message queue. selectRouletteBlock
 * acts only when the event type is select and turns its flag into press or release events. The
 * listener fields are read when each event fires, including inside posted runnables.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.CustomKeyElement;
import com.tencent.start.uicomponent.common.CustomKeyEventListener;
import com.tencent.start.uicomponent.common.GameControllerElement;
import com.tencent.start.uicomponent.common.GameControllerEventListener;
import com.tencent.start.uicomponent.common.KeyboardElement;
import com.tencent.start.uicomponent.common.KeyboardEventListener;

public class StartRouletteBlockElement extends AppCompatImageView implements GameControllerElement, KeyboardElement, CustomKeyElement {

    /**
     * Gap in milliseconds, as postDelayed takes it, between each synthesized down event and the
     * next step of the same release.
     */
    private final int EVENT_DOWN_UP_DELAY = 32;

    /**
     * Combine sends the first and second codes so that they are held together; sequence sends the
     * first code and then the second.
     */
    public static final int ROULETTE_BLOCK_KEY_TYPE_COMBINE = 1;
    public static final int ROULETTE_BLOCK_KEY_TYPE_SEQUENCE = 2;

    // rouletteBlockType == 1
    public static final int ROULETTE_CANCEL_BLOCK = 1;
    // rouletteBlockType == 2
    public static final int ROULETTE_CIRCLE_BLOCK = 2;

    // rouletteBlockEventType == 1
    public static final int ROULETTE_EVENT_RELEASE = 1;
    // rouletteBlockEventType == 2
    public static final int ROULETTE_EVENT_SELECT = 2;

    /**
     * Defaults to a circle block; an XML attribute or setRouletteBlockType can replace it.
     */
    private int rouletteBlockType = ROULETTE_CIRCLE_BLOCK;
    /**
     * Chooses which of releaseRouletteBlock and selectRouletteBlock does anything; with any other
     * value both return without sending events.
     */
    private int rouletteBlockEventType = ROULETTE_EVENT_RELEASE;
    /**
     * All code and index fields default to -1, and every dispatch path checks for a value of at
     * least 0, so an unset code never reaches a listener.
     */
    private int rouletteBlockBtnCode = -1;
    private int rouletteBlockSecondBtnCode = -1;
    private int rouletteBlockKeyCode = -1;
    private int rouletteBlockSecondKeyCode = -1;
    private int rouletteBlockCustomKeyCode = -1;
    private int rouletteBlockHotkeyIndex = -1;
    private int rouletteBlockKeyType = ROULETTE_BLOCK_KEY_TYPE_COMBINE;

    /**
     * Listeners stay null until set; each channel checks its listener for null before sending its
     * first event, so a missing listener silently drops that channel.
     */
    private GameControllerEventListener gameControllerEventListener = null;
    private KeyboardEventListener keyboardEventListener = null;
    private CustomKeyEventListener customKeyEventListener = null;

    public StartRouletteBlockElement(Context context) {
        super(context);
        // init runs even without attributes so all construction paths share the same styleable
        // lookup and defaults.
        init(context, null, 0);
    }

    public StartRouletteBlockElement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartRouletteBlockElement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Uses defStyleRes 0, so values come only from the attributes and the style given by
        // defStyleAttr.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StartRouletteBlockElement, defStyleAttr, 0);
        // Each attribute is read only when present, so absent ones keep the field initializer
        // defaults shown above.
        if (a.hasValue(R.styleable.StartRouletteBlockElement_rouletteBlockType)) {
            rouletteBlockType = a.getInt(R.styleable.StartRouletteBlockElement_rouletteBlockType, rouletteBlockType);
        }
        if (a.hasValue(R.styleable.StartRouletteBlockElement_rouletteBlockEventType)) {
            rouletteBlockEventType = a.getInt(R.styleable.StartRouletteBlockElement_rouletteBlockEventType, rouletteBlockEventType);
        }
        if (a.hasValue(R.styleable.StartRouletteBlockElement_rouletteBlockBtnCode)) {
            rouletteBlockBtnCode = a.getInt(R.styleable.StartRouletteBlockElement_rouletteBlockBtnCode, rouletteBlockBtnCode);
        }
        if (a.hasValue(R.styleable.StartRouletteBlockElement_rouletteBlockSecondBtnCode)) {
            rouletteBlockSecondBtnCode = a.getInt(R.styleable.StartRouletteBlockElement_rouletteBlockSecondBtnCode, rouletteBlockSecondBtnCode);
        }
        if (a.hasValue(R.styleable.StartRouletteBlockElement_rouletteBlockKeyType)) {
            rouletteBlockKeyType = a.getInt(R.styleable.StartRouletteBlockElement_rouletteBlockKeyType, rouletteBlockKeyType);
        }
        if (a.hasValue(R.styleable.StartRouletteBlockElement_rouletteBlockKeyCode)) {
            rouletteBlockKeyCode = a.getInt(R.styleable.StartRouletteBlockElement_rouletteBlockKeyCode, rouletteBlockKeyCode);
        }
        if (a.hasValue(R.styleable.StartRouletteBlockElement_rouletteBlockSecondKeyCode)) {
            rouletteBlockSecondKeyCode = a.getInt(R.styleable.StartRouletteBlockElement_rouletteBlockSecondKeyCode, rouletteBlockSecondKeyCode);
        }
        if (a.hasValue(R.styleable.StartRouletteBlockElement_rouletteBlockHotkeyIndex)) {
            rouletteBlockHotkeyIndex = a.getInt(R.styleable.StartRouletteBlockElement_rouletteBlockHotkeyIndex, rouletteBlockHotkeyIndex);
        }
        if (a.hasValue(R.styleable.StartRouletteBlockElement_rouletteBlockCustomKeyCode)) {
            rouletteBlockCustomKeyCode = a.getInt(R.styleable.StartRouletteBlockElement_rouletteBlockCustomKeyCode, rouletteBlockCustomKeyCode);
        }
        // The TypedArray is recycled only after the last read; reading from it after recycle is
        // not allowed.
        a.recycle();
    }

    public int getRouletteBlockBtnCode() {
        return rouletteBlockBtnCode;
    }

    public int getRouletteBlockCustomKeyCode() {
        return rouletteBlockCustomKeyCode;
    }

    public int getRouletteBlockEventType() {
        return rouletteBlockEventType;
    }

    public int getRouletteBlockHotkeyIndex() {
        return rouletteBlockHotkeyIndex;
    }

    public int getRouletteBlockKeyCode() {
        return rouletteBlockKeyCode;
    }

    public int getRouletteBlockKeyType() {
        return rouletteBlockKeyType;
    }

    public int getRouletteBlockSecondBtnCode() {
        return rouletteBlockSecondBtnCode;
    }

    public int getRouletteBlockSecondKeyCode() {
        return rouletteBlockSecondKeyCode;
    }

    public int getRouletteBlockType() {
        return rouletteBlockType;
    }

    /**
     * Worked timing for combine with key codes 10 and 20: down 10 at 0 ms, down 20 at 32 ms, up 10
     * and up 20 at 64 ms, so both keys overlap. Sequence with the same codes gives down 10 at 0,
     * up 10 at 32, down 20 at 64, up 20 at 96.
     */
    public void releaseRouletteBlock() {
        StartLog.d("StartRouletteBlockElement", "releaseRouletteBlock(" + this + ") ");
        if (getRouletteBlockEventType() == ROULETTE_EVENT_RELEASE) {
            if (gameControllerEventListener != null) {
                int btnCode = getRouletteBlockBtnCode();
                // On release only the first button code is sent, as one 32 ms tap; the second
                // button code is used only by selectRouletteBlock.
                if (btnCode >= 0) {
                    gameControllerEventListener.onGameControllerButton(this, btnCode, true);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // btnCode is the captured local value, so changing the code after the
                            // release does not change this pending up event, but the listener
                            // field is read only when the runnable runs.
                            gameControllerEventListener.onGameControllerButton(StartRouletteBlockElement.this, btnCode, false);
                        }
                    }, EVENT_DOWN_UP_DELAY);
                }
            }
            if (keyboardEventListener != null) {
                // A key type other than combine or sequence sends no plain keys, but the hotkey
                // below is still sent.
                int keyType = getRouletteBlockKeyType();
                if (keyType == ROULETTE_BLOCK_KEY_TYPE_COMBINE) {
                    int keyCode = getRouletteBlockKeyCode();
                    if (keyCode >= 0) {
                        int delay = EVENT_DOWN_UP_DELAY;
                        int secondKeyCode = getRouletteBlockSecondKeyCode();
                        if (secondKeyCode >= 0) {
                            // Doubling to 64 ms keeps the first key down until the second key's up
                            // event, which is posted for 32 plus 32 ms.
                            delay *= 2;
                        }
                        keyboardEventListener.onKeyboardKey(this, keyCode, 0, true);
                        // up event
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                keyboardEventListener.onKeyboardKey(StartRouletteBlockElement.this, keyCode, 0, false);
                            }
                        }, delay);
                        // The second key goes down 32 ms after the first and comes up 32 ms later,
                        // inside the window in which the first is still held.
                        if (secondKeyCode >= 0) {
                            // down event
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    keyboardEventListener.onKeyboardKey(StartRouletteBlockElement.this, secondKeyCode, 0, true);
                                    // up event
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            keyboardEventListener.onKeyboardKey(StartRouletteBlockElement.this, secondKeyCode, 0, false);
                                        }
                                    }, EVENT_DOWN_UP_DELAY);
                                }
                            }, EVENT_DOWN_UP_DELAY);
                        }
                    }
                } else if (keyType == ROULETTE_BLOCK_KEY_TYPE_SEQUENCE) {
                    // In sequence mode the second key's events are scheduled only from inside the
                    // first key's up runnable, so the two taps never overlap.
                    int keyCode = getRouletteBlockKeyCode();
                    if (keyCode >= 0) {
                        int secondKeyCode = getRouletteBlockSecondKeyCode();
                        // down event
                        keyboardEventListener.onKeyboardKey(this, keyCode, 0, true);
                        // up event
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                keyboardEventListener.onKeyboardKey(StartRouletteBlockElement.this, keyCode, 0, false);
                                // The second key is checked here, after the first up event, using
                                // the value captured when the release began.
                                if (secondKeyCode >= 0) {
                                    // down event
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            keyboardEventListener.onKeyboardKey(StartRouletteBlockElement.this, secondKeyCode, 0, true);
                                            // up event
                                            postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    keyboardEventListener.onKeyboardKey(StartRouletteBlockElement.this, secondKeyCode, 0, false);
                                                }
                                            }, EVENT_DOWN_UP_DELAY);
                                        }
                                    }, EVENT_DOWN_UP_DELAY);
                                }
                            }
                        }, EVENT_DOWN_UP_DELAY);
                    }
                }

                // The hotkey is sent whatever the key type is, as its own 32 ms tap, next to any
                // plain key events.
                int hotkeyIndex = getRouletteBlockHotkeyIndex();
                if (hotkeyIndex >= 0) {
                    keyboardEventListener.onKeyboardHotkeyIndex(this, hotkeyIndex, true);
                    // up event
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboardEventListener.onKeyboardHotkeyIndex(StartRouletteBlockElement.this, hotkeyIndex, false);
                        }
                    }, EVENT_DOWN_UP_DELAY);
                }
            }
            // The custom key gets the same down-now, up-after-32-ms tap, independent of the other
            // channels.
            if (customKeyEventListener != null) {
                int keyCode = getRouletteBlockCustomKeyCode();
                if (keyCode >= 0) {
                    customKeyEventListener.onCustomKey(this,  keyCode, true);
                    // up event
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            customKeyEventListener.onCustomKey(StartRouletteBlockElement.this, keyCode, false);
                        }
                    }, EVENT_DOWN_UP_DELAY);
                }
            }
        }
    }

    /**
     * isSelect true sends press events and false sends release events, so callers are expected to
     * pair a select with a later deselect. Nothing is posted with a delay here; every event goes
     * out synchronously on the calling thread.
     */
    public void selectRouletteBlock(boolean isSelect) {
        StartLog.d("StartRouletteBlockElement", "selectRouletteBlock(" + this + ") " + isSelect);
        if (getRouletteBlockEventType() == ROULETTE_EVENT_SELECT) {
            int keyType = getRouletteBlockKeyType();
            if (gameControllerEventListener != null) {
                // Combine presses or releases the first and then the second button in the same
                // call, keeping both held while the block is selected.
                if (keyType == ROULETTE_BLOCK_KEY_TYPE_COMBINE) {
                    int btnCode = getRouletteBlockBtnCode();
                    if (btnCode >= 0) {
                        gameControllerEventListener.onGameControllerButton(this, btnCode, isSelect);
                    }
                    // The same local is reused for the second button code, which may be set even
                    // when the first is negative.
                    btnCode = getRouletteBlockSecondBtnCode();
                    if (btnCode >= 0) {
                        gameControllerEventListener.onGameControllerButton(this, btnCode, isSelect);
                    }
                } else if (keyType == ROULETTE_BLOCK_KEY_TYPE_SEQUENCE) {
                    int btnCode = getRouletteBlockBtnCode();
                    int secondBtnCode = getRouletteBlockSecondBtnCode();
                    // Sequence on select taps the first button at once, down then up with no
                    // delay, and leaves the second button held; on deselect only the second is
                    // released, because the first was already released.
                    if (isSelect) {
                        if (btnCode >= 0) {
                            gameControllerEventListener.onGameControllerButton(this, btnCode, true); // down
                            gameControllerEventListener.onGameControllerButton(this, btnCode, false); // up
                        }
                        if (secondBtnCode >= 0) {
                            gameControllerEventListener.onGameControllerButton(this, secondBtnCode, true); // down
                        }
                    } else {
                        if (secondBtnCode >= 0) {
                            gameControllerEventListener.onGameControllerButton(this, secondBtnCode, false); // up
                        }
                    }
                }
            }
            if (keyboardEventListener != null) {
                // Keyboard keys follow the same combine and sequence rules as the gamepad buttons
                // above, with modifier argument 0.
                if (keyType == ROULETTE_BLOCK_KEY_TYPE_COMBINE) {
                    int keyCode = getRouletteBlockKeyCode();
                    if (keyCode >= 0) {
                        keyboardEventListener.onKeyboardKey(this, keyCode, 0, isSelect);
                    }
                    keyCode = getRouletteBlockSecondKeyCode();
                    if (keyCode >= 0) {
                        keyboardEventListener.onKeyboardKey(this, keyCode, 0, isSelect);
                    }
                } else if (keyType == ROULETTE_BLOCK_KEY_TYPE_SEQUENCE) {
                    int keyCode = getRouletteBlockKeyCode();
                    int secondKeyCode = getRouletteBlockSecondKeyCode();
                    if (isSelect) {
                        if (keyCode >= 0) {
                            keyboardEventListener.onKeyboardKey(this, keyCode, 0, true); // down
                            keyboardEventListener.onKeyboardKey(this, keyCode, 0, false); // up
                        }
                        if (secondKeyCode >= 0) {
                            keyboardEventListener.onKeyboardKey(this, secondKeyCode, 0, true); // down
                        }
                    } else {
                        if (secondKeyCode >= 0) {
                            keyboardEventListener.onKeyboardKey(this, secondKeyCode, 0, false); // up
                        }
                    }
                }
            }
            // The hotkey has its own null check outside the key-type branches, so it is pressed
            // and released with the selection whatever the key type.
            if (keyboardEventListener != null) {
                int hotkeyIndex = getRouletteBlockHotkeyIndex();
                if (hotkeyIndex >= 0) {
                    keyboardEventListener.onKeyboardHotkeyIndex(this, hotkeyIndex, isSelect);
                }
            }
            // The custom key mirrors isSelect directly, with no combine or sequence handling.
            if (customKeyEventListener != null) {
                int keyCode = getRouletteBlockCustomKeyCode();
                if (keyCode >= 0) {
                    customKeyEventListener.onCustomKey(this, keyCode, isSelect);
                }
            }
        }
    }

    /**
     * Replaces the listener; passing null disables that channel for later events.
     */
    @Override
    public void setCustomKeyEventListener(CustomKeyEventListener listener) {
        customKeyEventListener = listener;
    }

    @Override
    public void setGameControllerEventListener(GameControllerEventListener listener) {
        gameControllerEventListener = listener;
    }

    @Override
    public void setKeyboardEventListener(KeyboardEventListener listener) {
        keyboardEventListener = listener;
    }

    /**
     * Code setters take effect on the next release or select; events already posted keep the codes
     * captured when they were scheduled.
     */
    public void setRouletteBlockBtnCode(int code) {
        rouletteBlockBtnCode = code;
    }

    public void setRouletteBlockCustomKeyCode(int code) {
        rouletteBlockCustomKeyCode = code;
    }

    /**
     * Switching the event type here changes which of the two trigger methods sends events from the
     * next call on.
     */
    public void setRouletteBlockEventType(int type) {
        rouletteBlockEventType = type;
    }

    public void setRouletteBlockHotkeyIndex(int index) {
        rouletteBlockHotkeyIndex = index;
    }

    public void setRouletteBlockKeyCode(int code) {
        rouletteBlockKeyCode = code;
    }

    /**
     * Only the values 1 and 2 select a key-sending mode; other values leave only the hotkey,
     * custom key and, on release, the first button active.
     */
    public void setRouletteBlockKeyType(int type) {
        rouletteBlockKeyType = type;
    }

    public void setRouletteBlockSecondBtnCode(int code) {
        rouletteBlockSecondBtnCode = code;
    }

    public void setRouletteBlockSecondKeyCode(int code) {
        rouletteBlockSecondKeyCode = code;
    }

    public void setRouletteBlockType(int type) {
        rouletteBlockType = type;
    }
}
