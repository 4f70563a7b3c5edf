/*
 * A panel that lets the user pick a key code from tabbed pages of buttons for keyboard, mouse and
 * gamepad. show() hides or shows each tab according to a bit mask, makes sure a visible tab is
 * checked, and then shows the panel. Checking a tab inflates that tab's ViewStub on first use,
 * hides the other pages, and gives every Button inside a click handler that reports the button's
 * tag, as an int, to the listener. A release inside the blank area hides the panel and calls
 * onClose, as close() does, and the side padding follows the notch height.
 */
package com.tencent.start.uicomponent.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.baselayout.common.NotchAware;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.baselayout.utils.ViewUtil;
import com.tencent.start.layout.R;

import java.util.HashMap;
import java.util.Map;

public class StartKeyCodeSelectView extends ConstraintLayout implements NotchAware {

    private static final String TAG = "StartKeyCodeSelectView";

    /**
     * Bit flags that are combined with | into the showTabs mask. For example, SHOW_TAB_KEYBOARD |
     * SHOW_TAB_GAME_CONTROLLER is 1 | 4 = 5, which shows the keyboard and gamepad tabs and hides
     * the mouse tab.
     */
    static public int SHOW_TAB_KEYBOARD = 1;
    static public int SHOW_TAB_MOUSE = 1 << 1;
    static public int SHOW_TAB_GAME_CONTROLLER = 1 << 2;

    /**
     * tab is the radio group of tab buttons, and blank is the area whose touches are taken away
     * from the children and used to dismiss the panel.
     */
    private RadioGroup tab;
    private View blank;
    private KeyCodeSelectViewEventListener listener;

    public StartKeyCodeSelectView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    /**
     * Shows all three tabs and keeps the panel clickable.
     */
    public void show() {
        int showTabs = SHOW_TAB_KEYBOARD | SHOW_TAB_MOUSE | SHOW_TAB_GAME_CONTROLLER;
        show(showTabs, true);
    }

    public void show(boolean clickable) {
        int showTabs = SHOW_TAB_KEYBOARD | SHOW_TAB_MOUSE | SHOW_TAB_GAME_CONTROLLER;
        show(showTabs, clickable);
    }

    public StartKeyCodeSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public void show(int showTabs) {
        show(showTabs, true);
    }

    public void show(int showTabs, boolean clickable) {
        if (tab != null) {
            View tabKeyboard = tab.findViewById(R.InputViewIds.radio_keyboard);
            View tabMouse = tab.findViewById(R.InputViewIds.radio_mouse);
            View tabGameController = tab.findViewById(R.InputViewIds.radio_gamepad);

            if (tabKeyboard != null) {
                int visible = (showTabs & SHOW_TAB_KEYBOARD) != 0 ? View.VISIBLE : View.GONE;
                tabKeyboard.setVisibility(visible);
            }

            if (tabMouse != null) {
                int visible = (showTabs & SHOW_TAB_MOUSE) != 0 ? View.VISIBLE : View.GONE;
                tabMouse.setVisibility(visible);
            }

            if (tabGameController != null) {
                int visible = (showTabs & SHOW_TAB_GAME_CONTROLLER) != 0 ? View.VISIBLE : View.GONE;
                tabGameController.setVisibility(visible);
            }

            // If no radio is checked (-1), the checked one cannot be found, or the mask just hid
            // it, the first visible tab in keyboard, mouse, gamepad order is checked instead, and
            // that fires the change listener so its page is shown. For example, with mask 2 and
            // keyboard checked, keyboard goes GONE and mouse becomes checked. If no tab is
            // visible, nothing is checked.
            int checkedTabId = tab.getCheckedRadioButtonId();
            View checkedTab = tab.findViewById(checkedTabId);
            if (checkedTabId == -1 || checkedTab == null || checkedTab.getVisibility() != View.VISIBLE) {
                if (tabKeyboard != null && tabKeyboard.getVisibility() == View.VISIBLE) {
                    tab.check(R.InputViewIds.radio_keyboard);
                } else if (tabMouse != null && tabMouse.getVisibility() == View.VISIBLE) {
                    tab.check(R.InputViewIds.radio_mouse);
                } else if (tabGameController != null && tabGameController.getVisibility() == View.VISIBLE) {
                    tab.check(R.InputViewIds.radio_gamepad);
                }
            }
        }
        setVisibility(View.VISIBLE);
        // With clickable true the panel consumes the touches that reach it and are not handled by
        // its children; with false, those touches are not consumed.
        setClickable(clickable);
    }

