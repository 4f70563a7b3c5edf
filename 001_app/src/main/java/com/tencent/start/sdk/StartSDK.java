/*
 * A static facade over the ZennoRioSdk singleton for cloud-game apps: it covers initialisation,
 * login and authorisation, game lists, queueing, starting and showing a game stream, view zooming,
 * reporting, cloud desktop machines and a persistent connection. Nearly every method fetches
 * ZennoRioSdk.getInstance() on each call and passes its arguments straight through, at times
 * renamed, reordered or filled with fixed defaults. Results come back either as a direct return
 * value or through the listener passed in. No call order is enforced here, so sequencing such as
 * init before other calls, or starting the persistent connection before sending on it, rests
 * wholly with ZennoRioSdk and the caller.
 */
package com.tencent.start.sdk;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.sdk.listener.CGAreaSupportedListener;
import com.tencent.start.sdk.listener.CGAsyncRequestListener;
import com.tencent.start.sdk.listener.CGAuthorizedResultListener;
import com.tencent.start.sdk.listener.CGBlackListListener;
import com.tencent.start.sdk.listener.CGCouponListListener;
import com.tencent.start.sdk.listener.CGGameListResultListener;
import com.tencent.start.sdk.listener.CGGameMaintainStatusListener;
import com.tencent.start.sdk.listener.CGGameQueueInfoListener;
import com.tencent.start.sdk.listener.CGGameRecoverStatusListener;
import com.tencent.start.sdk.listener.CGGameStatusListener;
import com.tencent.start.sdk.listener.CGHangUpListener;
import com.tencent.start.sdk.listener.CGHttpRequestListener;
import com.tencent.start.sdk.listener.CGHttpWithMsgRequestListener;
import com.tencent.start.sdk.listener.CGInitParam;
import com.tencent.start.sdk.listener.CGInitResultListener;
import com.tencent.start.sdk.listener.CGPayChannelConfigListener;
import com.tencent.start.sdk.listener.CGPopupWindowButtonClickCallbackListener;
import com.tencent.start.sdk.listener.CGPopupWindowListener;
import com.tencent.start.sdk.listener.CGQueryWelfareActListListener;
import com.tencent.start.sdk.listener.CGQuitGameQueueListener;
import com.tencent.start.sdk.listener.CGRequestMbUrlListener;
import com.tencent.start.sdk.listener.CGServiceStatusListener;
import com.tencent.start.sdk.listener.CGStartChildProtectListener;
import com.tencent.start.sdk.listener.CGStartFeedbackUrlListener;
import com.tencent.start.sdk.listener.CGStartGameParam;
import com.tencent.start.sdk.listener.CGStartInternalMessageListener;
import com.tencent.start.sdk.listener.CGStartLoginQRCodeListener;
import com.tencent.start.sdk.listener.CGStartMiniProgramQrCodeListener;
import com.tencent.start.sdk.listener.CGStartPersistentConnectionServiceListener;
import com.tencent.start.sdk.listener.CGStartProductListListener;
import com.tencent.start.sdk.listener.CGStartRedirectUrlListener;
import com.tencent.start.sdk.listener.CGStartTempTokenListener;
import com.tencent.start.sdk.listener.CGStartUserAssetsListener;
import com.tencent.start.sdk.listener.CGStartUserConsumeListListener;
import com.tencent.start.sdk.listener.CGStartUserDialogListListener;
import com.tencent.start.sdk.listener.CGStartUserInfoListener;
import com.tencent.start.sdk.listener.CGStartUserIntegralListener;
import com.tencent.start.sdk.listener.CGStartUserPresentActivityTimeListener;
import com.tencent.start.sdk.listener.CGStartUserTimeInfoListener;
import com.tencent.start.sdk.listener.CGStartUserTimeListListener;
import com.tencent.start.sdk.listener.CGStartUserVipInfoListener;
import com.tencent.start.sdk.listener.CGSwitchQueueListener;
import com.tencent.start.sdk.listener.CGTouristAuthorizedResultListener;
import com.tencent.start.sdk.listener.CGVerifyMbaSigListener;
import com.tencent.start.sdk.listener.CGZoneListResultListener;
import com.tencent.start.sdk.report.CGLogger;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.zennorio.ZennoRioSdk;

/**
 * 描述：StartSDK接口类
 */
public class StartSDK {

    /**
     * StartSDK keeps no state of its own. The three nested Event types only hold immutable values
     * set once in their constructors, and every static method forwards to
     * ZennoRioSdk.getInstance().
     */
    public static class EventRemoteControl {

        /**
         * The action string passed to the constructor, stored unchecked, so it may be null.
         */
        private final String action;

        /**
         * Stores the value as given, with no validation or copying.
         */
        public EventRemoteControl(String action) {
            this.action = action;
        }

        /**
         * Returns exactly what the constructor stored, including null.
         */
        public String getAction() {
            return action;
        }
    }

    /**
     * Pairs a key code with its press state, so a press and its release are two separate instances
     * with the same key code.
     */
    public static class EventRemoteKeyInput {

        /**
         * Raw key code, kept as given; no range is checked here.
         */
        private final int keyCode;
        /**
         * True for a key-down event and false for key-up, as set by the constructor.
         */
        private final boolean isDown;

        public EventRemoteKeyInput(int keyCode, boolean isDown) {
            this.keyCode = keyCode;
            this.isDown = isDown;
        }

        /**
         * Returns the key code unchanged from construction.
         */
        public int getKeyCode() {
            return keyCode;
        }

        /**
         * Press state fixed at construction; an instance never changes from down to up.
         */
        public boolean isDown() {
            return isDown;
        }
    }

    /**
     * Carries only a mouse key code; unlike EventRemoteKeyInput it holds no press or release flag.
     */
    public static class EventRemoteMouseKeyInput {

        /**
         * Mouse button code, stored as given without validation.
         */
        private final int keyCode;

        public EventRemoteMouseKeyInput(int keyCode) {
            this.keyCode = keyCode;
        }

        /**
         * Returns the code set in the constructor.
         */
        public int getKeyCode() {
            return keyCode;
        }
    }

    /**
     * 取得当前的时间戳，SDK未返回有效值时使用系统时间
     *
     * @return 时间戳
     */
    public static long getCurrentTickCount() {
        // The SDK tick count is used only when it is strictly positive.
        long current = ZennoRioSdk.getInstance().getCurrentTickCount();
        // Zero or a negative value counts as no valid value. For example, an SDK result of 0 or -1
        // is replaced by System.currentTimeMillis(), while 12345 is returned as is, so the result
        // can come from either clock and nothing in it marks which.
        if (current <= 0) {
            current = System.currentTimeMillis();
        }
        // Always greater than zero unless the system clock itself reports zero or less.
        return current;
    }

    /**
     * Unlike getCurrentTickCount, this returns the native time exactly as ZennoRioSdk gives it,
     * with no fallback for zero or negative values.
     */
    public static long timeNow() {
        return ZennoRioSdk.getInstance().getNativeTimeNow();
    }

    /**
     * 初始化SDK
     *
     * @param context Android应用上下文
     * @param param 初始化参数
     * @param initCGResultListener 初始化结果监听器
     */
    public static void init(@NonNull Context context, @NonNull CGInitParam param,
            @NonNull CGInitResultListener initCGResultListener) {
        // The outcome arrives through initCGResultListener, not through a return value; isInit
        // reads ZennoRioSdk's own flag afterwards.
        ZennoRioSdk.getInstance().initSdk(context, param, initCGResultListener);
    }

    /**
     * 判断SDK是否已经初始化
     */
    public static boolean isInit() {
        // Reflects ZennoRioSdk.isInitialized(); this class keeps no flag of its own.
        return ZennoRioSdk.getInstance().isInitialized();
    }

    /**
     * Maps to ZennoRioSdk.detectGame, and results arrive through the same game-status listener
     * type used by startGame and showGame.
     */
    public static void doBandwidthTest(@NonNull CGGameStatusListener cgGameStatusListener) {
        ZennoRioSdk.getInstance().detectGame(cgGameStatusListener);
    }

    /**
     * Returns whatever ZennoRioSdk resolves for the host; this class adds no caching or null
     * handling.
     */
    public static String getIpByHostName(@NonNull String host) {
        return ZennoRioSdk.getInstance().getIpByHostName(host);
    }

