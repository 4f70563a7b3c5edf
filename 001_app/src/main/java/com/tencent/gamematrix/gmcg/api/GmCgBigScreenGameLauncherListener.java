package com.tencent.gamematrix.gmcg.api;

import android.graphics.Bitmap;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.model.GmCgBigScreenGameLauncherResult;
import com.tencent.gamematrix.gmcg.api.model.GmCgLivelinkLoginState;

/**
 * 大屏游戏启动回调
 */
public interface GmCgBigScreenGameLauncherListener {


    /**
     * 游戏启动成功
     */
    @MainThread
    void onGameLauncherSuccess(GmCgBigScreenGameLauncherResult response);


    /**
     * 游戏启动失败
     */
    @MainThread
    void onGameLauncherError(@NonNull GmCgError error);


    /**
     * 生成二维码图片
     */
    Bitmap createQrCode(String loadQrData);


    /**
     * 显示二维码弹窗
     *
     * @param loadQrData 二维码数据
     * @param qrBitmap 二维码图片
     */
    @MainThread
    void onShowQrCodeDialog(String loadQrData, Bitmap qrBitmap);


    /**
     * 查询游戏归属状态
     */
    @MainThread
    void onGameOwnershipQuery(String model);


    /**
     * 查询玩家机器登陆状态
     *
     * @param livelinkLoginState 登陆状态
     */
    @MainThread
    default void onQueryLiveLinkLoginState(GmCgLivelinkLoginState livelinkLoginState) {

    }
}
