/*
 * Defines the integer IDs for pushed status events and the one callback through which they arrive,
 * each as an ID plus a JSON string. IDs are grouped into ranges marked by Begin and End constants:
 * scheduling 0–99, stream-side notifications 100–199, game extension events 200–299, decoder
 * 300–399, cloud desktop 400–499, debug 1000–2000 and Java platform 10000–19999. An implementer
 * switches on the ID to decide which fields of the JSON to read.
 */
package com.tencent.start.sdk.listener;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Interface fields are implicitly public static final, so every ID is a compile-time constant
 * usable directly as a switch case label.
 */
public interface CGGameStatusListener {

    // 状态事件
    // 调度事件
    int kGameStatusIdStateBegin = 0;
    int kGameStatusIdScheduleBegin = 1;
    int kGameStatusIdScheduleResult = 2;
    int kGameStatusIdScheduleQueueing = 3;
    int kGameStatusIdScheduleError = 4;
    int kGameStatusIdStateEnd = 99;
    // SDK源端状态事件
    int kGameStatusIdCGSNotifyBegin = 100;
    int kGameStatusIdCursorPos = 101;
    int kGameStatusIdCursorShow = 102;
    int kGameStatusIdCursorNew = 103;
    int kGameStatusIdCursorIndex = 104;
    int kGameStatusIdIMEEnabled = 105;
    int kGameStatusIdIMECompositionPos = 106;
    int kGameStatusIdRemoteInputServiceStart = 107;
    int kGameStatusIdRemoteInputServiceStop = 108;
    int kGameStatusIdRemoteInputClientStatus = 109;
    int kGameStatusIdVibration = 110;
    int kGameStatusIdPNGCursor = 111;
    int kGameStatusIdPictureCap = 112;
    int kGameStatusIdCGSNotifyEnd = 199;
    // 游戏事件
    int kGameStatusIdGameNotifyBegin = 200;
    /**
     * These game lifecycle IDs are two-digit values (21 to 51), outside the 200–299 markers around
     * them, so classifying an ID by those markers does not include them and they must be matched
     * one by one.
     */
    int kGameStatusIdGameReady = 21;
    int kGameStatusIdWaitFirstVideoFrame = 31;
    int kGameStatusIdFirstVideoFrameComing = 32;
    int kGameStatusIdFirstNotBlackFrameComing = 37;
    int kGameStatusIdDoReconnect = 41;
    int kGameStatusIdReconnectSuccess = 42;
    int kGameStatusIdNegotiateSuccess = 51;
    int kGameStatusIdGameError = 34;
    int kGameStatusIdGameStartFailed = 33;
    int kGameStatusIdQuit = 36;
    int kGameStatusIdStatistics = 35;
    // 游戏扩展事件
    int kGameStatusIdGameRemainSeconds = 203;
    /**
     * Deprecated but still defined, so existing switch cases on 201 and 202 keep compiling, with a
     * deprecation warning.
     */
    @Deprecated
    int kGameStatusIdRequestInput = 201;
    @Deprecated
    int kGameStatusIdSceneChangedDeprecated = 202;
    int kGameStatusIdExitBecauseOfNoTime = 204;
    int kGameStatusIdStopCountDown = 205;
    int kGameStatusIdMaintainService = 206;
    int kGameStatusIdRequestWebsite = 207;
    int kGameStatusIdStartPlatformSceneChanged = 208;
    int kGameStatusIdExitBecauseOfLoginOtherSide = 209;
    int kGameStatusIdMaintainServiceStatus = 210;
    int kGameStatusIdChildProtectTimingInstruction = 211;
    int kGameStatusIdSilenceDetectLongTimeNoInput = 212;
    int kGameStatusIdSilenceDetectBeginInput = 213;
    int kGameStatusIdMicrophoneState = 214;
    int kGameStatusIdChannelMessage = 215;
    int kGameStatusIdStrategyQueryResponse = 216;
    int kGameStatusIdStrategyShowTimerTips = 217;
    int kGameStatusIdMultiStatusChanged = 218;
    int kGameStatusIdCancelAuth = 219;
    int kGameStatusIdAskIfIgnoreArchive = 220;
    int kGameStatusIdStrategyShowTimerTipsWithType = 221;
    /**
     * Declared before 223, and 222 is unassigned, so the list is not in numeric order; check every
     * existing value before adding a new ID so two events never share one number.
     */
    int kGameStatusIdHostClipBoardData = 224;
    int kGameStatusIdStrategyShowAlert = 223;
    int kGameStatusIdGameNotifyEnd = 299;
    // 解码器事件
    int kGameStatusIdDecoderNotifyBegin = 300;
    int kGameStatusIdVideoDecoderOverload = 301;
    int kGameStatusIdNoDecodeResource = 302;
    int kGameStatusIdNoDecodeBuffer = 303;
    int kGameStatusIdNoHwDecoder = 305;
    int kGameStatusIdVideoDecoderCreated = 306;
    int kGameStatusIdVideoSwitchResult = 307;
    int kGameStatusIdDecoderNotifyEnd = 399;
    // 移动端云电脑
    int kCloudDesktopStatusIdNotifyBegin = 400;
    int kCloudDesktopStatusIdQuickLaunchMessage = 401;
    int kCloudDesktopStatusIdMachineReadyForConnect = 402;
    int kCloudDesktopStatusIdMachineLaunchByOtherClientDevice = 403;
    int kCloudDesktopStatusIdMachineLaunching = 404;
    int kCloudDesktopStatusIdMachineLaunchSuccess = 405;
    int kCloudDesktopStatusIdKeyboardLedStatus = 406;
    int kCloudDesktopStatusIdForeWindowMessage = 407;
    int kGameStatusIdCloudDesktopNotifyEnd = 499;
    // 游戏开发测试事件
    int kGameStatusIdDebugBegin = 1000;
    int kGameStatusDebugInformation = 1001;
    int kGameStatusIdInputDebugInformation = 1002;

    /**
     * 调试接口，用于取得游戏端的调度和部分Debug口信息
     */
    int kGameStatusDebugPortStatus = 1999;

    /**
     * Although declared before the debug End marker, 10000–19999 lies outside 1000–2000, so a
     * range test on the debug markers does not cover these Java platform events.
     */
    int kGameStatusIdJavaPlatformBegin = 10000;
    int kGameStatusIdServiceStatus = 10001;
    int kGameStatusIdSDKState = 10002;
    int kGameStatusIdSDKError = 10003;
    int kGameStatusIdJavaPlatformEnd = 19999;
    int kGameStatusIdDebugEnd = 2000;


    /**
     * 推送过来的消息（回调在工作线程）
     *
     * @param statusId  游戏事件ID，同各kGameStatus这些开头的常量
     * @param statusMsg 事件内容(json字符串)，严格参照不同的事件类型对字段名按需解析(取值时也不要区分大小写)
     */
    @WorkerThread
    void onGameStatus(int statusId, @NonNull String statusMsg);
}