    /**
     * Full overload; type and timeOut go through unchanged, and the response arrives through the
     * listener.
     */
    public static void httpGet(@NonNull String url, int type, int timeOut,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        ZennoRioSdk.getInstance().httpGet(url, type, timeOut, cgHttpRequestListener);
    }

    public static void httpGet(@NonNull String url, @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // Convenience overload that fills in type 4 and timeOut 5 and delegates to the
        // four-argument httpGet.
        httpGet(url, 4, 5, cgHttpRequestListener);
    }

    /**
     * Five-argument form with no trace id; the six-argument overload below uses
     * reportErrorWithTraceId instead.
     */
    public static void reportError(int type, int errorType, int subErrorType, int level,
            String reason) {
        ZennoRioSdk.getInstance().reportError(type, errorType, subErrorType, level, reason);
    }

    public static void resumeGame() {
        // The no-argument form calls resumeGameDefault, a separate SDK method, rather than
        // resumeGame(true) or resumeGame(false).
        ZennoRioSdk.getInstance().resumeGameDefault();
    }

    public static void resumeGame(boolean resume) {
        // Passes the flag straight through to ZennoRioSdk.resumeGame.
        ZennoRioSdk.getInstance().resumeGame(resume);
    }

    public static boolean startGame(@NonNull CGStartGameParam cgStartGameParam, @NonNull CGGameStatusListener cgGameStatusListener) {
        // The boolean is ZennoRioSdk's direct answer; later progress is reported through
        // cgGameStatusListener.
        return ZennoRioSdk.getInstance().startGame(cgStartGameParam, cgGameStatusListener);
    }

    public static void stopGame() {
        // Shortcut for stopGame(0, true): reason 0, and clear set to true.
        ZennoRioSdk.getInstance().stopGame(0, true);
    }

    public static void stopGame(int reason, boolean clear) {
        // Both values go to ZennoRioSdk unchanged; no reason code is checked here.
        ZennoRioSdk.getInstance().stopGame(reason, clear);
    }

    public static void showGame(@NonNull SurfaceView view, @NonNull CGGameStatusListener listener) {
        // The overload is picked by the compile-time view type: a SurfaceView goes to
        // showGameOnSurfaceView.
        ZennoRioSdk.getInstance().showGameOnSurfaceView(view, listener);
    }

    public static void showGame(@NonNull TextureView view, @NonNull CGGameStatusListener listener) {
        // A TextureView goes to showGameOnTextureView.
        ZennoRioSdk.getInstance().showGameOnTextureView(view, listener);
    }

    public static void showGame(@NonNull StartGameView view, @NonNull CGGameStatusListener listener) {
        // A StartGameView goes to showGameOnGameView; a StartGameView reference picks this
        // overload even if that class extends one of the other view types.
        ZennoRioSdk.getInstance().showGameOnGameView(view, listener);
    }

    public static void scheduleGame(@NonNull CGGameStatusListener cgGameStatusListener) {
        // Calls ZennoRioSdk.playGame, the same target as playGame(CGGameStatusListener) further
        // down, so the two are interchangeable.
        ZennoRioSdk.getInstance().playGame(cgGameStatusListener);
    }

    public static String getCacheFilePath(int type, String path) {
        // Type and path go through as given; the returned path string comes from ZennoRioSdk.
        return ZennoRioSdk.getInstance().getCacheFilePath(type, path);
    }

    public static void setDeviceCodecAbility(int sdrEnList, int hdrEnList, int drm,
            String extInfo) {
        // The three int values and extInfo go through in the same order.
        ZennoRioSdk.getInstance().setDeviceCodecAbility(sdrEnList, hdrEnList, drm,
                extInfo);
    }

    public static void reportLogin(int errorCode, @NonNull String accUin, int loginFlag) {
        // accUin is marked NonNull, though nothing here checks it.
        ZennoRioSdk.getInstance().reportLogin(errorCode, accUin, loginFlag);
    }

    public static void reportPlayerLoginEvent(String eventKey, int errorCode,
            String accUin,
            String gameId,
            String traceId, String extInfo) {
        // All six values go through in the same order; none is marked NonNull, so nulls reach
        // ZennoRioSdk unchanged.
        ZennoRioSdk.getInstance().reportPlayerLoginEvent(eventKey, errorCode, accUin, gameId, traceId, extInfo);
    }

    public static void sendWindowRenderState(int currentWidthInt, int currentHeightInt) {
        // Passes the current render width and height straight through.
        ZennoRioSdk.getInstance().sendWindowRenderState(currentWidthInt, currentHeightInt);
    }

    /**
     * 注销登录
     */
    public static void logout(int Option) {
        // Option is passed through unchanged as ZennoRioSdk.logout's argument.
        ZennoRioSdk.getInstance().logout(Option);
    }

    public static void restoreView() {
        // Single forwarding call; the view restore itself happens inside ZennoRioSdk.
        ZennoRioSdk.getInstance().restoreView();
    }

    /**
     * 上报通用事件
     *
     * @param errorCode  错误码
     * @param eventId    事件id
     * @param message    事件信息
     * @param traceId    事件追踪id
     */
    public static void reportCommonEvt(int errorCode, int eventId, String message, String traceId) {
        // Despite the public name, this goes to ZennoRioSdk.reportPopupEvent, with the four values
        // in the same order.
        ZennoRioSdk.getInstance().reportPopupEvent(errorCode, eventId, message, traceId);
    }

    /**
     * 业务方上报事件
     *
     * @param name     事件名
     * @param props    事件参数
     */
    public static void reportEvent(String name, Map<String, String> props) {
        // Goes to ZennoRioSdk.reportUserAction, with the props map handed over as the same
        // reference.
        ZennoRioSdk.getInstance().reportUserAction(name, props);
    }

    public static void clearUserInfo() {
        // Maps to clearUserReconnectInfo, so what gets cleared is whatever that SDK method resets.
        ZennoRioSdk.getInstance().clearUserReconnectInfo();
    }

    public static void suspendGame() {
        // No-argument call; the counterpart calls in this class are resumeGame and stopGame.
        ZennoRioSdk.getInstance().suspendGame();
    }

    public static boolean enableMultiChannel(boolean isEnable, int veryDpi) {
        // Returns ZennoRioSdk's result for the enable flag and veryDpi, passed through unchanged.
        return ZennoRioSdk.getInstance().enableMultiChannel(isEnable, veryDpi);
    }

    public static boolean hasStartGame() {
        // Reports whether ZennoRioSdk currently holds a game manager, not whether startGame was
        // ever called or returned true.
        return ZennoRioSdk.getInstance().hasGameManager();
    }

    public static void resetGame() {
        // Maps to ZennoRioSdk.resetGame with no arguments.
        ZennoRioSdk.getInstance().resetGame();
    }

    public static boolean openMicrophone() {
        // The boolean is whatever ZennoRioSdk.openMicrophone reports.
        return ZennoRioSdk.getInstance().openMicrophone();
    }

    /**
     * 关闭麦克风
     */
    public static void closeMicrophone() {
        // Returns nothing, so unlike openMicrophone the caller gets no result.
        ZennoRioSdk.getInstance().closeMicrophone();
    }

    public static void httpPost(@NonNull String url, String content, int isCompressed,
            boolean needCheckSign, @NonNull CGHttpRequestListener cg_http_request_listener) {
        // Short overload that fills connectTimeoutSecond with 4 and readTimeoutSecond with 5, then
        // delegates to the full httpPost.
        httpPost(url, content, isCompressed, 4, 5, needCheckSign, cg_http_request_listener);
    }

    public static void httpPost(@NonNull String url, String content, int isCompressed,
            int connectTimeoutSecond, int readTimeoutSecond, boolean needCheckSign,
            @NonNull CGHttpRequestListener cg_http_request_listener) {
        // The arguments are forwarded in declaration order; the names give the timeouts in
        // seconds, and needCheckSign is passed through.
        ZennoRioSdk.getInstance().httpPost(url, content, isCompressed, connectTimeoutSecond,
                readTimeoutSecond, needCheckSign, cg_http_request_listener);
    }

    public static String decryptHttpInfo(@NonNull String content) {
        // Counterpart of encryptHttpInfo; the string returned comes from ZennoRioSdk.
        return ZennoRioSdk.getInstance().decryptHttpInfo(content);
    }

