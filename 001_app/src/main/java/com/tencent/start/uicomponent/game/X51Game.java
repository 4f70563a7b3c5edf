/*
 * Handles the channel protocol of one game. The outer JSON message's "data" string is parsed a
 * second time and dispatched by cmd_id to scene-switch or keyboard requests on the callback. It
 * also writes back to the game: onGameExit sends a JSON notice with the exit code over
 * StartSdkProxy on channel 2. It offers no scene mode data and always opens web views with the
 * third flag set to true.
 */
package com.tencent.start.uicomponent.game;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.baselayout.common.StartGameChannelCallback;
import com.tencent.start.baselayout.common.StartGameInstance;
import com.tencent.start.baselayout.model.StartGameSceneData;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.uicomponent.proxy.StartSdkProxy;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

public class X51Game implements StartGameInstance {
    /**
     * Channel that onGameExit uses for the outgoing exit notice.
     */
    private final int CHANNEL_ID = 2;

    // cmd_id：0：切换场景吗  1，强制弹出键盘  2，返回游戏信息
    private final int CMD_ID_SWITCH_SCENE = 0;
    private final int CMD_ID_REQUEST_INPUT = 1;
    private final int CMD_ID_NOTIFY_EXIT_REASON = 2;
    /**
     * This is a string, not an int, so the outgoing cmd_id is written as the JSON string "1".
     */
    private final String CMD_ID_NOTIFY_GAME_EXIT = "1";

    private final StartGameChannelCallback channelCallback;

    public X51Game(@NonNull final StartGameChannelCallback channelCallback) {
        this.channelCallback = channelCallback;
    }

    @Override
    public StartGameSceneData getGameSceneModeData() {
        return null;
    }

    @Override
    public boolean onChannelMessage(@NonNull String data) {
        StartLog.i("X51Game", "onChannelMessage: " + data);
        try {
            JSONObject channelData = new JSONObject(data);
            String text = channelData.getString("data");
            JSONObject chanelDette = new JSONObject(text);
            final int cmdId = chanelDette.getInt("cmd_id");
            switch (cmdId) {
                case CMD_ID_SWITCH_SCENE:
                    //切换场景
                    final int scene = Integer.parseInt(chanelDette.getString("cmd_param"));
                    channelCallback.onGameRequestChangeScene(scene, 0, "");
                    break;
                case CMD_ID_REQUEST_INPUT:
                    //强制弹键盘
                    JSONObject cmdParam = chanelDette.getJSONObject("cmd_param");
                    // The open key is required, and only the value 1 shows the keyboard. A missing
                    // xpos or ypos is sent as 0.
                    final int open = cmdParam.getInt("open");
                    final float cmdX = (float) cmdParam.optDouble("xpos", 0);
                    final float cmdY = (float) cmdParam.optDouble("ypos", 0);
                    channelCallback.onGameRequestInput(open == 1, cmdX, cmdY, false, "");
                    break;
                // This id is accepted with no action, so it returns true and skips the default
                // warning.
                case CMD_ID_NOTIFY_EXIT_REASON:
                    break;
                default:
                    StartLog.w("X51Game", "cmdId " + cmdId + " not handled");
                    break;
            }

            return true;
        } catch (Exception e) {
            StartLog.e("X51Game", "Error onChannelMessage: " + data, e);
            return false;
        }
    }

    @Override
    public void onGameExit(int exitCode) {
        try {
            JSONObject dataJson = new JSONObject();
            // Both values are written as strings. For example, exitCode 5 gives
            // {"cmd_id":"1","cmd_param":"5"}.
            dataJson.put("cmd_id", this.CMD_ID_NOTIFY_GAME_EXIT);
            dataJson.put("cmd_param", String.valueOf(exitCode));
            byte[] data = dataJson.toString().getBytes(StandardCharsets.UTF_8);
            // The length passed is the UTF-8 byte count, which can be larger than the string
            // length for non-ASCII text.
            StartSdkProxy.sendStartChannelData(this.CHANNEL_ID, data, data.length);
        } catch (Exception e) {
            // A failure is only logged; nothing is rethrown to the caller.
            StartLog.e("X51Game", "Error onGameExit: " + e.getMessage(), e);
        }
    }

    @Override
    public void onStartWebView(@NonNull String url, @NonNull HashMap<String, String> customParams) {
        channelCallback.onGameRequestVisitWebsite(url, customParams, true);
    }

    @Override
    public void onStartWebViewResult(int requestCode, int resultCode, @Nullable Intent result) {

    }
}
