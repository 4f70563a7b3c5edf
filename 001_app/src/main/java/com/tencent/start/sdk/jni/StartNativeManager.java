/*
 * Bridges Java and native code: a static block loads four shared libraries when the class is first
 * initialized, a long list of static native methods exposes their functions, and @Keep framework
 * methods supply device, environment and HTTP results or forward events into Java. The HTTP
 * callbacks delegate to the StartHttpRequestInterface stored by setHttpRequestInterface, so it
 * must be set before they run. They wrap its (data, code) pair into a JSON string. Remote gamepad
 * button state is cached in a static array so that only changed buttons are posted on the default
 * EventBus. nativeInit is private and is reached only through nativeInitWrapper.
 */
package com.tencent.start.sdk.jni;

import android.util.Pair;
import android.view.Surface;

import androidx.annotation.Keep;

import org.greenrobot.eventbus.EventBus;

import com.tencent.start.sdk.StartHttpRequestInterface;
import com.tencent.start.sdk.StartSDK;
import com.tencent.start.sdk.envinfo.CGEnvInfo;
import com.tencent.start.sdk.envinfo.EnvInfoMonitor;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.ipc.LocalSocketTransfer;
import app.ipc.PersistentConnectionHolder;

public class StartNativeManager {
    static {
        // Runs once, on first initialization of the class, so no native method below can bind
        // until all four libraries have loaded in this order. If System.loadLibrary cannot find or
        // link one, it throws UnsatisfiedLinkError and class initialization fails. Any later use
        // of the class then fails with NoClassDefFoundError.
        System.loadLibrary("repidasdk");
        System.loadLibrary("cgplayer_sdk");
        System.loadLibrary("VideoEngine");
        System.loadLibrary("startlib");
    }

    // 游戏手柄按键状态缓存(启动时不需要初始化，默认全为false)
    private static final boolean[] remoteInputButtons = new boolean[16];

    /**
     * Static and shared by every caller; it stays null until setHttpRequestInterface runs.
     * frameworkHttpRequestGet and frameworkHttpRequestPost dereference it without a check, so a
     * request that arrives while it is null throws NullPointerException.
     */
    private static StartHttpRequestInterface httpRequestInterface;

    /**
     * Replaces any earlier interface, so the last call wins; passing null returns both request
     * callbacks to the unset state.
     */
    public static void setHttpRequestInterface(StartHttpRequestInterface httpRequestInterface) {
        StartNativeManager.httpRequestInterface = httpRequestInterface;
    }

    /**
     * SDK初始化
     */
    private static native String nativeInit(String serverURL, int devType, int userType, int envType, String clientVersion, int channelId);

    /**
     * Public route to the private nativeInit: it passes every argument through unchanged and
     * returns the native string result as it is.
     */
    public static String nativeInitWrapper(final String serverURL, final int devType, final int userType, final int envType, final String clientVersion, final int channelId) {
        return nativeInit(serverURL, devType, userType, envType, clientVersion, channelId);
    }

    /**
     * SDK资源释放
     */
    public static native void nativeUnInit();

    // 内部日志相关
    public static native void nativeSetLogEnable(boolean enable);

    public static native void nativeSetLogFileEnable(boolean enable);

    public static native void nativeSetLogLevel(int level);

    /**
     * Also used by the HTTP callbacks below, which pass type 8, "?" for path and function, and 0
     * for line, so their entries carry the message text but no source position.
     */
    public static native void nativeLog(int type, String path, String funcName, int line, String content);

    public static native void nativeReportError(int module, int errorCode, int status, int type, String content);

    public static native String nativeGetSDKVersion();

    public static native String nativeGetCGPlayerSdkVersion();

    public static native String nativeGetVideoEngineVersion();

    public static native String nativeGetRepidaSdkVersion();

    public static native String nativeVerifyMbaSig(String data, String key, String options);

    public static native String nativeGetLocalSettings(String key, String extraKey);

    public static native boolean nativeSetLocalSettings(String key, String extraKey, String value);

    public static native String nativeGetSettings(String type, String settingsType);