    /**
     * 重置云机
     *
     * @param modelId         modelId
     * @param appId           appId
     * @param cgHttpWithMsgRequestListener 回调
     */
    public static void resetCloudDesktopMachine(@NonNull String modelId, @NonNull String appId,
            @NonNull CGHttpWithMsgRequestListener cgHttpWithMsgRequestListener) {
        // Only this cloud desktop call uses CGHttpWithMsgRequestListener; the others here use
        // CGHttpRequestListener.
        ZennoRioSdk.getInstance().resetCloudDesktopMachine(modelId, appId, cgHttpWithMsgRequestListener);
    }

    public static String getVersion() {
        // Maps to getSdkVersion; the player, video engine and Repida version getters are separate
        // calls.
        return ZennoRioSdk.getInstance().getSdkVersion();
    }

    public static void getUserProperty(int isAutoLogin,
            @NonNull CGHttpRequestListener cg_http_request_listener) {
        // isAutoLogin is an int flag passed through unchanged.
        ZennoRioSdk.getInstance().getUserProperty(isAutoLogin, cg_http_request_listener);
    }

    public static void unInit() {
        // Pairs with init; isInit reports ZennoRioSdk's flag after either call.
        ZennoRioSdk.getInstance().unInit();
    }

    public static void sendArchiveSkipAction(int reason) {
        // The reason code goes through unchanged.
        ZennoRioSdk.getInstance().sendArchiveSkipAction(reason);
    }

    public static void continueDesktopLaunch(boolean success) {
        // Passes the success flag straight through.
        ZennoRioSdk.getInstance().continueDesktopLaunch(success);
    }

    public static void requestMyGameInfos(@Nullable List<String> gameIds, @NonNull String config_id,
            @NonNull String media_channel, @NonNull String packageName, @NonNull String army_tag,
            @Nullable List<String> versions, @NonNull CGGameListResultListener cgGameListResultListener) {

        // The facade takes gameIds first, but ZennoRioSdk receives it after versions, so keep this
        // reordering if either signature changes.
        ZennoRioSdk.getInstance().requestMyGameInfoByGameIds(config_id, media_channel, packageName, army_tag,
                versions, gameIds, cgGameListResultListener);
    }

    public static void requestMyGameList(@NonNull String config_id, @NonNull String media_channel,
            @NonNull String packageName, @NonNull String army_tag, @Nullable List<String> versions,
            @NonNull CGGameListResultListener cgGameListResultListener) {
        // Same order as the facade signature; versions may be null.
        ZennoRioSdk.getInstance().requestMyGameList(config_id, media_channel, packageName, army_tag, versions,
                cgGameListResultListener);
    }

    public static void requestMyGameRecord(@NonNull String config_id, @NonNull String media_channel,
            @NonNull String packageName, @NonNull String army_tag, @Nullable List<String> versions,
            @NonNull CGGameListResultListener cgGameListResultListener) {
        // Same parameters as requestMyGameList, but sent to requestMyGameRecord.
        ZennoRioSdk.getInstance().requestMyGameRecord(config_id, media_channel, packageName, army_tag, versions,
                cgGameListResultListener);
    }

    public static boolean deleteMyGameRecord(@NonNull String config_id,
            @NonNull String gameId,
            @NonNull String appId) {
        // Maps to delMyGameRecord and returns its boolean directly, with no listener.
        return ZennoRioSdk.getInstance().delMyGameRecord(config_id, gameId, appId);
    }

    public static void playGame(@NonNull CGGameStatusListener cgGameStatusListener) {
        // Same target as scheduleGame(CGGameStatusListener).
        ZennoRioSdk.getInstance().playGame(cgGameStatusListener);
    }

    public static void SendQuickLaunchCommandRefresh() {
        // Capitalised public name, mapped to the lower-case SDK method.
        ZennoRioSdk.getInstance().sendQuickLaunchCommandRefresh();
    }

    public static void SendQuickLaunchCommandLaunch(String game_id) {
        // game_id is passed through without a null check.
        ZennoRioSdk.getInstance().sendQuickLaunchCommandLaunch(game_id);
    }

    /**
     * The androidx MainThread annotation is a lint hint only; nothing here checks the calling
     * thread at run time.
     */
    @MainThread
    public static void playGameWithGameView(@NonNull StartGameView startGameView, @NonNull CGGameStatusListener cgGameStatusListener) {
        ZennoRioSdk.getInstance().playGameWithGameView(startGameView, cgGameStatusListener);
    }

    public static void queryGameOperateAds(@NonNull String game_id, @NonNull String op_index,
            @NonNull CGHttpRequestListener cg_http_request_listener) {
        // Game id and op_index go through in the same order.
        ZennoRioSdk.getInstance().queryGameOperateAds(game_id, op_index, cg_http_request_listener);
    }

    public static void queryGameNews(@NonNull String op_type, @NonNull String game_id, @NonNull CGHttpRequestListener cg_http_request_listener) {
        // Renamed to requestGameNews, with op_type still ahead of game_id.
        ZennoRioSdk.getInstance().requestGameNews(op_type, game_id, cg_http_request_listener);
    }

    /**
     * 上报错误信息
     *
     * @param type 错误大类型
     * @param errorType 上报错误类型
     * @param subErrorType 上报子错误类型
     * @param level 错误级别
     * @param reason 错误原因
     * @param playTraceId 播放会话id
     */
    public static void reportError(int type, int errorType, int subErrorType, int level,
            String reason, String playTraceId) {
        // Six-argument overload: adding playTraceId switches the target to reportErrorWithTraceId.
        ZennoRioSdk.getInstance().reportErrorWithTraceId(type, errorType, subErrorType, level, reason, playTraceId);
    }

    public static void checkZennoRioServiceAvailable(int businessId,
            @Nullable String game_id, @NonNull CGServiceStatusListener serviceStatusListener) {
        // game_id may be null; businessId is passed through unchanged.
        ZennoRioSdk.getInstance().checkZennoRioServiceAvailable(businessId, game_id, serviceStatusListener);
    }

    public static void checkGameRecoverableEx(int isSpecial,
            @NonNull String accUin, @NonNull String gameOpenId,
            @NonNull String moduleId, @NonNull String ui_pattern,
            @NonNull CGGameRecoverStatusListener recoverStatusListener) {
        // Renamed to checkIfCanReconnect; the five values go through in the same order.
        ZennoRioSdk.getInstance().checkIfCanReconnect(isSpecial, accUin, gameOpenId, moduleId, ui_pattern, recoverStatusListener);
    }

    public static String encryptHttpInfo(@NonNull String content) {
        // Counterpart of decryptHttpInfo; the string returned comes from ZennoRioSdk.
        return ZennoRioSdk.getInstance().encryptHttpInfo(content);
    }

    public static void stopHangUp(int accountType,
            @NonNull String accountOpenId, @NonNull String accountUin,
            @NonNull String hangUpSessionBody,
            @NonNull CGHangUpListener cgHangUpListener) {
        // Counterpart of startHangUp below; both report through CGHangUpListener, as does
        // checkHangUpStatus.
        ZennoRioSdk.getInstance().stopHangUp(accountType, accountOpenId, accountUin, hangUpSessionBody, cgHangUpListener);
    }

    public static void switchQueue(int cmd, @NonNull String accUin, @NonNull String accountOpenId, @NonNull int testMode,
            @NonNull String traceId, @NonNull CGSwitchQueueListener listener) {
        // Renamed to switchGameQueue; cmd and testMode go through as raw ints.
        ZennoRioSdk.getInstance().switchGameQueue(cmd, accUin, accountOpenId, testMode, traceId, listener);
    }

    public static void machineReady() {
        // No arguments and no result are passed back to the caller.
        ZennoRioSdk.getInstance().machineReady();
    }

    public static void hotSearch(int errorCode, int eventId, String accUin, String playTraceId, String ext, CGHttpRequestListener cgHttpRequestListener) {
        // Same parameter order as the SDK method; the listener is not marked NonNull here.
        ZennoRioSdk.getInstance().hotSearch(errorCode, eventId, accUin, playTraceId, ext, cgHttpRequestListener);
    }

    public static void queryWelfareActList(@NonNull String accUid, boolean useCache,
            @NonNull CGQueryWelfareActListListener cgQueryWelfareActListListener) {
        // useCache passes through unchanged; the answer comes back through the listener.
        ZennoRioSdk.getInstance().queryWelfareActList(accUid, useCache, cgQueryWelfareActListListener);
    }

