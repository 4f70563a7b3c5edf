/*
 * Dispatches to a child game instance that StartGameFactory creates from a game id received on
 * channel 1, then forwards later channel messages and lifecycle calls to that child. Messages on
 * channel 1 with cmd_id 0 carry the id in "cmd_param". Any id other than WE_GAME_ID builds a new
 * child whose callback relays every request to this object's own callback, while WE_GAME_ID clears
 * the child. Messages on other channels that arrive while no child exists are queued and replayed
 * in arrival order as soon as a later id message yields a child. onChannelMessage returns false on
 * every path.
 */
package com.tencent.start.uicomponent.game;

import android.content.Intent;
import android.util.SparseIntArray;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.baselayout.common.StartGameChannelCallback;
import com.tencent.start.baselayout.common.StartGameInstance;
import com.tencent.start.baselayout.model.StartGameSceneData;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.uicomponent.StartGameFactory;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Queue;

import org.json.JSONObject;

/**
 * @name CloudWeGameGame
 *
 * 云微游戏：
 */
@Keep
public class CloudWeGameGame implements StartGameInstance {

  // 获取游戏具体信息的channelId
  private final int START_CHANNEL_ID = 1;
  // 收到此 gameId 时不创建子游戏实例
  private final String WE_GAME_ID = "400171";

  private final StartGameChannelCallback channelCallback;
  /**
   * This is the current child. It is replaced on each cmd_id 0 message, and it stays null until
   * the first one or after WE_GAME_ID arrives.
   */
  private StartGameInstance gameInstance = null;
  /**
   * Holds raw channel messages that arrived while gameInstance was null; they are replayed
   * first-in first-out.
   */
  private Queue<String> messageQueue = new ArrayDeque<>();

  public CloudWeGameGame(@NonNull StartGameChannelCallback channelCallback) {
    this.channelCallback = channelCallback;
  }

  @Nullable
  @Override
  public StartGameSceneData getGameSceneModeData() {
    return null;
  }

  @Override
  public boolean onChannelMessage(@NonNull String message) {
    StartLog.i("CloudWeGameGame", "onChannelMessage: " + message);
    try {
      JSONObject jsonObject = new JSONObject(message);
      int channelId = jsonObject.getInt("channelId");
      if (channelId == START_CHANNEL_ID) {
        jsonObject = new JSONObject(jsonObject.getString("data"));
        int cmdId = jsonObject.getInt("cmd_id");
        // Channel 1 messages with any other cmd_id are dropped without a log.
        if (cmdId == 0) {
          String gameId = jsonObject.getString("cmd_param");
          if (!gameId.equals(WE_GAME_ID)) {
            StartLog.i("CloudWeGameGame", "createGame for gameId " + gameId);
            // The anonymous callback relays each request unchanged to the outer callback, so the
            // child reports through this instance's receiver.
            gameInstance = StartGameFactory.createGame(gameId, new StartGameChannelCallback() {
              @Override
              public void onGameRequestChangeScene(final int scene, final int layout, @NonNull final String extra) {
                getChannelCallback().onGameRequestChangeScene(scene, layout, extra);
              }

              @Override
              public void onGameRequestChangeSubGameId(@NonNull final String subGameId) {
                getChannelCallback().onGameRequestChangeSubGameId(subGameId);
              }

              @Override
              public void onGameRequestInput(final boolean open, final float x, final float y,
                      final boolean isForce, @NonNull final String bindingText) {
                getChannelCallback().onGameRequestInput(open, x, y, isForce, bindingText);
              }

              @Override
              public void onGameRequestVisitWebsite(@NonNull final String url,
                      @NonNull final HashMap<String, String> params, final boolean isDownloadFile) {
                getChannelCallback().onGameRequestVisitWebsite(url, params, isDownloadFile);
              }

              @Override
              public void onGameUpdateHotkeyMap(@NonNull final SparseIntArray hotkeyMap) {
                getChannelCallback().onGameUpdateHotkeyMap(hotkeyMap);
              }
            });
          } else {
            StartLog.i("CloudWeGameGame", "reset gameInstance to null");
            gameInstance = null;
          }
          // The host is told of the sub-game id in both branches, including WE_GAME_ID.
          channelCallback.onGameRequestChangeSubGameId(gameId);
          // 没有子游戏实例时保留队列中的消息
          while (gameInstance != null && !messageQueue.isEmpty()) {
            StartGameInstance sg = gameInstance;
            sg.onChannelMessage(messageQueue.poll());
          }
        }
      } else {
        if (gameInstance != null) {
          StartGameInstance sg = gameInstance;
          sg.onChannelMessage(message);
        } else {
          StartLog.w("CloudWeGameGame", "Unhandled onChannelMessage: " + message);
          // The message is buffered whole, with its channel id, so the child later receives the
          // original text.
          messageQueue.add(message);
        }
      }
    } catch (Exception e) {
      StartLog.e("CloudWeGameGame", "Error onChannelMessage: " + message, e);
    }
    return false;
  }

  private StartGameChannelCallback getChannelCallback() {
    return channelCallback;
  }

  @Override
  public void onGameExit(int exitCode) {
    if (gameInstance != null) {
      StartGameInstance sg = gameInstance;
      sg.onGameExit(exitCode);
    }
  }

  @Override
  public void onStartWebView(@NonNull String url, @NonNull HashMap<String, String> params) {
    // Without a child, web-view requests fall back to the outer callback, with the download flag
    // set when params is non-empty.
    if (gameInstance != null) {
      StartGameInstance sg = gameInstance;
      sg.onStartWebView(url, params);
    } else {
      channelCallback.onGameRequestVisitWebsite(url, params, !params.isEmpty());
    }
  }

  @Override
  public void onStartWebViewResult(int requestCode, int resultCode, @Nullable Intent data) {
    if (gameInstance != null) {
      StartGameInstance sg = gameInstance;
      sg.onStartWebViewResult(requestCode, resultCode, data);
    }
  }

}