    public static native boolean nativeSetSettings(String platformType, String settingsType, String settingsValue);

    // 删除用户历史游玩记录
    public static native boolean nativeDelMyGameRecord(String gameType, String token, String options);

    public static native String nativeDoDetectDecodeAbility();

    public static native String nativeDoDecodePerformanceTestWithSurface(Surface surface, byte[] configData, int width, int height, int frameRate, int keyFrameInterval, int slicesCount, int encodeSpeed, int useHardwareEncode, int decodeDuration);

    public static native int nativeDoDecodePerformanceTest(byte[] configData, int width, int height, int columns, int rows, int decodeDuration);

    public static native void nativeDoBandwidthTest();

    // 停止解码性能测试
    public static native void nativeStopDoDecodePerformanceTest();

    public static native void nativeUpdateCursorPos(int x, int y);

    public static native String nativePayUserGameCoin(String openId, String activityId, String options);

    // 保存用户开启虚拟币协议
    public static native String nativeSaveUserGameCoinAgreement(String openId, String gameType, boolean isAgreement);

    // 刷新游戏相关的视频参数
    public static native void nativeRefreshGameVideoSettings(byte requestId);

    // 游戏连接相关
    public static native void nativeScheduleGame();

    public static native void nativeScheduleGameWithZoneId(String zoneId);

    public static native boolean nativeStartGame(int gameHandle, String uid, String gameUserId, String gameId, String launchParam, String gameCmdLine, boolean callerTakeOverQueue, boolean callerTakeOverMachineLaunch, boolean allowPreLaunch);

    public static native boolean nativeStartGameWithZoneId(int gameHandle, String uid, String gameUserId, String gameId, String zoneId, String launchParam, String gameCmdLine, boolean callerTakeOverQueue, boolean callerTakeOverMachineLaunch, boolean allowPreLaunch);

    public static native boolean nativeReconnectGame(int gameHandle, String uid, String gameUserId, String gameId, boolean callerTakeOverQueue, boolean allowPreLaunch);

    public static native boolean nativeCheckIfCanReconnectEx(int businessId, String uid, String gameUserId, String token, String gameId);

    public static native void nativeStartStreaming(int width, int height, String options);

    public static native void nativeStopGame(int type, boolean deleteLastUid);

    public static native int nativeSuspendGame();

    public static native int nativeResumeGame();

    /**
     * Overload of nativeResumeGame that also takes a mobile-network flag. Java picks the overload
     * by argument list, and each overloaded native binds to its own JNI symbol, whose mangled name
     * includes the parameter signature.
     */
    public static native int nativeResumeGame(boolean isMobileNetWork);

    public static native void nativeQueueSuccess(
            int gameHandle, String uid, String gameUserId, String gameId, String gameCmdLine, String launchParam, String gameScheduleResult, String gameInstanceId, boolean callerTakeOverMachineLaunch
    );

    public static native String nativeRequestStartGameZoneList(String openId, boolean type);

    public static native void nativeUpdateRenderTargetSize(int width, int height);

    public static native void nativeMachineReady();

    public static native long nativeGetCurrentTickCount();

    public static native String nativeGetStatisticInfo(int type, String key, int index);

    /**
     * Provide some handy generic error code to error msg translation.
     */
    public static native String nativeGetErrorCodeDesc(int module, int error);

    /**
     * Overload without a module argument. Like nativeResumeGame, it binds to a separate native
     * symbol from the two-argument form, so each needs its own native implementation.
     */
    public static native String nativeGetErrorCodeDesc(int error);

    public static native void nativeSendClientDisplayTopology(int index, int width, int height, int x, int y, int rotateType, int refreash_rate, int index2);

    public static native void nativeForceResetDecoder(int width, int height, int fps);

    public static native void nativeRecordLaunchGameId(String gameId);

    public static native void nativeSwitchBusiness(int businessId);

    public static native void nativeReloadAllSDKConfigBySwitchBusiness(int businessId);

    public static native void nativeHookMediaPlayerInvokeImpl();

    public static native String nativeGetZones();

    public static native boolean nativeSetSurface(Surface surface, int width, int height);