    public static void queryGameQueueInfo(int isPaasGame,
            @NonNull String gameId,
            @NonNull CGGameQueueInfoListener cgGameQueueInfoListener) {
        // isPaasGame is an int flag, passed through unchanged.
        ZennoRioSdk.getInstance().queryGameQueueInfo(isPaasGame, gameId, cgGameQueueInfoListener);
    }

    public static void searchResult(int errorCode, int eventId, String accUin, String playTraceId, String gameId, String gameUid, List<String> requestTypes, String ext, boolean isPaas, CGHttpRequestListener cgHttpRequestListener) {
        // All ten values keep their order, including the requestTypes list and the isPaas flag.
        ZennoRioSdk.getInstance().searchResult(errorCode, eventId, accUin, playTraceId, gameId, gameUid, requestTypes, ext, isPaas, cgHttpRequestListener);
    }

    public static void loginAuthByCode(int accountType,
            @NonNull String accountUin,
            int gameId,
            @NonNull String code,
            @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // Despite the loginAuth prefix, this goes to requestDesktopAuthByCode; gameId is an int
        // here.
        ZennoRioSdk.getInstance().requestDesktopAuthByCode(accountType, accountUin, gameId, code, cgAuthorizedResultListener);
    }

    public static void loginAuthByCheckCode(int accountType, @NonNull String accountUin, boolean isCheck,
            @NonNull String code, @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // Maps to requestAuthByCheckCode, with isCheck passed through unchanged.
        ZennoRioSdk.getInstance().requestAuthByCheckCode(accountType, accountUin, isCheck, code, cgAuthorizedResultListener);
    }

    public static void loginAuthByPassword(@NonNull String account, @NonNull String password, @NonNull String extra,
            @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // The password string goes straight to requestAuthByPassword; nothing here hashes or
        // clears it.
        ZennoRioSdk.getInstance().requestAuthByPassword(account, password, extra, cgAuthorizedResultListener);
    }

    public static void loginAuthByStartQrCode(@NonNull String qrCode, @NonNull String extra,
            @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // Maps to requestAuthByStartCode, with the QR code string first.
        ZennoRioSdk.getInstance().requestAuthByStartCode(qrCode, extra, cgAuthorizedResultListener);
    }

    public static void loginAuthByToken(int accountType, @NonNull String token,
            @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // Maps to requestAuthByToken; accountType is an int here.
        ZennoRioSdk.getInstance().requestAuthByToken(accountType, token, cgAuthorizedResultListener);
    }

    public static void loginByIDIP(@NonNull String appId, @NonNull String accUin, @NonNull String token,
            @NonNull String extra, @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // Maps to requestAuthByIdip, with all five values in the same order.
        ZennoRioSdk.getInstance().requestAuthByIdip(appId, accUin, token, extra, cgAuthorizedResultListener);
    }

    public static void checkAccountStatus(int accountType, @NonNull String accountUin, @NonNull String token,
            int appId, @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // Reuses CGAuthorizedResultListener, as the login calls do; appId is an int here.
        ZennoRioSdk.getInstance().checkAccountStatus(accountType, accountUin, token, appId, cgAuthorizedResultListener);
    }

    public static void authByQrToken(String qrToken, CGHttpRequestListener cgHttpRequestListener) {
        // Unlike the loginAuth calls, this reports through a plain CGHttpRequestListener.
        ZennoRioSdk.getInstance().authByQrToken(qrToken, cgHttpRequestListener);
    }

    public static void userTokenLinkCheck(int errorCode, String reason, String accUin, String gameId, String gameplayTraceId, String extraParams,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // All six values go through in order; the listener is the only parameter marked NonNull.
        ZennoRioSdk.getInstance().userTokenLinkCheck(errorCode, reason, accUin, gameId, gameplayTraceId, extraParams, cgHttpRequestListener);
    }

    public static void getUserAccType(String accType, String accUin, CGHttpRequestListener cgHttpRequestListener) {
        // accType is a String here, where most account-type parameters in this class are ints.
        ZennoRioSdk.getInstance().getUserAccType(accType, accUin, cgHttpRequestListener);
    }

    public static void queryCouponList(@NonNull String accUid, @NonNull CGCouponListListener cgCouponListListener) {
        // The coupon list arrives through CGCouponListListener.
        ZennoRioSdk.getInstance().queryCouponList(accUid, cgCouponListListener);
    }

    public static void enableVibration(boolean enable) {
        // Passes the flag straight through.
        ZennoRioSdk.getInstance().enableVibration(enable);
    }

    /**
     * 获取账号实例状态
     *
     * @param accountUin 账号uin
     * @param gameId 游戏id
     */
    public static void queryUserInstanceStatus(@NonNull String accountUin, @NonNull String gameId, CGHttpRequestListener cgHttpRequestListener) {
        // The status arrives through the listener, which is not marked NonNull here.
        ZennoRioSdk.getInstance().queryUserInstanceStatus(accountUin, gameId, cgHttpRequestListener);
    }

    public static boolean kickUserInstance(int accountType, @NonNull String accountUin, @NonNull String gameId,
            @NonNull String traceId) {
        // Returns ZennoRioSdk's boolean directly, with no listener.
        return ZennoRioSdk.getInstance().kickUserInstance(accountType, accountUin, gameId, traceId);
    }

    public static void reportUserDialogExecute(int userDialogType, String gameId, String dialogId, int action,
            String extra) {
        // Same order as the SDK method; only the int values cannot be null.
        ZennoRioSdk.getInstance().reportUserDialogExecute(userDialogType, gameId, dialogId, action, extra);
    }

    public static void getSceneTask(int appid, @NonNull String gameid, @NonNull String openid, @NonNull String accessToken, String uiPattern, @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // Maps to the plural getSceneTasks; uiPattern may be null.
        ZennoRioSdk.getInstance().getSceneTasks(appid, gameid, openid, accessToken, uiPattern, cgHttpRequestListener);
    }

    /**
     * 获取CGPlayerSdk 版本号
     *
     * @return 版本号
     */
    public static String getCGPlayerSdkVersion() {
        // Renamed getPlayerSdkVersion; the string is returned unchanged.
        return ZennoRioSdk.getInstance().getPlayerSdkVersion();
    }

    public static String getReportCommonParams() {
        // Returns ZennoRioSdk's common report parameter string unchanged.
        return ZennoRioSdk.getInstance().getReportCommonParams();
    }

    public static void requestStartTempTokenByCode(int type, @NonNull String code,
            @NonNull CGStartTempTokenListener cGStartTempTokenListener) {
        // Renamed requestTempTokenByCode; the listener name keeps its uppercase G.
        ZennoRioSdk.getInstance().requestTempTokenByCode(type, code, cGStartTempTokenListener);
    }

    public static void getStartRedirectUrl(int appid, @NonNull String gameId, @NonNull String openid, int subAppId, CGStartRedirectUrlListener cGStartRedirectUrlListener) {
        // The listener is not marked NonNull, unlike gameId and openid.
        ZennoRioSdk.getInstance().getStartRedirectUrl(appid, gameId, openid, subAppId, cGStartRedirectUrlListener);
    }

    public static void bindAccount(int bindType, @NonNull String bindUin, @NonNull String bindToken, @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // Takes a bindToken, while unBindAccount and queryBindAccount take only type and uin.
        ZennoRioSdk.getInstance().bindAccount(bindType, bindUin, bindToken, cgHttpRequestListener);
    }

    public static void getStartUserTimeInfo(@NonNull String gameId, @NonNull CGStartUserTimeInfoListener cgStartUserTimeInfoListener) {
        // The time info arrives through CGStartUserTimeInfoListener.
        ZennoRioSdk.getInstance().getStartUserTimeInfo(gameId, cgStartUserTimeInfoListener);
    }

    public static void unBindAccount(int bindType, @NonNull String bindUin, @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // Takes no token, unlike bindAccount.
        ZennoRioSdk.getInstance().unBindAccount(bindType, bindUin, cgHttpRequestListener);
    }

    public static void queryBindAccount(int bindType, @NonNull String bindUin, @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // Same arguments as unBindAccount, sent to queryBindAccount.
        ZennoRioSdk.getInstance().queryBindAccount(bindType, bindUin, cgHttpRequestListener);
    }

