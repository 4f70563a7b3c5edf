/*
 * Supplies scene-mode data for one game: three modes plus a map from each mode to the scene ids it
 * allows. Every channel and lifecycle method is empty, and onChannelMessage reports false.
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
 * FIFA足球
 */
@Keep
public class FIFAGame implements StartGameInstance {

  private final StartGameChannelCallback channelCallback;
  /**
   * Built lazily on the first call to getGameSceneModeData and reused afterwards, so callers get
   * the same object each time.
   */
  private StartGameSceneData gameSceneData = null;

  public FIFAGame(@NonNull StartGameChannelCallback channelCallback) {
    this.channelCallback = channelCallback;
  }

  @Nullable
  @Override
  public StartGameSceneData getGameSceneModeData() {
    if (gameSceneData == null) {
      List<StartSceneModeData> gameModeDataList = new ArrayList<>();
      gameModeDataList.add(new StartSceneModeData(0, "经典", ""));
      gameModeDataList.add(new StartSceneModeData(1, "标准", ""));
      gameModeDataList.add(new StartSceneModeData(2, "进阶",
              "https://static.example/client/gamelayout/dnf/scene_mode/" + "dnf_huanxin.png"));
      // Mode 0 permits scenes 0 to 4, while modes 1 and 2 permit only scenes 0 and 1. List.of
      // yields immutable lists.
      HashMap<Integer, List<Integer>> modeScenePair = new HashMap<>();
      modeScenePair.put(0, List.of(0, 1, 2, 3, 4));
      modeScenePair.put(1, List.of(0, 1));
      modeScenePair.put(2, List.of(0, 1));
      // The first constructor argument here is 1, as in the other providers except the one that
      // passes 0.
      gameSceneData = new StartGameSceneData(1, gameModeDataList);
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
   * Web-view requests are dropped here, unlike the handlers that forward them to the callback.
   */
  @Override
  public void onStartWebView(@NonNull String url, @NonNull HashMap<String, String> params) {

  }

  @Override
  public void onStartWebViewResult(int requestCode, int resultCode, @Nullable Intent data) {

  }
}