    public static native void nativeBeaconReport(String code, String logStr);

    public static native String nativeQueryGameQueueInfo(int type, String gameType);

    public static native void nativeSendQueryQueueInfo(int type, String gameId);

    public static native String nativeSwitchQueue(int type, String gameId, String zoneId, int queueType, String options);

    public static native void nativeSendRecorderData(ByteBuffer data, int length);

    public static native void nativeSendStartMouseKeyEvent(int button, boolean down, int x, int y, boolean enableRLBackRec);

    public static native void nativeSendStartMouseMoveEvent(int x, int y, boolean enableRLBackRec);

    public static native void nativeSendStartMouseMoveEvent2(int x, int y, int screen_width, int screen_height, boolean enableRLBackRec);

    public static native void nativeSendStartMouseMoveDelta(int delta_x, int delta_y, boolean enableRLBackRec);

    public static native void nativeSendStartMouseMoveDelta2(int x, int y, int x_screen_width, int y_screen_height, boolean enableRLBackRec);

    public static native void nativeSendStartKeyboardKeyEvent(int keyCode, int scanCode, boolean isDown, int modifiers);

    public static native void nativeSendStartMouseWheelEvent(float value, boolean isHorizontal);

    public static native void nativeSendStartTouchMoveEvent(int x, int y);

    public static native void nativeSendStartTouchKeyEvent(int keyCode, boolean isClick, int x, int y);

    public static native void nativeSendStartGamepadKeyEvent(String gamepadId, int key, boolean isKeyDown);

    public static native void nativeSendStartGamepadDirectionEvent(String gamepadId, boolean l_up, boolean l_down, boolean l_left, boolean l_right);

    public static native void nativeSendStartGamepadEvent(String gamepadId, boolean[] buttonKeys, float l_x, float l_y, float r_x, float r_y, float l_2, float r_2);

    public static native void nativeSendStartGamepadAxisEvent(String gamepadId, int axis, float x, float y);

    public static native void nativeSendStartGamepadTriggerEvent(String gamepadId, int button, float value);

    public static native int nativeSendStartGamepadInOutEvent(int for_in, String id, boolean for_hid, String err_msg);

    public static native void nativeSetStartGamepadMaxCount(int maxCount);

    public static native void nativeSendStartInputTextMessage(byte[] data, int caretPos, boolean isComposing);

    public static native void nativeSendStartInputTextMessageByIMEText(byte[] data, int length);

    public static native void nativeSendStartInputTextMessageByKeyboardKey(byte[] data, int length);

    public static native void nativeSendClipboardMessage(byte[] data, int length);

    public static native boolean nativeGetIMEEnabled();

    public static native String nativeGetInputState();

    public static native void nativeSendStartMultiTouchEvent(byte[] data, int length);

    public static native void nativeSendPersistentConnectionServiceData(int channel, int action, byte[] data, int length);

    public static native boolean nativeStartPersistentConnectionService();

    public static native void nativeStopPersistentConnectionService();

    public static native boolean nativePlayGame();

    public static native long nativeTimeNow();

    public static native void nativeSendSwitchGameVideoEnhanceQualityValue(int option);

    public static native void nativeSendBandwidthConfig(int opt, int min_value, int limit_value);

    public static native void nativeSendArchiveSkipAction(int opt);

    public static native void nativeSetMaxGameSupportResolution(String gameAppId, int width, int height);

    public static native String nativeRequestPaasMyGameInfoByGameIds(String openId, String token, String paasId, String categoryIds, String gameIds, String extra, String options);

    public static native String nativeRequestMyGameInfoByGameIds(String openId, String token, String paasId, String categoryIds, String gameIds, String extra);

    public static native String nativeRequestQQLoginInfo(String auth_type);

    public static native String nativeRequestAuthByToken(int type, String token);

    public static native String nativeRequestAuthByTourist(String platform_type, String game_id);

    public static native String nativeRequestAuthByAuthCode(String authCode);

    public static native String nativeRequestAuthByCheckCode(int type, String account, boolean isVoice, String checkCode);

