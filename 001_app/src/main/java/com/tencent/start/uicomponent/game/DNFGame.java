/*
 * Interprets JSON channel messages for one game and turns them into scene, hot-key and input
 * requests on a StartGameChannelCallback. It also offers two selectable scene modes. The outer
 * message's "data" string is parsed again to reach "cmd_id" and "cmd_param". Commands 0 and 101
 * change the scene, 1 replaces the hot-key map, and 2 and 102 toggle input. Any other id is logged
 * and still reported as handled.
 */
package com.tencent.start.uicomponent.game;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.baselayout.common.StartGameChannelCallback;
import com.tencent.start.baselayout.common.StartGameInstance;
import com.tencent.start.baselayout.model.StartGameSceneData;
import com.tencent.start.baselayout.model.StartSceneModeData;
import com.tencent.start.baselayout.utils.StartLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 地下城与勇士DNF
 */
@Keep
public class DNFGame implements StartGameInstance {

  private final StartGameChannelCallback channelCallback;

  public DNFGame(@NonNull StartGameChannelCallback channelCallback) {
    this.channelCallback = channelCallback;
  }

  @Nullable
  @Override
  public StartGameSceneData getGameSceneModeData() {
    // Builds a new list and a new StartGameSceneData on every call, passing 1 as the first
    // argument. Mode 0 has no image and mode 1 has an image URL.
    List<StartSceneModeData> modeDataList = new ArrayList<>();
    modeDataList.add(new StartSceneModeData(0, "经典", ""));
    modeDataList.add(
            new StartSceneModeData(1, "焕新",
                    "https://static.example/client/gamelayout/dnf/scene_mode/" + "dnf_huanxin.png"));
    return new StartGameSceneData(1, modeDataList);
  }

  @Override
  public boolean onChannelMessage(@NonNull String message) {
    StartLog.i("DNFGame", "onChannelMessage: " + message);
    try {
      JSONObject jsonObject = new JSONObject(message);
      jsonObject = new JSONObject(jsonObject.getString("data"));
      int cmdId = jsonObject.getInt("cmd_id");
      switch (cmdId) {
        case 0: {
          JSONObject cmdParam = jsonObject.getJSONObject("cmd_param");
          int newScene = cmdParam.getInt("scene");
          // 场景 5 不切换
          if (newScene == 5) {
            break;
          }
          channelCallback.onGameRequestChangeScene(newScene, 0, "");
          break;
        }
        case 1: {
          JSONObject cmdParam = jsonObject.getJSONObject("cmd_param");
          // 热键配置更新
          JSONObject hotKey = cmdParam.getJSONObject("hot_key");
          SparseIntArray hotKeyMap = new SparseIntArray();
          // Only keys made of digits are used. For example, {"65":30,"x":2} yields one entry,
          // 65→30. A non-numeric value under a digit key makes getInt throw, and the whole message
          // fails.
          Iterator<String> keys = hotKey.keys();
          while (keys.hasNext()) {
            String keyString = keys.next();
            if (TextUtils.isDigitsOnly(keyString)) {
              int virtualKey = Integer.parseInt(keyString);
              int physicalKey = hotKey.getInt(keyString);
              hotKeyMap.put(virtualKey, physicalKey);
            }
          }
          // The callback receives the new map even when no key passed the filter; in that case the
          // map is empty.
          channelCallback.onGameUpdateHotkeyMap(hotKeyMap);
          break;
        }
        case 2: {
          JSONObject cmdParam = jsonObject.getJSONObject("cmd_param");
          // Unlike the other commands, missing fields here default instead of throwing: show is
          // false, positions are 0 and type is 0.
          boolean show = cmdParam.optBoolean("show");
          float xPos = (float) cmdParam.optDouble("xpos", 0);
          float yPos = (float) cmdParam.optDouble("ypos", 0);
          int type = cmdParam.optInt("type");
          // type == 1 时弹出虚拟面板
          if (type == 1) {
            // The vertical position is offset by 0.03, so ypos 0.5 becomes 0.53. Types other than
            // 1 produce no request.
            channelCallback.onGameRequestInput(show, xPos, 0.03f + yPos, false, "");
          }
          break;
        }
        case 101: {
          JSONObject cmdParam = jsonObject.getJSONObject("cmd_param");
          int newScene = cmdParam.getInt("scene");
          // Scene 102 first asks for input to open at 0,0, and the scene change is still sent
          // afterwards.
          if (newScene == 102) {
            channelCallback.onGameRequestInput(true, 0, 0, false, "");
          }
          channelCallback.onGameRequestChangeScene(newScene, 0, "");
          break;
        }
        case 102: {
          JSONObject cmdParam = jsonObject.getJSONObject("cmd_param");
          // optInt gives 0 when show is absent, which closes the input.
          int show = cmdParam.optInt("show");
          if (show == 1) {
            channelCallback.onGameRequestInput(true, 0, 0, false, "");
          } else {
            channelCallback.onGameRequestInput(false, 0, 0, false, "");
          }
          break;
        }
        default: {
          StartLog.w("DNFGame", "cmdId " + cmdId + " not handled");
          break;
        }
      }
    } catch (Exception e) {
      StartLog.e("DNFGame", "Error onChannelMessage: " + message, e);
      return false;
    }
    return true;
  }

  @Override
  public void onGameExit(int exitCode) {
  }

  @Override
  public void onStartWebView(@NonNull String url, @NonNull HashMap<String, String> params) {
    channelCallback.onGameRequestVisitWebsite(url, params, !params.isEmpty());
  }

  @Override
  public void onStartWebViewResult(int requestCode, int resultCode, @Nullable Intent data) {

  }

}
