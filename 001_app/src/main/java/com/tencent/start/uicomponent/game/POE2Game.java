/*
 * Adapts one game to StartGameInstance. It offers a fixed list of four scene modes, and it turns
 * JSON messages from the game channel into scene-change and keyboard requests on the injected
 * callback. Each channel message is an outer JSON object whose "data" field holds a second JSON
 * string with cmd_id and cmd_param. Web view requests go to the same callback, and the exit and
 * web view result hooks do nothing.
 */
package com.tencent.start.uicomponent.game;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.baselayout.common.StartGameChannelCallback;
import com.tencent.start.baselayout.common.StartGameInstance;
import com.tencent.start.baselayout.model.StartGameSceneData;
import com.tencent.start.baselayout.model.StartSceneModeData;
import com.tencent.start.baselayout.utils.StartLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class POE2Game implements StartGameInstance {
    private final StartGameChannelCallback channelCallback;

    public POE2Game(@NonNull final StartGameChannelCallback channelCallback) {
        this.channelCallback = channelCallback;
    }

    @Override
    public StartGameSceneData getGameSceneModeData() {
        // Scene ids run from 0 to 3. Id 0 has an empty image string, and each other id joins the
        // shared base path to its own file name.
        List<StartSceneModeData> list = new ArrayList<>();
        String baseUri = "https://start.gtimg.com/client/gamelayout/poe2/scene_mode/";
        String yx = baseUri + "poe2_youxia.png";
        String zs = baseUri + "poe2_zhanshi.png";
        String mw = baseUri + "poe2_mowu.png";
        list.add(new StartSceneModeData(0, "标准", ""));
        list.add(new StartSceneModeData(1, "游侠|佣兵", yx));
        list.add(new StartSceneModeData(2, "战士|行者", zs));
        list.add(new StartSceneModeData(3,"魔巫|女巫", mw));
        return new StartGameSceneData(0, list);
    }

    @Override
    public boolean onChannelMessage(@NonNull String data) {
        StartLog.i("POE2Game", "onChannelMessage: " + data);
        try {
            JSONObject channelData = new JSONObject(data);
            // The payload is JSON nested inside a string, so it is parsed twice. A missing "data"
            // key or malformed JSON goes to the catch block, and the method returns false.
            String text = channelData.getString("data");
            JSONObject chanelDette = new JSONObject(text);

            final int cmdId = chanelDette.getInt("cmd_id");
            switch (cmdId) {
                case 0:
                    //切换场景
                    JSONObject cmdParam = chanelDette.getJSONObject("cmd_param");
                    // The game_scene and event values are only written to the log line. A missing
                    // key logs as -1.
                    final int gameSceneId = cmdParam.optInt("game_scene", -1);
                    // 0标准,1游侠|佣兵,2战士|行者
                    final int sceneId = cmdParam.optInt("start_scene", -1);
                    StartLog.i("POE2Game", "sceneId=" + sceneId + "  >>gameSceneId=" + gameSceneId + " ,event=" + cmdParam.optInt("event", -1));
                    // Only start_scene 0, 1 and 2 cause a change, and 2 is sent as 1. For example,
                    // start_scene 3, or a missing key read as -1, is logged and ignored, but the
                    // method still returns true.
                    if (sceneId == 1 || sceneId == 0) {
                        channelCallback.onGameRequestChangeScene(sceneId,
                                0, "");
                    } else if (sceneId == 2) {
                        // 场景2与场景1共用同一布局
                        channelCallback.onGameRequestChangeScene(1,
                                0, "");
                    }
                    break;
                case 1:
                    //强制弹键盘
                    cmdParam = chanelDette.getJSONObject("cmd_param");
                    // A missing show key reads as false, so the keyboard is hidden.
                    final boolean show = cmdParam.optBoolean("show");
                    final float xpos = (float) cmdParam.optDouble("xpos", 0);
                    // A fixed 0.03 is added to ypos before it is forwarded. For example, ypos 0.5
                    // is sent as 0.53, and a missing ypos defaults to 0 and is sent as 0.03. A
                    // missing xpos is sent as 0.
                    final float ypos = (float) cmdParam.optDouble("ypos", 0) + 0.03f;
                    channelCallback.onGameRequestInput(show, xpos, ypos, false, "");
                    break;
                default:
                    StartLog.w("POE2Game", "cmdId " + cmdId + " not handled");
                    break;
            }

            // True only means the message parsed. An unknown cmd_id is logged and still returns
            // true.
            return true;
        } catch (Exception e) {
            StartLog.e("POE2Game", "Error onChannelMessage: " + data, e);
            return false;
        }
    }

    @Override
    public void onGameExit(int exitCode) {
    }

    @Override
    public void onStartWebView(@NonNull String url, @NonNull HashMap<String, String> map) {
        // The third argument is true only when extra parameters were passed in the map.
        channelCallback.onGameRequestVisitWebsite(url, map, !map.isEmpty());
    }

    @Override
    public void onStartWebViewResult(int requestCode, int resultCode, @Nullable Intent result) {

    }
}
