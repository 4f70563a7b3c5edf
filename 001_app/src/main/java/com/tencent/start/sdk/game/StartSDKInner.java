/*
 * Wraps a native cloud-game layer in one process-wide singleton. Nearly every public method calls
 * a StartNativeManager static, wraps the returned JSON string in ResponseStatus and, on the
 * calling thread, hands the caller's listener either the module, error and sub-code triple or a
 * field taken from the JSON. init must succeed first: it sets up Beacon and Qimei reporting, a
 * StartLocalSocket and the native layer, and moves state from 0 to 1. Game and streaming sessions
 * run through one GameManagerWrapper that is registered as a status listener on the socket; the
 * start methods replace it, the stop methods set state 3, and unInit tears everything down back to
 * state 0. A PersistentConnectionServiceManager has its own start and stop pair and does not
 * depend on state.
 */
package com.tencent.start.sdk.game;

import static com.tencent.start.sdk.commondef.StartFrameworkErrorDefine.*;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.qimei.sdk.QimeiSDK;
import com.tencent.repidalib.RepidaSDK;
import com.tencent.start.sdk.BuildConfig;
import com.tencent.start.sdk.StartEventLooper;
import com.tencent.start.sdk.StartGameView;
import com.tencent.start.sdk.StartHttpRequestInterface;
import com.tencent.start.sdk.envinfo.CGEnvInfo;
import com.tencent.start.sdk.jni.PersistentConnectionServiceManager;
import com.tencent.start.sdk.jni.ResponseStatus;
import com.tencent.start.sdk.jni.StartLocalSocket;
import com.tencent.start.sdk.jni.StartNativeManager;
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
import com.tencent.start.sdk.report.CGReport;
import com.tencent.start.sdk.utils.AssertUtils;
import com.tencent.start.sdk.utils.BuglyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartSDKInner {

    /**
     * Within this class it is written only by init (to 1), startGame, startStreaming and
     * queueSuccess (to 2), stopGame and stopStreaming (to 3) and unInit (back to 0). Most guards
     * test only for 0, so states 1, 2 and 3 all count as initialised.
     */
    public int state = 0; // 0:unInit,1:unStart,2:playing,3:stop
    /**
     * Holds the single active session. Each wrapper is registered as a game-status callback on
     * startLocalSocket, so the start methods detach the old wrapper from the socket before
     * building a new one. It is null until a start method runs and null again after unInit;
     * stopping a game keeps it.
     */
    public GameManagerWrapper gameManagerWrapper;
    /**
     * Created by init and kept while state is non-zero. A failed init or an unInit clears its
     * listeners, closes it and sets it to null, and the start methods then return early because
     * they have no socket to register the wrapper on.
     */
    public StartLocalSocket startLocalSocket;
    /**
     * Assigned before any init stage can fail, so it stays set even after a failed init.
     * Crash-report user data and the wrapper's init both read it.
     */
    public Context appContext;
    /**
     * Cache for getVersion; an empty value means the native layer has not been asked yet or
     * returned nothing.
     */
    public String sdkVersion = "";
    /**
     * Only startPersistentConnectionService creates it. The forwarding methods further down skip
     * their work while it is null, and state does not affect it.
     */
    public PersistentConnectionServiceManager persistentConnectionServiceManager;

    /**
     * Returns the one shared instance. The holder class is loaded only on first use, so the JVM's
     * class-initialisation rules build the instance exactly once without explicit locking.
     */
    public static StartSDKInner getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    /**
     * Its static initialiser builds the instance. Because the class is public, INSTANCE can also
     * be read directly, and it is the same object that getInstance returns.
     */
    public static class SingleTonHolder {
        public static final StartSDKInner INSTANCE = new StartSDKInner();
    }

    /**
     * Private, so instances come only from SingleTonHolder. Every field keeps its declared default
     * until init runs.
     */
    private StartSDKInner() {
    }

    /**
     * Static, so it can be called before getInstance or init. It passes the interface straight to
     * the native manager and touches no field of this object.
     */
    public static void setHttpRequest(StartHttpRequestInterface httpRequest) {
        StartNativeManager.setHttpRequestInterface(httpRequest);
    }

    /**
     * When state is already non-zero it only logs and reports success. Otherwise it records
     * environment info, configures reporting, then initialises the local socket, the native layer
     * and a native version check in that order, and stops at the first stage that fails. result
     * records the failing stage (1 socket, 2 native init, 3 version check) and is sent with report
     * event 25000. onError fires once at the failing stage; onSuccess fires only when every stage
     * passes.
     */
    public void init(@NonNull Context context, @NonNull CGInitParam param,
                     @NonNull CGInitResultListener listener) {
        // Any non-zero state counts as initialised, including 3 after a game stopped. A repeated
        // init therefore neither reconfigures the environment nor replaces the socket, yet still
        // calls onSuccess.
        if (state != 0) {
            CGLogger.cglogi("start sdk already init.");
            listener.onSuccess();
            return;
        }
        // Set before the first check, so a failed init still leaves the context stored.
        appContext = context;
        // CGEnvInfo has to be filled before the native init below, which takes its temp directory
        // as the first argument.
        CGEnvInfo.getInstance().init(context, param.getEnvType(), param.getSupplyId(),
                param.getPayChannel(), param.getAuthInfo(), param.getDeviceId(),
                param.getDeviceType(), param.getSource(), param.getClientType(), param.getAppVersion());
        CGLogger.cglogi("start sdk init. cgInitParam=" + param);
        BuglyUtils.putUserData(context, "StartSDKVersion", getVersion());
        BuglyUtils.putUserData(context, "StartAppVersion", param.getAppVersion());
        BuglyUtils.putUserData(context, "StartDeviceId", param.getDeviceId());

        // add beacon report
        BeaconConfig.Builder builder = BeaconConfig.builder();
        // envParams is optional JSON. Each get throws JSONException when its key is missing, and
        // the catch skips every later lookup. For example, JSON holding only the config-host key
        // sets nothing, because the upload-host lookup fails first. The builder is still used
        // below with whatever was set before the failure.
        if (!TextUtils.isEmpty(param.getEnvParams())) {
            try {
                JSONObject object = new JSONObject(param.getEnvParams());
                String uploadHost = (String) object.get("key_beacon_upload_host");
                if (!TextUtils.isEmpty(uploadHost)) {
                    builder.setUploadHost(uploadHost);
                }

                String configHost = (String) object.get("key_beacon_config_host");
                if (!TextUtils.isEmpty(configHost)) {
                    builder.setConfigHost(configHost);
                }
                // A non-empty value under this key replaces the Qimei report domain with that
                // value plus the suffix /ola.
                String qimeiHost = (String) object.get("https://snowflake.qq.com");
                if (!TextUtils.isEmpty(qimeiHost)) {
                    QimeiSDK.getInstance("YOUR_BEACON_APP_KEY").getStrategy().setReportDomain(qimeiHost + "/ola");
                }
            } catch (JSONException e) {
                CGLogger.cgloge(e.toString());
            }
        }
        // 如果没有传递deviceId，STARTSDK内部自动生成
        if (TextUtils.isEmpty(param.getDeviceId())) {
            // With no deviceId supplied, the Beacon builder gets setNeedInitQimei(false) and Qimei
            // is initialised here directly with the app context.
            builder.setNeedInitQimei(false);
            QimeiSDK.getInstance("YOUR_BEACON_APP_KEY").setLogAble(BuildConfig.ENABLE_LOG);
            QimeiSDK.getInstance("YOUR_BEACON_APP_KEY").init(context);
        }
        // Beacon starts only after all host settings above are on the builder, so build() includes
        // them. The app version is set after start.
        BeaconReport.getInstance().setLogAble(BuildConfig.ENABLE_LOG);
        BeaconReport.getInstance().start(context, "YOUR_BEACON_APP_KEY",
                builder.build());
        BeaconReport.getInstance().setAppVersion(param.getAppVersion());
        RepidaSDK.initSDKBaseInfo(context);

        // result stays 0 on success. Each failed stage sets a distinct value that is reported and
        // that selects the cleanup branch at the end.
        int result = 0;
        // create socket
        if (this.startLocalSocket == null) {
            startLocalSocket = new StartLocalSocket();
        }

        // If the socket fails, native init and the version check are both skipped. The listener
        // receives the client module with the socket-init error code and sub-code 0.
        if (!startLocalSocket.init()) {
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_INIT_MSG_TRANSFER_SOCKET_FAILED, 0, "local socket init failed");
            listener.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_INIT_MSG_TRANSFER_SOCKET_FAILED, 0);
            result = 1;
        } else {
            // The native layer signals failure through the returned JSON instead of throwing.
            // ResponseStatus extracts module, error code and sub-code, and an error code of 0
            // means success.
            String initResp = StartNativeManager.nativeInitWrapper(CGEnvInfo.getInstance().getTempDirectory(),
                    param.getClientType(), param.getBusinessId(), param.getEnvType(), param.getEnvParams(),
                    param.getHttpSolution());

            ResponseStatus status = new ResponseStatus(initResp);
            if (status.getErrorCode() != 0) {
                CGLogger.cgloge("init failed. error=" + status.getErrorCode()
                        + ", subCode=" + status.getSubCode());
                listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
                result = 2;
            }

            // Runs only after a successful native init, so a single init call produces at most one
            // onError.
            if (result == 0) {
                String checkVersionResp = StartNativeManager.nativeCheckVersion();
                ResponseStatus checkVersionStatus = new ResponseStatus(checkVersionResp);
                if (checkVersionStatus.getErrorCode() != 0) {
                    CGLogger.cgloge("checkversion failed. error=" + checkVersionStatus.getErrorCode() +
                            ", subCode=" + checkVersionStatus.getSubCode());
                    listener.onError(checkVersionStatus.getModule(), checkVersionStatus.getErrorCode(),
                            checkVersionStatus.getSubCode());
                    result = 3;
                }
            }

            // Only a fully successful sequence sets state 1. After any failure isInit stays false,
            // and the next init call retries every stage.
            if (result == 0) {
                state = 1;
            }
        }

        // The report carries the stage code. For example, a non-zero error from native init
        // reports 2 with "fail".
        CGReport.reportCommon(25000, result, "start sdk init",
                result == 0 ? "success" : "fail");
        CGLogger.cglogi("start sdk init.result=" + result + ", this=" + this + ", " +
                "start sdk version=" + getVersion() + ", pay channel=" + param.getPayChannel());
        // On failure the listener has already been told at the failing stage. The socket's
        // listeners are cleared, the socket is closed and the field set to null, so the next init
        // builds a new socket.
        if (result == 0) {
            listener.onSuccess();
        } else {// 失败后清理相关环境信息
            if (startLocalSocket != null) {
                startLocalSocket.clearGameStatusCallbackListener();
                startLocalSocket.unInit();
                startLocalSocket = null;
            }
        }
    }

    /**
     * Asks the native layer on first use and caches the answer. TextUtils.isEmpty treats null and
     * "" alike, so an empty native answer is not cached and the next call asks again.
     */
    public String getVersion() {
        if (TextUtils.isEmpty(sdkVersion)) {
            sdkVersion = StartNativeManager.nativeGetSDKVersion();
        }
        return sdkVersion;
    }

    /**
     * True from a successful init until unInit, whatever the session state.
     */
    public boolean isInit() {
        return state != 0;
    }

    /**
     * state drops to 0 first, so state-guarded calls stop at once; then the native layer is
     * uninitialised, then the wrapper is uninitialised and detached, and finally the socket is
     * cleared and closed. Both fields end null, so after the next init a start builds fresh
     * objects. A second call only repeats the native uninit and the logs.
     */
    public void unInit() {
        CGLogger.cglogi("start sdk unInit.");
        state = 0;
        StartNativeManager.nativeUnInit();
        if (gameManagerWrapper != null) {
            gameManagerWrapper.unInit();
            // The wrapper is removed by name before clearGameStatusCallbackListener empties the
            // socket's remaining registrations.
            if (startLocalSocket != null) {
                startLocalSocket.removeGameStatusCallbackListener(gameManagerWrapper);
            }
            gameManagerWrapper = null;
        }
        if (startLocalSocket != null) {
            startLocalSocket.clearGameStatusCallbackListener();
            startLocalSocket.unInit();
            startLocalSocket = null;
        }
        CGLogger.cglogi("start sdk unInit success.");
    }

    /**
     * Returns the native tick count unchanged; every call also writes a log line with the value.
     */
    public long getCurrentTickCount() {
        long now = StartNativeManager.nativeGetCurrentTickCount();
        CGLogger.cglogi("getCurrentTickCount current=" + now);
        return now;
    }

    /**
     * Returns true once a start, reconnect or restart has been issued. With an existing wrapper
     * there are three cases. A different business id stops everything and reports 10003 to the new
     * listener. A session in state 2 first reports 10002 to its old listener, then is either
     * reattached if the native layer allows reconnection or force-stopped. Any other case falls
     * through. A new wrapper is then registered on the socket, initialised and either reconnected
     * or started, and state becomes 2.
     */
    public boolean startGame(@NonNull CGStartGameParam gameParam, @NonNull CGGameStatusListener listener) {
        int businessId = gameParam.getBusinessId();
        // Only state 0 is refused. States 1 and 3 both allow a start.
        if (state == 0) {
            CGLogger.cgloge("start game when state is error.");
            return false;
        }
        CGLogger.cglogi("start game enter. gameManagerWrapper=" + gameManagerWrapper + ", state=" + state);
        // The game id is set on StartEventLooper before any branch, so it changes even when this
        // call later returns false.
        StartEventLooper.gameId = gameParam.getGameId();
        if (gameManagerWrapper != null) {
            int lastBusinessId = gameManagerWrapper.getCurrentBusinessId();
            // A previous id of -1 never counts as a mismatch. A real mismatch, such as previous 1
            // and requested 2, force-stops the old session (state becomes 3) and rejects this call
            // without building a wrapper.
            if (lastBusinessId != -1 && lastBusinessId != businessId) {
                stopGame(0, true);
                CGLogger.cgloge("start game error, lastBusinessId=" + lastBusinessId
                        + " ,businessId=" + businessId);
                listener.onGameStatus(10003,
                        "");
                return false;
            } else if (state == 2) {
                CGGameStatusListener lastListener = gameManagerWrapper.getCgGameStatusListener();
                if (lastListener != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("state", state);
                        lastListener.onGameStatus(10002, object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // When reconnection is allowed for these credentials, the same wrapper gets the
                // new listener and reStart(), and state stays 2. No socket change is needed
                // because this wrapper is still registered.
                boolean reconnect = StartNativeManager.nativeCheckIfCanReconnectEx(businessId,
                        gameParam.getUserId(), gameParam.getToken(), gameParam.getGameId());
                if (reconnect) {
                    gameManagerWrapper.setCgGameStatusListener(listener);
                    gameManagerWrapper.reStart();
                    return true;
                } else {
                    // Otherwise the old session is force-stopped (state 3), and execution
                    // continues below to build a fresh wrapper.
                    stopGame(0, true);
                }
            }
            // The outgoing wrapper is detached before the field is overwritten, so the socket
            // stops delivering status to it.
            if (startLocalSocket != null) {
                startLocalSocket.removeGameStatusCallbackListener(gameManagerWrapper);
            }
        }

        // The new wrapper is assigned before the socket check. It is registered on the socket
        // before init and before any start request, so status callbacks are already routed to it
        // when the request is sent.
        gameManagerWrapper = new GameManagerWrapper(businessId, listener);
        if (startLocalSocket == null) {
            CGLogger.cgloge("start local socket is null obj.");
            return false;
        }
        startLocalSocket.addGameStatusCallbackListener(gameManagerWrapper);
        gameManagerWrapper.init(appContext);
        BuglyUtils.putUserData(appContext, "StartGameId", gameParam.getGameId());
        // The native layer is asked again for the new wrapper: true leads to reconnectGame, false
        // to startGame.
        boolean reconnect = StartNativeManager.nativeCheckIfCanReconnectEx(businessId,
                gameParam.getUserId(), gameParam.getToken(), gameParam.getGameId());
        if (reconnect) {
            CGLogger.cglogi("reconnect game instance.");
            gameManagerWrapper.reconnectGame(gameParam);
        } else {
            CGLogger.cglogi("create new game instance.");
            gameManagerWrapper.startGame(gameParam);
        }
        // State becomes 2 as soon as the request has been issued, before any status callback
        // confirms it.
        state = 2;
        return true;
    }

    /**
     * Mirrors startGame for a streaming task and uses the same business-id mismatch rule and 10002
     * notice. An active session in state 2, however, is always force-stopped through stopStreaming
     * instead of being checked for reconnection. The new wrapper is started with
     * startStreaming(taskType), and the method returns true with state 2.
     */
    public boolean startStreaming(int businessId, int taskType, @NonNull CGGameStatusListener listener) {
        if (state == 0) {
            CGLogger.cgloge("startStreaming when  state is error.");
            return false;
        }
        CGLogger.cglogi("startStreaming. gameManagerWrapper=" + gameManagerWrapper + ", state=" + state);

        if (gameManagerWrapper != null) {
            int lastBusinessId = gameManagerWrapper.getCurrentBusinessId();
            if (lastBusinessId != -1 && lastBusinessId != businessId) {
                stopGame(0, true);
                CGLogger.cgloge("startStreaming error, lastBusinessId=" + lastBusinessId
                        + " ,businessId=" + businessId);
                listener.onGameStatus(10003,
                        "");
                return false;
            } else if (state == 2) {
                CGGameStatusListener lastListener = gameManagerWrapper.getCgGameStatusListener();
                if (lastListener != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("state", state);
                        lastListener.onGameStatus(10002, object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // There is no reconnect path here. The running session is force-stopped, leaving
                // state 3 until the new start below sets 2.
                stopStreaming(0, true);
            }
            if (startLocalSocket != null) {
                startLocalSocket.removeGameStatusCallbackListener(gameManagerWrapper);
            }
        }

        gameManagerWrapper = new GameManagerWrapper(businessId, listener);
        if (startLocalSocket == null) {
            CGLogger.cgloge("start local socket is null obj.");
            return false;
        }
        startLocalSocket.addGameStatusCallbackListener(gameManagerWrapper);
        gameManagerWrapper.init(appContext);
        // This path has no game id, so crash reports get the fixed marker "streaming" instead.
        BuglyUtils.putUserData(appContext, "StartGameId", "streaming");
        CGLogger.cglogi("create new game instance.");
        gameManagerWrapper.startStreaming(taskType);

        state = 2;
        return true;
    }

    /**
     * Passes the task straight to the native layer without checking state or the wrapper. The log
     * line carries no response value because the native call returns nothing.
     */
    public void startStreaming(int businessId, int taskType, String taskContext) {
        StartNativeManager.nativeStartStreaming(businessId, taskType, taskContext);
        CGLogger.cglogi("startStreaming response: ");
    }

    /**
     * A direct native call with no state or session check; width and height are forwarded as
     * given.
     */
    public void requestShowMultiStreaming(int businessId, String userId, String gameId, int width, int height) {
        StartNativeManager.nativeRequestShowMultiStreaming(businessId, userId, gameId, width, height);
        CGLogger.cglogi("requestShowMultiStreaming response: ");
    }

    /**
     * Handles the end of queueing. It follows startGame's business-id mismatch rule. In state 2,
     * the existing wrapper just receives the new listener and the queue result, with no reconnect
     * check. In every other case a new wrapper is created, registered, initialised and handed the
     * queue result, and state becomes 2.
     */
    public void queueSuccess(@NonNull CGStartGameParam gameParam, @NonNull CGGameStatusListener listener) {
        int businessId = gameParam.getBusinessId();
        // The state-0 guard applies only when a wrapper already exists. With no wrapper the method
        // continues even before init and returns at the socket null check if no socket was ever
        // created.
        if (gameManagerWrapper != null && state == 0) {
            CGLogger.cgloge("queueSuccess when state is error.");
            return;
        }
        CGLogger.cglogi("queueSuccess. gameManagerWrapper=" + gameManagerWrapper + ", state=" + state);
        StartEventLooper.gameId = gameParam.getGameId();
        if (gameManagerWrapper != null) {
            int lastBusinessId = gameManagerWrapper.getCurrentBusinessId();
            if (lastBusinessId != -1 && lastBusinessId != businessId) {
                stopGame(0, true);
                CGLogger.cgloge("queueSuccess error, lastBusinessId=" + lastBusinessId
                        + " ,businessId=" + businessId);
                listener.onGameStatus(10003,
                        "");
                return;
            } else if (state == 2) {
                gameManagerWrapper.setCgGameStatusListener(listener);

                gameManagerWrapper.queueSuccess(gameParam);
                return;
            }
            if (startLocalSocket != null) {
                startLocalSocket.removeGameStatusCallbackListener(gameManagerWrapper);
            }
        }

        gameManagerWrapper = new GameManagerWrapper(businessId, listener);
        if (startLocalSocket == null) {
            CGLogger.cgloge("queueSuccess local socket is null obj.");
            return;
        }
        startLocalSocket.addGameStatusCallbackListener(gameManagerWrapper);
        gameManagerWrapper.init(appContext);
        BuglyUtils.putUserData(appContext, "StartGameId", gameParam.getGameId());
        CGLogger.cglogi("queueSuccess create new game instance.");
        gameManagerWrapper.queueSuccess(gameParam);
        state = 2;
    }

    /**
     * Without a wrapper, the listener receives code 36 with an empty message and nothing else
     * happens. Unlike showGame, this method does not check state; when a session exists it swaps
     * in the listener and attaches the view.
     */
    public void playGameWithGameView(@NonNull StartGameView startGameView, @NonNull CGGameStatusListener listener) {
        AssertUtils.checkNotNull(gameManagerWrapper, "playGameWithGameView when gameManagerWrapper is null");
        if (gameManagerWrapper == null) {
            CGLogger.cgloge("play Game With GameView. game instance invalid.");
            listener.onGameStatus(36, "");
            return;
        }
        gameManagerWrapper.setCgGameStatusListener(listener);
        gameManagerWrapper.playGameWithGameView(startGameView);
    }

    /**
     * Returns without telling the listener when no session exists. The listener is swapped in
     * before play() is called.
     */
    public void playGame(@NonNull CGGameStatusListener listener) {
        AssertUtils.checkNotNull(gameManagerWrapper, "playGame when gameManagerWrapper is null");
        if (gameManagerWrapper == null) {
            return;
        }
        gameManagerWrapper.setCgGameStatusListener(listener);
        // 调用开始拉流
        gameManagerWrapper.play();
    }

    /**
     * Does nothing, and logs nothing, when there is no wrapper. There is no AssertUtils check
     * here, unlike most forwarding methods.
     */
    public void scheduleGame(@NonNull String gameId, @NonNull CGGameStatusListener listener) {
        if (gameManagerWrapper == null) {
            return;
        }
        gameManagerWrapper.setCgGameStatusListener(listener);
        gameManagerWrapper.scheduleGame(gameId);
    }

    /**
     * Same as the overload above except that no game id is passed to the wrapper.
     */
    public void scheduleGame(@NonNull CGGameStatusListener listener) {
        if (gameManagerWrapper == null) {
            return;
        }
        gameManagerWrapper.setCgGameStatusListener(listener);
        gameManagerWrapper.scheduleGame();
    }

    /**
     * Both failure cases, a missing wrapper or state 0, report code 36 with an empty message, so
     * the caller sees one failure signal for either.
     */
    public void showGame(@NonNull SurfaceView surfaceView, @NonNull CGGameStatusListener listener) {
        AssertUtils.checkNotNull(gameManagerWrapper, "showGame when gameManagerWrapper is null");
        if (gameManagerWrapper == null) {
            CGLogger.cgloge("show game. game instance invalid.");
            listener.onGameStatus(36, "");
            return;
        }
        if (state != 0) {
            gameManagerWrapper.setCgGameStatusListener(listener);
            gameManagerWrapper.show(surfaceView);
        } else {
            CGLogger.cgloge("show game. sdk state is error. state=" + state);
            listener.onGameStatus(36, "");
        }
    }

    /**
     * TextureView variant of showGame, with the same code-36 failure rule.
     */
    public void showGame(@NonNull TextureView textureView, @NonNull CGGameStatusListener listener) {
        AssertUtils.checkNotNull(gameManagerWrapper, "showGame when gameManagerWrapper is null");
        if (gameManagerWrapper == null) {
            CGLogger.cgloge("show game. game instance invalid.");
            listener.onGameStatus(36, "");
            return;
        }
        if (state != 0) {
            gameManagerWrapper.setCgGameStatusListener(listener);
            gameManagerWrapper.show(textureView);
        } else {
            CGLogger.cgloge("show game. sdk state is error. state=" + state);
            listener.onGameStatus(36, "");
        }
    }

    /**
     * StartGameView variant of showGame, with the same code-36 failure rule.
     */
    public void showGame(@NonNull StartGameView startGameView,
                         @NonNull CGGameStatusListener listener) {
        AssertUtils.checkNotNull(gameManagerWrapper, "showGame when gameManagerWrapper is null");
        if (gameManagerWrapper == null) {
            CGLogger.cgloge("show game. game instance invalid.");
            listener.onGameStatus(36, "");
            return;
        }
        if (state != 0) {
            gameManagerWrapper.setCgGameStatusListener(listener);
            gameManagerWrapper.show(startGameView);
        } else {
            CGLogger.cgloge("show game. sdk state is error. state=" + state);
            listener.onGameStatus(36, "");
        }
    }

    /**
     * Behaves like showGame with a StartGameView: it swaps in the listener and shows the session
     * in the view, or reports code 36 when there is no wrapper or state is 0.
     */
    public void showStream(int businessId, int taskType, String taskContext, StartGameView startGameView,
                           @NonNull CGGameStatusListener listener) {
        AssertUtils.checkNotNull(gameManagerWrapper, "showStream when gameManagerWrapper is null");
        if (gameManagerWrapper == null) {
            CGLogger.cgloge("showStream instance invalid.");
            listener.onGameStatus(36, "");
            return;
        }
        if (state != 0) {
            gameManagerWrapper.setCgGameStatusListener(listener);
            gameManagerWrapper.show(startGameView);
        } else {
            CGLogger.cgloge("showStream. sdk state is error. state=" + state);
            listener.onGameStatus(36, "");
        }
    }

    /**
     * Like the other view and input setters that follow, it runs AssertUtils.checkNotNull and then
     * forwards only when a wrapper exists. Calls made before any start are therefore dropped, not
     * queued.
     */
    public void setClickMoveEnabled(boolean enabled) {
        AssertUtils.checkNotNull(gameManagerWrapper, "setClickMoveEnabled when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.setClickMoveEnabled(enabled);
        }
    }

    /**
     * Forwarded to the current session only; the flag is not kept here for a later session.
     */
    public void setAlwaysShowCursor(boolean enabled) {
        AssertUtils.checkNotNull(gameManagerWrapper, "setAlwaysShowCursor when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.setAlwaysShowCursor(enabled);
        }
    }

    /**
     * The drawable reference is passed through as given. A null drawable is not rejected here.
     */
    public void setCustomCursorImage(Drawable cursorImage) {
        AssertUtils.checkNotNull(gameManagerWrapper, "setCustomCursorImage when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.setCustomCursorImage(cursorImage);
        }
    }

    /**
     * Width and height are forwarded without any range check.
     */
    public void setCursorImageSize(int width, int height) {
        AssertUtils.checkNotNull(gameManagerWrapper, "setCursorImageSize when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.setCursorImageSize(width, height);
        }
    }

    /**
     * Forwarded to the current session; dropped when none exists.
     */
    public void setVirtualCursorEnabled(boolean enabled) {
        AssertUtils.checkNotNull(gameManagerWrapper, "setVirtualCursorEnabled when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.setVirtualCursorEnabled(enabled);
        }
    }

    /**
     * Tells the session whether a view zoom is in progress; dropped when no session exists.
     */
    public void signalViewZoom(boolean isInViewZoom) {
        AssertUtils.checkNotNull(gameManagerWrapper, "signalViewZoom when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.signalViewZoom(isInViewZoom);
        }
    }

    /**
     * Forwarded to the current session; dropped when none exists.
     */
    public void signalTouchAsLeftClick(boolean signal) {
        AssertUtils.checkNotNull(gameManagerWrapper, "signalTouchAsLeftClick when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.signalTouchAsLeftClick(signal);
        }
    }

    /**
     * The ratio is passed unchanged; no bounds are enforced at this level.
     */
    public void scaleView(float scaleRatio) {
        AssertUtils.checkNotNull(gameManagerWrapper, "scaleView when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.scaleView(scaleRatio);
        }
    }

    /**
     * x, y and scale are forwarded as one call; dropped when no session exists.
     */
    public void zoomView(int x, int y, float scale) {
        AssertUtils.checkNotNull(gameManagerWrapper, "zoomView when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.zoomView(x, y, scale);
        }
    }

    /**
     * The deltas are forwarded unchanged; dropped when no session exists.
     */
    public void zoomMoveView(int deltaX, int deltaY) {
        AssertUtils.checkNotNull(gameManagerWrapper, "zoomMoveView when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.zoomMoveView(deltaX, deltaY);
        }
    }

    /**
     * pointerId and hostPoint are forwarded as given; dropped when no session exists.
     */
    public void zoomMoveBegin(int pointerId, int hostPoint) {
        AssertUtils.checkNotNull(gameManagerWrapper, "zoomMoveBegin when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.zoomMoveBegin(pointerId, hostPoint);
        }
    }

    /**
     * Forwarded to the current session; dropped when none exists.
     */
    public void zoomMoveEnd() {
        AssertUtils.checkNotNull(gameManagerWrapper, "zoomMoveEnd when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.zoomMoveEnd();
        }
    }

    /**
     * Forwarded to the current session; dropped when none exists.
     */
    public void restoreView() {
        AssertUtils.checkNotNull(gameManagerWrapper, "restoreView when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.restoreView();
        }
    }

    /**
     * Returns the wrapper's answer, or false when there is no session, so false alone does not
     * tell a refused microphone from a missing session.
     */
    public boolean openMicrophone() {
        AssertUtils.checkNotNull(gameManagerWrapper, "openMicrophone when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            return gameManagerWrapper.openMicrophone();
        }
        return false;
    }

    /**
     * Forwarded to the current session; dropped when none exists.
     */
    public void closeMicrophone() {
        AssertUtils.checkNotNull(gameManagerWrapper, "closeMicrophone when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.closeMicrophone();
        }
    }

    /**
     * Stored in CGEnvInfo rather than on the wrapper, so it needs neither a session nor any
     * particular state.
     */
    public void setDeviceCodecAbility(int vcodeId, int maxResolutionWidth, int maxResolutionHeight,
                                      String manufacturer) {
        CGEnvInfo.getInstance().setDeviceCodecAbility(vcodeId, maxResolutionWidth, maxResolutionHeight,
                manufacturer);
    }

    /**
     * Returns early when no session exists; otherwise asks the wrapper to reset its decoder.
     */
    public void forceResetDecoder() {
        AssertUtils.checkNotNull(gameManagerWrapper, "forceResetDecoder when gameManagerWrapper is null");
        if (gameManagerWrapper == null) {
            return;
        }
        gameManagerWrapper.forceResetDecoder();
    }

    /**
     * The action value is forwarded unchanged; dropped when no session exists.
     */
    public void sendArchiveSkipAction(int action) {
        AssertUtils.checkNotNull(gameManagerWrapper, "sendArchiveSkipAction when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.sendArchiveSkipAction(action);
        }
    }

    /**
     * Suspends the current session through the wrapper; state is not changed here.
     */
    public void suspendGame() {
        AssertUtils.checkNotNull(gameManagerWrapper, "suspendGame when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.suspend();
        }
    }

    /**
     * Resumes the session through the wrapper, passing needResetDecode unchanged; state is not
     * changed here.
     */
    public void resumeGame(boolean needResetDecode) {
        AssertUtils.checkNotNull(gameManagerWrapper, "resumeGame when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.resume(needResetDecode);
        }
    }

    /**
     * Equivalent to resumeGame(false), so the decoder is not reset.
     */
    public void resumeGame() {
        resumeGame(false);
    }

    /**
     * Only detaches the status listener by setting it to null. The session, state and socket
     * registration are all left as they were.
     */
    public void resetGame() {
        if (gameManagerWrapper == null) {
            return;
        }
        CGLogger.cglogi("resetGame!!!!!!!!!!!!");
        gameManagerWrapper.setCgGameStatusListener(null);
    }

    /**
     * Refused in state 0. Otherwise it stops the wrapper if one exists and sets state 3 even when
     * none does. The wrapper object is kept, so a later start can still read its business id and
     * detach it from the socket.
     */
    public void stopGame(int type, boolean isForceStop) {
        if (state == 0) {
            CGLogger.cgloge("stop game when state is error.");
            return;
        }
        AssertUtils.checkNotNull(gameManagerWrapper, "stopGame when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.stop(type, isForceStop);
            CGLogger.cglogi("stop game finish!!!!!!!!!!!!");
        }
        state = 3;
    }

    /**
     * Same as stopGame apart from the log text: it calls the same wrapper stop and also sets state
     * 3.
     */
    public void stopStreaming(int type, boolean isForceStop) {
        if (state == 0) {
            CGLogger.cgloge("stopStreaming when state is error.");
            return;
        }
        AssertUtils.checkNotNull(gameManagerWrapper, "stopStreaming when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.stop(type, isForceStop);
            CGLogger.cglogi("stopStreaming finish!!!!!!!!!!!!");
        }
        state = 3;
    }

    /**
     * Forwards only while playing (state 2). A wrapper in state 1 or 3 is instead detached from
     * the socket but kept in the field; with no wrapper nothing happens. The error log appears
     * only when a wrapper exists while state is 0.
     */
    public void machineReady() {
        if (gameManagerWrapper == null || state != 0) {
            if (gameManagerWrapper != null) {
                if (state == 2) {
                    gameManagerWrapper.machineReady();
                } else { // 清理相关环境信息
                    if (startLocalSocket != null) {
                        startLocalSocket.removeGameStatusCallbackListener(gameManagerWrapper);
                    }
                }
            }
        } else {
            CGLogger.cgloge("machineReady when state is error.");
        }
    }

    /**
     * True from the first start until unInit, including after stopGame, because stopping keeps the
     * wrapper.
     */
    public boolean hasStartGame() {
        return gameManagerWrapper != null;
    }

    /**
     * Returns an empty string when no session exists.
     */
    public String getLatestStartPlatformMsg() {
        return gameManagerWrapper != null ? gameManagerWrapper.getLatestStartPlatformMsg() : "";
    }

    /**
     * The id is persisted through Config only when a context has been stored by init, but it is
     * passed to the native layer in either case.
     */
    public void recordGameId(String gameId) {
        if (appContext != null) {
            Config.setParam(appContext, "lastLaunchGameId", gameId);
        }
        StartNativeManager.nativeRecordLaunchGameId(gameId);
    }

    // common
    public void enableVibration(boolean enable) {
        // Stored in CGEnvInfo, so it needs no session.
        CGEnvInfo.getInstance().enableVibration(enable);
    }

    /**
     * Only the status is read: a non-zero error code goes to onError with the native triple, and 0
     * goes to onSuccess. No other response field is used.
     */
    public void checkAppValid(@NonNull String productId, @NonNull String productKey,
                              @NonNull String appPkgName, @NonNull String sign,
                              @NonNull CGInitResultListener callbackListener) {
        String jsonResponse = StartNativeManager.nativeCheckAppValid(productId, productKey, appPkgName, sign);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            CGLogger.cgloge("checkAppValid failed. error=" + status.getErrorCode()
                    + ", subCode=" + status.getSubCode());
            callbackListener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        callbackListener.onSuccess();
    }

    /**
     * Returns without calling the listener when state is 0, so a caller before init gets no
     * callback at all. Otherwise it delegates to PhoneDecodePerformance.
     */
    public void checkHardwareSupported(@NonNull Context context, boolean forceCheck,
                                       @NonNull CGBlackListListener listener) {
        if (state == 0) {
            CGLogger.cgloge("check hardware when invalid sdk state.");
            return;
        }
        PhoneDecodePerformance.checkHardwareSupported(context, forceCheck, listener);
    }

    /**
     * On success onSuccess receives nine fields: global and per-game enabled flags, real status,
     * online and offline times, plus the server time. Any missing or mistyped field turns into the
     * parse-failure error instead. Report 25007 is sent only after a successful parse, with 1 only
     * when both the global and the game flag are true. Report 25006 always follows and carries the
     * native error code, which is 0 even when parsing failed.
     */
    public void checkZennoRioServiceAvailable(int businessId, @Nullable String gameId,
                                               @NonNull CGServiceStatusListener listener) {
        String resp = StartNativeManager.nativeCheckZennoRioServiceAvailable(businessId, gameId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                // serviceStatus holds a JSON string, not a nested object, so it is parsed a second
                // time.
                JSONObject serviceObj = new JSONObject(object.getString("serviceStatus"));
                boolean globalEnabled = serviceObj.getBoolean("global_enabled");
                int globalRealStatus = serviceObj.getInt("global_real_status");
                long globalOnlineTime = serviceObj.getLong("global_online_time");
                long globalOfflineTime = serviceObj.getLong("global_offline_time");
                boolean gameEnabled = serviceObj.getBoolean("game_enabled");
                listener.onSuccess(globalEnabled, globalRealStatus, globalOnlineTime, globalOfflineTime,
                        gameEnabled, serviceObj.getInt("game_real_status"),
                        serviceObj.getLong("game_online_time"), serviceObj.getLong("game_offline_time"),
                        serviceObj.getLong("server_time"));
                CGReport.reportCommon(25007, globalEnabled && gameEnabled ? 1 : 0,
                        "start cloud game service status",
                        globalEnabled && gameEnabled ? "available" : "not available");
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GAME_SERVICE_STATUS_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "game service parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }

        CGReport.reportCommon(25006, status.getErrorCode(),
                "start check cloud game service",
                status.getErrorCode() == 0 ? "success" : "fail");
    }

    /**
     * The availability flag sits inside the availableStatus string, which needs a second parse.
     * Report 25005 is sent with 1 or 0 before onSuccess, and report 25004 always follows with the
     * native error code.
     */
    public void checkCurrentAreaSupported(int businessId, @NonNull CGAreaSupportedListener listener) {
        String resp = StartNativeManager.nativeCheckCurrentAreaSupported(businessId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                JSONObject statusObj = new JSONObject(object.getString("availableStatus"));
                boolean available = statusObj.getBoolean("available");
                CGReport.reportCommon(25005, available ? 1 : 0,
                        "start area status",
                        available ? "available" : "not available");
                listener.onSuccess(available);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_AREA_SUPPORTED_STATUS_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "area supported parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }

        CGReport.reportCommon(25004, status.getErrorCode(),
                "start area check",
                status.getErrorCode() == 0 ? "success" : "fail");
    }

    /**
     * The statistics keys are sent as a JSON array string; Android's org.json turns a null list
     * into []. The rest follows the common pattern of this class: a non-zero native error goes to
     * onError unchanged. A missing gameList field goes to BuglyUtils and then to onError with the
     * client module, this method's parse-failure code and sub-code 0.
     */
    public void requestGameList(@NonNull String appId, @NonNull String openId,
                                @NonNull String nickName, @NonNull String signature,
                                @Nullable List<String> statKeyList,
                                @NonNull CGGameListResultListener listener) {
        String resp = StartNativeManager.nativeRequestGameList(appId, openId, nickName, signature,
                new JSONArray(statKeyList).toString());
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String gameList = (String) object.get("gameList");
                listener.onSuccess(gameList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "game list parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * Same as requestGameList, with paasId passed as an extra native argument; a parse failure
     * logs a distinct message.
     */
    public void requestPaasGameList(@NonNull String appId, @NonNull String openId,
                                    @NonNull String nickName, @NonNull String signature,
                                    @NonNull String paasId, @Nullable List<String> statKeyList,
                                    @NonNull CGGameListResultListener listener) {
        String resp = StartNativeManager.nativeRequestPaasGameList(appId, openId, nickName, signature, paasId,
                new JSONArray(statKeyList).toString());
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String gameList = (String) object.get("gameList");
                listener.onSuccess(gameList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "paas game list parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * On success the zoneList field is passed on as a raw string; a missing field becomes the
     * zone-list parse error.
     */
    public void requestStartGameZoneList(@NonNull String userId, boolean forbidMyself,
                                         @NonNull CGZoneListResultListener listener) {
        String resp = StartNativeManager.nativeRequestStartGameZoneList(userId, forbidMyself);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String zoneList = (String) object.get("zoneList");
                listener.onSuccess(zoneList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GAME_ZONE_LIST_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "zone list parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * Same result handling as requestStartGameZoneList, but the native request is keyed by appId
     * and also passes the withIpv6 flag.
     */
    public void requestGameZoneList(@NonNull String appId, boolean forbidMyself,
                                    boolean withIpv6, @NonNull CGZoneListResultListener listener) {
        String resp = StartNativeManager.nativeRequestGameZoneList(appId, forbidMyself, withIpv6);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String zoneList = (String) object.get("zoneList");
                listener.onSuccess(zoneList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GAME_ZONE_LIST_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "zone list parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * Same handling as requestGameList, through a separate native request; it also reads the
     * gameList field.
     */
    public void requestMyGameList(@NonNull String appId, @NonNull String openId,
                                  @NonNull String nickName, @NonNull String signature,
                                  @Nullable List<String> statKeyList,
                                  @NonNull CGGameListResultListener listener) {
        String resp = StartNativeManager.nativeRequestMyGameList(appId, openId, nickName, signature,
                new JSONArray(statKeyList).toString());
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String gameList = (String) object.get("gameList");
                listener.onSuccess(gameList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "game list parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * gameIdList is the first native argument here, whereas requestPaasMyGameInfos puts appId
     * first. The result is read from gameInfos, not gameList.
     */
    public void requestMyGameInfos(@NonNull String appId, @NonNull String openId,
                                   @NonNull String nickName, @NonNull String signature,
                                   @Nullable List<String> statKeyList,
                                   @Nullable List<String> gameIdList,
                                   @NonNull CGGameListResultListener listener) {
        JSONArray jsonArray = new JSONArray(statKeyList);
        String resp = StartNativeManager.nativeRequestMyGameInfoByGameIds(new JSONArray(gameIdList).toString(),
                appId,
                openId,
                nickName,
                signature,
                jsonArray.toString());
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String gameList = (String) object.get("gameInfos");
                listener.onSuccess(gameList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "game info parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * Same as requestMyGameInfos with paasId added, but the native argument order is appId, game
     * ids, openId, nickName, signature, paasId, stat keys.
     */
    public void requestPaasMyGameInfos(@NonNull String appId, @NonNull String openId,
                                       @NonNull String nickName, @NonNull String signature,
                                       @NonNull String paasId,
                                       @Nullable List<String> statKeyList,
                                       @Nullable List<String> gameIdList,
                                       @NonNull CGGameListResultListener listener) {
        JSONArray jsonArray = new JSONArray(statKeyList);
        String resp = StartNativeManager.nativeRequestPaasMyGameInfoByGameIds(appId,
                new JSONArray(gameIdList).toString(),
                openId,
                nickName,
                signature,
                paasId,
                jsonArray.toString());
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String gameList = (String) object.get("gameInfos");
                listener.onSuccess(gameList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "paas game info parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * The final false is what separates this call from getStartUserVipInfo, which calls the same
     * native method with true and reads the same userInfo key.
     */
    public void getStartUserInfo(int bussinessId, @NonNull String openId,
                                 @NonNull CGStartUserInfoListener listener) {
        String resp = StartNativeManager.nativeGetStartUserInfo(bussinessId, openId, false);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userInfo = (String) object.get("userInfo");
                listener.onSuccess(userInfo);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_USER_INFO_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "user info parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * A parse failure here uses the literal module 6 and code 50011 instead of the named constants
     * used elsewhere.
     */
    public void getStartUserTimeList(@NonNull String userId, @NonNull CGStartUserTimeListListener listener) {
        String resp = StartNativeManager.nativeGetStartUserTimeList(userId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userTimeList = (String) object.get("userTimeList");
                listener.onSuccess(userTimeList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = 50011;
                CGLogger.cgerror(6, result, 0, "user remain time info parse failed.e=" + e);
                listener.onError(6, result, 0);
            }
        }
    }

    /**
     * Same shape as getStartUserTimeList but reads userTimeInfo; a parse failure uses module 6 and
     * code 50015.
     */
    public void getStartUserTimeInfo(@NonNull String userId, @NonNull CGStartUserTimeInfoListener listener) {
        String resp = StartNativeManager.nativeGetStartUserTimeInfo(userId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userTimeInfo = (String) object.get("userTimeInfo");
                listener.onSuccess(userTimeInfo);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = 50015;
                CGLogger.cgerror(6, result, 0, "user remain time info parse failed.e=" + e);
                listener.onError(6, result, 0);
            }
        }
    }

    /**
     * On success the userConsumeList field is passed on as a raw string; a missing field becomes
     * the consume-list parse error with the client module.
     */
    public void getStartUserConsumeList(@NonNull String userId, @NonNull CGStartUserConsumeListListener listener) {
        String resp = StartNativeManager.nativeGetStartUserConsumeList(userId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userConsumeList = (String) object.get("userConsumeList");
                listener.onSuccess(userConsumeList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_USER_CONSUME_LIST_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "user consume list parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * Reads three top-level fields (activityCode as int, picUrl and tips as strings) directly from
     * the response; a missing one becomes module 6, code 50017.
     */
    public void getStartUserPresentActivityTime(@NonNull String userId,
                                                @NonNull CGStartUserPresentActivityTimeListener listener) {
        String resp = StartNativeManager.nativeGetStartUserPresentActivityTime(userId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                listener.onSuccess(object.getInt("activityCode"), object.getString("picUrl"),
                        object.getString("tips"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = 50017;
                CGLogger.cgerror(6, result, 0, "user consume list parse failed.e=" + e);
                listener.onError(6, result, 0);
            }
        }
    }

    /**
     * An empty authInfo selects the native call without authentication; otherwise the auth variant
     * is used. expire arrives as a string, e.g. "7200", and is converted with Integer.parseInt
     * before it reaches onSuccess with the redirect URL.
     */
    public void getStartRedirectUrl(int businessId, @NonNull String url, @NonNull String authInfo, int loginType,
                                    CGStartRedirectUrlListener listener) {
        String resp;
        if (authInfo.isEmpty()) {
            resp = StartNativeManager.nativeGetUrl(businessId, url, loginType);
        } else {
            resp = StartNativeManager.nativeGetUrlWithAuth(businessId, url, authInfo, loginType);
        }
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String redirectUrl = (String) object.get("url");
                String expire = (String) object.get("expire");
                CGLogger.cglogi("get start redirectUrl = " + redirectUrl);
                listener.onSuccess(redirectUrl, Integer.parseInt(expire));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GET_REDIRECT_URL_PARAM_INFO_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "get url with auth failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * Any action other than 1, including 0, calls onOK. Action 1 needs all seven instruction
     * fields, so one missing field produces a parse error rather than a partial instruction.
     */
    public void childProtectJudgeLogin(int appId, @NonNull String openId, @NonNull String extpara,
                                       @NonNull String gameId, CGStartChildProtectListener listener) {
        String resp = StartNativeManager.nativeChildProtectJudgeLogin(appId, openId, extpara, gameId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                if (object.getInt("action") != 1) {
                    listener.onOK();
                } else {
                    listener.onProtectInstruction(object.getInt("type"), object.getString("title"),
                            object.getString("msg"), object.getString("url"), object.getInt("modal"),
                            object.getString("rule_name"), object.getString("trace_id"));
                }
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_CHILD_PROTECT_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "get child protect failed. e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * Reads product_list with getString, which also accepts a non-string value; a parse failure
     * uses module 6 and code 50019.
     */
    public void getStartProductList(@NonNull String userId, @NonNull String extpara, CGStartProductListListener listener) {
        String resp = StartNativeManager.nativeGetStartProductList(userId, extpara);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String productList = object.getString("product_list");
                listener.onSuccess(productList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = 50019;
                CGLogger.cgerror(6, result, 0, "get start product failed. e=" + e);
                listener.onError(6, result, 0);
            }
        }
    }

    /**
     * need_pull_mails is an integer compared with 1, so 1 becomes true while 0 or 2 become false.
     * A parse failure passes code 50019 with the client module constant.
     */
    public void getStatisticInfo(int businessId, @NonNull String openId, int loginType,
                                 CGStartInternalMessageListener listener) {
        String resp = StartNativeManager.nativeGetStatisticInfo(businessId, openId, loginType);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                listener.onSuccess(object.getInt("latest_mail_idx"), object.getInt("unread_cnt"),
                        object.getInt("total_cnt"), object.getInt("need_pull_mails") == 1);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = 50019;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "get start product failed. e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * onSuccess receives the expiry (mini_program_expire as int) and then the QR payload string; a
     * missing field becomes the mini-program parse error.
     */
    public void getMiniProgramQrCode(@NonNull String appId, int businessId, @NonNull String openId,
                                     @NonNull String path, @NonNull String extpara,
                                     CGStartMiniProgramQrCodeListener listener) {
        String resp = StartNativeManager.nativeGetMiniProgramQrCode(appId, businessId, openId, path, extpara);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                listener.onSuccess(object.getInt("mini_program_expire"), object.getString("mini_program_qr"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_MINI_PROGRAM_QR_CODE_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "get mini program qr code failed. e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * The same native call as getStartUserInfo, but with the final flag true; the result is still
     * read from userInfo, and a parse failure uses module 6 and code 50008.
     */
    public void getStartUserVipInfo(int bussinessId, @NonNull String openId, @NonNull CGStartUserVipInfoListener listener) {
        String resp = StartNativeManager.nativeGetStartUserInfo(bussinessId, openId, true);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String vipInfo = (String) object.get("userInfo");
                listener.onSuccess(vipInfo);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = 50008;
                CGLogger.cgerror(6, result, 0, "user vip info parse failed.e=" + e);
                listener.onError(6, result, 0);
            }
        }
    }

    /**
     * Authorised-result listeners take a fourth argument. A native failure passes
     * status.getExtra(); a parse failure passes an empty string.
     */
    public void requestQQLoginInfo(@NonNull String startOpenId, @NonNull CGAuthorizedResultListener listener) {
        String resp = StartNativeManager.nativeRequestQQLoginInfo(startOpenId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String loginInfo = object.getString("login_info");
                listener.onSuccess(loginInfo);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_LOGIN_INFO_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "login info parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0, "");
            }
        }
    }

    /**
     * The payload is nested as strings two levels deep: start_login_qr holds JSON whose data field
     * holds JSON again. Three parses are needed before the five QR fields (two URLs, key, expiry
     * and poll interval) can be read.
     */
    public void requestStartLoginQRCode(@NonNull CGStartLoginQRCodeListener listener) {
        String resp = StartNativeManager.nativeRequestStartLoginQRCode();
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                String loginQr = new JSONObject(resp).getString("start_login_qr");
                String data = new JSONObject(loginQr).getString("data");
                JSONObject object = new JSONObject(data);
                listener.onSuccess(object.getString("qrcode_url"), object.getString("state_url"),
                        object.getString("key"), object.getInt("expired"), object.getInt("loop_seconds"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_START_LOGIN_QR_CODE_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse http get response failed. e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    /**
     * The response is parsed only to check that it is valid JSON. onSuccess then receives the
     * whole raw response, not a sub-field, and the native error code is logged before the check.
     */
    public void authByQrToken(String qrToken, CGHttpRequestListener listener) {
        String jsonResponse = StartNativeManager.nativeAuthByQrToken(qrToken);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        CGLogger.cglogi("authByQrToken response errorCode: " + status.getErrorCode());
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            new JSONObject(jsonResponse);
            listener.onSuccess(jsonResponse);
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_AUTH_QR_CODE_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse authByQrCode failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    // authorize
    public void loginAuth(int businessId, @NonNull String openId,
                          @NonNull String token, @NonNull CGAuthorizedResultListener listener) {
        // The userId field is read only to tag crash reports; onSuccess receives the entire
        // response JSON. A response missing userId becomes a parse error even though the native
        // call succeeded. Report 25001 always follows with the native error code.
        String resp = StartNativeManager.nativeRequestAuthByOpenId(businessId, openId, token);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_AUTH_BY_OPENID_DATA_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "auth result parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0, "");
            }
        }

        CGReport.reportCommon(25001, status.getErrorCode(),
                "start auth",
                status.getErrorCode() == 0 ? "success" : "fail");
    }

    public void loginAuth(@NonNull String businessId, @NonNull String openId,
                          @NonNull String gameId,
                          @NonNull CGAuthorizedResultListener listener) {
        // Variant keyed by a string business id and a game id. It uses the same userId requirement
        // and the same report 25001.
        String resp = StartNativeManager.nativeRequestAuthByOpenIdGameId(businessId, openId, gameId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_AUTH_BY_OPENID_DATA_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "auth result parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0, "");
            }
        }

        CGReport.reportCommon(25001, status.getErrorCode(),
                "start auth",
                status.getErrorCode() == 0 ? "success" : "fail");
    }


    public void loginAuth(@NonNull String businessId, @NonNull String openId,
                          @NonNull String accessToken, @NonNull String nickName, @NonNull String signature,
                          @NonNull CGAuthorizedResultListener listener) {
        // Third-party variant that sends an access token, nickname and signature. It uses the same
        // userId requirement and the same report 25001.
        String resp = StartNativeManager.nativeRequestAuthBy3rdOpenIdGameId(businessId, openId, accessToken, nickName, signature);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_AUTH_BY_OPENID_DATA_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "auth result parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0, "");
            }
        }

        CGReport.reportCommon(25001, status.getErrorCode(),
                "start auth",
                status.getErrorCode() == 0 ? "success" : "fail");
    }

    public void loginAuthByCode(int businessId, @NonNull String code, @NonNull int authType,
                                @NonNull CGAuthorizedResultListener listener) {
        // A parse failure logs the auth-code constant but passes the literal 50002 to the
        // listener. Report 25002 follows with the native error code.
        String resp = StartNativeManager.nativeRequestDesktopAuthByCode(businessId, code, authType);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_AUTHCODE_DATA_PARSE_FAILED, 0, "auth result parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, 50002, 0, "");
            }
        }

        CGReport.reportCommon(25002, status.getErrorCode(),
                "start auth",
                status.getErrorCode() == 0 ? "success" : "fail");
    }

    public void loginAuthByPaas(@NonNull String appId, @NonNull String openId,
                                @NonNull String nickName, @NonNull String signature, @NonNull String paasId,
                                @NonNull CGAuthorizedResultListener listener) {
        // Same userId requirement as the other logins, but a parse failure uses the token-info
        // code and no report event is sent.
        String resp = StartNativeManager.nativeRequestAuthByPaas(appId, openId, nickName, signature, paasId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_TOKEN_INFO_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "token info parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0, "");
            }
        }
    }

    public void loginAuthByTourist(@NonNull String appId, @NonNull String appPkgName,
                                   @NonNull CGTouristAuthorizedResultListener listener) {
        // The tourist listener's onError takes three arguments, so neither the native extra field
        // nor an empty string is forwarded. No report is sent.
        String resp = StartNativeManager.nativeRequestAuthByTourist(appId, appPkgName);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_TOKEN_INFO_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "token info parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    public void loginAuthByPassword(@NonNull String appId, @NonNull String account,
                                    @NonNull String password, @NonNull CGAuthorizedResultListener listener) {
        // Follows the common login pattern. Report 25009 is sent with the native error code.
        String resp = StartNativeManager.nativeRequestAuthByPassword(
                appId, account, password);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_AUTH_BY_PASSWORD_DATA_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "auth result parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0, "");
            }
        }

        CGReport.reportCommon(25009, status.getErrorCode(),
                "start auth",
                status.getErrorCode() == 0 ? "success" : "fail");
    }

    public void loginAuthByToken(int businessId, @NonNull String token,
                                 @NonNull CGAuthorizedResultListener listener) {
        // Follows the common login pattern with the token-info parse code; no report is sent.
        String resp = StartNativeManager.nativeRequestAuthByToken(businessId, token);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_TOKEN_INFO_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "token info parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0, "");
            }
        }
    }

    public void loginAuthByStartQrCode(@NonNull String appId, @NonNull String qrcode,
                                       @NonNull CGAuthorizedResultListener listener) {
        // Follows the common login pattern with the start-QR-code failure constant on parse
        // errors; no report is sent.
        String resp = StartNativeManager.nativeRequestAuthByStartCode(
                appId, qrcode);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_AUTH_BY_START_QR_CODE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "token info parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0, "");
            }
        }
    }

    public void loginAuthByCheckCode(int businessId, @NonNull String checkCode,
                                     @NonNull CGAuthorizedResultListener listener) {
        // Same error codes as loginAuthByCode: the log uses the auth-code constant and the
        // listener receives 50002. Report 25002 follows.
        String resp = StartNativeManager.nativeRequestAuthByCheckCode(businessId, checkCode);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_AUTHCODE_DATA_PARSE_FAILED, 0, "auth result parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, 50002, 0, "");
            }
        }
        CGReport.reportCommon(25002, status.getErrorCode(),
                "start auth",
                status.getErrorCode() == 0 ? "success" : "fail");
    }

    public void loginByIDIP(@NonNull String openId, @NonNull String nickName,
                            @NonNull String signature, @NonNull String idipBusinessId,
                            @NonNull CGAuthorizedResultListener listener) {
        // Follows the common login pattern with parse code 50002 for the listener. This path alone
        // sends report 25003.
        String resp = StartNativeManager.nativeRequestAuthByIdip(openId, nickName, signature, idipBusinessId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_AUTHCODE_DATA_PARSE_FAILED, 0, "auth result parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, 50002, 0, "");
            }
        }

        CGReport.reportCommon(25003, status.getErrorCode(),
                "start auth",
                status.getErrorCode() == 0 ? "success" : "fail");
    }

    public void loginAuthByAuthCode(@NonNull String code, @NonNull CGAuthorizedResultListener listener) {
        // Follows the common login pattern with parse code 50002 for the listener. Report 25002 is
        // sent, the same event as the code and check-code logins.
        String resp = StartNativeManager.nativeRequestAuthByAuthCode(code);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_AUTHCODE_DATA_PARSE_FAILED, 0, "auth result parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, 50002, 0, "");
            }
        }
        CGReport.reportCommon(25002, status.getErrorCode(),
                "start auth",
                status.getErrorCode() == 0 ? "success" : "fail");

    }

    public void checkAccountStatus(int businessId, @NonNull String openId,
                                   @NonNull String token, int authType,
                                   @NonNull CGAuthorizedResultListener listener) {
        // Unlike the login methods, success passes only the account_status string and userId is
        // not read.
        String resp = StartNativeManager.nativeCheckAccountStatus(
                businessId, openId, token, authType);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(resp);
                String accountStatus = jsonObject.getString("account_status");
                listener.onSuccess(accountStatus);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_CHECK_ACCOUNT_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "account status parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0, "");
            }
        }
    }

    public void accountRecall(int businessId, @NonNull String openId, int authType,
                              @NonNull CGAuthorizedResultListener listener) {
        // Reads userId for crash reports just like a login, and sends report 25010 with the native
        // error code.
        String resp = StartNativeManager.nativeRequestAccountRecall(
                businessId, openId, authType);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getExtra());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String userId = (String) object.get("userId");
                BuglyUtils.putUserData(appContext, "StartUserId", userId);
                listener.onSuccess(resp);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_ACCOUNT_RECALL_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "recall result parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0, "");
            }
        }
        CGReport.reportCommon(25010, status.getErrorCode(),
                "start account recall",
                status.getErrorCode() == 0 ? "success" : "fail");
    }

    public void requestStartTempTokenByCode(int businessId, @NonNull String code, @NonNull CGStartTempTokenListener listener) {
        // result is set only on a parse failure and is used just for that error. Report 25008 uses
        // the native code, so a parse failure is still reported as success there.
        String resp = StartNativeManager.nativeRequestTempTokenByCode(businessId, code);
        ResponseStatus status = new ResponseStatus(resp);
        int result = 0;
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String data = (String) object.get("tempToken");
                int expire = object.getInt("expire");
                listener.onSuccess(data, expire);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                result = START_ERROR_CODE_TEMP_TOKEN_DATA_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "temptoken result parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
        CGReport.reportCommon(25008, status.getErrorCode(),
                "temp token",
                status.getErrorCode() == 0 ? "success" : "fail");
    }

    public void logout(int businessId) {
        // Forwards to the native layer; no callback and no change to state or the session.
        StartNativeManager.nativeLogout(businessId);
    }

    public void clearUserInfo() {
        // Clears native reconnect info only; the Java session fields are untouched.
        StartNativeManager.nativeClearUserReconnectInfo();
    }

    public boolean kickUserInstance(int bizId, @NonNull String openId, String userName, String token) {
        // Returns the native boolean directly, with no status JSON to check.
        return StartNativeManager.nativeKickUserInstance(bizId, openId, userName, token);
    }

    // hangup
    public void startHangUp(int bizId, @NonNull String openId, @NonNull String token, @NonNull int hangupType, @NonNull String gameId, @NonNull CGHangUpListener listener) {
        // Logs the full native response before checking it. This method and the ones that follow
        // return early on a native error rather than using an else branch. Success passes the
        // result field as a string.
        String jsonResponse = StartNativeManager.nativeStartHangUp(bizId, openId, token, hangupType, gameId);
        CGLogger.cglogi("startHangUp response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_START_HANG_UP_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse startHangUp failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void stopHangUp(int bizId, @NonNull String openId, @NonNull String token, @NonNull String gameId, @NonNull CGHangUpListener listener) {
        // Same shape as startHangUp: logs the response, then either reports the native error or
        // passes result, with its own parse-failure code.
        String jsonResponse = StartNativeManager.nativeStopHangUp(bizId, openId, token, gameId);
        CGLogger.cglogi("stopHangUp response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_STOP_HANG_UP_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse stopHangUp failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void checkHangUpStatus(int bizId, @NonNull String openId, @NonNull CGHangUpListener listener) {
        // Same shape as startHangUp, keyed only by business id and openId.
        String jsonResponse = StartNativeManager.nativeCheckHangUpStatus(bizId, openId);
        CGLogger.cglogi("checkHangUp response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_CHECK_HANG_UP_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse checkHangUp failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    // queue
    public void queryGameQueueInfoCallback(int bizId, @NonNull String openId, @NonNull CGGameQueueInfoListener listener) {
        // Logs the response, then passes the result field or an error; this is a direct request
        // with no callback registration.
        String jsonResponse = StartNativeManager.nativeQueryGameQueueInfo(bizId, openId);
        CGLogger.cglogi("queryGameQueueInfoCallback response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_GAME_QUEUE_INFO_URL_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse queryGameQueueInfo failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void switchQueue(int bizId, @NonNull String openId, @NonNull String token, @NonNull int num, @NonNull String gameId, @NonNull CGSwitchQueueListener listener) {
        // num is forwarded unchanged to the native switch request; success passes result.
        String jsonResponse = StartNativeManager.nativeSwitchQueue(bizId, openId, token, num, gameId);
        CGLogger.cglogi("switchGameQueueCallback response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_SWITCH_GAME_QUEUE_URL_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse switchQueue failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void quitGameQueue(int bizId, @NonNull String openId, @NonNull String gameId, @NonNull CGQuitGameQueueListener listener) {
        // Same shape as the other queue calls, with its own parse-failure code.
        String jsonResponse = StartNativeManager.nativeQuitGameQueue(bizId, openId, gameId);
        CGLogger.cglogi("quitGameQueueCallback response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_QUIT_GAME_QUEUE_URL_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse quitGameQueue failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void checkGameNeedQueue(int bizId, @NonNull String openId, @NonNull String gameId,
                                   @NonNull CGHttpRequestListener listener) {
        // Success passes the result string unparsed, so interpreting whether a queue is needed is
        // left to the caller.
        String jsonResponse = StartNativeManager.nativeCheckGameNeedQueue(bizId, openId, gameId);
        CGLogger.cglogi("checkGameNeedQueue response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_CHECK_GAME_QUEUE_DATA_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse checkGameNeedQueue failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    // welfare
    public void getWelfareRedPointCallback(@NonNull String openId, @NonNull CGQueryWelfareActListListener listener) {
        // Logs the response and passes result; a parse failure uses the red-point constant.
        String jsonResponse = StartNativeManager.nativeGetWelfareRedPoint(openId);
        CGLogger.cglogi("getWelfareRedPointCallback response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_QUERY_WELFARE_RED_POINT_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse getWelfareRedPoint failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void queryCouponListCallback(@NonNull String userId, @NonNull CGCouponListListener listener) {
        // A parse failure here uses the literal module 6 and code 50034.
        String jsonResponse = StartNativeManager.nativeQueryCouponList(userId);
        CGLogger.cglogi("queryCouponListCallback response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = 50034;
            CGLogger.cgerror(6, result, 0, "parse queryCouponList failed. e=" + e);
            listener.onError(6, result, 0);
        }
    }

    public void queryWelfareActListCallback(@NonNull String openId, boolean enableCoupon, @NonNull CGQueryWelfareActListListener listener) {
        // enableCoupon is forwarded as given; success passes result.
        String jsonResponse = StartNativeManager.nativeQueryWelfareActList(openId, enableCoupon);
        CGLogger.cglogi("queryWelfareActListCallback response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_QUERY_WELFARE_ACT_LIST_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse queryWelfareActList failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void getSceneTasks(int bizId, @NonNull String openId, @NonNull String token, @NonNull String sceneId,
                              String extpara, @NonNull CGHttpRequestListener listener) {
        // extpara may be passed as null. Success passes result, and a parse failure uses the
        // scene-tasks constant.
        String jsonResponse = StartNativeManager.nativeGetSceneTasks(bizId, openId, token, sceneId, extpara);
        CGLogger.cglogi("getSceneTasks response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_GET_SCENE_TASKS_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "getSceneTasks failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    // search
    public void hotSearch(int bizId, int product, @NonNull CGHttpRequestListener listener) {
        // Same result-field pattern; the response is logged before the status is checked.
        String jsonResponse = StartNativeManager.nativeHotSearch(bizId, product);
        CGLogger.cglogi("hotSearch response is : " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_HOT_SEARCH_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse hotSearch failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void searchResult(int bizId, int product, @NonNull String keyWord, @NonNull String openId,
                             @NonNull String appId, @NonNull String sdkVer,
                             @Nullable List<String> gameIdList,
                             @NonNull String statKey, @NonNull CGHttpRequestListener listener) {
        // The game id list is serialised as a JSON array string, where Android's org.json turns
        // null into []; statKey goes separately.
        String jsonResponse = StartNativeManager.nativeSearchResult(bizId, product, keyWord, openId, appId, sdkVer, new JSONArray(gameIdList).toString(), statKey);
        CGLogger.cglogi("searchResult response is : " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_SEARCH_RESULT_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse searchResult failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    // cloudDesktop
    public void createCloudDesktopEnvironment(@NonNull String env, @NonNull String region, @NonNull CGHttpRequestListener listener) {
        // Same result-field pattern for creating a desktop environment in a region.
        String jsonResponse = StartNativeManager.nativeCreateCloudDesktopEnvironment(env, region);
        CGLogger.cglogi("createCloudDesktopEnvironment response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_CREATE_CLOUD_DESKTOP_ENVIRONMENT_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse createCloudDesktopEnvironment failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void queryCloudDesktopEnvironmentList(@NonNull String env, @NonNull CGHttpRequestListener listener) {
        // Same result-field pattern for listing the desktop environments of env.
        String jsonResponse = StartNativeManager.nativeQueryCloudDesktopEnvironmentList(env);
        CGLogger.cglogi("queryCloudDesktopEnvironmentList response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_QUERY_CLOUD_DESKTOP_ENVIRONMENT_LIST_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse queryCloudDesktopEnvironmentList failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void closeCloudDesktopMachine(@NonNull String env, @NonNull String instance, @NonNull CGHttpRequestListener listener) {
        // Same result-field pattern, keyed by env and instance.
        String jsonResponse = StartNativeManager.nativeCloseCloudDesktopMachine(env, instance);
        CGLogger.cglogi("closeCloudDesktopMachine response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_CLOSE_CLOUD_DESKTOP_MACHINE_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse closeCloudDesktopMachine failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void destroyCloudDesktop(@NonNull String env, @NonNull String instance, CGHttpRequestListener listener) {
        // Same result-field pattern; the listener parameter carries no @NonNull annotation, but it
        // is used without a null check.
        String jsonResponse = StartNativeManager.nativeDestroyCloudDesktop(env, instance);
        CGLogger.cglogi("destroyCloudDesktop response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_DESTROY_CLOUD_DESKTOP_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse destroyCloudDesktop failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void queryCloudDesktopAssets(@NonNull String env, @NonNull int pageIndex, @NonNull int pageSize,
                                        @NonNull CGHttpRequestListener listener) {
        String jsonResponse = StartNativeManager.nativeQueryCloudDesktopAssets(env, pageIndex, pageSize);
        CGLogger.cglogi("queryCloudDesktopAssets response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_QUERY_CLOUD_DESKTOP_ASSETS_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse queryCloudDesktopAssets failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void continueDesktopLaunch(boolean isContinue) {
        // Fire-and-forget native call with no response to check.
        StartNativeManager.nativeContinueDesktopLaunch(isContinue);
    }

    public void requestCloudDesktopFilesResult(@NonNull CGHttpRequestListener listener) {
        // Takes no arguments and follows the same result-field pattern.
        String jsonResponse = StartNativeManager.nativeRequestCloudDesktopFilesResult();
        CGLogger.cglogi("requestCloudDesktopFilesResult response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_CLOUD_DESKTOP_FILES_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse cloud desktop files failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void checkCloudDesktopCrossRegion(@NonNull String region, @NonNull String ip, CGHttpRequestListener listener) {
        // Same result-field pattern for region and ip.
        String jsonResponse = StartNativeManager.nativeCheckCloudDesktopCrossRegion(region, ip);
        CGLogger.cglogi("checkCloudDesktopCrossRegion response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_CHECK_CROSS_REGION_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse checkCloudDesktopCrossRegion failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void getUserProperty(int gameId, @NonNull CGHttpRequestListener listener) {
        // gameId is an int here, unlike most string game ids in this class.
        String jsonResponse = StartNativeManager.nativeGetUserProperty(gameId);
        CGLogger.cglogi("getUserProperty response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_GET_USER_PROPERTY_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse userProperty failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void saveUserGameCoinAgreement(@NonNull String gameCode, @NonNull String openId, boolean gameCoinSwitch, @NonNull CGHttpRequestListener listener) {
        // A parse failure uses the literal module 6 and code 50068.
        String jsonResponse = StartNativeManager.nativeSaveUserGameCoinAgreement(gameCode, openId, gameCoinSwitch);
        CGLogger.cglogi("saveUserGameCoinAgreement response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = 50068;
            CGLogger.cgerror(6, result, 0, "parse saveUserGameCoinAgreement failed. e=" + e);
            listener.onError(6, result, 0);
        }
    }

    public void payUserGameCoin(@NonNull String userId, @NonNull String gameCode, @NonNull String systemType, @NonNull CGHttpRequestListener listener) {
        // A parse failure uses the literal module 6 and code 50069.
        String jsonResponse = StartNativeManager.nativePayUserGameCoin(userId, gameCode, systemType);
        CGLogger.cglogi("payUserGameCoin response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = 50069;
            CGLogger.cgerror(6, result, 0, "parse payUserGameCoin failed. e=" + e);
            listener.onError(6, result, 0);
        }
    }

    // interests
    public void getUserInterests(int bizId, @NonNull String openId, @NonNull List<String> interests,
                                 @NonNull String gameCode, @NonNull List<Integer> removeList,
                                 @NonNull CGHttpRequestListener listener) {
        // Both lists go to the native layer as JSON array strings. A parse failure uses module 6
        // and code 50042.
        String jsonResponse = StartNativeManager.nativeGetUserInterests(bizId, openId, new JSONArray(interests).toString(), gameCode, new JSONArray(removeList).toString());
        CGLogger.cglogi("getInterests response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = 50042;
            CGLogger.cgerror(6, result, 0, "parse getInterests failed. e=" + e);
            listener.onError(6, result, 0);
        }
    }

    public void takeUserTriableInterests(int bizId, @NonNull String openId, @NonNull List<String> interests,
                                         @NonNull CGHttpRequestListener listener) {
        // The interests list is sent as a JSON array string; a parse failure uses module 6 and
        // code 50043.
        String jsonResponse = StartNativeManager.nativeTakeUserTriableInterests(bizId, openId, new JSONArray(interests).toString());
        CGLogger.cglogi("takeInterests response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = 50043;
            CGLogger.cgerror(6, result, 0, "parse takeInterests failed. e=" + e);
            listener.onError(6, result, 0);
        }
    }

    public void requestGameSliceInfo(@NonNull String userId, @Nullable String gameId, @NonNull CGHttpRequestListener listener) {
        // Note the argument order: gameId goes first to the native call, although userId comes
        // first in this method's signature.
        String resp = StartNativeManager.nativeRequestGameSliceInfo(gameId, userId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String sliceInfo = (String) object.get("sliceInfo");
                listener.onSuccess(sliceInfo);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GAME_SLICE_DATA_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "game slice info parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    public void getUserSettings(@NonNull String userId, @NonNull List<String> keyList, @NonNull CGHttpRequestListener listener) {
        // The keys go to the native layer as one JSON array string, and success passes result.
        JSONArray jsonArray = new JSONArray(keyList);
        String jsonResponse = StartNativeManager.nativeGetUserSettings(userId, jsonArray.toString());
        CGLogger.cglogi("getUserSettings response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_GET_USER_SETTINGS_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse getUserSettings failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public void saveUserSettings(@NonNull String userId, @NonNull String gameId, @NonNull JSONObject settings, @NonNull CGHttpRequestListener listener) {
        // The settings object is sent as its JSON text; success passes result.
        String jsonResponse = StartNativeManager.nativeSaveUserSettings(userId, gameId, settings.toString());
        CGLogger.cglogi("saveUserSettings response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_SAVE_USER_SETTINGS_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse getUserSettings failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    // 获取时刻列表
    public void getUserGameTime(@NonNull String userId, @NonNull String serverId, @NonNull String gameId,
                                @NonNull CGHttpRequestListener listener) {
        // A parse failure uses the literal module 6 and code 50067.
        String jsonResponse = StartNativeManager.nativeGetUserGameTime(userId, serverId, gameId);
        CGLogger.cglogi("getUserGameTime response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = 50067;
            CGLogger.cgerror(6, result, 0, "parse getUserGameTime failed. e=" + e);
            listener.onError(6, result, 0);
        }
    }

    public void queryUserInstanceStatus(@NonNull String odType, @NonNull String userId,
                                        CGHttpRequestListener listener) {
        // odType and userId are forwarded as given; success passes result.
        String jsonResponse = StartNativeManager.nativeQueryUserInstanceStatus(odType, userId);
        CGLogger.cglogi("queryUserInstanceStatus response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_QUERY_INSTANCE_STATUS_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse queryUserInstanceStatus failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    // 获取部分游戏的状态
    public void requestGameMaintainStatus(int bizId, @Nullable List<String> gameList,
                                          @NonNull CGGameMaintainStatusListener listener) {
        // The request body is {"game_ids":[...]} when a list is given and {} when gameList is
        // null.
        JSONObject obj = new JSONObject();
        if (gameList != null) {
            JSONArray array = new JSONArray(gameList);
            try {
                obj.put("game_ids", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The native call returns a status plus the raw service response as a string under
        // gameStatus.
        String resp = StartNativeManager.nativeRequestGameStatus(bizId, obj.toString());
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                // The response is reshaped before the listener sees it. For example, the entry
                // {game_id:"g1", real_status:1, online_time:"10", offline_time:"20"} becomes
                // {gameId:"g1", gameStatus:1, onlineTime:"10", offlineTime:"20"}.
                String gameSatusStr = (String) object.get("gameStatus");
                JSONObject gameStatusObj = new JSONObject(gameSatusStr);

                JSONObject dataObj = gameStatusObj.getJSONObject("data");
                // 获取game数组
                JSONArray gameStatusArray = dataObj.getJSONArray("game");
                // 构造结果集返回
                JSONObject resultObj = new JSONObject();
                JSONArray gameArray = new JSONArray();
                // Array order is kept. An empty game array yields "data":[] but still needs the
                // global block below.
                for (int i = 0; i < gameStatusArray.length(); i++) {
                    JSONObject gameItem = gameStatusArray.getJSONObject(i);
                    JSONObject gameObj = new JSONObject();
                    gameObj.put("gameId", gameItem.getString("game_id"));
                    gameObj.put("gameStatus", gameItem.getInt("real_status"));
                    gameObj.put("onlineTime", gameItem.getString("online_time"));
                    gameObj.put("offlineTime", gameItem.getString("offline_time"));
                    gameArray.put(gameObj);
                }
                resultObj.put("data", gameArray);

                // 获取全局状态
                JSONObject globalObj = dataObj.getJSONObject("global");
                // getString also accepts numbers and booleans and returns their text, so the
                // global values are always passed on as strings.
                resultObj.put("serviceAvailable", globalObj.getString("enable"));
                resultObj.put("serviceStatus", globalObj.getString("real_status"));
                resultObj.put("serviceOnlineTime", globalObj.getString("online_time"));
                resultObj.put("serviceOfflineTime", globalObj.getString("offline_time"));
                resultObj.put("serverTime", globalObj.getString("mts"));
                // 返回数据
                listener.onSuccess(resultObj.toString());
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                // A parse failure passes the status's own values, which on this branch carry error
                // code 0.
                listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            }
        }
    }

    public void requestWindowInfo(int bizId, @NonNull String openId, @NonNull String token,
                                  @NonNull String gameId, @NonNull String extpara,
                                  @NonNull CGPopupWindowListener listener) {
        // Success passes the result field for the popup window.
        String resp = StartNativeManager.nativeRequestWindowInfo(bizId, openId, token, gameId, extpara);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                listener.onSuccess(object.getString("result"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_POPUP_WINDOW_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse popup window failed. e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    public void requestWindowButtonClickCallback(int bizId, @NonNull String openId, @NonNull String windowId,
                                                 int buttonType,
                                                 @NonNull CGPopupWindowButtonClickCallbackListener listener) {
        // No payload is read: a non-zero status goes to onError, otherwise onSuccess is called
        // with no arguments.
        String resp = StartNativeManager.nativeRequestWindowButtonClickCallback(bizId, openId, windowId, buttonType);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            listener.onSuccess();
        }
    }

    public void addExtraData(String key, String value) {
        // Passed straight to CGReport; there is no state check.
        CGReport.addExtraData(key, value);
    }

    public void reportPlayerLoginEvent(String evt,
                                       int state, String oid, String token,
                                       String package_name, String extData) {
        // The int parameter named state shadows the field; the field is neither read nor changed
        // here.
        StartNativeManager.nativeReportPlayerLoginEvent(evt, state, oid, token, package_name, extData);
    }

    public void reportLogin(int bizId, @NonNull String openId, int type) {
        // Fire-and-forget native report.
        StartNativeManager.nativeReportLogin(bizId, openId, type);
    }

    public void reportUserDialogExecute(int appId, String openid,
                                        String extpara, int type, String traceid) {
        // Fire-and-forget native report with no state check.
        StartNativeManager.nativeReportUserDialogExecute(appId, openid, extpara, type, traceid);
    }

    public void childProtectReportExecute(int appId, @NonNull String openid,
                                          @NonNull String extpara, @NonNull String gameId,
                                          @NonNull String rule_name, @NonNull String traceid) {
        // Fire-and-forget native report of a child-protect rule execution.
        StartNativeManager.nativeChildProtectReportExecute(appId, openid, extpara, gameId, rule_name, traceid);
    }

    public void syncUserLoginInfo(String userId) {
        // Dropped without notice when no connection service has been started.
        if (persistentConnectionServiceManager != null) {
            persistentConnectionServiceManager.syncUserLoginInfo(userId);
        }
    }

    public void sendQueryQueueInfo(int businessId, String loginInfo) {
        // Dropped without notice when no connection service has been started.
        if (persistentConnectionServiceManager != null) {
            persistentConnectionServiceManager.sendQueryQueueInfo(businessId, loginInfo);
        }
    }

    public void startPersistentConnectionService(CGStartPersistentConnectionServiceListener listener) {
        // An existing manager has its listener cleared and is dropped before a new one is created
        // and started.
        if (persistentConnectionServiceManager != null) {
            persistentConnectionServiceManager.clearListener();
            persistentConnectionServiceManager = null;
        }
        persistentConnectionServiceManager = new PersistentConnectionServiceManager(listener);
        persistentConnectionServiceManager.startService();
    }

    public void stopPersistentConnectionService() {
        // Clears the listener before stopping, then drops the manager; a call with no manager does
        // nothing.
        if (persistentConnectionServiceManager != null) {
            persistentConnectionServiceManager.clearListener();
            persistentConnectionServiceManager.stopService();
            persistentConnectionServiceManager = null;
        }
    }

    public void sendPersistentConnectionData(int serviceType, int cmdType,
                                             byte[] data, int groupType) {
        // The byte array is passed unchanged; the call is dropped while no service exists.
        if (persistentConnectionServiceManager != null) {
            persistentConnectionServiceManager.sendPersistentConnectionServiceData(serviceType, cmdType,
                    data, groupType);
        }
    }

    public void enableInputDebugInformation(boolean enable) {
        // Native switch with no state check.
        StartNativeManager.nativeEnableInputDebugInformation(enable);
    }

    public String getVideoEngineVersion() {
        // Returns the native string directly.
        return StartNativeManager.nativeGetVideoEngineVersion();
    }

    /**
     * Picks a base by substring match on product, with the first match winning in the order send,
     * list, FAQ detail; any other product gets the default index page. Only the FAQ-detail base
     * embeds bugId, and string concatenation turns a null bugId into the text "null". Every base
     * ends with "?" so the encrypted parameters can be appended directly.
     */
    private String getFeedbackUrl(@NonNull String product, @Nullable String bugId) {
        String baseUrl = "https://feedback.example/index?";
        if (product.contains("feedback_send")) {
            baseUrl = "https://feedback.example/submit?";
        } else if (product.contains("feedback_list")) {
            baseUrl = "https://feedback.example/user-feedbacks?";
        } else if (product.contains("feedback_faq_detail")) {
            baseUrl = "https://faq.example/faqs/" + bugId + "?";
        }
        return baseUrl;
    }

    public void requestFeedbackUrl(int businessId,
                                   @NonNull String authInfo,
                                   @NonNull String product,
                                   @Nullable String custom,
                                   int loginType, @Nullable String bugId,
                                   @NonNull CGStartFeedbackUrlListener listener) {
        // Flow: the native layer encrypts the parameters, they are appended to the chosen base,
        // merged common parameters are optionally appended as &custom=, and the URL is signed
        // through the authenticated native call. For example, encrypted text p=x with a list
        // product gives <list base>p=x&custom=<URL-encoded JSON>.
        String feedbackEncryptedParams = StartNativeManager.nativeEncryptFeedbackParams(businessId, product);
        ResponseStatus status = new ResponseStatus(feedbackEncryptedParams);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        String feedbackParam;
        try {
            JSONObject feedbackParamObj = new JSONObject(feedbackEncryptedParams);
            // The encrypted parameters come back as one string under feedbackEncryptedParams; a
            // missing key ends the method with the encrypt-param parse error.
            feedbackParam = (String) feedbackParamObj.get("feedbackEncryptedParams");
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_FEED_BACK_ENCRYPT_PARAM_INFO_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "feedback encrypted param parse failed.e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            return;
        }

        // Returns the caller's custom JSON merged with the native common parameters, or the
        // unmerged custom string when either side fails to parse.
        String reportCommonParams = appendReportCommonParams(custom);
        String baseUrl = getFeedbackUrl(product, bugId);
        String fullFeedbackUrl = baseUrl + feedbackParam;

        // 如果公参不为空，添加到feedback url中
        if (reportCommonParams != null && !reportCommonParams.isEmpty()) {
            // 对公参进行URL编码
            String encodedCommonParams = "";
            try {
                // UTF-8 is a charset every JVM must support, so this catch does not fire in
                // practice. If it did, custom= would be appended with an empty value.
                encodedCommonParams = URLEncoder.encode(reportCommonParams, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                CGLogger.cglogi("requestFeedbackUrl error: " + e.getMessage());
            }
            fullFeedbackUrl += "&custom=" + encodedCommonParams;
        }

        // The full URL passes through the authenticated native builder, whose url field is the
        // final link given to onSuccess.
        String jsonResponse = StartNativeManager.nativeGetUrlWithAuth(businessId, fullFeedbackUrl, authInfo, loginType);
        ResponseStatus status1 = new ResponseStatus(jsonResponse);
        if (status1.getErrorCode() != 0) {
            listener.onError(status1.getModule(), status1.getErrorCode(), status1.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(jsonResponse);
                String url = (String) object.get("url");
                CGLogger.cglogi("get feedback url=" + url);
                listener.onSuccess(url);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GET_URL_WITH_AUTH_PARAM_INFO_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "get url with auth failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    public void requestFeedbackUrl(int businessId,
                                   @NonNull String product,
                                   @Nullable String custom,
                                   int loginType, @Nullable String bugId,
                                   @NonNull CGStartFeedbackUrlListener listener) {
        // Same flow as the authenticated overload, but the final URL goes through nativeGetUrl,
        // and a parse failure there uses the without-auth constant.
        String feedbackEncryptedParams = StartNativeManager.nativeEncryptFeedbackParams(businessId, product);
        ResponseStatus status = new ResponseStatus(feedbackEncryptedParams);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        String feedbackParam;
        try {
            JSONObject feedbackParamObj = new JSONObject(feedbackEncryptedParams);
            feedbackParam = (String) feedbackParamObj.get("feedbackEncryptedParams");
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_FEED_BACK_ENCRYPT_PARAM_INFO_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "feedback encrypted param parse failed.e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            return;
        }

        String reportCommonParams = appendReportCommonParams(custom);
        String fullFeedbackUrl = getFeedbackUrl(product, bugId) + feedbackParam;
        if (reportCommonParams != null && !reportCommonParams.isEmpty()) {
            String encodedCommonParams = "";
            try {
                encodedCommonParams = URLEncoder.encode(reportCommonParams, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                CGLogger.cglogi("requestFeedbackUrl error: " + e.getMessage());
            }
            fullFeedbackUrl = fullFeedbackUrl + "&custom=" + encodedCommonParams;
        }

        String jsonResponse = StartNativeManager.nativeGetUrl(businessId, fullFeedbackUrl, loginType);
        ResponseStatus status1 = new ResponseStatus(jsonResponse);
        if (status1.getErrorCode() != 0) {
            listener.onError(status1.getModule(), status1.getErrorCode(), status1.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(jsonResponse);
                String url = (String) object.get("url");
                CGLogger.cglogi("get feedback url=" + url);
                listener.onSuccess(url);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GET_URL_PARAM_INFO_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "get url without auth failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    public void requestSoftInput(boolean activate) {
        AssertUtils.checkNotNull(gameManagerWrapper, "gameManagerWrapper when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            try {
                // A JSONException from the wrapper is sent to BuglyUtils and swallowed, so the
                // caller gets no signal.
                gameManagerWrapper.requestSoftInputView(activate);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
            }
        }
    }

    public void switchGameVideoFeatureValue(int featureId, int value) {
        // featureId and value are forwarded unchanged; dropped when no session exists.
        AssertUtils.checkNotNull(gameManagerWrapper, "setGameVideoFeature when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.switchGameVideoFeatureValue(featureId, value);
        }
    }

    public void sendSwitchGameVideoEnhanceQualityValue(int value) {
        // Forwarded to the current session; dropped when none exists.
        AssertUtils.checkNotNull(gameManagerWrapper, "sendSwitchGameVideoEnhanceQualityValue when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.sendSwitchGameVideoEnhanceQualityValue(value);
        }
    }

    public void sendBandwidthConfig(int videoEncodeFormat,
                                    int maxBitrate, int maxHeight) {
        // All three values are forwarded unchanged in one call; dropped when no session exists.
        AssertUtils.checkNotNull(gameManagerWrapper, "sendArchiveSkipAction when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            gameManagerWrapper.sendBandwidthConfig(videoEncodeFormat, maxBitrate, maxHeight);
        }
    }

    public void doBandwidthTest(@NonNull CGGameStatusListener listener) {
        // Does nothing when no session exists. Otherwise the listener is swapped in before the
        // test starts.
        if (gameManagerWrapper == null) {
            return;
        }
        gameManagerWrapper.setCgGameStatusListener(listener);
        gameManagerWrapper.doBandwidthTest();
    }

    public boolean enableMultiChannel(boolean isEnableMultiChannel, int lockDurationMs) {
        // Returns the wrapper's answer, or false when no session exists.
        AssertUtils.checkNotNull(gameManagerWrapper, "enableMultiChannel when gameManagerWrapper is null");
        if (gameManagerWrapper != null) {
            return gameManagerWrapper.enableMultiChannel(isEnableMultiChannel, lockDurationMs);
        }
        return false;
    }

    public void sendStartChannelData(int dataType, byte[] data) {
        // The length is taken from data itself, so data must be non-null.
        StartNativeManager.nativeSendStartChannelData(dataType, data, data.length);
    }

    public void sendStrategyCenterQueryRequest(int type, byte[] data, int channelId) {
        // Forwarded with no state or session check.
        StartNativeManager.nativeSendStrategyCenterQueryRequest(type, data, channelId);
    }

    public void SendQuickLaunchCommandLaunch(String command) {
        // Forwarded with no state or session check.
        StartNativeManager.nativeSendQuickLaunchCommandLaunch(command);
    }

    public void SendQuickLaunchCommandRefresh() {
        // Forwarded with no state or session check.
        StartNativeManager.nativeSendQuickLaunchCommandRefresh();
    }

    public void reportEvent(@NonNull String eventId, @Nullable Map<String, String> param) {
        // An empty event id is dropped; param may be null and is passed through unchanged.
        if (!eventId.isEmpty()) {
            CGReport.reportEventToNative(eventId, param);
        }
    }

    public String appendReportCommonParams(@Nullable String custom) {
        // Merges the common parameters into the custom JSON without overwriting keys the caller
        // set. For example, custom {"a":"1"} with common {"a":"2","b":"3"} gives
        // {"a":"1","b":"3"}. Common values are copied as strings. A null custom starts from {}, so
        // the result is the common parameters alone.
        String commonParams = getReportCommonParams();
        try {
            JSONObject customObj = new JSONObject();
            if (custom != null) {
                customObj = new JSONObject(custom);
            }
            JSONObject commonParamsObj = new JSONObject(commonParams);
            Iterator<String> keys = commonParamsObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!customObj.has(key)) {
                    customObj.put(key, commonParamsObj.getString(key));
                }
            }
            custom = customObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return custom;
    }

    public String getReportCommonParams() {
        // Fetched fresh from the native layer on every call; nothing is cached.
        return StartNativeManager.nativeGetReportCommonParams();
    }

    public void switchBusiness(int businessId) {
        // Native switch only; no Java fields change.
        StartNativeManager.nativeSwitchBusiness(businessId);
    }

    public void reloadAllSDKConfigBySwitchBusiness(int businessId) {
        // Native reload only; no Java fields change.
        StartNativeManager.nativeReloadAllSDKConfigBySwitchBusiness(businessId);
    }

    public String getCGPlayerSdkVersion() {
        // Returns the native version string directly.
        return StartNativeManager.nativeGetCGPlayerSdkVersion();
    }

    public String getRepidaSdkVersion() {
        // Returns the native version string directly.
        return StartNativeManager.nativeGetRepidaSdkVersion();
    }

    public void requestChangeVideoSettings(@Nullable CGAsyncRequestListener listener, int screenHeight) {
        // The listener may be null and is passed through as given; the call is dropped when no
        // session exists.
        AssertUtils.checkNotNull(gameManagerWrapper, "requestChangeVideoSettings when gameManagerWrapper is null");
        if (gameManagerWrapper == null) {
            return;
        }
        gameManagerWrapper.requestChangeVideoSettings(listener, screenHeight);
    }

    public void sendClientDisplayTopology(int isTwoScreenMode, int screenWidth, int screenHeight, int screenRotation, int isSupportNative, int refreshRate, int isInGameScene, int isSupportMultiTask) {
        // Each flag is passed as an int rather than a boolean, exactly as received.
        StartNativeManager.nativeSendClientDisplayTopology(isTwoScreenMode, screenWidth, screenHeight, screenRotation, isSupportNative, refreshRate, isInGameScene, isSupportMultiTask);
        CGLogger.cglogi("startStreaming response: ");
    }

    public void hookMediaPlayerInvokeImpl() {
        // Forwarded to the native layer with no state check.
        StartNativeManager.nativeHookMediaPlayerInvokeImpl();
    }

    public void reportCommonEvt(int eventId, int eventErrCode,
                                String eventDesc, String value) {
        CGReport.reportCommon(eventId, eventErrCode, eventDesc, value);
    }

    public void reportLog(int level, String tag,
                          String file, int line, String body) {
        // Dropped while state is 0, that is before a successful init or after unInit.
        if (state == 0) {
            return;
        }
        StartNativeManager.nativeLog(level, tag, file, line, body);
    }

    public void ReportError(int module, int errCode, int subErrCode,
                            int isCanRetry, String extMsg) {
        // Dropped while state is 0, like reportLog.
        if (state == 0) {
            return;
        }
        StartNativeManager.nativeReportError(module, errCode, subErrCode, isCanRetry, extMsg);
    }

    public void ReportError(int module, int errCode, int subErrCode,
                            int isCanRetry, String extMsg, String cidValue) {
        // Dropped while state is 0, like the overload above; cidValue goes to the native trace-id
        // variant.
        if (state == 0) {
            return;
        }
        StartNativeManager.nativeReportErrorWithTraceId(module, errCode, subErrCode, isCanRetry, extMsg, cidValue);
    }

    public void checkGameRecoverableEx(int businessId, @NonNull String userId,
                                       @NonNull String token, @NonNull String gameId,
                                       @NonNull CGGameRecoverStatusListener listener) {
        // Calls onSuccess with the native boolean directly; this method has no error path.
        listener.onSuccess(StartNativeManager.nativeCheckIfCanReconnectEx(businessId, userId, token, gameId));
    }

    public void verifyMbaSig(@NonNull String businessId, @NonNull String openId,
                             @NonNull String token, @NonNull CGVerifyMbaSigListener listener) {
        // No payload is read: a zero error code calls onSuccess, anything else calls onError.
        String resp = StartNativeManager.nativeVerifyMbaSig(businessId, openId, token);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            listener.onSuccess();
        }
    }

    public void requestMbUrl(@NonNull String openId, @NonNull String token,
                             @NonNull String nickName, @NonNull CGRequestMbUrlListener listener) {
        // Success passes the url field; a missing field becomes the request-url parse error.
        String resp = StartNativeManager.nativeRequestMbUrl(openId, token, nickName);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                String url = (String) object.get("url");
                listener.onSuccess(url);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_REQUEST_MB_URL_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "request mba url parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    public void updateVipFlag(int vipFlag) {
        // Forwarded to the native layer; nothing is stored on the Java side.
        StartNativeManager.nativeUpdateVipFlag(vipFlag);
    }

    public void updateSvipFlag(int svipFlag) {
        // Forwarded to the native layer; nothing is stored on the Java side.
        StartNativeManager.nativeUpdateSvipFlag(svipFlag);
    }

    public void updateUserPayType(int payType) {
        // Forwarded to the native layer; nothing is stored on the Java side.
        StartNativeManager.nativeUpdateUserPayType(payType);
    }

    // 获取渠道支付状态
    public void getPayChannelConfig(int businessId, @NonNull String p_skey, @NonNull CGPayChannelConfigListener listener) {
        // Any non-zero pay_need counts as true, so 2 gives true and only 0 gives false. A parse
        // failure uses module 6 and code 50026.
        String resp = StartNativeManager.nativeGetPayChannelConfig(businessId, p_skey);
        ResponseStatus status = new ResponseStatus(resp);
        int result = 0;
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                boolean payNeed = object.getInt("pay_need") != 0;
                listener.onSuccess(payNeed);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                result = 50026;
                CGLogger.cgerror(6, result, 0, "parse pay channel config failed. e=" + e);
                listener.onError(6, result, 0);
            }
        }
    }

    public void httpGet(@NonNull String url, int timeout, int retry, @NonNull CGHttpRequestListener listener) {
        // The HTTP body comes back wrapped in the native JSON under response and is passed on as a
        // string.
        String resp = StartNativeManager.nativeHttpGet(url, timeout, retry);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                listener.onSuccess(object.getString("response"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_HTTP_GET_RESPONSE_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse http get response failed. e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    public void httpPost(@NonNull String url, @Nullable String req, int timeout, int retry, int flag, boolean gzip, @NonNull CGHttpRequestListener listener) {
        // req may be null and is passed through unchanged; the body is read from response just as
        // in httpGet.
        String resp = StartNativeManager.nativeHttpPost(url, req, timeout, retry, flag, gzip);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                listener.onSuccess(object.getString("response"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_HTTP_POST_RESPONSE_PARSE_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse http get response failed. e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    public String getIpByHostName(String domain) {
        // Returns the native result as given, with no status wrapping.
        return StartNativeManager.nativeGetIpByHostName(domain);
    }

    public long timeNow() {
        // Native clock value, returned unchanged.
        return StartNativeManager.nativeTimeNow();
    }

    public String decryptHttpInfo(@NonNull String encryptedInfo) {
        // Returns the empty string both on a native error and on a parse failure; only the parse
        // failure is logged.
        String jsonResponse = StartNativeManager.nativeDecryptHttpInfo(encryptedInfo);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            return object.getString("response");
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_DECRYPT_HTTP_INFO_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "decrypt http info failed. e=" + e);
        }

        return "";
    }

    public String encryptHttpInfo(@NonNull String rawInfo) {
        // Same empty-string failure rule as decryptHttpInfo.
        String jsonResponse = StartNativeManager.nativeEncryptHttpInfo(rawInfo);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            return object.getString("response");
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_ENCRYPT_HTTP_INFO_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "encrypt http info failed. e=" + e);
            return "";
        }
    }

    public void queryCloudDesktopStatus(@NonNull String env, @NonNull String instance,
                                        CGHttpRequestListener listener) {
        // Same result-field pattern, keyed by env and instance.
        String jsonResponse = StartNativeManager.nativeQueryCloudDesktopStatus(env, instance);
        CGLogger.cglogi("queryCloudDesktopStatus response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_QUERY_DESKTOP_STATUS_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse queryCloudDesktopStatus failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
        }
    }

    public boolean takeOverCloudDesktopMachine(@NonNull String env, @NonNull String instance) {
        // Returns the native boolean directly, with no status JSON to check.
        return StartNativeManager.nativeTakeOverCloudDesktopMachine(env, instance);
    }

    public void resetCloudDesktopMachine(@NonNull String env, @NonNull String instance,
                                         @NonNull CGHttpWithMsgRequestListener listener) {
        // onError's fourth argument carries the native message from getErrMsg; a parse failure
        // passes an empty string instead.
        String jsonResponse = StartNativeManager.nativeResetCloudDesktopMachine(env, instance);
        CGLogger.cglogi("resetCloudDesktopMachine response: " + jsonResponse);
        ResponseStatus status = new ResponseStatus(jsonResponse);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode(), status.getErrMsg());
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonResponse);
            listener.onSuccess(object.getString("result"));
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            int result = START_ERROR_CODE_RESET_CLOUD_DESKTOP_MACHINE_PARSE_FAILED;
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse resetCloudDesktopMachine failed. e=" + e);
            listener.onError(ErrorModule_CLIENT_ANDORID, result, 0, "");
        }
    }

    public void getUserAssets(String paasId, CGStartUserAssetsListener listener) {
        // Success passes the data field; a parse failure uses the literal module 6 and code 50045.
        String resp = StartNativeManager.nativeGetUserAssets(paasId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                listener.onSuccess(object.getString("data"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = 50045;
                CGLogger.cgerror(6, result, 0, "parse user assets failed. e=" + e);
                listener.onError(6, result, 0);
            }
        }
    }

    public void getUserDialogList(int businessId, String paasId, CGStartUserDialogListListener listener) {
        // Success passes the data field; a parse failure uses the dialog-list constant with the
        // client module.
        String resp = StartNativeManager.nativeGetUserDialogList(businessId, paasId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                listener.onSuccess(object.getString("data"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = START_ERROR_CODE_GET_USER_DIALOG_LIST_FAILED;
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, result, 0, "parse user dialog list failed. e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, result, 0);
            }
        }
    }

    public void getUserIntegral(String paasId, CGStartUserIntegralListener listener) {
        // Success passes the data field; a parse failure uses the literal module 6 and code 50044.
        String resp = StartNativeManager.nativeGetUserIntegral(paasId);
        ResponseStatus status = new ResponseStatus(resp);
        if (status.getErrorCode() != 0) {
            listener.onError(status.getModule(), status.getErrorCode(), status.getSubCode());
        } else {
            try {
                JSONObject object = new JSONObject(resp);
                listener.onSuccess(object.getString("data"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                int result = 50044;
                CGLogger.cgerror(6, result, 0, "parse user integral failed. e=" + e);
                listener.onError(6, result, 0);
            }
        }
    }
}