    public static native String nativeRequestAuthBy3rdOpenIdGameId(String appId, String openID, String channelID, String platform_type, String game_type);

    public static native String nativeRequestAuthByOpenIdGameId(String openID, String platform_type, String game_type);

    public static native String nativeRequestAuthByOpenId(int unionId, String openID, String platform_type);

    public static native String nativeRequestTempTokenByCode(int grantType, String loginCode);

    public static native String nativeRequestAuthByPassword(String account, String password, String options);

    public static native String nativeRequestStartLoginQRCode();

    public static native void nativeSyncUserLoginInfo(String loginInfo);

    /**
     * 用户登出
     */
    public static native void nativeLogout(int auth_type);

    // IDIP代理用户登录
    public static native String nativeRequestAuthByIdip(String uin, String openId, String token, String paasId);

    public static native String nativeAuthByQrToken(String qrToken);

    public static native String nativeRequestCloudDesktopFilesResult();

    public static native String nativeGetReportCommonParams();

    public static native void nativeUpdateUserPayType(int userType);

    public static native void nativeUpdateVipFlag(int vipFlag);

    public static native void nativeUpdateSvipFlag(int svipFlag);


    public static native String nativeGetUserProperty(int propertyId);

    public static native String nativeRequestAuthByStartCode(String loginCode, String scanInfo);

    public static native String nativeGetMiniProgramQrCode(String userId, int token, String data, String options, String id);

    public static native String nativeCheckAppValid(String urlType, String uid, String gameType, String checkSuccess);

    public static native String nativeRequestGameList(String desktopNum, String userId, String token, String gameId, String platformType);

    public static native String nativeRequestMyGameList(String desktopNum, String userId, String token, String gameId, String platformType);

    public static native String nativeRequestMyGameRecord(String desktopNum, String userId, String token, String gameId, String platformType);

    public static native String nativeRequestPaasGameList(String androidId, String uid, String token, String gameId, String zoneId, String urlType);

    public static native String nativeRequestGameSliceInfo(String userId, String token);

    // 查询窗口信息
    public static native String nativeRequestWindowInfo(int uid, String desktopNum, String userId, String token, String gameId);

    public static native String nativeRequestWindowButtonClickCallback(int androidId, String uid, String zoneId, int gameId);

    public static native void nativeRequestShowMultiStreaming(int code, String openId, String userId, int platformType, int gameId);

    // 查询用户对应的账号类型
    public static native String nativeGetUserAccType(String openId, String userId);

    public static native String nativeRequestMbUrl(String uid, String needCompress, String requireEnAp, String isValid);

    public static native String nativeGetUserInterests(int userId, String desktopNum, String uid, String token, String gameId);

    public static native String nativeTakeUserTriableInterests(int userId, String uid, String token);

    public static native String nativeQueryUserInstanceStatus(String uid, String desktopType);

    public static native String nativeQueryGameOperateAds(String uid, String desktopNum);

    public static native boolean nativeKickUserInstance(int reason, String openId, String userId, String desktopNum);

    public static native void nativeReportUserDialogExecute(int androidId, String state, String zoneId, int gameId, String uid);

    public static native String nativeCheckHangUpStatus(int uid, String androidId);

    public static native String nativeStartHangUp(int desktopNum, String openId, String userId, int qrToken, String reason);

    public static native String nativeStopHangUp(int desktopNum, String openId, String userId, String reason);

    public static native void nativeReportErrorWithTraceId(int errorType, int uid, int platformType, int gameId, String zoneId, String openId);

    public static native String nativeGetUserDialogList(int androidId, String uid);

    public static native String nativeGetUserAssets(String uid);

    public static native String nativeGetUserIntegral(String uid);

    public static native String nativeCheckCloudDesktopCrossRegion(String cloudDeskId, String userId);

    public static native String nativeCheckGameNeedQueue(int desktopNum, String qrToken, String gameName);

    public static native String nativeHotSearch(int appKey, int androidId, String uid, String token, String zoneId);

    public static native String nativeSearchResult(int androidId, int pageNum, String desktopNum, String uid, String token, String gameId, String options, String page, boolean enable);

