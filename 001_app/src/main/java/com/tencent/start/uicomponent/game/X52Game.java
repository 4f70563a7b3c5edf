/*
 * Handles one game's channel messages. Its cmd_id values 1 to 3 mean scene switch, keyboard
 * request and opening a recharge URL, and each is forwarded to the callback. The outer JSON "data"
 * string is parsed a second time before dispatch. Each call to onStartWebViewResult sends a
 * completion notice on channel 3 through StartSdkProxy, whatever request code, result code or
 * intent it receives.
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

public class X52Game implements StartGameInstance {
    /**
     * Channel that onStartWebViewResult uses for the completion notice.
     */
    private final int CHANNEL_ID = 3;

    /**
     * These ids start at 1, unlike the other game handlers here, where a scene switch is cmd_id 0.
     */
    private final int CMD_ID_SWITCH_SCENE = 1;
    private final int CMD_ID_REQUEST_INPUT = 2;
    private final int CMD_ID_REQUEST_RECHARGE = 3;
    private final String CMD_ID_NOTIFY_RECHARGE_COMPLETED = "1";

    private final StartGameChannelCallback channelCallback;

    public X52Game(@NonNull final StartGameChannelCallback channelCallback) {
        this.channelCallback = channelCallback;
    }

    @Override
    public StartGameSceneData getGameSceneModeData() {
        return null;
    }

    @Override
    public boolean onChannelMessage(@NonNull String data) {
        StartLog.i("X52Game", "onChannelMessage: " + data);
        try {
            JSONObject channelData = new JSONObject(data);
            String text = channelData.getString("data");
            JSONObject chanelDette = new JSONObject(text);
            final int cmdId = chanelDette.getInt("cmd_id");
            switch (cmdId) {
                case CMD_ID_SWITCH_SCENE:
                    //切换场景
                    JSONObject cmdParam = chanelDette.getJSONObject("cmd_param");
                    // The scene key is required. A missing key throws, and the message is rejected
                    // with false.
                    final int scene = cmdParam.getInt("scene");
                    channelCallback.onGameRequestChangeScene(scene, 0, "");
                    break;
                case CMD_ID_REQUEST_INPUT:
                    //强制弹键盘
                    cmdParam = chanelDette.getJSONObject("cmd_param");
                    final int cmdType = cmdParam.getInt("cmd_type");
                    final float posX = (float) cmdParam.optDouble("pos_x", 0);
                    final float posY = (float) cmdParam.optDouble("pos_y", 0);
                    // Only cmd_type 2 shows the keyboard, and any other value, such as 1, passes
                    // false. A missing pos_x or pos_y is sent as 0.
                    channelCallback.onGameRequestInput(cmdType == 2, posX, posY, false, "");
                    break;
                case CMD_ID_REQUEST_RECHARGE:
                    cmdParam = chanelDette.getJSONObject("cmd_param");
                    // The URL opens with an empty parameter map. A missing url key rejects the
                    // message with false.
                    String url = cmdParam.getString("url");
                    channelCallback.onGameRequestVisitWebsite(url, new HashMap<>(), true);
                    break;
                default:
                    StartLog.w("X52Game", "cmdId " + cmdId + " not handled");
                    break;
            }

            return true;
        } catch (Exception e) {
            StartLog.e("X52Game", "Error onChannelMessage: " + data, e);
            return false;
        }
    }

    @Override
    public void onGameExit(int exitCode) {
    }

    @Override
    public void onStartWebView(@NonNull String url, @NonNull HashMap<String, String> customParams) {
        channelCallback.onGameRequestVisitWebsite(url, customParams, true);
    }

    @Override
    public void onStartWebViewResult(int requestCode, int resultCode, @Nullable Intent result) {
        try {
            JSONObject dataJson = new JSONObject();
            // The notice carries only cmd_id as the string "1", with no cmd_param. It holds no
            // data from resultCode or the intent.
            dataJson.put("cmd_id", CMD_ID_NOTIFY_RECHARGE_COMPLETED);
            byte[] data = dataJson.toString().getBytes(StandardCharsets.UTF_8);
            // The length passed is the UTF-8 byte count of the serialized JSON.
            StartSdkProxy.sendStartChannelData(this.CHANNEL_ID, data, data.length);
        } catch (Exception e) {
            StartLog.e("X52Game", "Error onStartWebViewResult: " + e.getMessage(), e);
        }
    }
}
