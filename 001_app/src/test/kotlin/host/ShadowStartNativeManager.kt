package host

import android.view.Surface
import com.tencent.start.sdk.jni.StartNativeManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import standin.NativeLayer
import java.nio.ByteBuffer

/**
 * The test host's shadow of the SDK's native methods (no native code): every call goes to the
 * native layer's stand-in, standin.NativeLayer, which answers from the platform and stream
 * stand-ins. Registered in robolectric.properties, so the app and the start command get it alike.
 */
@Implements(StartNativeManager::class)
class ShadowStartNativeManager {
    companion object {
        @JvmStatic @Implementation fun nativeInit(a0: String?, a1: Int, a2: Int, a3: Int, a4: String?, a5: Int): String? = NativeLayer.request("nativeInit", a0, a1, a2, a3, a4, a5)
        @JvmStatic @Implementation fun nativeUnInit() { NativeLayer.call("nativeUnInit") }
        @JvmStatic @Implementation fun nativeSetLogEnable(a0: Boolean) { NativeLayer.call("nativeSetLogEnable", a0) }
        @JvmStatic @Implementation fun nativeSetLogFileEnable(a0: Boolean) { NativeLayer.call("nativeSetLogFileEnable", a0) }
        @JvmStatic @Implementation fun nativeSetLogLevel(a0: Int) { NativeLayer.call("nativeSetLogLevel", a0) }
        @JvmStatic @Implementation fun nativeLog(a0: Int, a1: String?, a2: String?, a3: Int, a4: String?) { NativeLayer.call("nativeLog", a0, a1, a2, a3, a4) }
        @JvmStatic @Implementation fun nativeReportError(a0: Int, a1: Int, a2: Int, a3: Int, a4: String?) { NativeLayer.call("nativeReportError", a0, a1, a2, a3, a4) }
        @JvmStatic @Implementation fun nativeGetSDKVersion(): String? = NativeLayer.request("nativeGetSDKVersion")
        @JvmStatic @Implementation fun nativeGetCGPlayerSdkVersion(): String? = NativeLayer.request("nativeGetCGPlayerSdkVersion")
        @JvmStatic @Implementation fun nativeGetVideoEngineVersion(): String? = NativeLayer.request("nativeGetVideoEngineVersion")
        @JvmStatic @Implementation fun nativeGetRepidaSdkVersion(): String? = NativeLayer.request("nativeGetRepidaSdkVersion")
        @JvmStatic @Implementation fun nativeVerifyMbaSig(a0: String?, a1: String?, a2: String?): String? = NativeLayer.request("nativeVerifyMbaSig", a0, a1, a2)
        @JvmStatic @Implementation fun nativeGetLocalSettings(a0: String?, a1: String?): String? = NativeLayer.request("nativeGetLocalSettings", a0, a1)
        @JvmStatic @Implementation fun nativeSetLocalSettings(a0: String?, a1: String?, a2: String?): Boolean = NativeLayer.test("nativeSetLocalSettings", a0, a1, a2)
        @JvmStatic @Implementation fun nativeGetSettings(a0: String?, a1: String?): String? = NativeLayer.request("nativeGetSettings", a0, a1)
        @JvmStatic @Implementation fun nativeSetSettings(a0: String?, a1: String?, a2: String?): Boolean = NativeLayer.test("nativeSetSettings", a0, a1, a2)
        @JvmStatic @Implementation fun nativeDelMyGameRecord(a0: String?, a1: String?, a2: String?): Boolean = NativeLayer.test("nativeDelMyGameRecord", a0, a1, a2)
        @JvmStatic @Implementation fun nativeDoDetectDecodeAbility(): String? = NativeLayer.request("nativeDoDetectDecodeAbility")
        @JvmStatic @Implementation fun nativeDoDecodePerformanceTestWithSurface(a0: Surface?, a1: ByteArray?, a2: Int, a3: Int, a4: Int, a5: Int, a6: Int, a7: Int, a8: Int, a9: Int): String? = NativeLayer.request("nativeDoDecodePerformanceTestWithSurface", a0, a1, a2, a3, a4, a5, a6, a7, a8, a9)
        @JvmStatic @Implementation fun nativeDoDecodePerformanceTest(a0: ByteArray?, a1: Int, a2: Int, a3: Int, a4: Int, a5: Int): Int = NativeLayer.number("nativeDoDecodePerformanceTest", a0, a1, a2, a3, a4, a5)
        @JvmStatic @Implementation fun nativeDoBandwidthTest() { NativeLayer.call("nativeDoBandwidthTest") }
        @JvmStatic @Implementation fun nativeStopDoDecodePerformanceTest() { NativeLayer.call("nativeStopDoDecodePerformanceTest") }
        @JvmStatic @Implementation fun nativeUpdateCursorPos(a0: Int, a1: Int) { NativeLayer.call("nativeUpdateCursorPos", a0, a1) }
        @JvmStatic @Implementation fun nativePayUserGameCoin(a0: String?, a1: String?, a2: String?): String? = NativeLayer.request("nativePayUserGameCoin", a0, a1, a2)
        @JvmStatic @Implementation fun nativeSaveUserGameCoinAgreement(a0: String?, a1: String?, a2: Boolean): String? = NativeLayer.request("nativeSaveUserGameCoinAgreement", a0, a1, a2)
        @JvmStatic @Implementation fun nativeRefreshGameVideoSettings(a0: Byte) { NativeLayer.call("nativeRefreshGameVideoSettings", a0) }
        @JvmStatic @Implementation fun nativeScheduleGame() { NativeLayer.call("nativeScheduleGame") }
        @JvmStatic @Implementation fun nativeScheduleGameWithZoneId(a0: String?) { NativeLayer.call("nativeScheduleGameWithZoneId", a0) }
        @JvmStatic @Implementation fun nativeStartGame(a0: Int, a1: String?, a2: String?, a3: String?, a4: String?, a5: String?, a6: Boolean, a7: Boolean, a8: Boolean): Boolean = NativeLayer.test("nativeStartGame", a0, a1, a2, a3, a4, a5, a6, a7, a8)
        @JvmStatic @Implementation fun nativeStartGameWithZoneId(a0: Int, a1: String?, a2: String?, a3: String?, a4: String?, a5: String?, a6: String?, a7: Boolean, a8: Boolean, a9: Boolean): Boolean = NativeLayer.test("nativeStartGameWithZoneId", a0, a1, a2, a3, a4, a5, a6, a7, a8, a9)
        @JvmStatic @Implementation fun nativeReconnectGame(a0: Int, a1: String?, a2: String?, a3: String?, a4: Boolean, a5: Boolean): Boolean = NativeLayer.test("nativeReconnectGame", a0, a1, a2, a3, a4, a5)
        @JvmStatic @Implementation fun nativeCheckIfCanReconnectEx(a0: Int, a1: String?, a2: String?, a3: String?, a4: String?): Boolean = NativeLayer.test("nativeCheckIfCanReconnectEx", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeStartStreaming(a0: Int, a1: Int, a2: String?) { NativeLayer.call("nativeStartStreaming", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeStopGame(a0: Int, a1: Boolean) { NativeLayer.call("nativeStopGame", a0, a1) }
        @JvmStatic @Implementation fun nativeSuspendGame(): Int = NativeLayer.number("nativeSuspendGame")
        @JvmStatic @Implementation fun nativeResumeGame(): Int = NativeLayer.number("nativeResumeGame")
        @JvmStatic @Implementation fun nativeResumeGame(a0: Boolean): Int = NativeLayer.number("nativeResumeGame", a0)
        @JvmStatic @Implementation fun nativeQueueSuccess(a0: Int, a1: String?, a2: String?, a3: String?, a4: String?, a5: String?, a6: String?, a7: String?, a8: Boolean) { NativeLayer.call("nativeQueueSuccess", a0, a1, a2, a3, a4, a5, a6, a7, a8) }
        @JvmStatic @Implementation fun nativeRequestStartGameZoneList(a0: String?, a1: Boolean): String? = NativeLayer.request("nativeRequestStartGameZoneList", a0, a1)
        @JvmStatic @Implementation fun nativeUpdateRenderTargetSize(a0: Int, a1: Int) { NativeLayer.call("nativeUpdateRenderTargetSize", a0, a1) }
        @JvmStatic @Implementation fun nativeMachineReady() { NativeLayer.call("nativeMachineReady") }
        @JvmStatic @Implementation fun nativeGetCurrentTickCount(): Long = NativeLayer.clock("nativeGetCurrentTickCount")
        @JvmStatic @Implementation fun nativeGetStatisticInfo(a0: Int, a1: String?, a2: Int): String? = NativeLayer.request("nativeGetStatisticInfo", a0, a1, a2)
        @JvmStatic @Implementation fun nativeGetErrorCodeDesc(a0: Int, a1: Int): String? = NativeLayer.request("nativeGetErrorCodeDesc", a0, a1)
        @JvmStatic @Implementation fun nativeGetErrorCodeDesc(a0: Int): String? = NativeLayer.request("nativeGetErrorCodeDesc", a0)
        @JvmStatic @Implementation fun nativeSendClientDisplayTopology(a0: Int, a1: Int, a2: Int, a3: Int, a4: Int, a5: Int, a6: Int, a7: Int) { NativeLayer.call("nativeSendClientDisplayTopology", a0, a1, a2, a3, a4, a5, a6, a7) }
        @JvmStatic @Implementation fun nativeForceResetDecoder(a0: Int, a1: Int, a2: Int) { NativeLayer.call("nativeForceResetDecoder", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeRecordLaunchGameId(a0: String?) { NativeLayer.call("nativeRecordLaunchGameId", a0) }
        @JvmStatic @Implementation fun nativeSwitchBusiness(a0: Int) { NativeLayer.call("nativeSwitchBusiness", a0) }
        @JvmStatic @Implementation fun nativeReloadAllSDKConfigBySwitchBusiness(a0: Int) { NativeLayer.call("nativeReloadAllSDKConfigBySwitchBusiness", a0) }
        @JvmStatic @Implementation fun nativeHookMediaPlayerInvokeImpl() { NativeLayer.call("nativeHookMediaPlayerInvokeImpl") }
        @JvmStatic @Implementation fun nativeGetZones(): String? = NativeLayer.request("nativeGetZones")
        @JvmStatic @Implementation fun nativeSetSurface(a0: Surface?, a1: Int, a2: Int): Boolean = NativeLayer.test("nativeSetSurface", a0, a1, a2)
        @JvmStatic @Implementation fun nativeBeaconReport(a0: String?, a1: String?) { NativeLayer.call("nativeBeaconReport", a0, a1) }
        @JvmStatic @Implementation fun nativeQueryGameQueueInfo(a0: Int, a1: String?): String? = NativeLayer.request("nativeQueryGameQueueInfo", a0, a1)
        @JvmStatic @Implementation fun nativeSendQueryQueueInfo(a0: Int, a1: String?) { NativeLayer.call("nativeSendQueryQueueInfo", a0, a1) }
        @JvmStatic @Implementation fun nativeSwitchQueue(a0: Int, a1: String?, a2: String?, a3: Int, a4: String?): String? = NativeLayer.request("nativeSwitchQueue", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeSendRecorderData(a0: ByteBuffer?, a1: Int) { NativeLayer.call("nativeSendRecorderData", a0, a1) }
        @JvmStatic @Implementation fun nativeSendStartMouseKeyEvent(a0: Int, a1: Boolean, a2: Int, a3: Int, a4: Boolean) { NativeLayer.call("nativeSendStartMouseKeyEvent", a0, a1, a2, a3, a4) }
        @JvmStatic @Implementation fun nativeSendStartMouseMoveEvent(a0: Int, a1: Int, a2: Boolean) { NativeLayer.call("nativeSendStartMouseMoveEvent", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeSendStartMouseMoveEvent2(a0: Int, a1: Int, a2: Int, a3: Int, a4: Boolean) { NativeLayer.call("nativeSendStartMouseMoveEvent2", a0, a1, a2, a3, a4) }
        @JvmStatic @Implementation fun nativeSendStartMouseMoveDelta(a0: Int, a1: Int, a2: Boolean) { NativeLayer.call("nativeSendStartMouseMoveDelta", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeSendStartMouseMoveDelta2(a0: Int, a1: Int, a2: Int, a3: Int, a4: Boolean) { NativeLayer.call("nativeSendStartMouseMoveDelta2", a0, a1, a2, a3, a4) }
        @JvmStatic @Implementation fun nativeSendStartKeyboardKeyEvent(a0: Int, a1: Int, a2: Boolean, a3: Int) { NativeLayer.call("nativeSendStartKeyboardKeyEvent", a0, a1, a2, a3) }
        @JvmStatic @Implementation fun nativeSendStartMouseWheelEvent(a0: Float, a1: Boolean) { NativeLayer.call("nativeSendStartMouseWheelEvent", a0, a1) }
        @JvmStatic @Implementation fun nativeSendStartTouchMoveEvent(a0: Int, a1: Int) { NativeLayer.call("nativeSendStartTouchMoveEvent", a0, a1) }
        @JvmStatic @Implementation fun nativeSendStartTouchKeyEvent(a0: Int, a1: Boolean, a2: Int, a3: Int) { NativeLayer.call("nativeSendStartTouchKeyEvent", a0, a1, a2, a3) }
        @JvmStatic @Implementation fun nativeSendStartGamepadKeyEvent(a0: String?, a1: Int, a2: Boolean) { NativeLayer.call("nativeSendStartGamepadKeyEvent", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeSendStartGamepadDirectionEvent(a0: String?, a1: Boolean, a2: Boolean, a3: Boolean, a4: Boolean) { NativeLayer.call("nativeSendStartGamepadDirectionEvent", a0, a1, a2, a3, a4) }
        @JvmStatic @Implementation fun nativeSendStartGamepadEvent(a0: String?, a1: BooleanArray?, a2: Float, a3: Float, a4: Float, a5: Float, a6: Float, a7: Float) { NativeLayer.call("nativeSendStartGamepadEvent", a0, a1, a2, a3, a4, a5, a6, a7) }
        @JvmStatic @Implementation fun nativeSendStartGamepadAxisEvent(a0: String?, a1: Int, a2: Float, a3: Float) { NativeLayer.call("nativeSendStartGamepadAxisEvent", a0, a1, a2, a3) }
        @JvmStatic @Implementation fun nativeSendStartGamepadTriggerEvent(a0: String?, a1: Int, a2: Float) { NativeLayer.call("nativeSendStartGamepadTriggerEvent", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeSendStartGamepadInOutEvent(a0: Int, a1: String?, a2: Boolean, a3: String?): Int = NativeLayer.number("nativeSendStartGamepadInOutEvent", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeSetStartGamepadMaxCount(a0: Int) { NativeLayer.call("nativeSetStartGamepadMaxCount", a0) }
        @JvmStatic @Implementation fun nativeSendStartInputTextMessage(a0: ByteArray?, a1: Int, a2: Boolean) { NativeLayer.call("nativeSendStartInputTextMessage", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeSendStartInputTextMessageByIMEText(a0: ByteArray?, a1: Int) { NativeLayer.call("nativeSendStartInputTextMessageByIMEText", a0, a1) }
        @JvmStatic @Implementation fun nativeSendStartInputTextMessageByKeyboardKey(a0: ByteArray?, a1: Int) { NativeLayer.call("nativeSendStartInputTextMessageByKeyboardKey", a0, a1) }
        @JvmStatic @Implementation fun nativeSendClipboardMessage(a0: ByteArray?, a1: Int) { NativeLayer.call("nativeSendClipboardMessage", a0, a1) }
        @JvmStatic @Implementation fun nativeGetIMEEnabled(): Boolean = NativeLayer.test("nativeGetIMEEnabled")
        @JvmStatic @Implementation fun nativeGetInputState(): String? = NativeLayer.request("nativeGetInputState")
        @JvmStatic @Implementation fun nativeSendStartMultiTouchEvent(a0: ByteArray?, a1: Int) { NativeLayer.call("nativeSendStartMultiTouchEvent", a0, a1) }
        @JvmStatic @Implementation fun nativeSendPersistentConnectionServiceData(a0: Int, a1: Int, a2: ByteArray?, a3: Int) { NativeLayer.call("nativeSendPersistentConnectionServiceData", a0, a1, a2, a3) }
        @JvmStatic @Implementation fun nativeStartPersistentConnectionService(): Boolean = NativeLayer.test("nativeStartPersistentConnectionService")
        @JvmStatic @Implementation fun nativeStopPersistentConnectionService() { NativeLayer.call("nativeStopPersistentConnectionService") }
        @JvmStatic @Implementation fun nativePlayGame(): Boolean = NativeLayer.test("nativePlayGame")
        @JvmStatic @Implementation fun nativeTimeNow(): Long = NativeLayer.clock("nativeTimeNow")
        @JvmStatic @Implementation fun nativeSendSwitchGameVideoEnhanceQualityValue(a0: Int) { NativeLayer.call("nativeSendSwitchGameVideoEnhanceQualityValue", a0) }
        @JvmStatic @Implementation fun nativeSendBandwidthConfig(a0: Int, a1: Int, a2: Int) { NativeLayer.call("nativeSendBandwidthConfig", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeSendArchiveSkipAction(a0: Int) { NativeLayer.call("nativeSendArchiveSkipAction", a0) }
        @JvmStatic @Implementation fun nativeSetMaxGameSupportResolution(a0: String?, a1: Int, a2: Int) { NativeLayer.call("nativeSetMaxGameSupportResolution", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeRequestPaasMyGameInfoByGameIds(a0: String?, a1: String?, a2: String?, a3: String?, a4: String?, a5: String?, a6: String?): String? = NativeLayer.request("nativeRequestPaasMyGameInfoByGameIds", a0, a1, a2, a3, a4, a5, a6)
        @JvmStatic @Implementation fun nativeRequestMyGameInfoByGameIds(a0: String?, a1: String?, a2: String?, a3: String?, a4: String?, a5: String?): String? = NativeLayer.request("nativeRequestMyGameInfoByGameIds", a0, a1, a2, a3, a4, a5)
        @JvmStatic @Implementation fun nativeRequestQQLoginInfo(a0: String?): String? = NativeLayer.request("nativeRequestQQLoginInfo", a0)
        @JvmStatic @Implementation fun nativeRequestAuthByToken(a0: Int, a1: String?): String? = NativeLayer.request("nativeRequestAuthByToken", a0, a1)
        @JvmStatic @Implementation fun nativeRequestAuthByTourist(a0: String?, a1: String?): String? = NativeLayer.request("nativeRequestAuthByTourist", a0, a1)
        @JvmStatic @Implementation fun nativeRequestAuthByAuthCode(a0: String?): String? = NativeLayer.request("nativeRequestAuthByAuthCode", a0)
        @JvmStatic @Implementation fun nativeRequestAuthByCheckCode(a0: Int, a1: String?, a2: Boolean, a3: String?): String? = NativeLayer.request("nativeRequestAuthByCheckCode", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeRequestAuthBy3rdOpenIdGameId(a0: String?, a1: String?, a2: String?, a3: String?, a4: String?): String? = NativeLayer.request("nativeRequestAuthBy3rdOpenIdGameId", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeRequestAuthByOpenIdGameId(a0: String?, a1: String?, a2: String?): String? = NativeLayer.request("nativeRequestAuthByOpenIdGameId", a0, a1, a2)
        @JvmStatic @Implementation fun nativeRequestAuthByOpenId(a0: Int, a1: String?, a2: String?): String? = NativeLayer.request("nativeRequestAuthByOpenId", a0, a1, a2)
        @JvmStatic @Implementation fun nativeRequestTempTokenByCode(a0: Int, a1: String?): String? = NativeLayer.request("nativeRequestTempTokenByCode", a0, a1)
        @JvmStatic @Implementation fun nativeRequestAuthByPassword(a0: String?, a1: String?, a2: String?): String? = NativeLayer.request("nativeRequestAuthByPassword", a0, a1, a2)
        @JvmStatic @Implementation fun nativeRequestStartLoginQRCode(): String? = NativeLayer.request("nativeRequestStartLoginQRCode")
        @JvmStatic @Implementation fun nativeSyncUserLoginInfo(a0: String?) { NativeLayer.call("nativeSyncUserLoginInfo", a0) }
        @JvmStatic @Implementation fun nativeLogout(a0: Int) { NativeLayer.call("nativeLogout", a0) }
        @JvmStatic @Implementation fun nativeRequestAuthByIdip(a0: String?, a1: String?, a2: String?, a3: String?): String? = NativeLayer.request("nativeRequestAuthByIdip", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeAuthByQrToken(a0: String?): String? = NativeLayer.request("nativeAuthByQrToken", a0)
        @JvmStatic @Implementation fun nativeRequestCloudDesktopFilesResult(): String? = NativeLayer.request("nativeRequestCloudDesktopFilesResult")
        @JvmStatic @Implementation fun nativeGetReportCommonParams(): String? = NativeLayer.request("nativeGetReportCommonParams")
        @JvmStatic @Implementation fun nativeUpdateUserPayType(a0: Int) { NativeLayer.call("nativeUpdateUserPayType", a0) }
        @JvmStatic @Implementation fun nativeUpdateVipFlag(a0: Int) { NativeLayer.call("nativeUpdateVipFlag", a0) }
        @JvmStatic @Implementation fun nativeUpdateSvipFlag(a0: Int) { NativeLayer.call("nativeUpdateSvipFlag", a0) }
        @JvmStatic @Implementation fun nativeGetUserProperty(a0: Int): String? = NativeLayer.request("nativeGetUserProperty", a0)
        @JvmStatic @Implementation fun nativeRequestAuthByStartCode(a0: String?, a1: String?): String? = NativeLayer.request("nativeRequestAuthByStartCode", a0, a1)
        @JvmStatic @Implementation fun nativeGetMiniProgramQrCode(a0: String?, a1: Int, a2: String?, a3: String?, a4: String?): String? = NativeLayer.request("nativeGetMiniProgramQrCode", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeCheckAppValid(a0: String?, a1: String?, a2: String?, a3: String?): String? = NativeLayer.request("nativeCheckAppValid", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeRequestGameList(a0: String?, a1: String?, a2: String?, a3: String?, a4: String?): String? = NativeLayer.request("nativeRequestGameList", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeRequestMyGameList(a0: String?, a1: String?, a2: String?, a3: String?, a4: String?): String? = NativeLayer.request("nativeRequestMyGameList", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeRequestMyGameRecord(a0: String?, a1: String?, a2: String?, a3: String?, a4: String?): String? = NativeLayer.request("nativeRequestMyGameRecord", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeRequestPaasGameList(a0: String?, a1: String?, a2: String?, a3: String?, a4: String?, a5: String?): String? = NativeLayer.request("nativeRequestPaasGameList", a0, a1, a2, a3, a4, a5)
        @JvmStatic @Implementation fun nativeRequestGameSliceInfo(a0: String?, a1: String?): String? = NativeLayer.request("nativeRequestGameSliceInfo", a0, a1)
        @JvmStatic @Implementation fun nativeRequestWindowInfo(a0: Int, a1: String?, a2: String?, a3: String?, a4: String?): String? = NativeLayer.request("nativeRequestWindowInfo", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeRequestWindowButtonClickCallback(a0: Int, a1: String?, a2: String?, a3: Int): String? = NativeLayer.request("nativeRequestWindowButtonClickCallback", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeRequestShowMultiStreaming(a0: Int, a1: String?, a2: String?, a3: Int, a4: Int) { NativeLayer.call("nativeRequestShowMultiStreaming", a0, a1, a2, a3, a4) }
        @JvmStatic @Implementation fun nativeGetUserAccType(a0: String?, a1: String?): String? = NativeLayer.request("nativeGetUserAccType", a0, a1)
        @JvmStatic @Implementation fun nativeRequestMbUrl(a0: String?, a1: String?, a2: String?, a3: String?): String? = NativeLayer.request("nativeRequestMbUrl", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeGetUserInterests(a0: Int, a1: String?, a2: String?, a3: String?, a4: String?): String? = NativeLayer.request("nativeGetUserInterests", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeTakeUserTriableInterests(a0: Int, a1: String?, a2: String?): String? = NativeLayer.request("nativeTakeUserTriableInterests", a0, a1, a2)
        @JvmStatic @Implementation fun nativeQueryUserInstanceStatus(a0: String?, a1: String?): String? = NativeLayer.request("nativeQueryUserInstanceStatus", a0, a1)
        @JvmStatic @Implementation fun nativeQueryGameOperateAds(a0: String?, a1: String?): String? = NativeLayer.request("nativeQueryGameOperateAds", a0, a1)
        @JvmStatic @Implementation fun nativeKickUserInstance(a0: Int, a1: String?, a2: String?, a3: String?): Boolean = NativeLayer.test("nativeKickUserInstance", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeReportUserDialogExecute(a0: Int, a1: String?, a2: String?, a3: Int, a4: String?) { NativeLayer.call("nativeReportUserDialogExecute", a0, a1, a2, a3, a4) }
        @JvmStatic @Implementation fun nativeCheckHangUpStatus(a0: Int, a1: String?): String? = NativeLayer.request("nativeCheckHangUpStatus", a0, a1)
        @JvmStatic @Implementation fun nativeStartHangUp(a0: Int, a1: String?, a2: String?, a3: Int, a4: String?): String? = NativeLayer.request("nativeStartHangUp", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeStopHangUp(a0: Int, a1: String?, a2: String?, a3: String?): String? = NativeLayer.request("nativeStopHangUp", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeReportErrorWithTraceId(a0: Int, a1: Int, a2: Int, a3: Int, a4: String?, a5: String?) { NativeLayer.call("nativeReportErrorWithTraceId", a0, a1, a2, a3, a4, a5) }
        @JvmStatic @Implementation fun nativeGetUserDialogList(a0: Int, a1: String?): String? = NativeLayer.request("nativeGetUserDialogList", a0, a1)
        @JvmStatic @Implementation fun nativeGetUserAssets(a0: String?): String? = NativeLayer.request("nativeGetUserAssets", a0)
        @JvmStatic @Implementation fun nativeGetUserIntegral(a0: String?): String? = NativeLayer.request("nativeGetUserIntegral", a0)
        @JvmStatic @Implementation fun nativeCheckCloudDesktopCrossRegion(a0: String?, a1: String?): String? = NativeLayer.request("nativeCheckCloudDesktopCrossRegion", a0, a1)
        @JvmStatic @Implementation fun nativeCheckGameNeedQueue(a0: Int, a1: String?, a2: String?): String? = NativeLayer.request("nativeCheckGameNeedQueue", a0, a1, a2)
        @JvmStatic @Implementation fun nativeHotSearch(a0: Int, a1: Int, a2: String?, a3: String?, a4: String?): String? = NativeLayer.request("nativeHotSearch", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeSearchResult(a0: Int, a1: Int, a2: String?, a3: String?, a4: String?, a5: String?, a6: String?, a7: String?, a8: Boolean): String? = NativeLayer.request("nativeSearchResult", a0, a1, a2, a3, a4, a5, a6, a7, a8)
        @JvmStatic @Implementation fun nativeSwitchGameVideoFeatureValue(a0: Int, a1: Int) { NativeLayer.call("nativeSwitchGameVideoFeatureValue", a0, a1) }
        @JvmStatic @Implementation fun nativeQueryCloudDesktopEnvironmentList(a0: String?): String? = NativeLayer.request("nativeQueryCloudDesktopEnvironmentList", a0)
        @JvmStatic @Implementation fun nativeCreateCloudDesktopEnvironment(a0: String?, a1: String?): String? = NativeLayer.request("nativeCreateCloudDesktopEnvironment", a0, a1)
        @JvmStatic @Implementation fun nativeCheckVersion(): String? = NativeLayer.request("nativeCheckVersion")
        @JvmStatic @Implementation fun nativeRequestGameStatus(a0: Int, a1: String?): String? = NativeLayer.request("nativeRequestGameStatus", a0, a1)
        @JvmStatic @Implementation fun nativeSendStrategyCenterQueryRequest(a0: Int, a1: ByteArray?, a2: Int) { NativeLayer.call("nativeSendStrategyCenterQueryRequest", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeRequestGameZoneList(a0: String?, a1: Boolean, a2: Boolean): String? = NativeLayer.request("nativeRequestGameZoneList", a0, a1, a2)
        @JvmStatic @Implementation fun nativeQueryBindAccount(a0: Int, a1: String?): String? = NativeLayer.request("nativeQueryBindAccount", a0, a1)
        @JvmStatic @Implementation fun nativeCheckAccountStatus(a0: Int, a1: String?, a2: String?, a3: Int): String? = NativeLayer.request("nativeCheckAccountStatus", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeUnBindAccount(a0: Int, a1: String?): String? = NativeLayer.request("nativeUnBindAccount", a0, a1)
        @JvmStatic @Implementation fun nativeBindAccount(a0: Int, a1: String?, a2: String?): String? = NativeLayer.request("nativeBindAccount", a0, a1, a2)
        @JvmStatic @Implementation fun nativeCheckCurrentAreaSupported(a0: Int): String? = NativeLayer.request("nativeCheckCurrentAreaSupported", a0)
        @JvmStatic @Implementation fun nativeQuitGameQueue(a0: Int, a1: String?, a2: String?): String? = NativeLayer.request("nativeQuitGameQueue", a0, a1, a2)
        @JvmStatic @Implementation fun nativeRequestAccountRecall(a0: Int, a1: String?, a2: Int): String? = NativeLayer.request("nativeRequestAccountRecall", a0, a1, a2)
        @JvmStatic @Implementation fun nativeCovertUserVipTime(a0: String?, a1: String?, a2: Int): String? = NativeLayer.request("nativeCovertUserVipTime", a0, a1, a2)
        @JvmStatic @Implementation fun nativeSendQuickLaunchCommandLaunch(a0: String?) { NativeLayer.call("nativeSendQuickLaunchCommandLaunch", a0) }
        @JvmStatic @Implementation fun nativeSendQuickLaunchCommandRefresh() { NativeLayer.call("nativeSendQuickLaunchCommandRefresh") }
        @JvmStatic @Implementation fun nativeGetBoolSettings(a0: String?, a1: String?): Boolean = NativeLayer.test("nativeGetBoolSettings", a0, a1)
        @JvmStatic @Implementation fun nativeGetStartUserInfo(a0: Int, a1: String?, a2: Boolean): String? = NativeLayer.request("nativeGetStartUserInfo", a0, a1, a2)
        @JvmStatic @Implementation fun nativeGetStartUserInfoV3(a0: Int, a1: String?): String? = NativeLayer.request("nativeGetStartUserInfoV3", a0, a1)
        @JvmStatic @Implementation fun nativeGetStartProductList(a0: String?, a1: String?): String? = NativeLayer.request("nativeGetStartProductList", a0, a1)
        @JvmStatic @Implementation fun nativeGetUserSettings(a0: String?, a1: String?): String? = NativeLayer.request("nativeGetUserSettings", a0, a1)
        @JvmStatic @Implementation fun nativeSaveUserSettings(a0: String?, a1: String?, a2: String?): String? = NativeLayer.request("nativeSaveUserSettings", a0, a1, a2)
        @JvmStatic @Implementation fun nativeEnableInputDebugInformation(a0: Boolean) { NativeLayer.call("nativeEnableInputDebugInformation", a0) }
        @JvmStatic @Implementation fun nativeRemoveStartCommonHeader(a0: String?) { NativeLayer.call("nativeRemoveStartCommonHeader", a0) }
        @JvmStatic @Implementation fun nativeClearUserReconnectInfo() { NativeLayer.call("nativeClearUserReconnectInfo") }
        @JvmStatic @Implementation fun nativeAddStartCommonHeader(a0: String?, a1: String?, a2: Boolean) { NativeLayer.call("nativeAddStartCommonHeader", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeClearStartCommonHeader() { NativeLayer.call("nativeClearStartCommonHeader") }
        @JvmStatic @Implementation fun nativeEnableAudioEncoderAndRecorder(a0: Boolean, a1: Boolean): Boolean = NativeLayer.test("nativeEnableAudioEncoderAndRecorder", a0, a1)
        @JvmStatic @Implementation fun nativeEnableMultiChannel(a0: Boolean, a1: Int): Boolean = NativeLayer.test("nativeEnableMultiChannel", a0, a1)
        @JvmStatic @Implementation fun nativeGetStartSDKCommonHeaderEncryptText(): String? = NativeLayer.request("nativeGetStartSDKCommonHeaderEncryptText")
        @JvmStatic @Implementation fun nativeGetStartSDKHttpUA(): String? = NativeLayer.request("nativeGetStartSDKHttpUA")
        @JvmStatic @Implementation fun nativeDecryptHttpInfo(a0: String?): String? = NativeLayer.request("nativeDecryptHttpInfo", a0)
        @JvmStatic @Implementation fun nativeEncryptHttpInfo(a0: String?): String? = NativeLayer.request("nativeEncryptHttpInfo", a0)
        @JvmStatic @Implementation fun nativeGetIpByHostName(a0: String?): String? = NativeLayer.request("nativeGetIpByHostName", a0)
        @JvmStatic @Implementation fun nativeHttpGet(a0: String?, a1: Int, a2: Int): String? = NativeLayer.request("nativeHttpGet", a0, a1, a2)
        @JvmStatic @Implementation fun nativeHttpPost(a0: String?, a1: String?, a2: Int, a3: Int, a4: Int, a5: Boolean): String? = NativeLayer.request("nativeHttpPost", a0, a1, a2, a3, a4, a5)
        @JvmStatic @Implementation fun nativeEncryptFeedbackParams(a0: Int, a1: String?): String? = NativeLayer.request("nativeEncryptFeedbackParams", a0, a1)
        @JvmStatic @Implementation fun nativeCloseCloudDesktopMachine(a0: String?, a1: String?): String? = NativeLayer.request("nativeCloseCloudDesktopMachine", a0, a1)
        @JvmStatic @Implementation fun nativeDestroyCloudDesktop(a0: String?, a1: String?): String? = NativeLayer.request("nativeDestroyCloudDesktop", a0, a1)
        @JvmStatic @Implementation fun nativeContinueDesktopLaunch(a0: Boolean) { NativeLayer.call("nativeContinueDesktopLaunch", a0) }
        @JvmStatic @Implementation fun nativeQueryCloudDesktopStatus(a0: String?, a1: String?): String? = NativeLayer.request("nativeQueryCloudDesktopStatus", a0, a1)
        @JvmStatic @Implementation fun nativeRequestAuthByPaas(a0: String?, a1: String?, a2: String?, a3: String?, a4: String?): String? = NativeLayer.request("nativeRequestAuthByPaas", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeResetCloudDesktopMachine(a0: String?, a1: String?): String? = NativeLayer.request("nativeResetCloudDesktopMachine", a0, a1)
        @JvmStatic @Implementation fun nativeQueryCloudDesktopAssets(a0: String?, a1: Int, a2: Int): String? = NativeLayer.request("nativeQueryCloudDesktopAssets", a0, a1, a2)
        @JvmStatic @Implementation fun nativeTakeOverCloudDesktopMachine(a0: String?, a1: String?): Boolean = NativeLayer.test("nativeTakeOverCloudDesktopMachine", a0, a1)
        @JvmStatic @Implementation fun nativeRequestDesktopAuthByCode(a0: Int, a1: String?, a2: Int, a3: String?): String? = NativeLayer.request("nativeRequestDesktopAuthByCode", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeCheckZennoRioServiceAvailable(a0: Int, a1: String?): String? = NativeLayer.request("nativeCheckZennoRioServiceAvailable", a0, a1)
        @JvmStatic @Implementation fun nativeGetUserGameTime(a0: String?, a1: String?, a2: String?): String? = NativeLayer.request("nativeGetUserGameTime", a0, a1, a2)
        @JvmStatic @Implementation fun nativeReportLogin(a0: Int, a1: String?, a2: Int) { NativeLayer.call("nativeReportLogin", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeReportPlayerLoginEvent(a0: String?, a1: Int, a2: String?, a3: String?, a4: String?, a5: String?) { NativeLayer.call("nativeReportPlayerLoginEvent", a0, a1, a2, a3, a4, a5) }
        @JvmStatic @Implementation fun nativeIsLoginGameByWX(a0: Int, a1: String?, a2: String?): String? = NativeLayer.request("nativeIsLoginGameByWX", a0, a1, a2)
        @JvmStatic @Implementation fun nativeLoginGameByWX(a0: Int, a1: String?, a2: String?, a3: String?): String? = NativeLayer.request("nativeLoginGameByWX", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeChildProtectJudgeLogin(a0: Int, a1: String?, a2: String?, a3: String?): String? = NativeLayer.request("nativeChildProtectJudgeLogin", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeChildProtectReportExecute(a0: Int, a1: String?, a2: String?, a3: String?, a4: String?, a5: String?) { NativeLayer.call("nativeChildProtectReportExecute", a0, a1, a2, a3, a4, a5) }
        @JvmStatic @Implementation fun nativeGetUrl(a0: Int, a1: String?, a2: Int): String? = NativeLayer.request("nativeGetUrl", a0, a1, a2)
        @JvmStatic @Implementation fun nativeGetUrlWithAuth(a0: Int, a1: String?, a2: String?, a3: Int): String? = NativeLayer.request("nativeGetUrlWithAuth", a0, a1, a2, a3)
        @JvmStatic @Implementation fun nativeSendWindowRenderState(a0: Int, a1: Int) { NativeLayer.call("nativeSendWindowRenderState", a0, a1) }
        @JvmStatic @Implementation fun nativeGetStartUserPresentActivityTime(a0: String?): String? = NativeLayer.request("nativeGetStartUserPresentActivityTime", a0)
        @JvmStatic @Implementation fun nativeGetStartUserTimeInfo(a0: String?): String? = NativeLayer.request("nativeGetStartUserTimeInfo", a0)
        @JvmStatic @Implementation fun nativeGetStartUserConsumeList(a0: String?): String? = NativeLayer.request("nativeGetStartUserConsumeList", a0)
        @JvmStatic @Implementation fun nativeGetStartUserTimeList(a0: String?): String? = NativeLayer.request("nativeGetStartUserTimeList", a0)
        @JvmStatic @Implementation fun nativeQueryCouponList(a0: String?): String? = NativeLayer.request("nativeQueryCouponList", a0)
        @JvmStatic @Implementation fun nativeQueryGameNews(a0: String?, a1: String?): String? = NativeLayer.request("nativeQueryGameNews", a0, a1)
        @JvmStatic @Implementation fun nativeGetSceneTasks(a0: Int, a1: String?, a2: String?, a3: String?, a4: String?): String? = NativeLayer.request("nativeGetSceneTasks", a0, a1, a2, a3, a4)
        @JvmStatic @Implementation fun nativeGetPayChannelConfig(a0: Int, a1: String?): String? = NativeLayer.request("nativeGetPayChannelConfig", a0, a1)
        @JvmStatic @Implementation fun nativeGetGameCloudSetting(a0: String?, a1: String?, a2: String?): String? = NativeLayer.request("nativeGetGameCloudSetting", a0, a1, a2)
        @JvmStatic @Implementation fun nativeGetWelfareRedPoint(a0: String?): String? = NativeLayer.request("nativeGetWelfareRedPoint", a0)
        @JvmStatic @Implementation fun nativeQueryWelfareActList(a0: String?, a1: Boolean): String? = NativeLayer.request("nativeQueryWelfareActList", a0, a1)
        @JvmStatic @Implementation fun nativeSendStartChannelData(a0: Int, a1: ByteArray?, a2: Int) { NativeLayer.call("nativeSendStartChannelData", a0, a1, a2) }
        @JvmStatic @Implementation fun nativeGetUserTimeRecord(a0: String?, a1: Int, a2: Int): String? = NativeLayer.request("nativeGetUserTimeRecord", a0, a1, a2)
        @JvmStatic @Implementation fun nativeUserTokenLinkCheck(a0: Int, a1: String?, a2: String?, a3: String?, a4: String?, a5: String?): String? = NativeLayer.request("nativeUserTokenLinkCheck", a0, a1, a2, a3, a4, a5)
    }
}
