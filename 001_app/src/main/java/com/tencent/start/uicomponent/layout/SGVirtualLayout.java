/*
 * Adapts the shared virtual-input layout for one game: scenes 1 and 2 get their own layouts, and a
 * channel message with cmd_id 0 shows an in-game tip. Zooming hides the arrow8 view.
 * onChannelMessage unpacks the data string and then the cmd_param string; any missing field or
 * malformed JSON is logged and the message dropped.
 */
package com.tencent.start.uicomponent.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.StartVirtualLayout;

import org.json.JSONObject;

public class SGVirtualLayout extends StartVirtualLayout {
    private static final String TAG = "SGVirtualLayout";

    public SGVirtualLayout(Context context) {
        super(context);
    }

    public SGVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SGVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SparseIntArray onInitLayoutIdMap(Context context, int mode) {
        SparseIntArray mLayoutIdMap = new SparseIntArray();
        // Only keys 1 and 2 are mapped, and the mode argument does not change them.
        mLayoutIdMap.put(1, R.layout.layout_start_game_600160_scene_1);
        mLayoutIdMap.put(2, R.layout.layout_start_game_600160_scene_2);
        return mLayoutIdMap;
    }


    @Override
    public void onInit(Context context) {

    }

    @Override
    public void onUpdateExtra(String extra) {

    }

    @Override
    public void onChangeLayout(int sceneId, int mode) {

    }

    @Override
    public void onChannelMessage(String message) {
        StartLog.i(TAG, "onChannelMessage " + message);
        try {
            JSONObject msg = new JSONObject(message);
            String data = msg.getString("data");
            JSONObject dataObj = new JSONObject(data);
            int cmdId = dataObj.getInt("cmd_id");

            String cmdParam = dataObj.getString("cmd_param");
            JSONObject paramObj = new JSONObject(cmdParam);
            // 在游戏内显示提示
            if (cmdId == 0) {
                // Both message and duration are required. getInt also accepts a numeric string
                // such as "3000", and the pair is passed unchanged to the parent's showGameTip.
                String message1 = paramObj.getString("message");
                int duration = paramObj.getInt("duration");
                showGameTip(message1, duration);
            }
        } catch (Exception e) {
            StartLog.e(TAG, "onChannelMessage: exception -> " + e.getMessage());
        }
    }

    @Override
    public void onZoomed(boolean canZoom, boolean isZoomed) {
        // The parent handles the zoom first. Then arrow8 becomes INVISIBLE while zoomed, keeping
        // its space, and VISIBLE otherwise, whatever canZoom is.
        super.onZoomed(canZoom, isZoomed);
        View view = root.findViewById(R.InputViewIds.arrow8);
        if (view != null) {
            view.setVisibility(isZoomed ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