    public static void requestStartLoginQRCode(@NonNull CGStartLoginQRCodeListener cgStartLoginQRCodeListener) {
        // The QR code result arrives only through the listener.
        ZennoRioSdk.getInstance().requestStartLoginQRCode(cgStartLoginQRCodeListener);
    }

    public static void getWelfareRedPoint(@NonNull String gameId, @NonNull CGQueryWelfareActListListener cgQueryWelfareActListListener) {
        // Reuses the CGQueryWelfareActListListener type that queryWelfareActList also takes.
        ZennoRioSdk.getInstance().getWelfareRedPoint(gameId, cgQueryWelfareActListListener);
    }

    public static void requestGameList(@NonNull String config_id, @NonNull String media_channel,
            @NonNull String packageName, @NonNull String army_tag, @Nullable List<String> versions,
            @NonNull CGGameListResultListener cgGameListResultListener) {
        // Same parameters as requestMyGameList, sent to requestGameList.
        ZennoRioSdk.getInstance().requestGameList(config_id, media_channel, packageName, army_tag, versions, cgGameListResultListener);
    }

    public static void loginAuth(int accType, @NonNull String mbaUin, @NonNull String mbaToken,
            @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // The loginAuth overloads are chosen by argument types: an int first argument with three
        // more selects this one, which calls requestAuthByOpenId. For example, loginAuth(1, "u",
        // "t", l) lands here.
        ZennoRioSdk.getInstance().requestAuthByOpenId(accType, mbaUin, mbaToken, cgAuthorizedResultListener);
    }

    public static void loginAuth(@NonNull String accType, @NonNull String accUin, @NonNull String token,
            @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // A String account type selects this overload, which calls requestAuthByOpenIdGameId. For
        // example, loginAuth("1", "u", "t", l) lands here, not in the int version.
        ZennoRioSdk.getInstance().requestAuthByOpenIdGameId(accType, accUin, token, cgAuthorizedResultListener);
    }

    public static void loginAuth(@NonNull String authCode,
            @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // A single auth code plus listener selects this overload, which calls
        // requestAuthByAuthCode.
        ZennoRioSdk.getInstance().requestAuthByAuthCode(authCode, cgAuthorizedResultListener);
    }

    public static void loginAuthByPaas(@NonNull String accountType,
            @NonNull String accUin,
            @NonNull String miniappCode,
            @NonNull String miniappVersion,
            @NonNull String body,
            @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // Maps to requestAuthByPaas; all five strings go through in order.
        ZennoRioSdk.getInstance().requestAuthByPaas(accountType, accUin, miniappCode, miniappVersion, body, cgAuthorizedResultListener);
    }

    public static void loginAuth(@NonNull String mbaId,
            @NonNull String miniAppId,
            @NonNull String phoneBrand,
            @NonNull String model,
            @NonNull String phoneSystem,
            @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // Five strings plus a listener select this overload, which calls
        // requestAuthBy3rdOpenIdGameId.
        ZennoRioSdk.getInstance().requestAuthBy3rdOpenIdGameId(mbaId, miniAppId, phoneBrand, model, phoneSystem, cgAuthorizedResultListener);
    }

    public static void loginAuthByTourist(@NonNull String accType, @NonNull String passportToken,
            @NonNull CGTouristAuthorizedResultListener cgTouristAuthorizedResultListener) {
        // The only auth call that reports through CGTouristAuthorizedResultListener.
        ZennoRioSdk.getInstance().requestAuthByTourist(accType, passportToken, cgTouristAuthorizedResultListener);
    }

    /**
     * 获取QQ平台登录信息
     */
    public static void requestQQLoginInfo(@NonNull String appId,
            @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // The answer arrives through CGAuthorizedResultListener, like the login calls.
        ZennoRioSdk.getInstance().requestQQLoginInfo(appId, cgAuthorizedResultListener);
    }

    public static void checkLoginGameByWX(@NonNull String accUin,
            @NonNull String gameId,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // Takes no account token, while loginGameByWX below adds accountToken.
        ZennoRioSdk.getInstance().checkLoginGameByWX(accUin, gameId, cgHttpRequestListener);
    }

    public static void loginGameByWX(@NonNull String accUin, @NonNull String accountToken,
            @NonNull String gameId,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // accountToken sits between accUin and gameId, matching the SDK call.
        ZennoRioSdk.getInstance().loginGameByWX(accUin, accountToken, gameId, cgHttpRequestListener);
    }

    /**
     * 保存用户设置
     *
     * @param openId 账号openId
     * @param token 账号token
     * @param settings 设置jsonobject
     */
    public static void saveUserSettings(@NonNull String openId, @NonNull String token,
            @NonNull JSONObject settings,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // settings is passed as the same JSONObject reference; nothing here serialises it.
        ZennoRioSdk.getInstance().saveUserSettings(openId, token, settings, cgHttpRequestListener);
    }

    /**
     * 获取用户设置
     *
     * @param openId 账号openId
     */
    public static void getUserSettings(@NonNull String openId, @NonNull List<String> gameIds,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // gameIds is marked NonNull here, unlike the game id lists in the game-list calls.
        ZennoRioSdk.getInstance().getUserSettings(openId, gameIds, cgHttpRequestListener);
    }

    public static void enableInputDebugInformation(boolean enable) {
        // Passes the flag straight through.
        ZennoRioSdk.getInstance().enableInputDebugInformation(enable);
    }

    public static void checkHardwareSupported(@NonNull Context context, boolean isVibrate,
            @NonNull CGBlackListListener blackListResult) {
        // Maps to checkHardware; isVibrate goes through unchanged.
        ZennoRioSdk.getInstance().checkHardware(context, isVibrate, blackListResult);
    }

    public static void forceResetDecoder() {
        // No arguments and no result are passed back to the caller.
        ZennoRioSdk.getInstance().forceResetDecoder();
    }

    public static void queueSuccess(@NonNull CGStartGameParam param, @NonNull CGGameStatusListener statusListener) {
        // Maps to onQueueSuccess; it takes the same CGStartGameParam and listener types as
        // startGame.
        ZennoRioSdk.getInstance().onQueueSuccess(param, statusListener);
    }

    public static void checkCurrentAreaSupported(int appid, @NonNull CGAreaSupportedListener listener) {
        // appid is an int, passed through unchanged.
        ZennoRioSdk.getInstance().checkCurrentAreaSupported(appid, listener);
    }

    public static String getVideoEngineVersion() {
        // The string comes straight from ZennoRioSdk.
        return ZennoRioSdk.getInstance().getVideoEngineVersion();
    }

    public static String getRepidaSdkVersion() {
        // The string comes straight from ZennoRioSdk.
        return ZennoRioSdk.getInstance().getRepidaSdkVersion();
    }

    public static void updateSvipFlag(int flag) {
        // Each of these three update calls passes a single int straight through.
        ZennoRioSdk.getInstance().updateSvipFlag(flag);
    }

    public static void updateVipFlag(int flag) {
        // Same pattern as updateSvipFlag, sent to updateVipFlag.
        ZennoRioSdk.getInstance().updateVipFlag(flag);
    }

    public static void updateUserPayType(int type) {
        // The int goes through unchanged.
        ZennoRioSdk.getInstance().updateUserPayType(type);
    }

    public static void getUserInterests(int appid, @NonNull String gameId, @NonNull List<String> gameUids, String openid, @NonNull List<Integer> interestLevels, @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // Both lists go through as the same references; openid may be null.
        ZennoRioSdk.getInstance().getUserInterests(appid, gameId, gameUids, openid, interestLevels, cgHttpRequestListener);
    }

    public static void requestGameMaintainStatus(int businessId, @Nullable List<String> gameIds, @NonNull CGGameMaintainStatusListener cgGameMaintainStatusListener) {
        // Maps to requestGameStatus; gameIds may be null and is passed on as null.
        ZennoRioSdk.getInstance().requestGameStatus(businessId, gameIds, cgGameMaintainStatusListener);
    }

    public static void getUserDialogList(int userDialogType, String gameId, CGStartUserDialogListListener cGStartUserDialogListListener) {
        // None of these parameters is marked NonNull.
        ZennoRioSdk.getInstance().getUserDialogList(userDialogType, gameId, cGStartUserDialogListListener);
    }

    public static void signalViewZoom(boolean needRotate) {
        // Passes needRotate straight through.
        ZennoRioSdk.getInstance().signalViewZoom(needRotate);
    }

