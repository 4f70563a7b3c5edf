/*
 * Decodes channel messages for one game into scene-change and input requests on a
 * StartGameChannelCallback. The outer JSON's "data" string holds the command. Scene changes pass
 * scene, layout and extra through unchanged, and input commands carry a show flag and a position.
 * The exit-reason command is only logged. The class offers no scene-mode data and forwards
 * web-view requests to the callback.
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
 * @name NBA2KOL2Game
 *
 * NBA 2K OL 2：
 */
@Keep
public class NBA2KOL2Game implements StartGameInstance {

  // 切换场景
  private final int CMD_ID_SWITCH_SCENE = 0;
  // 弹起虚拟键盘
  private final int CMD_ID_REQUEST_INPUT = 1;
  // 通知退出原因
  private final int CMD_ID_NOTIFY_EXIT_REASON = 2;

  private final StartGameChannelCallback channelCallback;

  public NBA2KOL2Game(@NonNull StartGameChannelCallback channelCallback) {
    this.channelCallback = channelCallback;
  }

  @Nullable
  @Override
  public StartGameSceneData getGameSceneModeData() {
    return null;
  }

  @Override
  public boolean onChannelMessage(@NonNull String message) {
    StartLog.i("NBA2KOL2Game", "onChannelMessage: " + message);
    try {
      JSONObject jsonObject = new JSONObject(message);
      jsonObject = new JSONObject(jsonObject.getString("data"));
      int cmdId = jsonObject.getInt("cmd_id");
      switch (cmdId) {
        case CMD_ID_SWITCH_SCENE: {
          JSONObject cmdParam = jsonObject.getJSONObject("cmd_param");
          // All three fields are required: a missing layout or extra throws, and the message is
          // reported as unhandled, because getString does not default the way optString does.
          int newScene = cmdParam.getInt("scene");
          int layout = cmdParam.getInt("layout");
          String extra = cmdParam.getString("extra");
          channelCallback.onGameRequestChangeScene(newScene, layout, extra);
          break;
        }
        case CMD_ID_REQUEST_INPUT: {
          JSONObject cmdParam = jsonObject.getJSONObject("cmd_param");
          int show = cmdParam.getInt("show");
          float xPos = (float) cmdParam.getDouble("xpos");
          float yPos = (float) cmdParam.getDouble("ypos");
          // Any show value other than 1, including 0 or 2, closes the input. The position is
          // forwarded either way.
          if (show == 1) {
            channelCallback.onGameRequestInput(true, xPos, yPos, false, "");
          } else {
            channelCallback.onGameRequestInput(false, xPos, yPos, false, "");
          }
          break;
        }
        case CMD_ID_NOTIFY_EXIT_REASON: {
          // Here cmd_param is read as a string rather than an object. It is logged, and no
          // callback is made.
          String cmdParam = jsonObject.getString("cmd_param");
          StartLog.i("NBA2KOL2Game", "cmdId CMD_ID_NOTIFY_EXIT_REASON " + cmdParam);
          break;
        }
        default: {
          StartLog.w("NBA2KOL2Game", "cmdId " + cmdId + " not handled");
          break;
        }
      }
    } catch (Exception e) {
      StartLog.e("NBA2KOL2Game", "Error onChannelMessage: " + message, e);
      // Parse errors give false. Unknown cmd_id values are logged but still return true.
      return false;
    }
    return true;
  }

  @Override
  public void onGameExit(int exitCode) {
  }

  @Override
  public void onStartWebView(@NonNull String url, @NonNull HashMap<String, String> params) {
    // The download flag passed on is true only when params is non-empty.
    channelCallback.onGameRequestVisitWebsite(url, params, !params.isEmpty());
  }

  @Override
  public void onStartWebViewResult(int requestCode, int resultCode, @Nullable Intent data) {

  }

}
