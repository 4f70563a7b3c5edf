/*
 * Translates JSON channel messages for one game into calls on a StartGameChannelCallback. A
 * scene-switch command is reduced to one of three category scenes, and an input command opens or
 * closes the input request at a given position. Each message is an outer JSON object whose "data"
 * field is a second JSON text carrying "cmd_id" and "cmd_param". The class offers no scene-mode
 * data, ignores exit, and forwards web-view requests straight to the callback.
 */
package com.tencent.start.uicomponent.game;

import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.baselayout.common.StartGameChannelCallback;
import com.tencent.start.baselayout.common.StartGameInstance;
import com.tencent.start.baselayout.model.StartGameSceneData;
import com.tencent.start.baselayout.utils.StartLog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @name BNSGame
 *
 * 剑灵：
 */
@Keep
public class BNSGame implements StartGameInstance {

  // 切换场景
  private final int CMD_ID_SWITCH_SCENE = 0;
  // 弹起虚拟键盘
  private final int CMD_ID_REQUEST_INPUT = 1;

  private final StartGameChannelCallback channelCallback;

  public BNSGame(@NonNull StartGameChannelCallback channelCallback) {
    this.channelCallback = channelCallback;
  }

  @Nullable
  @Override
  public StartGameSceneData getGameSceneModeData() {
    return null;
  }

  @Override
  public boolean onChannelMessage(@NonNull String message) {
    StartLog.i("BNSGame", "onChannelMessage: " + message);
    try {
      JSONObject jsonObject = new JSONObject(message);
      // The payload is double-encoded: "data" is a string rather than a nested object, so it is
      // parsed a second time. If the key is absent, getString throws, which lands in the catch and
      // returns false.
      jsonObject = new JSONObject(jsonObject.getString("data"));
      int cmdId = jsonObject.getInt("cmd_id");
      switch (cmdId) {
        case CMD_ID_SWITCH_SCENE: {
          JSONObject cmdParam = jsonObject.getJSONObject("cmd_param");
          int newScene = cmdParam.getInt("scene");
          int categoryScene = -1;
          // Scene 1 maps to -1, scenes 2 through 8 map to 1, and anything else, including 10, maps
          // to 2. For example, scene 4 yields category 1 and scene 9 yields 2.
          switch (newScene) {
            case 1:
              categoryScene = -1;
              break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
              categoryScene = 1;
              break;
            case 10:
            default:
              categoryScene = 2; //其他
              break;
          }
          // This game always sends layout 0 and an empty extra.
          channelCallback.onGameRequestChangeScene(categoryScene, 0, "");
          break;
        }
        case CMD_ID_REQUEST_INPUT: {
          JSONObject cmdParam = jsonObject.getJSONObject("cmd_param");
          int show = cmdParam.getInt("show");
          float xPos = (float) cmdParam.getDouble("xpos");
          float yPos = (float) cmdParam.getDouble("ypos");
          if (show == 1) {
            channelCallback.onGameRequestInput(true, xPos, yPos, false, "");
          } else {
            channelCallback.onGameRequestInput(false, xPos, yPos, false, "");
          }
          break;
        }
        default: {
          StartLog.w("BNSGame", "cmdId " + cmdId + " not handled");
          break;
        }
      }
    } catch (Exception e) {
      StartLog.e("BNSGame", "Error onChannelMessage: " + message, e);
      // Any parse failure or missing key reports the message as unhandled. Unknown cmd_id values
      // still return true after the warning.
      return false;
    }
    return true;
  }

  @Override
  public void onGameExit(int exitCode) {
  }

  @Override
  public void onStartWebView(@NonNull String url, @NonNull HashMap<String, String> params) {
    // The third argument is true only when params has entries.
    channelCallback.onGameRequestVisitWebsite(url, params, !params.isEmpty());
  }

  @Override
  public void onStartWebViewResult(int requestCode, int resultCode, @Nullable Intent data) {

  }

}