    public static void startHangUp(int clientType, @NonNull String accUid, @NonNull String gameId,
            @NonNull int hangupType, @NonNull String traceId, @NonNull CGHangUpListener cgHangUpListener) {
        // hangupType is a primitive int, so it cannot be null.
        ZennoRioSdk.getInstance().startHangUp(clientType, accUid, gameId, hangupType, traceId, cgHangUpListener);
    }

    public static void scaleView(float scale) {
        // The scale factor goes through unchanged; this class keeps no zoom state.
        ZennoRioSdk.getInstance().scaleView(scale);
    }

    public static void zoomMoveBegin(int x, int y) {
        // Together with zoomMoveView and zoomMoveEnd this forms a begin, move, end set of calls;
        // this class does not track whether a begin came before a move.
        ZennoRioSdk.getInstance().zoomMoveBegin(x, y);
    }

    public static void checkAppValid(@NonNull String appId, @NonNull String packageName,
            @NonNull String signatureData, @NonNull String version, @NonNull CGInitResultListener CGInitResultListener) {
        // The verdict arrives through the same listener type that init uses.
        ZennoRioSdk.getInstance().checkAppValid(appId, packageName, signatureData, version, CGInitResultListener);
    }

    public static void zoomMoveView(int x, int y) {
        // Coordinates go through as given, with no clamping here.
        ZennoRioSdk.getInstance().zoomMoveView(x, y);
    }

    public static void zoomMoveEnd() {
        // Ends the move set of calls; it takes no arguments and keeps no state here.
        ZennoRioSdk.getInstance().zoomMoveEnd();
    }

    public static void zoomView(int x, int y, float scale) {
        // Combines a point and a scale in one call.
        ZennoRioSdk.getInstance().zoomView(x, y, scale);
    }

    /**
     * 更改视频设置
     *
     * @param cgAsyncRequestListener 改变设置回调接口，用于接收设置请求成功或失败信息
     * @param supportRate            设置值
     */
    public static void requestChangeVideoSettings(
            @Nullable CGAsyncRequestListener cgAsyncRequestListener,
            int supportRate) {
        // The listener may be null, and it is passed on as null; supportRate follows it.
        ZennoRioSdk.getInstance().requestChangeGameVideoSettings(cgAsyncRequestListener, supportRate);
    }

    public static void getUserTimeRecord(@NonNull String accountUin, int subAppId, int category,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // subAppId and category are ints, passed through unchanged.
        ZennoRioSdk.getInstance().getUserTimeRecord(accountUin, subAppId, category, cgHttpRequestListener);
    }

    public static void requestGameSliceInfo(@Nullable String gameId, @NonNull String token,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // The facade takes gameId then token, but ZennoRioSdk receives token first, so callers
        // must not rely on the SDK order.
        ZennoRioSdk.getInstance().requestGameSliceInfo(token, gameId, cgHttpRequestListener);
    }

    public static void getStartProductList(@NonNull String openId, @NonNull String gameId, CGStartProductListListener cGStartProductListListener) {
        // The listener is not marked NonNull here.
        ZennoRioSdk.getInstance().getStartProductList(openId, gameId, cGStartProductListListener);
    }

    public static void requestPaasGameList(@NonNull String config_id,
            @NonNull String template_code,
            @NonNull String miniapp_id,
            @NonNull String miniapp_version,
            @NonNull String packagename,
            @Nullable List<String> versions,
            @NonNull CGGameListResultListener cgGameListResultListener) {
        // Same order as the SDK call; versions may be null.
        ZennoRioSdk.getInstance().requestPaasGameList(config_id, template_code, miniapp_id, miniapp_version, packagename, versions, cgGameListResultListener);
    }

    public static void requestPaasMyGameInfos(@NonNull String config_id,
            @Nullable List<String> gameIds,
            @NonNull String template_code,
            @NonNull String miniapp_id,
            @NonNull String miniapp_version,
            @NonNull String packagename,
            @Nullable List<String> versions,
            @NonNull CGGameListResultListener cgGameListResultListener) {
        // The facade puts gameIds second, but ZennoRioSdk receives it after versions, as in
        // requestMyGameInfos.
        ZennoRioSdk.getInstance().requestPaasMyGameInfoByGameIds(config_id, template_code, miniapp_id, miniapp_version, packagename, versions, gameIds, cgGameListResultListener);
    }

    public static void getStatisticInfo(int appid, @NonNull String openid,
            int withDetail, CGStartInternalMessageListener cgStartInternalMessageListener) {
        // withDetail is an int flag, and results come through the internal message listener.
        ZennoRioSdk.getInstance().getStatisticInfo(appid, openid, withDetail, cgStartInternalMessageListener);
    }

    public static void getUserAssets(String openid, CGStartUserAssetsListener cGStartUserAssetsListener) {
        // Neither parameter is marked NonNull.
        ZennoRioSdk.getInstance().getUserAssets(openid, cGStartUserAssetsListener);
    }

    public static void getStartUserConsumeList(@NonNull String openid, @NonNull CGStartUserConsumeListListener cGStartUserConsumeListListener) {
        // Results arrive through CGStartUserConsumeListListener.
        ZennoRioSdk.getInstance().getStartUserConsumeList(openid, cGStartUserConsumeListListener);
    }

    public static void getPayChannelConfig(int clienttype, @NonNull String appId, @NonNull CGPayChannelConfigListener cgPayChannelConfigListener) {
        // clienttype is an int, passed through unchanged.
        ZennoRioSdk.getInstance().getPayChannelConfig(clienttype, appId, cgPayChannelConfigListener);
    }

    /**
     * 获取用户信息
     */
    public static void getStartUserInfo(int acctype, @NonNull String appid, @NonNull final CGStartUserInfoListener cGStartUserInfoListener) {
        // Same arguments as getStartUserInfoV3; only the SDK target differs.
        ZennoRioSdk.getInstance().getStartUserInfo(acctype, appid, cGStartUserInfoListener);
    }

    public static void getStartUserInfoV3(int acctype, @NonNull String appid, @NonNull final CGStartUserInfoListener cGStartUserInfoListener) {
        // V3 variant of getStartUserInfo, with the same parameters and listener type.
        ZennoRioSdk.getInstance().getStartUserInfoV3(acctype, appid, cGStartUserInfoListener);
    }

    /**
     * 获取用户时长列表
     */
    public static void getStartUserTimeList(@NonNull String openid, @NonNull final CGStartUserTimeListListener cGStartUserTimeListListener) {
        // The time list arrives through CGStartUserTimeListListener.
        ZennoRioSdk.getInstance().getStartUserTimeList(openid, cGStartUserTimeListListener);
    }

    public static void getStartUserPresentActivityTime(@NonNull String openid, @NonNull final CGStartUserPresentActivityTimeListener cGStartUserPresentActivityTimeListener) {
        // Results arrive through the listener passed in.
        ZennoRioSdk.getInstance().getStartUserPresentActivityTime(openid, cGStartUserPresentActivityTimeListener);
    }

    /**
     * 获取用户VIP信息
     */
    public static void getStartUserVipInfo(int acctype, @NonNull String appid, @NonNull final CGStartUserVipInfoListener cGStartUserVipInfoListener) {
        // Maps to getUserVipInfo, dropping the Start prefix.
        ZennoRioSdk.getInstance().getUserVipInfo(acctype, appid, cGStartUserVipInfoListener);
    }

    public static void getMiniProgramQrCode(@NonNull String miniAppId, int startScenario, @NonNull String mbaUin, @NonNull String mbaToken, @NonNull String miniProgramDesc, @NonNull CGStartMiniProgramQrCodeListener cg_start_mini_program_qrcode_listener) {
        // All six values go through in order.
        ZennoRioSdk.getInstance().getMiniProgramQrCode(miniAppId, startScenario, mbaUin, mbaToken, miniProgramDesc, cg_start_mini_program_qrcode_listener);
    }

    public static void addExtraReportData(String key, String value) {
        // Forwards the key and value to ZennoRioSdk.reportEvent. The two-argument reportEvent in
        // this class goes to reportEventWithParams instead.
        ZennoRioSdk.getInstance().reportEvent(key, value);
    }

    public static void getUserIntegral(String mbaUin, CGStartUserIntegralListener cgStartUserIntegralListener) {
        // Maps to getStartUserIntegral; neither parameter is marked NonNull.
        ZennoRioSdk.getInstance().getStartUserIntegral(mbaUin, cgStartUserIntegralListener);
    }

