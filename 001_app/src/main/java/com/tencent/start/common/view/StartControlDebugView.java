/*
 * Shows a debug gamepad overlay and briefly highlights the button that matches a key code. During
 * construction, init inflates the gamepad layout and looks up sixteen button views by id. Each
 * button found is stored in a map under its own key code. The two setControlState methods look up
 * a key code and pass the matching view an APP_RECEIVE or SDK_RECEIVE state. StartControlImageView
 * turns that state into a drawable state and later reverts it to NORMAL. Key codes with no mapped
 * view are ignored.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import e.l.a.j_2;
import e.n.j.j.c;

import java.util.HashMap;

public class StartControlDebugView extends RelativeLayout {
    /**
     * NORMAL, APP_RECEIVE and SDK_RECEIVE are the values StartControlImageView.bk_type takes, and
     * its onCreateDrawableState switches on them to pick a custom drawable state.
     */
    public static final int NORMAL = 1;
    public static final int APP_RECEIVE = 2;
    public static final int SDK_RECEIVE = 3;


    /**
     * Maps a key code to its button view. If two buttons share a key code, or a button has no
     * elementBtnCode attribute and keeps the default 0, the later put replaces the earlier view
     * and that view can no longer be reached.
     */
    public final HashMap<Integer, StartControlImageView> viewsHashMap = new HashMap<>(37);

    /**
     * Set to the last button highlighted from the app side, and set to null at the end of every
     * SDK call.
     */
    public StartControlImageView currentFocusImageView = null;

    public StartControlDebugView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartControlDebugView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartControlDebugView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Because this view is passed as the parent, the layout's views are attached under it, so
        // findViewById on root reaches the buttons.
        View root = LayoutInflater.from(context).inflate(c.k_2.layout_start_debug_gamepad, this);

        // Index every gamepad button view by the key code it represents
        StartControlImageView tempView;
        tempView = root.findViewById(c.h_2.iv_select);
        // A missing id gives null and is skipped, so a layout that lacks some of these buttons
        // still builds.
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_start);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_a);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_b);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_x);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_y);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_up);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_down);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_left);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_right);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_lb);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_rb);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_ls);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_rs);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_lt);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);

        tempView = root.findViewById(c.h_2.iv_rt);
        if (tempView != null) viewsHashMap.put(tempView.getKeyCode(), tempView);
    }

    public void setControlStateFromAPP(int keyCode) {
        j_2.c("StartControlDebugView setControlStateFromAPP" + keyCode);
        // A key code with no mapped view gets null here, so nothing is highlighted and
        // currentFocusImageView keeps its previous value.
        StartControlImageView targetView = viewsHashMap.get(keyCode);
        if (targetView != null) {
            targetView.setControlState(APP_RECEIVE);
            currentFocusImageView = targetView;
        }
    }

    public void setControlStateFromSDK(int keyCode) {
        j_2.c("StartControlDebugView setControlStateFromSDK");
        StartControlImageView targetView = viewsHashMap.get(keyCode);
        currentFocusImageView = targetView;
        if (targetView != null) {
            targetView.setControlState(SDK_RECEIVE);
        }
        // After this method returns, currentFocusImageView is null whether or not the key code
        // matched.
        currentFocusImageView = null;
    }
}
