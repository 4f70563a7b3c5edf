/*
 * Supplies scene-mode data for one game: two modes, each with an image, and a map giving the scene
 * ids each mode allows. Messages are never handled, so false is returned, and the exit and
 * web-view methods do nothing.
 */
package com.tencent.start.uicomponent.game;

import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.baselayout.common.StartGameChannelCallback;
import com.tencent.start.baselayout.common.StartGameInstance;
import com.tencent.start.baselayout.model.StartGameSceneData;
import com.tencent.start.baselayout.model.StartSceneModeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 英雄联盟
 */
@Keep
public class LOLGame implements StartGameInstance {

  private final StartGameChannelCallback channelCallback;
  /**
   * Created on the first request and cached, so the same object is handed to every caller.
   */
  private StartGameSceneData gameSceneData = null;

  public LOLGame(@NonNull StartGameChannelCallback channelCallback) {
    this.channelCallback = channelCallback;
  }

  @Nullable
  @Override
  public StartGameSceneData getGameSceneModeData() {
    if (gameSceneData == null) {
      List<StartSceneModeData> gameModeDataList = new ArrayList<>();
      gameModeDataList.add(new StartSceneModeData(0, "经典峡谷",
              "https://static.example/client/gamelayout/lol/scene_mode/" + "lol.png"));
      gameModeDataList.add(new StartSceneModeData(1, "云顶之弈",
              "https://static.example/client/gamelayout/lol/scene_mode/" + "lol_tft.png"));
      // Mode 0 allows scenes 0 and 1, and mode 1 allows only scene 0.
      HashMap<Integer, List<Integer>> modeScenePair = new HashMap<>();
      modeScenePair.put(0, List.of(0, 1));
      modeScenePair.put(1, List.of(0));
      // The first constructor argument here is 0, whereas the other scene-mode providers in this
      // package pass 1.
      gameSceneData = new StartGameSceneData(0, gameModeDataList);
      gameSceneData.setModeSceneMap(modeScenePair);
    }
    return gameSceneData;
  }

  @Override
  public boolean onChannelMessage(@NonNull String message) {
    return false;
  }

  @Override
  public void onGameExit(int exitCode) {

  }

  /**
   * Web-view requests are ignored, and nothing reaches the callback.
   */
  @Override
  public void onStartWebView(@NonNull String url, @NonNull HashMap<String, String> params) {

  }

  @Override
  public void onStartWebViewResult(int requestCode, int resultCode, @Nullable Intent data) {

  }
}
