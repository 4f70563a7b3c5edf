/*
 * Maps one game's channel messages to callback requests: cmd_id 0 switches the scene with optional
 * extra JSON, and cmd_id 1 shows or hides the keyboard at a given position. Each message is an
 * outer JSON object whose "data" field is itself a JSON string. It has no scene mode data and
 * sends nothing back to the game. Web views get the third flag only when custom parameters exist.
 */
package com.tencent.start.uicomponent.game;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.baselayout.common.StartGameChannelCallback;
import com.tencent.start.baselayout.common.StartGameInstance;
import com.tencent.start.baselayout.model.StartGameSceneData;
import com.tencent.start.baselayout.utils.StartLog;

import java.util.HashMap;

import org.json.JSONObject;

public class YLGame implements StartGameInstance {
    private final int CMD_ID_SWITCH_SCENE = 0;
    private final int CMD_ID_REQUEST_INPUT = 1;

    private final StartGameChannelCallback channelCallback;

    public YLGame(@NonNull final StartGameChannelCallback channelCallback) {
        this.channelCallback = channelCallback;
    }

    @Override
    public StartGameSceneData getGameSceneModeData() {
        return null;
    }

    @Override
    public boolean onChannelMessage(@NonNull String data) {
        StartLog.i("YLGame", "onChannelMessage: " + data);
        try {
            JSONObject channelData = new JSONObject(data);
            String text = channelData.getString("data");
            JSONObject chanelDette = new JSONObject(text);
            final int cmdId = chanelDette.getInt("cmd_id");
            switch (cmdId) {
                case CMD_ID_SWITCH_SCENE:
                    //切换场景
                    JSONObject cmdParam = chanelDette.getJSONObject("cmd_param");
                    final int scene = cmdParam.getInt("scene");
                    // The extra key is optional. When present it is passed on re-serialized as a
                    // JSON string, for example {"k":1}; otherwise an empty string is passed.
                    JSONObject extra = cmdParam.optJSONObject("extra");
                    final String extraString = null == extra ? "" : extra.toString();
                    channelCallback.onGameRequestChangeScene(scene, 0, extraString);
                    break;
                case CMD_ID_REQUEST_INPUT:
                    //强制弹键盘
                    cmdParam = chanelDette.getJSONObject("cmd_param");
                    // The show key is required, and only 1 shows the keyboard.
                    final int show = cmdParam.getInt("show");
                    // Here xpos and ypos are required, unlike the other handlers' defaults of 0. A
                    // missing one throws, and the method returns false.
                    final float xpos = (float) cmdParam.getDouble("xpos");
                    final float ypos = (float) cmdParam.getDouble("ypos");
                    channelCallback.onGameRequestInput(show == 1, xpos, ypos, false, "");
                    break;
                default:
                    StartLog.w("YLGame", "cmdId " + cmdId + " not handled");
                    break;
            }

            return true;
        } catch (Exception e) {
            StartLog.e("YLGame", "Error onChannelMessage: " + data, e);
            return false;
        }
    }

    @Override
    public void onGameExit(int exitCode) {
    }

    @Override
    public void onStartWebView(@NonNull String url, @NonNull HashMap<String, String> customParams) {
        // The third argument is true only when custom parameters were passed.
        channelCallback.onGameRequestVisitWebsite(url, customParams, !customParams.isEmpty());
    }

    @Override
    public void onStartWebViewResult(int requestCode, int resultCode, @Nullable Intent result) {

    }
}