    public StartKeyCodeSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_element_edit_key_code_select_view, this);
        blank = findViewById(R.InputViewIds.layout_blank);
        tab = findViewById(R.InputViewIds.group_tab);

        // Maps each tab's radio id to the stub holding that tab's page. The map is final because
        // the listener below captures it.
        final Map<Integer, ViewStub> stubTabs = new HashMap<>();
        stubTabs.put(R.InputViewIds.radio_keyboard, (ViewStub) findViewById(R.InputViewIds.stub_keyboard));
        stubTabs.put(R.InputViewIds.radio_mouse, (ViewStub) findViewById(R.InputViewIds.stub_mouse));
        stubTabs.put(R.InputViewIds.radio_gamepad, (ViewStub) findViewById(R.InputViewIds.stub_gamepad));

        tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A checked id that has no stub in the map, including -1 when the group is
                // cleared, leaves the pages as they are.
                ViewStub stub = stubTabs.get(checkedId);
                if (stub != null) {
                    // Once a stub has been inflated, setVisibility on it applies to its inflated
                    // view, so this loop also hides pages that were shown earlier and only the
                    // chosen page ends up visible.
                    for (ViewStub ss : stubTabs.values()) {
                        ss.setVisibility(GONE);
                    }
                    // The listener must be set before setVisibility(VISIBLE), because that call
                    // performs the inflation. It fires only on a stub's first inflation, so each
                    // page's buttons are wired once.
                    stub.setOnInflateListener(new ViewStub.OnInflateListener() {
                        @Override
                        public void onInflate(ViewStub stub, View inflated) {
                            setupElementEventListener((ViewGroup)inflated);
                        }
                    });
                    stub.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Walks the inflated tree depth first: every Button gets a click handler, and every other
     * ViewGroup is searched recursively.
     */
    private void setupElementEventListener(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); ++ i) {
            View child = parent.getChildAt(i);
            if (child instanceof Button) {
                ((Button) child).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so a listener set after a page was
                        // inflated still receives its clicks.
                        if (listener != null) {
                            // Each button's tag must be a String holding a decimal integer; for
                            // example, the tag "29" reports key code 29. A tag that is not a
                            // String, or not a number, throws when the button is clicked.
                            String keyCodeStr = (String) v.getTag();
                            listener.onSelectKeyCode(Integer.parseInt(keyCodeStr));
                        }
                    }
                });
            } else if (child instanceof ViewGroup){
                setupElementEventListener((ViewGroup) child);
            }
        }
    }

    public void close() {
        StartLog.d(TAG, "close");
        setVisibility(GONE);
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The coordinates are relative to this view. When the point lies in blank, returning true
        // takes the gesture away from the children, so its later events come to onTouchEvent.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (ViewUtil.isTouchIn(blank, x, y)) {
            StartLog.d(TAG, "onInterceptTouchEvent return true");
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onNotchChange(int rotation, int notchHeight) {
        // The notch height is applied to both the left and right sides whatever the rotation, so
        // the content stays symmetric.
        setPadding(notchHeight, 0, notchHeight, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // Only ACTION_UP dismisses the panel, so a press and move over the blank area does nothing
        // until the finger is lifted there.
        if (ViewUtil.isTouchIn(blank, x, y) && ev.getAction() == MotionEvent.ACTION_UP) {
            StartLog.d(TAG, "onTouchEvent setVisibility(GONE)");
            setVisibility(GONE);
            if (listener != null) {
                listener.onClose();
            }
        }

        return super.onTouchEvent(ev);
    }

    public void setEventListener(KeyCodeSelectViewEventListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the parsed key code of a clicked button, and the dismissal caused by either close()
     * or a release on the blank area.
     */
    public interface KeyCodeSelectViewEventListener {
        void onSelectKeyCode(int keyCode);
        void onClose();
    }
}