    public static native void nativeSwitchGameVideoFeatureValue(int feature, int value);

    public static native String nativeQueryCloudDesktopEnvironmentList(String desktopNum);

    public static native String nativeCreateCloudDesktopEnvironment(String desktopNum, String gameType);

    public static native String nativeCheckVersion();

    public static native String nativeRequestGameStatus(int showTips, String gameName);

    public static native void nativeSendStrategyCenterQueryRequest(int channelId, byte[] data, int dataSize);

    public static native String nativeRequestGameZoneList(String isOutDomain, boolean isMobileNetWork, boolean notCheckRequireEnAp);

    /**
     * 查询绑定账户信息
     */
    public static native String nativeQueryBindAccount(int bindAccountKey, String token);

    public static native String nativeCheckAccountStatus(int status, String token, String zoneId, int androidId);

    public static native String nativeUnBindAccount(int status, String extra);

    public static native String nativeBindAccount(int status, String token, String extra);

    public static native String nativeCheckCurrentAreaSupported(int bind_uid);

    public static native String nativeQuitGameQueue(int uid, String openId, String platformType);

    public static native String nativeRequestAccountRecall(int accountType, String account, int regionCode);

    public static native String nativeCovertUserVipTime(String account, String password, int checkCode);

    public static native void nativeSendQuickLaunchCommandLaunch(String actId);

    public static native void nativeSendQuickLaunchCommandRefresh();

    public static native boolean nativeGetBoolSettings(String key, String extraKey);

    public static native String nativeGetStartUserInfo(int apiType, String userName, boolean payload);

    public static native String nativeGetStartUserInfoV3(int apiType, String userName);

    public static native String nativeGetStartProductList(String token, String channelCode);

    public static native String nativeGetUserSettings(String key, String style);

    public static native String nativeSaveUserSettings(String key, String style, String value);

    public static native void nativeEnableInputDebugInformation(boolean enable);

    public static native void nativeRemoveStartCommonHeader(String key);

    public static native void nativeClearUserReconnectInfo();

    public static native void nativeAddStartCommonHeader(String key, String value, boolean canReplace);

    public static native void nativeClearStartCommonHeader();

    public static native boolean nativeEnableAudioEncoderAndRecorder(boolean enable, boolean useOboe);

    public static native boolean nativeEnableMultiChannel(boolean enable, int channel);

    public static native String nativeGetStartSDKCommonHeaderEncryptText();

    public static native String nativeGetStartSDKHttpUA();

    public static native String nativeDecryptHttpInfo(String cryptoData);

    public static native String nativeEncryptHttpInfo(String data);

    public static native String nativeGetIpByHostName(String hostName);

    public static native String nativeHttpGet(String url, int connectTimeout, int readTimeout);

    public static native String nativeHttpPost(String url, String body, int connectTimeout, int readTimeout, int retryCount, boolean encrypt);

    public static native String nativeEncryptFeedbackParams(int dataLen, String options);

    public static native String nativeCloseCloudDesktopMachine(String cloudDeskId, String extra);

    public static native String nativeDestroyCloudDesktop(String cloudDeskId, String extra);

    public static native void nativeContinueDesktopLaunch(boolean isVip);

    public static native String nativeQueryCloudDesktopStatus(String cloudDeskId, String cmd);

    public static native String nativeRequestAuthByPaas(String token, String paasId, String cloudDeskId, String cmd, String isVip);

    public static native String nativeResetCloudDesktopMachine(String cloudDeskId, String cmd);

    public static native String nativeQueryCloudDesktopAssets(String cloudDeskId, int accType, int limitNum);

    public static native boolean nativeTakeOverCloudDesktopMachine(String assets, String cloudDeskId);

    public static native String nativeRequestDesktopAuthByCode(int code, String appId, int type, String needAuth);

    public static native String nativeCheckZennoRioServiceAvailable(int businessId, String gameId);

    public static native String nativeGetUserGameTime(String openId, String uid, String gameId);

    public static native void nativeReportLogin(int userId, String token, int reportCloudPhone);

