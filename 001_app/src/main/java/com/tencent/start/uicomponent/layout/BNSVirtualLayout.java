/*
 * Virtual touch layout for one game with two scenes, ids 1 and 2, each mapped to its own layout
 * resource. A mode switch is sent to the game as a Shift+F2 chord in two cases: when the host
 * passes the extra "change_mode", or when the user confirms an alert opened by the correction key.
 * Vertical drags become mouse wheel steps, measured against lastScrollY. The dialog field holds
 * the one open alert so it can be dismissed on a repeat press or on detach.
 */
package com.tencent.start.uicomponent.layout;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.start.layout.R;
import com.tencent.start.layout.R.InputViewIds;
import com.tencent.start.uicomponent.StartVirtualLayout;
import com.tencent.start.uicomponent.view.StartAlertDialog;

public final class BNSVirtualLayout extends StartVirtualLayout {

    /**
     * Offset at which the last wheel step was sent, or where the current finger started; each drag
     * delta is measured from it.
     */
    private int lastScrollY = 0;
    /**
     * The alert opened by the correction key, kept so a repeat press and detaching can dismiss it.
     */
    private Dialog dialog;

    public BNSVirtualLayout(Context context) {
        super(context);
    }

    public BNSVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BNSVirtualLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int canvasRatio) {
        SparseIntArray layoutMap = new SparseIntArray();
        layoutMap.put(1, R.layout.layout_start_game_699999_scene_1);
        layoutMap.put(2, R.layout.layout_start_game_699999_scene_2);
        return layoutMap;
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onUpdateExtra(String extra) {
        // Any other extra is ignored; extra must be non-null because equals is called on it.
        if (extra.equals("change_mode")) {
            this.sendSwitchKey();
        }
    }

    /**
     * Sends Shift+F2 as one combined click through the base class; the extra and the dialog's
     * first button both use this chord.
     */
    private void sendSwitchKey() {
        generateMultiKeyClick(KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_F2, 0);
    }

    @Override
    public void onChangeLayout(int lastSceneId, int currentSceneId) {
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismissing here keeps the alert from staying on screen after this layout has left its
        // window.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onVirtualCustomKey(int key, int type, boolean isDown) {
        // Type 999 marks this layout's own custom keys and every other type goes to the base
        // class; among type-999 keys only the correction key acts, and only on release.
        if (type == 999) {
            if (key == InputViewIds.key_correction) {
                if (!isDown) {
                    // Closes an alert still showing from an earlier press, so at most one is open.
                    if (this.dialog != null && this.dialog.isShowing()) {
                        this.dialog.dismiss();
                    }
                    Context context = getContext();
                    // Builds the alert from string resources; the first button sends the mode
                    // switch and the second button's handler does nothing.
                    this.dialog = new StartAlertDialog(context, R.layout.layout_custom_alert_699999,
                            R.style.Start_ZennoRio_TransparentAlertDialog, -1, -1,
                            context.getString(R.string.start_cloud_game_699999_alert_message),
                            context.getString(R.string.start_cloud_game_699999_alert_sub_message),
                            context.getString(R.string.start_cloud_game_699999_alert_first_button),
                            context.getString(R.string.start_cloud_game_699999_alert_second_button),
                            new StartAlertDialog.OnButtonListener() {
                                @Override
                                public void onFirst() {
                                    sendSwitchKey();
                                }

                                @Override
                                public void onSecond() {
                                }
                            }).show();
                }
            }
        } else {
            super.onVirtualCustomKey(key, type, isDown);
        }
    }

    @Override
    public void performScroll(MotionEvent event, int pointerIndex, int offsetY) {
        int action = event.getActionMasked();
        if (action == 2) { // 移动
            // Example: with lastScrollY 0, moving to offset 15 gives delta 15, sends one +1 wheel
            // step and moves the reference to 15; moving on to 22 gives delta 7, which sends
            // nothing and keeps 15, so small moves add up until they pass 10.
            int deltaY = offsetY - lastScrollY;
            // At most one step per event, so a jump of 35 still sends a single step before the
            // reference moves to the new offset.
            if (deltaY > 10) {
                onVirtualMouseWheel(1f);
                lastScrollY = offsetY;
            } else if (deltaY < -10) {
                onVirtualMouseWheel(-1f);
                lastScrollY = offsetY;
            }
        } else if (action == 5) { // 更换手指
            // Resetting the reference here keeps the gap between the old and new finger from being
            // read as a scroll.
            lastScrollY = offsetY;
        }
    }
}