    public static void takeUserTriableInterests(int appid, @NonNull String gameId, @NonNull List<String> gameUids,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // The gameUids list goes through as the same reference.
        ZennoRioSdk.getInstance().takeUserTriableInterests(appid, gameId, gameUids, cgHttpRequestListener);
    }

    public static void covertUserVipTime(@NonNull String appId, @NonNull String openId, int time,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // time is an int, passed through unchanged.
        ZennoRioSdk.getInstance().covertUserVipTime(appId, openId, time, cgHttpRequestListener);
    }

    public static void reportLog(int clientType, String appVersion, String logInfo, int level, String tag) {
        // Maps to logNative, with the five values in the same order.
        ZennoRioSdk.getInstance().logNative(clientType, appVersion, logInfo, level, tag);
    }

    public static String getLatestStartPlatformMsg() {
        // Returns the game session id from ZennoRioSdk, whatever this public name suggests.
        return ZennoRioSdk.getInstance().getGameSessionId();
    }

    public static void syncUserLoginInfo(String content) {
        // The content string goes to sendPersistentMessage; nothing here checks that
        // startPersistentConnectionService was called first.
        ZennoRioSdk.getInstance().sendPersistentMessage(content);
    }

    public static void payUserGameCoin(@NonNull String appId, @NonNull String gameId, @NonNull String openId,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // The result arrives through the HTTP listener.
        ZennoRioSdk.getInstance().payUserGameCoin(appId, gameId, openId, cgHttpRequestListener);
    }

    public static void saveUserGameCoinAgreement(@NonNull String appId, @NonNull String gameId, boolean userChoose,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // userChoose is passed through unchanged.
        ZennoRioSdk.getInstance().saveUserGameCoinAgreement(appId, gameId, userChoose, cgHttpRequestListener);
    }

    public static void requestShowMultiStream(int appid, String modelid, String accUin, int realShowMode, int useTouch) {
        // Maps to requestShowMultiStreaming; realShowMode and useTouch are ints.
        ZennoRioSdk.getInstance().requestShowMultiStreaming(appid, modelid, accUin, realShowMode, useTouch);
    }

    public static void recordGameId(String gameId) {
        // Maps to recordLaunchGameId.
        ZennoRioSdk.getInstance().recordLaunchGameId(gameId);
    }

    public static void hookMediaPlayerInvokeImpl() {
        // Maps to hookMediaPlayer with no arguments.
        ZennoRioSdk.getInstance().hookMediaPlayer();
    }

    public static void verifyMbaSig(@NonNull String type, @NonNull String orderNum,
            @NonNull String time, @NonNull CGVerifyMbaSigListener listener) {
        // All three strings go through as given.
        ZennoRioSdk.getInstance().verifyMbaSig(type, orderNum, time, listener);
    }

    /**
     * 播放指定streamid的视频流
     *
     * @param stream_id        流id
     * @param listener 播放结果
     */
    public static void scheduleGame(@NonNull String stream_id, @NonNull CGGameStatusListener listener) {
        // stream_id is parsed with Integer.parseInt, so "42" becomes 42, while null, "" or "abc"
        // throws NumberFormatException before ZennoRioSdk is reached. The parsed id takes the
        // first slot of startStreamingGame, and 0 fills the second.
        ZennoRioSdk.getInstance().startStreamingGame(Integer.parseInt(stream_id), 0, listener);
    }

    /**
     * 退出排队
     */
    public static void quitGameQueue(int appid, @NonNull String token, @NonNull String gameId,
            @NonNull CGQuitGameQueueListener listener) {
        // Results arrive through CGQuitGameQueueListener.
        ZennoRioSdk.getInstance().quitGameQueue(appid, token, gameId, listener);
    }

    public static void childProtectJudgeLogin(int appid, @NonNull String token, @NonNull String gameUid,
            @NonNull String openid, CGStartChildProtectListener listener) {
        // Maps to judgeChildProtectLogin; the listener may be null.
        ZennoRioSdk.getInstance().judgeChildProtectLogin(appid, token, gameUid, openid, listener);
    }

    public static void childProtectReportExecute(int appid, @NonNull String token,
            @NonNull String gameUid, @NonNull String eventKey, @NonNull String traceId,
            @NonNull String openid) {
        // Maps to reportChildProtectExecute and takes no listener.
        ZennoRioSdk.getInstance().reportChildProtectExecute(appid, token, gameUid, eventKey, traceId, openid);
    }

    public static void queryCloudDesktopAssets(
            @NonNull String itemId,
            @NonNull int pageIndex,
            @NonNull int pageSize,
            @NonNull CGHttpRequestListener listener) {
        // pageIndex and pageSize are primitive ints and go through without range checks.
        ZennoRioSdk.getInstance().queryCloudDesktopAssets(itemId, pageIndex, pageSize, listener);
    }

    /**
     * 云桌面关机
     */
    public static void closeCloudDesktopMachine(@NonNull String modelId, @NonNull String regionId,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // modelId and regionId go through in order.
        ZennoRioSdk.getInstance().closeCloudDesktopMachine(modelId, regionId, cgHttpRequestListener);
    }

    /**
     * 云桌面跨区校验
     *
     * @param listener     结果回调
     */
    public static void checkCloudDesktopCrossRegion(
            @NonNull String modelId,
            @NonNull String currentAppId,
            CGHttpRequestListener listener) {
        // The listener is not marked NonNull here.
        ZennoRioSdk.getInstance().checkCloudDesktopCrossRegion(modelId, currentAppId, listener);
    }

    /**
     * 云桌面删除环境
     *
     * @param listener 回调接口
     */
    public static void destroyCloudDesktop(
            @NonNull String modelId,
            @NonNull String appId,
            CGHttpRequestListener listener) {
        // The listener is not marked NonNull here.
        ZennoRioSdk.getInstance().destroyCloudDesktop(modelId, appId, listener);
    }

    /**
     * 检测云桌面状态
     *
     * @param listener 回调接口
     */
    public static void queryCloudDesktopStatus(
            @NonNull String modelId,
            @NonNull String appId,
            CGHttpRequestListener listener) {
        // Same parameter shape as destroyCloudDesktop and createCloudDesktopEnvironment.
        ZennoRioSdk.getInstance().queryCloudDesktopStatus(modelId, appId, listener);
    }

    /**
     * 请求云桌面文件列表
     *
     * @param httpRequestListener	结果回调
     */
    public static void requestCloudDesktopFilesResult(@NonNull CGHttpRequestListener httpRequestListener) {
        // Takes only the listener; the file list arrives there.
        ZennoRioSdk.getInstance().requestCloudDesktopFilesResult(httpRequestListener);
    }

    /**
     * 创建云机环境
     *
     * @param listener 回调
     */
    public static void createCloudDesktopEnvironment(
            @NonNull String modelId,
            @NonNull String appId,
            CGHttpRequestListener listener) {
        // The listener is not marked NonNull here.
        ZennoRioSdk.getInstance().createCloudDesktopEnvironment(modelId, appId, listener);
    }

    public static boolean takeOverCloudDesktopMachine(
            @NonNull String modelId,
            @NonNull String appId) {
        // Returns ZennoRioSdk's boolean directly, with no listener.
        return ZennoRioSdk.getInstance().takeOverCloudDesktopMachine(modelId, appId);
    }

    /**
     * 获取云桌面环境列表
     * @param accType 账号类型
     */
    public static void queryCloudDesktopEnvironmentList(@NonNull String accType,
            @NonNull final CGHttpRequestListener cgHttpRequestListener) {
        // accType is a String here.
        ZennoRioSdk.getInstance().queryCloudDesktopEnvironmentList(accType, cgHttpRequestListener);
    }

    public static void requestZonelist(@NonNull String keyGroup, @NonNull CGZoneListResultListener listener) {
        // Short form: fills useCache and useAvailableMemory with false, so requestZonelist(k, l)
        // equals requestZonelist(k, false, false, l).
        ZennoRioSdk.getInstance().requestGameZoneList(keyGroup, false, false, listener);
    }

    /**
     * @param listener           结果监听{@link CGZoneListResultListener}
     */
    public static void requestZonelist(@NonNull String keyGroup, boolean useCache, boolean useAvailableMemory, @NonNull CGZoneListResultListener listener) {
        // Both flags go through unchanged.
        ZennoRioSdk.getInstance().requestGameZoneList(keyGroup, useCache, useAvailableMemory, listener);
    }

