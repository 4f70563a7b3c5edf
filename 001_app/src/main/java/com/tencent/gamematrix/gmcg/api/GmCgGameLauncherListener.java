package com.tencent.gamematrix.gmcg.api;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.model.GmCgGameLauncherResult;
import com.tencent.gamematrix.gmcg.api.model.GmCgLivelinkLoginState;

/**
 * 游戏启动回调
 */
public interface GmCgGameLauncherListener {

    /**
     * 游戏启动成功
     */
    @MainThread
    void onGameLauncherSuccess(GmCgGameLauncherResult result);


    /**
     * 游戏启动失败
     */
    @MainThread
    void onGameLauncherError(@NonNull GmCgError error);


    /**
     * 跳转到小程序
     */
    @MainThread
    void onJumpToMiniProgram(int shellType, String platformId, int sign, String cmCode);

    /**
     * 查询玩家机器登陆状态
     *
     * @param livelinkLoginState 登陆状态
     */
    @MainThread
    default void onQueryLiveLinkLoginState(GmCgLivelinkLoginState livelinkLoginState) {

    }



}