    public static native void nativeReportPlayerLoginEvent(String openId, int eventType, String extraArgs, String idc, String sourceInfo, String openId2);

    public static native String nativeIsLoginGameByWX(int authType, String openId, String gameId);

    public static native String nativeLoginGameByWX(int authType, String openId, String gameId, String code);

    public static native String nativeChildProtectJudgeLogin(int authType, String openId, String token, String gameId);

    public static native void nativeChildProtectReportExecute(int authType, String openId, String token, String gameId, String ruleName, String extra);

    public static native String nativeGetUrl(int type, String token, int port);

    public static native String nativeGetUrlWithAuth(int type2, String token, String authToken, int port);


    public static native void nativeSendWindowRenderState(int id, int state);

    public static native String nativeGetStartUserPresentActivityTime(String serialNumber);

    public static native String nativeGetStartUserTimeInfo(String userId);

    public static native String nativeGetStartUserConsumeList(String url);

    public static native String nativeGetStartUserTimeList(String userId);

    public static native String nativeQueryCouponList(String mdnType);

    public static native String nativeQueryGameNews(String mdnType, String activityId);

    public static native String nativeGetSceneTasks(int mcid, String mcsName, String mcsNum, String mtsNum, String token);

    public static native String nativeGetPayChannelConfig(int userId, String phone);

    public static native String nativeGetGameCloudSetting(String gameId, String category, String value);

    public static native String nativeGetWelfareRedPoint(String userId);

    public static native String nativeQueryWelfareActList(String userId, boolean isOn);

    @Keep
    public static float frameworkGetCPUUsage() {
        return EnvInfoMonitor.getCpuUsage();
    }

    /**
     * Forwards type and name to getCacheFilePath on the CGEnvInfo singleton and returns the path
     * string as given.
     */
    @Keep
    public static String frameworkGetCachePath(final int type, final String name) {
        return CGEnvInfo.getInstance().getCacheFilePath(type, name);
    }

    /**
     * Device type code from the CGEnvInfo singleton. This getter and the others backed by
     * CGEnvInfo call getInstance() on every call instead of keeping the instance in a field.
     */
    @Keep
    public static int frameworkGetDeviceType() {
        return CGEnvInfo.getInstance().getDeviceType();
    }

    /**
     * Appends the current default locale to the environment's user agent. For example, an agent
     * "abc" with default locale en_US gives "abc Language/en_US". The locale is read on each call,
     * so a change of default locale shows up on the next call.
     */
    @Keep
    public static String frameworkGetHttpUserAgent() {
        return CGEnvInfo.getInstance().getHttpUserAgent() + " Language/" + Locale.getDefault().toString();
    }

    /**
     * Boolean from CGEnvInfo.isMobileDataUserEnable(), returned unchanged.
     */
    @Keep
    public static boolean frameworkGetMobileUserEnable() {
        return CGEnvInfo.getInstance().isMobileDataUserEnable();
    }

    /**
     * Network type code from CGEnvInfo. The finer subtype comes separately from
     * frameworkGetSubNetType.
     */
    @Keep
    public static int frameworkGetNetType() {
        return CGEnvInfo.getInstance().getNetType();
    }

    /**
     * Wi-Fi frequency value from CGEnvInfo, returned as a long.
     */
    @Keep
    public static long frameworkGetNetWifiFrequency() {
        return CGEnvInfo.getInstance().getNetWifiFrequency();
    }

    /**
     * Pay channel string from the CGEnvInfo singleton, returned as is.
     */
    @Keep
    public static String frameworkGetPayChannel() {
        return CGEnvInfo.getInstance().getPayChannel();
    }

    /**
     * Persistent directory path from CGEnvInfo; frameworkGetTempDirectory supplies the temporary
     * directory separately.
     */
    @Keep
    public static String frameworkGetPersistentDirectory() {
        return CGEnvInfo.getInstance().getPersistentDirectory();
    }

    /**
     * Platform information string from CGEnvInfo, passed through unchanged.
     */
    @Keep
    public static String frameworkGetPlatformInformation() {
        return CGEnvInfo.getInstance().getPlatformInformation();
    }

