/*
 * Defines the listener that delivers game session status to the app, along with the integer status
 * ids it may carry. The ids fall into ranges bounded by Begin and End values: session state below
 * 100, CGS pushes from 100 to 199, game notices from 200 to 299, decoder notices from 300 to 399,
 * debug information from 1000 to 2000, and Java platform states from 10000 to 19999. Each call
 * pairs one id with a JSON description. The callback is marked as running on a worker thread, so
 * UI work has to be posted to the main thread.
 */
package com.tencent.start.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

public interface CGGameStatusListener {

    /**
     * An id can be sorted by comparing it with each range's Begin and End; for example, 32 lies
     * between 0 and 99, so it is a session state.
     */
    int kGameStatusIdStateBegin                   = 0;
    int kGameStatusIdScheduleBegin                = 1;    // 腾讯START状态: 已进入调度
    int kGameStatusIdScheduleResult               = 2;    // 腾讯START状态: 调度成功
    int kGameStatusIdScheduleQueueing             = 3;    // 腾讯START状态: 排队成功
    int kGameStatusIdScheduleError                = 4;    // 腾讯START状态: 调度失败
    int kGameStatusIdGameReady                    = 21;   // 腾讯START状态: 游戏准备完成
    int kGameStatusIdWaitFirstVideoFrame          = 31;   // 腾讯START状态: 第一帧准备中
    int kGameStatusIdFirstVideoFrameComing        = 32;   // 腾讯START状态: 第一帧到来
    int kGameStatusIdGameStartFailed              = 33;   // 腾讯START状态: 游戏启动超时
    int kGameStatusIdGameError                    = 34;   // 腾讯START状态: 游戏异常
    int kGameStatusIdStatistics                   = 35;   // 腾讯START状态： 游戏在线时长按照分钟级上报
    int kGameStatusIdQuit                         = 36;   // 腾讯START状态: 游戏已退出
    int kGameStatusIdFirstNotBlackFrameComing     = 37;   // 腾讯START状态: 收到第一个非黑帧
    /**
     * Reconnect progress is reported as 41 while retrying and 42 once it succeeds.
     */
    int kGameStatusIdDoReconnect                  = 41;   // 腾讯START状态: 重连中
    int kGameStatusIdReconnectSuccess             = 42;   // 腾讯START状态: 重连成功
    int kGameStatusIdStateEnd                     = 99;

    /**
     * Example: 105 lies between 100 and 199, so IME enablement arrives in the CGS push range.
     */
    int kGameStatusIdCGSNotifyBegin               = 100;  // CGS推送消息
    int kGameStatusIdCursorPos                    = 101;  // 光标位置更新
    int kGameStatusIdCursorShow                   = 102;  // 光标是否显示
    int kGameStatusIdCursorNew                    = 103;  // 新光标图案
    int kGameStatusIdCursorIndex                  = 104;  // 目前游戏使用的光标图案
    int kGameStatusIdIMEEnabled                   = 105;  // 输入法是否使能
    int kGameStatusIdIMECompositionPos            = 106;  // IME候选框位置更新
    int kGameStatusIdRemoteInputServiceStart      = 107;  // 启动远程输入服务
    int kGameStatusIdRemoteInputServiceStop       = 108;  // 关闭远程输入服务
    int kGameStatusIdRemoteInputClientStatus      = 109;  // 远程输入客户端状态，是否可用
    int kGameStatusIdVibration                    = 110;  // 设备震动
    int kGameStatusIdCGSNotifyEnd                 = 199;

    int kGameStatusIdGameNotifyBegin                =	200;
    int kGameStatusIdRequestInput                   =	201;  //	开始输入
    int kGameStatusIdSceneChanged                   =	202;  //	场景变换
    int kGameStatusIdGameRemainSeconds              =	203;  //	游戏时长
    int kGameStatusIdExitBecauseOfNoTime            =	204;  //  时长耗尽
    int kGameStatusIdStopCountDown                  =	205;  //  停止
    int kGameStatusIdMaintainService                =	206;  //	服务维护
    int kGameStatusIdRequestWebsite                 =	207;  //	访问网页
    int kGameStatusIdStartPlatformSceneChanged      =	208;  //	启动平台场景变换
    int kGameStatusIdExitBecauseOfLoginOtherSide    =	209;  // 	在异地登录
    int kGameStatusIdMaintainServiceStatus          =	210;  //	维护时间
    int kGameStatusIdChildProtectTimingInstruction  =	211;  // 定时时间到
    /**
     * Ids 212 and 213 pair up: 212 reports a long time with no input, and 213 reports that input
     * has begun.
     */
    int kGameStatusIdSilenceDetectLongTimeNoInput	 =	212;  //	静默检测
    int kGameStatusIdSilenceDetectBeginInput	      =	213;  //	开始输入
    int kGameStatusIdMicroPhoneState	              =	214;  //	麦克风状态
    int kGameStatusIdChannelMessage	               =	215;  //	频道消息
    int kGameStatusIdGameNotifyEnd                 =  299;

    /**
     * Only one decoder id, 301, is defined between 300 and 399.
     */
    int kGameStatusIdDecoderNotifyBegin	          =	300;    // 解码回调
    int kGameStatusIdVideoDecoderOverload	        =	301;    // 视频解码cpu超过上限
    int kGameStatusIdDecoderNotifyEnd               =	399;

    int kGameStatusIdDebugBegin                   =	1000;
    int kGameStatusDebugInformation               =	1001;
    int kGameStatusIdInputDebugInformation	      =	1002;
    int kGameStatusIdDebugEnd                     =	2000;
    /**
     * 1999 is declared after DebugEnd, but its value still lies inside the 1000 to 2000 debug
     * range.
     */
    int kGameStatusDebugPortStatus                =	1999;

    /**
     * Java platform ids start at 10000, well clear of the ranges above, so they cannot collide
     * with them.
     */
    int kGameStatusIdJavaPlatformBegin            = 10000;
    int kGameStatusIdServiceStatus                = 10001;
    int kGameStatusIdSDKState                     = 10002;
    int kGameStatusIdJavaPlatformEnd              = 19999;


    /**
     * 游戏状态回调，JSON 中包含了详细的状态信息。
     *
     * @param gameStatus   游戏状态类型
     * @param gameStatusDescription  JSON 格式的详细状态描述
     */
    @WorkerThread
    void onGameStatus(int gameStatus, @NonNull String gameStatusDescription);
}