    public static void requestStartZonelist(@NonNull String keyGroup, boolean useCache, @NonNull CGZoneListResultListener listener) {
        // A separate SDK call that takes only useCache.
        ZennoRioSdk.getInstance().requestStartGameZoneList(keyGroup, useCache, listener);
    }

    public static void startStreaming(int appId, int modelId, String accUin,
            CGGameStatusListener listener) {
        // appId and modelId fill the two leading slots of startStreamingGame, the same slots that
        // scheduleGame(String, listener) fills with a parsed stream id and 0.
        ZennoRioSdk.getInstance().startStreamingGame(appId, modelId, listener);
    }

    public static void showStream(int accType, int startApp, String accUin, StartGameView startGameView, CGGameStatusListener listener) {
        // startApp is an int here, passed through unchanged.
        ZennoRioSdk.getInstance().showStream(accType, startApp, accUin, startGameView, listener);
    }

    public static void requestMbUrl(@NonNull String appId, @NonNull String accUin,
            @NonNull String sdpUrl, @NonNull String streamid,
            @NonNull CGRequestMbUrlListener cgRequestMbUrlListener) {
        // All four strings go through in order.
        ZennoRioSdk.getInstance().requestMbUrl(appId, accUin, sdpUrl, streamid, cgRequestMbUrlListener);
    }

    public static void requestFeedbackUrl(int appId, @NonNull String accUin, @NonNull String token,
            @Nullable String gameId, int type, @Nullable String extra,
            @NonNull CGStartFeedbackUrlListener listener) {
        // The seven-argument form with a token calls requestFeedbackUrlWithAuth; gameId and extra
        // may be null.
        ZennoRioSdk.getInstance().requestFeedbackUrlWithAuth(appId, accUin, token, gameId, type, extra, listener);
    }

    public static void requestFeedbackUrl(int appId, @NonNull String accUin, @Nullable String gameId, int type,
            @Nullable String extra, @NonNull CGStartFeedbackUrlListener listener) {
        // The six-argument form without a token calls the plain requestFeedbackUrl.
        ZennoRioSdk.getInstance().requestFeedbackUrl(appId, accUin, gameId, type, extra, listener);
    }

    public static void sendStartChannelData(int requestType, @NonNull byte[] msgIds) {
        // The byte array goes through as the same reference.
        ZennoRioSdk.getInstance().sendStartChannelData(requestType, msgIds);
    }

    public static void startPersistentConnectionService(CGStartPersistentConnectionServiceListener cgStartPersistentConnectionServiceListener) {
        // Maps to startPersistentConnection; stopPersistentConnectionService is the counterpart.
        ZennoRioSdk.getInstance().startPersistentConnection(cgStartPersistentConnectionServiceListener);
    }

    public static void sendPersistentConnectionData(int appid, int model_id, byte[] data, int timeout) {
        // data goes through as the same array reference; timeout is passed through unchanged.
        ZennoRioSdk.getInstance().sendPersistentData(appid, model_id, data, timeout);
    }

    public static void requestWindowButtonClickCallback(int winType, @NonNull String playTraceId,
            @NonNull String from, int nextWinType,
            @NonNull CGPopupWindowButtonClickCallbackListener cgPopupWindowButtonClickCallbackListener) {
        // Maps to requestWindowButtonClick.
        ZennoRioSdk.getInstance().requestWindowButtonClick(winType, playTraceId, from, nextWinType, cgPopupWindowButtonClickCallbackListener);
    }

    public static void requestWindowInfo(int winType, @NonNull String playTraceId, @NonNull String gameId,
            @NonNull String accUin, @NonNull String extra, @NonNull CGPopupWindowListener listener) {
        // All five strings go through in order.
        ZennoRioSdk.getInstance().requestWindowInfo(winType, playTraceId, gameId, accUin, extra, listener);
    }

    public static void accountRecall(int acctype, @NonNull String openid, int appid,
            @NonNull CGAuthorizedResultListener cgAuthorizedResultListener) {
        // Maps to requestAccountRecall.
        ZennoRioSdk.getInstance().requestAccountRecall(acctype, openid, appid, cgAuthorizedResultListener);
    }

    public static void stopPersistentConnectionService() {
        // Maps to releasePersistentConnection.
        ZennoRioSdk.getInstance().releasePersistentConnection();
    }

    public static void sendQueryQueueInfo(int resourceType, String queryExt) {
        // Maps to sendPersistentParam.
        ZennoRioSdk.getInstance().sendPersistentParam(resourceType, queryExt);
    }

    public static void sendStrategyCenterQueryRequest(int queryType, byte[] queryParams, int uniqueSeq) {
        // uniqueSeq is passed through unchanged.
        ZennoRioSdk.getInstance().sendStrategyCenterQueryRequest(queryType, queryParams, uniqueSeq);
    }

    public static void sendBandwidthConfig(int netDown, int netUp, int mode) {
        // Only netDown is logged; netUp and mode go through unlogged.
        CGLogger.cglogi("sendBandwidthConfig netDown=" + netDown);
        ZennoRioSdk.getInstance().sendBandwidthConfig(netDown, netUp, mode);
    }

    public static void sendClientDisplayTopology(int displayCount, int mainIndex, int x, int y, int width,
            int height, int dpi, int orientation) {
        // All eight ints go through in the same order.
        ZennoRioSdk.getInstance().sendClientDisplayTopology(displayCount, mainIndex, x, y, width, height, dpi,
                orientation);
    }

    public static void sendSwitchGameVideoEnhanceQualityValue(int enhanceQualityValue) {
        // Logs the value before calling setVideoEnhanceQuality.
        CGLogger.cglogi("sendSwitchGameVideoEnhanceQualityValue enhanceQualityValue=" + enhanceQualityValue);
        ZennoRioSdk.getInstance().setVideoEnhanceQuality(enhanceQualityValue);
    }

    public static void switchGameVideoFeatureValue(int featureType, int sdrQualityValue) {
        // The log line shows only sdrQualityValue under the setGameVideoFeature label; featureType
        // is not logged.
        CGLogger.cglogi("setGameVideoFeature sdrQualityValue=" + sdrQualityValue);
        ZennoRioSdk.getInstance().setGameVideoFeature(featureType, sdrQualityValue);
    }

    public static void setVirtualCursorEnabled(boolean enabled) {
        // Passes the flag straight through.
        ZennoRioSdk.getInstance().setVirtualCursorEnabled(enabled);
    }

    public static void switchBusiness(int businessType) {
        // Maps to switchBusiness; reloadAllSDKConfigBySwitchBusiness below is a separate call.
        ZennoRioSdk.getInstance().switchBusiness(businessType);
    }

    public static void reloadAllSDKConfigBySwitchBusiness(int businessType) {
        // Maps to reloadSdkConfigBySwitchBusiness.
        ZennoRioSdk.getInstance().reloadSdkConfigBySwitchBusiness(businessType);
    }

    public static void checkHangUpStatus(int accType, @NonNull String accUin,
            @NonNull CGHangUpListener cgHangUpListener) {
        // Reports through CGHangUpListener, like startHangUp and stopHangUp.
        ZennoRioSdk.getInstance().checkHangUpStatus(accType, accUin, cgHangUpListener);
    }

    public static void getUserGameTime(@NonNull String appId, @NonNull String openId,
            @NonNull String gameId, @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // All three strings go through in order.
        ZennoRioSdk.getInstance().getUserGameTime(appId, openId, gameId, cgHttpRequestListener);
    }

    /**
     * Keep the getInstance call ahead of setHttpRequestInterface; the helper is passed without a
     * null check.
     */
    public static void setHttpRequest(StartHttpRequestInterface strategyCGHttpHelper) {
        // 确保单例已创建
        ZennoRioSdk.getInstance();
        // The helper is set statically on ZennoRioSdk, not on the instance returned above.
        ZennoRioSdk.setHttpRequestInterface(strategyCGHttpHelper);
    }

    public static void checkGameNeedQueue(int acctype, @NonNull String accUin, @NonNull String id,
            @NonNull CGHttpRequestListener cgHttpRequestListener) {
        // The parameter id is passed in the third slot, unchanged.
        ZennoRioSdk.getInstance().checkGameNeedQueue(acctype, accUin, id, cgHttpRequestListener);
    }
}