    /**
     * Returns whatever CGEnvInfo.getDeviceId() gives; there is no other source for this value.
     */
    @Keep
    public static String frameworkGetQIMEI() {
        return CGEnvInfo.getInstance().getDeviceId();
    }

    /**
     * Returns EnvInfoMonitor.getMemoryUsage() unchanged, the memory counterpart of
     * frameworkGetCPUUsage.
     */
    @Keep
    public static float frameworkGetRamUsage() {
        return EnvInfoMonitor.getMemoryUsage();
    }

    /**
     * SIM card count from the CGEnvInfo singleton.
     */
    @Keep
    public static int frameworkGetSIMCardNum() {
        return CGEnvInfo.getInstance().getSIMCardNum();
    }

    /**
     * Network subtype code from CGEnvInfo, the companion value to frameworkGetNetType.
     */
    @Keep
    public static int frameworkGetSubNetType() {
        return CGEnvInfo.getInstance().getSubNetType();
    }

    /**
     * Temporary directory path from CGEnvInfo, distinct from the persistent directory above.
     */
    @Keep
    public static String frameworkGetTempDirectory() {
        return CGEnvInfo.getInstance().getTempDirectory();
    }

    /**
     * Builds a new random (version 4) UUID on each call and returns its 36-character canonical
     * form of hex groups 8-4-4-4-12, so repeated calls do not return the same stored value.
     */
    @Keep
    public static String frameworkGetUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Runs a GET through the stored interface and turns its result pair into a JSON string with
     * "data" set from the pair's first value and "code" from its second. For example, a pair
     * ("{}", 200) becomes {"data":"{}","code":200}. The header and both timeouts go to the
     * interface untouched.
     */
    @Keep
    public static String frameworkHttpRequestGet(final String url, final String header, final int connectTimeout, final int readTimeout) {
        // The raw Pair makes first and second plain Objects. JSONObject.put stores them as given,
        // and a null value removes that key instead of failing, so a null data yields only the
        // code key.
        final Pair pair = httpRequestInterface.get(url, header, connectTimeout, readTimeout);
        final JSONObject jsonObject = new JSONObject();
        // Android's JSONObject.put throws JSONException for a value that is a NaN or infinite
        // Double or Float; the catch below handles that case.
        try {
            jsonObject.put("data", pair.first);
            jsonObject.put("code", pair.second);
            return jsonObject.toString();
        } catch (JSONException e) {
            // Logs type 8 with the failing pair's first value appended to the message text.
            nativeLog(8, "?", "?", 0, "frameworkHttpRequestGet put jsonexception" + (String) pair.first);
            // The object may already hold the data from the first put, so both keys are
            // overwritten with fallback values. data becomes the text "{}" and code becomes -4, so
            // a non-finite code produces {"data":"{}","code":-4} instead of an exception.
            try {
                jsonObject.put("data", "{}");
                jsonObject.put("code", -4);
            } catch (JSONException ignored) {
            }
            // The inner catch can only be reached for these fixed values, so this still returns
            // the fallback JSON string.
            return jsonObject.toString();
        }
    }

