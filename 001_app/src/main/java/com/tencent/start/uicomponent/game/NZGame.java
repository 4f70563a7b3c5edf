/*
 * Turns channel messages for one game into scene, input and browser requests on a
 * StartGameChannelCallback. Scene messages carry a scene and a layout, which getSceneId folds into
 * one scene id through a fixed lookup table; the callback then receives that id with layout 0.
 * Input messages open or close input at a position, and exit-reason messages are ignored. Browser
 * messages open a URL and mark it as inner H5 when the h5 flag is positive.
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
import java.util.Map;

import org.json.JSONObject;

/**
 * @name NZGame
 */
@Keep
public class NZGame implements StartGameInstance {

  // 切换场景
  private final int CMD_ID_SWITCH_SCENE = 0;
  // 弹起虚拟键盘
  private final int CMD_ID_REQUEST_INPUT = 1;
  // 通知退出原因
  private final int CMD_ID_NOTIFY_EXIT_REASON = 2;
  // 拉起内部H5浏览器
  private final int CMD_ID_OPEN_BROWSER = 3;

  private final StartGameChannelCallback channelCallback;

  public NZGame(@NonNull StartGameChannelCallback channelCallback) {
    this.channelCallback = channelCallback;
  }

  /**
   * @param scene 场景
   * @param layout 子场景
   * @return 场景 id，未匹配时为 0
   */
  private static int getSceneId(final int scene, final int layout) {
    // The table is rebuilt on every call. Its keys are "scene,layout" strings, so one lookup
    // covers both numbers. Several pairs share an id: (1,2), (3,2) and (8,2) all give 4, while
    // unlisted pairs such as (2,1) give 0.
    Map<String, Integer> lut = new HashMap<>();
    lut.put("1,0", 1);
    lut.put("1,3", 1);
    lut.put("1,4", 1);
    lut.put("2,0", 2);
    lut.put("3,0", 3);
    lut.put("1,2", 4);
    lut.put("2,2", 4);
    lut.put("3,2", 4);
    lut.put("4,2", 4);
    lut.put("1,1", 5);
    lut.put("2,3", 6);
    lut.put("4,3", 6);
    lut.put("4,5", 6);
    lut.put("4,0", 7);
    lut.put("5,0", 8);
    lut.put("6,0", 9);
    lut.put("7,0", 10);
    lut.put("8,0", 11);

    lut.put("8,2", 4);
    lut.put("8,3", 6);
    Integer sceneId = lut.get(scene + "," + layout);
    return sceneId == null ? 0 : sceneId;
  }

  @Nullable
  @Override
  public StartGameSceneData getGameSceneModeData() {
    return null;
  }

  @Override
  public boolean onChannelMessage(@NonNull String message) {
    StartLog.i("NZGame", "onChannelMessage: " + message);
    try {
      JSONObject jsonObject = new JSONObject(message);
      jsonObject = new JSONObject(jsonObject.getString("data"));
      int cmdId = jsonObject.getInt("cmd_id");
      switch (cmdId) {
        case CMD_ID_SWITCH_SCENE: {
          JSONObject cmdParam = jsonObject.getJSONObject("cmd_param");
          int scene = cmdParam.getInt("scene");
          int layout = cmdParam.getInt("layout");
          // extra is optional, and optString yields an empty string when it is absent. scene and
          // layout must be present, or the message fails.
          String extra = cmdParam.optString("extra");
          // For example, scene 4 with layout 3 is sent as scene id 6, and the layout argument is
          // always 0.
          channelCallback.onGameRequestChangeScene(getSceneId(scene, layout), 0, extra);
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
        case CMD_ID_NOTIFY_EXIT_REASON: {
          break;
        }
        case CMD_ID_OPEN_BROWSER: {
          JSONObject cmdParam = jsonObject.getJSONObject("cmd_param");
          String url = cmdParam.getString("url");
          // h5 defaults to 0. When it is positive, params gets innerH5=1 and the download flag is
          // true; otherwise params is empty and the flag is false.
          final int h5 = cmdParam.optInt("h5", 0);

          HashMap<String, String> params = new HashMap<>();
          if (h5 > 0) {
            params.put("innerH5", "1");
          }
          channelCallback.onGameRequestVisitWebsite(url, params, h5 > 0);
          break;
        }
        default: {
          StartLog.w("NZGame", "cmdId " + cmdId + " not handled");
          break;
        }
      }
    } catch (Exception e) {
      StartLog.e("NZGame", "Error onChannelMessage: " + message, e);
      // Any parse error returns false. Unknown commands and exit-reason messages return true.
      return false;
    }
    return true;
  }

  @Override
  public void onGameExit(int exitCode) {
  }

  @Override
  public void onStartWebView(@NonNull String url, @NonNull HashMap<String, String> params) {
    // The download flag is true only when params has entries.
    channelCallback.onGameRequestVisitWebsite(url, params, !params.isEmpty());
  }

  @Override
  public void onStartWebViewResult(int requestCode, int resultCode, @Nullable Intent data) {

  }

}
