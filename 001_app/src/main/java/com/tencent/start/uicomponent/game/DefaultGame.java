/*
 * Fallback game handler that reacts to no channel messages and supplies no scene-mode data. Its
 * one active behaviour is passing web-view requests to the callback. onChannelMessage always
 * reports false, so every message counts as unhandled.
 */
package com.tencent.start.uicomponent.game;

import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.baselayout.common.StartGameChannelCallback;
import com.tencent.start.baselayout.common.StartGameInstance;
import com.tencent.start.baselayout.model.StartGameSceneData;

import java.util.HashMap;

/**
 * @name DefaultGame
 *
 * 默认实现：
 */
@Keep
public class DefaultGame implements StartGameInstance {

  private final StartGameChannelCallback channelCallback;

  public DefaultGame(@NonNull StartGameChannelCallback channelCallback) {
    this.channelCallback = channelCallback;
  }

  @Nullable
  @Override
  public StartGameSceneData getGameSceneModeData() {
    return null;
  }

  @Override
  public boolean onChannelMessage(@NonNull String message) {
    return false;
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