    /**
     * Uses the same wrapping and fallback as frameworkHttpRequestGet, but calls the interface's
     * post with body and contentType as well. A JSONException returns data "{}" with code -4 and
     * logs the post-specific message.
     */
    @Keep
    public static String frameworkHttpRequestPost(final String url, final String header, final String body, final String contentType, final int connectTimeout, final int readTimeout) {
        // As with GET, the interface must already be set and must not return a null Pair, because
        // both first and second are read right away.
        final Pair pair = httpRequestInterface.post(url, header, body, contentType, connectTimeout, readTimeout);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", pair.first);
            jsonObject.put("code", pair.second);
            return jsonObject.toString();
        } catch (JSONException e) {
            // Same log call as the GET path, type 8 and "?" placeholders, so the message prefix is
            // the only way to tell the two failures apart.
            nativeLog(8, "?", "?", 0, "frameworkHttpRequestPost put jsonexception" + (String) pair.first);
            try {
                jsonObject.put("data", "{}");
                jsonObject.put("code", -4);
            } catch (JSONException ignored) {
            }
            return jsonObject.toString();
        }
    }

    /**
     * Wraps the raw data string in a StartSDK.EventRemoteControl and posts it on the default
     * EventBus. Subscribers to that event type receive it according to their EventBus thread mode.
     */
    @Keep
    public static void frameworkOnRemoteControlEvent(final String data) {
        EventBus.getDefault().post(new StartSDK.EventRemoteControl(data));
    }

    /**
     * Compares the incoming array with the cached remoteInputButtons and posts one
     * EventRemoteKeyInput(index, newState) per changed button. For example, with the cache all
     * false, [true,false,true] posts (0,true) and (2,true); the same array again posts nothing;
     * then [false,false,true] posts only (0,false).
     */
    @Keep
    public static void frameworkOnRemoteInputEvent(final boolean[] buttons) {
        // 只上报状态发生变化的按键
        for (int i = 0; i < buttons.length; i++) {
            // Compared index by index against a 16-slot cache. A longer array throws
            // ArrayIndexOutOfBoundsException once i reaches 16, after events for the lower indexes
            // are already posted. A shorter array leaves the cached state of the higher indexes
            // unchanged.
            if (buttons[i] != remoteInputButtons[i]) {
                EventBus.getDefault().post(new StartSDK.EventRemoteKeyInput(i, buttons[i]));
                // The cache is written only for a changed index, right after its event is posted.
                // Without this write, every later call would post the same state again.
                remoteInputButtons[i] = buttons[i];
            }
        }
    }

    /**
     * Posts the key value inside a StartSDK.EventRemoteMouseKeyInput on the default EventBus, with
     * no filtering, so repeated values are each delivered.
     */
    @Keep
    public static void frameworkOnRemoteInputMouseEvent(final int key) {
        EventBus.getDefault().post(new StartSDK.EventRemoteMouseKeyInput(key));
    }

    /**
     * Forwards the gamepad index and both short motor values unchanged to
     * CGEnvInfo.processVibration.
     */
    @Keep
    public static void frameworkProcessVibration(final int index, final short lowFrequency, final short highFrequency) {
        CGEnvInfo.getInstance().processVibration(index, lowFrequency, highFrequency);
    }

    /**
     * Hands the command string unparsed to LocalSocketTransfer.postCommand.
     */
    @Keep
    public static void frameworkSendCmdData(final String data) {
        LocalSocketTransfer.postCommand(data);
    }

    /**
     * Forwards channel, action, cmd and data unchanged to
     * PersistentConnectionHolder.dispatchCommand.
     */
    @Keep
    public static void frameworkSendPersistentConnectionCmdData(final int channel, final int action, final String cmd, final String data) {
        PersistentConnectionHolder.dispatchCommand(channel, action, cmd, data);
    }

    /**
     * Passes the status code and message to PersistentConnectionHolder.dispatchStatus, separate
     * from the command path above.
     */
    @Keep
    public static void frameworkSendPersistentConnectionStatusData(final int status, final String message) {
        PersistentConnectionHolder.dispatchStatus(status, message);
    }

    @Keep
    public static void frameworkShowSoftInput(final boolean show) {
    }

    /**
     * Takes a channel id, a byte array and a separate dataLen count, in that order, and returns
     * nothing to Java.
     */
    public static native void nativeSendStartChannelData(int channelId, byte[] data, int dataLen);

    /**
     * Returns the native result as a String; the page number and page size are passed as plain
     * ints.
     */
    public static native String nativeGetUserTimeRecord(String openId, int pageNum, int pageSize);

    /**
     * Declared over several lines only for layout. As with every native here, the binding depends
     * on the method name and the parameter types and order (an int, then five Strings), so
     * renaming parameters changes nothing, while reordering or retyping them requires the native
     * implementation to change too.
     */
    public static native String nativeUserTokenLinkCheck(
            int tokenType,
            String userId,
            String token,
            String deviceType,
            String querySource,
            String token2
    );

}
