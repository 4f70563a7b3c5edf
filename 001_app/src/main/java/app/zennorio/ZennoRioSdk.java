/*
 * Gives the app one shared entry object for a cloud gaming client: nearly every method forwards
 * its arguments to a native function on StartNativeManager and turns the JSON text it returns into
 * listener callbacks or a return value. In the common request shape, ResponseStatus reads the
 * error fields and a non-zero code goes to onError as given. Otherwise one field of the same JSON
 * goes to onSuccess, and a parse failure is logged, posted through BuglyUtils and reported with a
 * client-side code. initSdk must succeed first and moves state from 0 to 1; unInit resets it. One
 * GameManagerWrapper at a time, registered on localSocket, carries the running session.
 */
package app.zennorio;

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
import com.tencent.start.sdk.jni.ResponseStatus;
import com.tencent.start.sdk.game.PhoneDecodePerformance;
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
import com.tencent.start.sdk.utils.BuglyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ipc.LocalSocketTransfer;
import app.ipc.PersistentConnectionHolder;
import app.beacon.BeaconReporter;
import sdk.util.Preconditions;

/**
 * Class introduce
 * 1、Declared as a singleton, all services are accessed through it.
 * 2、Responsible for receiving app entry instructions and forwarding them to native for processing.
 */
public class ZennoRioSdk {
    // SDK state: 0 not initialized, 1 initialized, 2 game running, 3 stopped.
    public int state = 0;
    // gameManagerWrapper manages the actual session, and an instance will only be created when the game starts.
    public GameManagerWrapper gameWrapper;
    /**
     * Set by initSdk before any step can fail and never cleared by unInit. It is used for
     * BuglyUtils user data, for wrapper init and for the launch-game preference, so the auth calls
     * that store a user id pass null here if they run before initSdk.
     */
    public Context context;
    /**
     * Cache for getSdkVersion. An empty value means not fetched yet, so if native answers with an
     * empty string the next call asks native again.
     */
    public String sdkVersion = "";
    // Local socket to the native layer, created in initSdk.
    public LocalSocketTransfer localSocket;
    /**
     * Null until startPersistentConnection and again after releasePersistentConnection; the three
     * send methods below do nothing while it is null. unInit does not touch this field, so a
     * connection can outlive the sdk state.
     */
    public PersistentConnectionHolder persistentConnection;

    /**
     * Does nothing. getInstance hands out the instance kept in SingletonHolder, but because this
     * constructor is public other instances can be created, each with its own state, socket and
     * wrapper fields.
     */
    public ZennoRioSdk() {
        // do nothing
    }

    /**
     * Returns the same object on every call. The holder class is initialised on first use, and JVM
     * class initialisation runs once even when several threads call this at the same time.
     */
    public static ZennoRioSdk getInstance() {
        return ZennoRioSdk.SingletonHolder.getInstance();
    }

    /**
     * sdk initialization
     *
     * @param cgInitParam sdk init parameters
     */
    public void initSdk(@NonNull Context context,
                        @NonNull CGInitParam cgInitParam, @NonNull CGInitResultListener callback) {
        // Any state other than 0 counts as already initialised, so a second call, even while a
        // game runs in state 2, only reports success; the new cgInitParam is ignored and nothing
        // is rebuilt.
        if (state != 0) {
            CGLogger.cglogi("start sdk already init.");
            callback.onSuccess();
            return;
        }
        // Stored before any step that can fail, so it stays set even when init never reaches state
        // 1.
        this.context = context;

        // Environment info is filled first because later steps read it back, for example the temp
        // directory that nativeInitWrapper receives.
        CGEnvInfo.getInstance().init(context, cgInitParam.getEnvType(), cgInitParam.getSupplyId(),
                cgInitParam.getPayChannel(), cgInitParam.getAuthInfo(), cgInitParam.getDeviceId(),
                cgInitParam.getDeviceType(), cgInitParam.getSource(), cgInitParam.getClientType(),
                cgInitParam.getAppVersion());
        CGLogger.cglogi("start sdk init. cgInitParam=" + cgInitParam);

        // getSdkVersion asks native for the version here, before nativeInitWrapper has run, and
        // whatever non-empty text it returns is cached for later calls.
        BuglyUtils.putUserData(context, "StartSDKVersion", getSdkVersion());
        BuglyUtils.putUserData(context, "StartAppVersion", cgInitParam.getAppVersion());
        BuglyUtils.putUserData(context, "StartDeviceId", cgInitParam.getDeviceId());
        // Beacon settings are collected in this builder and only take effect when start is called
        // below, so every host override has to be set on it before that call.
        BeaconConfig.Builder builder = BeaconConfig.builder();
        // envParams is optional JSON text; an empty or null value skips all host overrides and the
        // defaults stay in place.
        if (!TextUtils.isEmpty(cgInitParam.getEnvParams())) {
            try {
                JSONObject jsonObject = new JSONObject(cgInitParam.getEnvParams());
                // JSONObject.get throws JSONException for a missing key, so a missing upload host
                // key aborts the whole block: later keys are not read, and the error is only
                // logged, never passed to the callback, so init continues.
                String uploadHost = (String) jsonObject.get("key_beacon_upload_host");
                // An empty value leaves the builder's default host for this setting.
                if (!TextUtils.isEmpty(uploadHost)) {
                    builder.setUploadHost(uploadHost);
                }
                String configHost = (String) jsonObject.get("key_beacon_config_host");
                if (!TextUtils.isEmpty(configHost)) {
                    builder.setConfigHost(configHost);
                }
                // The host read here only changes the report domain of QimeiSDK, with a fixed path
                // appended to it; it does not touch the Beacon builder.
                String snowflakeHost = (String) jsonObject.get("https://snowflake.qq.com");
                if (!TextUtils.isEmpty(snowflakeHost)) {
                    QimeiSDK.getInstance(
                            "YOUR_BEACON_APP_KEY").getStrategy().setReportDomain(
                            snowflakeHost + "/ola");
                }
            } catch (JSONException e) {
                // A bad envParams text does not fail init; all remaining steps run with whatever
                // hosts were set before the exception.
                CGLogger.cgloge(e.toString());
            }
        }
        // Without a device id the builder is told not to start Qimei itself, and QimeiSDK is
        // instead initialised here directly, with its logging tied to the internal build flag.
        if (TextUtils.isEmpty(cgInitParam.getDeviceId())) {
            builder.setNeedInitQimei(false);
            QimeiSDK.getInstance(
                    "YOUR_BEACON_APP_KEY").setLogAble(BuildConfig.IS_INTERNAL);
            QimeiSDK.getInstance(
                    "YOUR_BEACON_APP_KEY").init(context);
        }
        // Logging follows BuildConfig.IS_INTERNAL; start then applies the builder, including any
        // host override set above, and the app version is set right after it.
        BeaconReport.getInstance().setLogAble(BuildConfig.IS_INTERNAL);
        BeaconReport.getInstance().start(
                context, "YOUR_BEACON_APP_KEY", builder.build());
        BeaconReport.getInstance().setAppVersion(cgInitParam.getAppVersion());
        RepidaSDK.initSDKBaseInfo(context);
        // A socket left from an earlier call is reused; after a failed init or unInit the field is
        // null and a new one is made here.
        if (localSocket == null) {
            localSocket = new LocalSocketTransfer();
        }

        // Records where init stopped: 0 success, 1 socket start failed, 2 native init failed, 3
        // version check failed. It becomes the value of Beacon event 25000 and decides whether
        // onSuccess runs at the end.
        int userStep = 0;

        // The steps are chained so that each runs only after the previous one succeeded, and each
        // failure calls onError at once with its own codes. A socket failure uses the client
        // module constant with the socket init code and subcode 0.
        if (!localSocket.start2()) {
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_INIT_MSG_TRANSFER_SOCKET_FAILED, 0, "local socket init failed");
            callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_INIT_MSG_TRANSFER_SOCKET_FAILED, 0);
            userStep = 1;
        } else {
            // Native init receives the temp directory from CGEnvInfo and the raw envParams text
            // along with ids from the parameters; its reply is JSON text whose error fields
            // ResponseStatus reads.
            String result = StartNativeManager.nativeInitWrapper(
                    CGEnvInfo.getInstance().getTempDirectory(),
                    cgInitParam.getClientType(), cgInitParam.getBusinessId(),
                    cgInitParam.getEnvType(), cgInitParam.getEnvParams(), cgInitParam.getHttpSolution());
            ResponseStatus responseStatus = new ResponseStatus(result);
            if (responseStatus.getErrorCode() != 0) {
                CGLogger.cgloge("init failed. error=" + responseStatus.getErrorCode()
                        + ", subCode=" + responseStatus.getSubCode());
                callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                        responseStatus.getSubCode());
                userStep = 2;
            } else {
                // The version check only runs after native init answered with code 0; its failure
                // is passed through with the module and codes the native reply carries.
                String result2 = StartNativeManager.nativeCheckVersion();
                ResponseStatus responseStatus2 = new ResponseStatus(result2);
                if (responseStatus2.getErrorCode() != 0) {
                    CGLogger.cgloge("checkversion failed. error=" + responseStatus2.getErrorCode()
                            + ", subCode=" + responseStatus2.getSubCode());
                    callback.onError(responseStatus2.getModule(), responseStatus2.getErrorCode(),
                            responseStatus2.getSubCode());
                    userStep = 3;
                } else {
                    // The only place state becomes 1. Every failure path leaves it at 0, so
                    // isInitialized stays false and a later initSdk retries every step from the
                    // start.
                    state = 1;
                }
            }
        }
        // Reported for every outcome. Example: a failed version check gives value 3 with text
        // fail; full success gives 0 with text success.
        BeaconReporter.reportStartEvent(25000, userStep, "start sdk init", (userStep == 0) ? "success" : "fail");
        CGLogger.cglogi("start sdk init.result="
                + userStep + ", this=" + this + ", start sdk version=" + getSdkVersion()
                + ", pay channel=" + cgInitParam.getPayChannel());
        // onSuccess runs only after the report and log, while onError was already called inside
        // the chain above. On failure the socket is detached and released so the next initSdk
        // builds a fresh one; native uninit is not called on this path.
        if (userStep == 0) {
            callback.onSuccess();
        } else {
            if (localSocket != null) {
                localSocket.clearListeners();
                localSocket.release();
                localSocket = null;
            }
        }
    }

    /**
     * True in states 1, 2 and 3. State is 0 only on a fresh object, after a failed initSdk, or
     * after unInit.
     */
    public boolean isInitialized() {
        return state != 0;
    }

    /**
     * Synchronous like the other request methods: native returns JSON text, ResponseStatus reads
     * its error code, and a non-zero code goes to onError unchanged. With code 0 the zoneList
     * field of the same JSON is passed on as text; if it is missing, JSONException leads to a
     * BuglyUtils post, a log entry and onError with the client module and the zone-list parse
     * code.
     */
    public void requestStartGameZoneList(@NonNull String vmType, boolean isSvip,
                                         @NonNull CGZoneListResultListener callback) {
        String result = StartNativeManager.nativeRequestStartGameZoneList(vmType, isSvip);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess((String) jsonObject.get("zoneList"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_ZONE_LIST_PARSE_FAILED, 0,
                        "zone list parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_ZONE_LIST_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Same handling as requestStartGameZoneList through a different native call that also takes
     * isBoot; the zoneList key and the parse-failure code are the same, so listeners cannot tell
     * the two failures apart.
     */
    public void requestGameZoneList(@NonNull String vmType, boolean isSvip, boolean isBoot,
                                    @NonNull CGZoneListResultListener callback) {
        String result = StartNativeManager.nativeRequestGameZoneList(vmType, isSvip, isBoot);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess((String) jsonObject.get("zoneList"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_ZONE_LIST_PARSE_FAILED, 0,
                        "zone list parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_ZONE_LIST_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * The parameter named state shadows the sdk state field in this body, so state here is only
     * the caller's text. On success userId must be present: it is stored as StartUserId user data,
     * and the whole reply, not one field, goes to onSuccess.
     */
    public void requestAuthByTourist(@NonNull String state, @NonNull String touristVerifiCcode,
                                     @NonNull CGTouristAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestAuthByTourist(state, touristVerifiCcode);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_TOKEN_INFO_PARSE_FAILED, 0, "token info parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_TOKEN_INFO_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Auth methods of this shape store userId and then pass the full native reply to onSuccess.
     * Their onError also carries the extra text from ResponseStatus, while a parse failure sends
     * an empty extra.
     */
    public void requestAuthByPassword(@NonNull String username, @NonNull String password,
                                      @NonNull String method, @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestAuthByPassword(username, password, method);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_PASSWORD_DATA_PARSE_FAILED, 0,
                        "auth result parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_PASSWORD_DATA_PARSE_FAILED, 0, "");
            }
        }
        // Sent after the callback for both outcomes, with the native error code as the value: 0
        // with success, or the failing code with fail. A parse failure still reports 0 here
        // because the native code was 0.
        BeaconReporter.reportStartEvent(25009, responseStatus.getErrorCode(), "start auth", (responseStatus.getErrorCode() == 0) ? "success" : "fail");
    }


    /**
     * Token variant of the auth flow; unlike the password and openId variants it sends no Beacon
     * event. A missing userId is reported with the token-info parse code and an empty extra.
     */
    public void requestAuthByToken(int vmType, @NonNull String access_token,
                                      @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestAuthByToken(vmType, access_token);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_TOKEN_INFO_PARSE_FAILED, 0,
                        "token info parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_TOKEN_INFO_PARSE_FAILED, 0, "");
            }
        }
    }

    /**
     * Returns the response field of the native reply. A non-zero native code and a parse failure
     * both yield an empty string, so callers cannot tell a failure from an empty result; only the
     * parse failure is logged.
     */
    public String decryptHttpInfo(@NonNull String httpInfo) {
        String result = StartNativeManager.nativeDecryptHttpInfo(httpInfo);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            return "";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                return jsonObject.getString("response");
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_DECRYPT_HTTP_INFO_FAILED, 0, "decrypt http info failed. e=" + e);
                return "";
            }
        }
    }

    /**
     * Mirror of decryptHttpInfo through the native encrypt call, with its own parse-failure code;
     * any failure again yields an empty string and no exception.
     */
    public String encryptHttpInfo(@NonNull String httpInfo) {
        String result = StartNativeManager.nativeEncryptHttpInfo(httpInfo);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            return "";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                return jsonObject.getString("response");
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_ENCRYPT_HTTP_INFO_FAILED, 0, "encrypt http info failed. e=" + e);
                return "";
            }
        }
    }

    /**
     * Shares nativeGetStartUserInfo with getUserVipInfo: false as the third argument selects this
     * request and true the VIP one. Both read the userInfo field, and the value is passed on as
     * text.
     */
    public void getStartUserInfo(int vmType, @NonNull String startToken,
                                 @NonNull CGStartUserInfoListener callback) {
        String result = StartNativeManager.nativeGetStartUserInfo(vmType, startToken, false);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess((String) jsonObject.get("userInfo"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_USER_INFO_PARSE_FAILED, 0,
                        "user info parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_USER_INFO_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Same native call as getStartUserInfo with the flag set to true and the same userInfo field;
     * only the parse-failure reporting differs, using module 6 and code 50008.
     */
    public void getUserVipInfo(int vmType, @NonNull String startToken,
                               @NonNull CGStartUserVipInfoListener callback) {
        String result = StartNativeManager.nativeGetStartUserInfo(vmType, startToken, true);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess((String) jsonObject.get("userInfo"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50008, 0,
                        "user vip info parse failed.e=" + e);
                callback.onError(6, 50008, 0);
            }
        }
    }

    /**
     * Uses the V3 native call but reads the same userInfo field; parse failures use the V3 parse
     * code.
     */
    public void getStartUserInfoV3(int vmType, @NonNull String startToken,
                                   @NonNull CGStartUserInfoListener callback) {
        String result = StartNativeManager.nativeGetStartUserInfoV3(vmType, startToken);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess((String) jsonObject.get("userInfo"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_USER_INFO_V3_PARSE_FAILED, 0,
                        "getStartUserInfoV3 failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_USER_INFO_V3_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Reads userConsumeList and passes it on as text without parsing it further; the list format
     * is left to the listener.
     */
    public void getStartUserConsumeList(@NonNull String startToken,
                                        @NonNull CGStartUserConsumeListListener callback) {
        String result = StartNativeManager.nativeGetStartUserConsumeList(startToken);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String consumeList = (String) jsonObject.get("userConsumeList");
                callback.onSuccess(consumeList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_USER_CONSUME_LIST_PARSE_FAILED, 0,
                        "user consume list parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_USER_CONSUME_LIST_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Reads userTimeInfo; parse failures are reported as module 6, code 50015, both in the log and
     * to the listener.
     */
    public void getStartUserTimeInfo(@NonNull String startToken,
                                     @NonNull CGStartUserTimeInfoListener callback) {
        String result = StartNativeManager.nativeGetStartUserTimeInfo(startToken);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String consumeList = (String) jsonObject.get("userTimeInfo");
                callback.onSuccess(consumeList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50015, 0,
                        "user remain time info parse failed.e=" + e);
                callback.onError(6, 50015, 0);
            }
        }
    }

    /**
     * Reads userTimeList; parse failures use module 6, code 50011.
     */
    public void getStartUserTimeList(@NonNull String startToken,
                                     @NonNull CGStartUserTimeListListener callback) {
        String result = StartNativeManager.nativeGetStartUserTimeList(startToken);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String consumeList = (String) jsonObject.get("userTimeList");
                callback.onSuccess(consumeList);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50011, 0,
                        "user remain time info parse failed.e=" + e);
                callback.onError(6, 50011, 0);
            }
        }
    }

    /**
     * All three fields activityCode, picUrl and tips are needed. If one is missing, or
     * activityCode is not a number, JSONException sends module 6, code 50017 instead of a partial
     * result.
     */
    public void getStartUserPresentActivityTime(@NonNull String startToken,
                                                @NonNull CGStartUserPresentActivityTimeListener callback) {
        String result = StartNativeManager.nativeGetStartUserPresentActivityTime(startToken);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int activityCode = jsonObject.getInt("activityCode");
                String picUrl = jsonObject.getString("picUrl");
                String tips;
                tips = jsonObject.getString("tips");
                callback.onSuccess(activityCode, picUrl, tips);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50017, 0,
                        "user consume list parse failed.e=" + e);
                callback.onError(6, 50017, 0);
            }
        }
    }

    /**
     * vmType is text here while most calls take an int. Reads product_list through getString,
     * which also turns a non-text value into its text; parse failures use module 6, code 50019.
     */
    public void getStartProductList(@NonNull String vmType, @NonNull String startToken, CGStartProductListListener callback) {
        String result = StartNativeManager.nativeGetStartProductList(vmType, startToken);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess(jsonObject.getString("product_list"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50019, 0,
                        "get start product failed. e=" + e);
                callback.onError(6, 50019, 0);
            }
        }
    }

    /**
     * Reads the data field as text; parse failures use module 6, code 50044.
     */
    public void getStartUserIntegral(String startToken, CGStartUserIntegralListener callback) {
        String result = StartNativeManager.nativeGetUserIntegral(startToken);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess(jsonObject.getString("data"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50044, 0,
                        "parse user integral failed. e=" + e);
                callback.onError(6, 50044, 0);
            }
        }
    }

    /**
     * Reads the data field like getStartUserIntegral, with module 6, code 50045 on parse failure.
     */
    public void getUserAssets(String startToken, CGStartUserAssetsListener callback) {
        String result = StartNativeManager.nativeGetUserAssets(startToken);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess(jsonObject.getString("data"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50045, 0,
                        "parse user assets failed. e=" + e);
                callback.onError(6, 50045, 0);
            }
        }
    }

    /**
     * Reads the data field; parse failures use module 6, code 50076.
     */
    public void getUserAccType(String trackingKey, String startToken, CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeGetUserAccType(trackingKey, startToken);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess(jsonObject.getString("data"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50076, 0,
                        "parse user accType error. e=" + e);
                callback.onError(6, 50076, 0);
            }
        }
    }

    /**
     * Both lists become JSON array text before the call, for example screens a and b give
     * ["a","b"] and triableGame 1 and 2 give [1,2]. The raw reply is logged, then its result field
     * goes to onSuccess; parse failures use module 6, code 50042.
     */
    public void getUserInterests(int vmType, @NonNull String uid, @NonNull List<String> screens, @NonNull String module, @NonNull List<Integer> triableGame, @NonNull CGHttpRequestListener callback) {
        JSONArray jsonArray = new JSONArray(screens);
        JSONArray jsonArray2 = new JSONArray(triableGame);
        String result = StartNativeManager.nativeGetUserInterests(vmType, uid, jsonArray.toString(), module, jsonArray2.toString());
        CGLogger.cglogi("getInterests response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50042, 0,
                        "parse getInterests failed. e=" + e);
                callback.onError(6, 50042, 0);
            }
        }
    }

    /**
     * screens becomes JSON array text as in getUserInterests; the reply is logged and its result
     * field is passed on, with module 6, code 50043 on parse failure.
     */
    public void takeUserTriableInterests(int vmType, @NonNull String uid, @NonNull List<String> screens, @NonNull CGHttpRequestListener callback) {
        JSONArray jsonArray = new JSONArray(screens);
        String result = StartNativeManager.nativeTakeUserTriableInterests(vmType, uid, jsonArray.toString());
        CGLogger.cglogi("takeInterests response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50043, 0,
                        "parse takeInterests failed. e=" + e);
                callback.onError(6, 50043, 0);
            }
        }
    }

    /**
     * filterScenes is passed through unchanged, with no JSON conversion, and state is the caller's
     * text shadowing the field. The reply is logged before parsing.
     */
    public void getSceneTasks(int vmType, @NonNull String appId, @NonNull String uid, @NonNull String state, String filterScenes, @NonNull CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeGetSceneTasks(vmType, appId, uid, state, filterScenes);
        CGLogger.cglogi("getSceneTasks response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess(jsonObject.getString("result"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_SCENE_TASKS_PARSE_FAILED, 0, "getSceneTasks failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_SCENE_TASKS_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Takes only vmType; the reply is logged before its result field is read and passed on.
     */
    public void getUserProperty(int vmType, @NonNull CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeGetUserProperty(vmType);
        CGLogger.cglogi("getUserProperty response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_USER_PROPERTY_PARSE_FAILED, 0,
                        "parse userProperty failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_USER_PROPERTY_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Reads result; parse failures use the bind-account parse code with the client module.
     */
    public void bindAccount(int vmType, @NonNull String uId, @NonNull String partType, @NonNull CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeBindAccount(vmType, uId, partType);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_BIND_ACCOUNT_DATA_PARSE_FAILED, 0,
                        "bindAccount parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_BIND_ACCOUNT_DATA_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Reads result; parse failures use the query-bind code, separate from the bind and unbind
     * codes.
     */
    public void queryBindAccount(int vmType, @NonNull String uId, @NonNull CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeQueryBindAccount(vmType, uId);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_BIND_ACCOUNT_DATA_PARSE_FAILED, 0,
                        "queryBindAccount parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_BIND_ACCOUNT_DATA_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Reads result; parse failures use the unbind code.
     */
    public void unBindAccount(int vmType, @NonNull String uId, @NonNull CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeUnBindAccount(vmType, uId);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_UNBIND_ACCOUNT_DATA_PARSE_FAILED, 0, "unBindAccount parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_UNBIND_ACCOUNT_DATA_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * On success stores userId and passes the whole reply on. Beacon event 25001 follows for
     * success and failure alike, with the native code as its value.
     */
    public void requestAuthByOpenId(int vmType, @NonNull String openId,
                                    @NonNull String openKey, @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestAuthByOpenId(vmType, openId, openKey);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_OPENID_DATA_PARSE_FAILED, 0,
                        "auth result parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_OPENID_DATA_PARSE_FAILED, 0, "");
            }
        }
        BeaconReporter.reportStartEvent(25001, responseStatus.getErrorCode(), "start auth", (responseStatus.getErrorCode() == 0) ? "success" : "fail");
    }

    /**
     * Third-party openId variant; it shares the openId parse code and event 25001 with
     * requestAuthByOpenId, so reports from the two cannot be told apart.
     */
    public void requestAuthBy3rdOpenIdGameId(@NonNull String partType, @NonNull String openId, @NonNull String access_token,
                             @NonNull String appId, @NonNull String gameId,
                             @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestAuthBy3rdOpenIdGameId(partType, openId, access_token, appId, gameId);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_OPENID_DATA_PARSE_FAILED, 0,
                        "auth result parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_OPENID_DATA_PARSE_FAILED, 0, "");
            }
        }
        BeaconReporter.reportStartEvent(25001, responseStatus.getErrorCode(), "start auth", (responseStatus.getErrorCode() == 0) ? "success" : "fail");
    }

    // QQ登录
    public void requestQQLoginInfo(@NonNull String loginUrl,
                                   @NonNull CGAuthorizedResultListener callback) {
        // Unlike the auth calls, success passes only the login_info field and no userId is stored;
        // no Beacon event is sent, and a parse failure gives an empty extra.
        String result = StartNativeManager.nativeRequestQQLoginInfo(loginUrl);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String loginInfo = jsonObject.getString("login_info");
                callback.onSuccess(loginInfo);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_LOGIN_INFO_PARSE_FAILED, 0,
                        "login info parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_LOGIN_INFO_PARSE_FAILED, 0, "");
            }
        }
    }

    /**
     * Adds gameId to the openId flow; errors and event 25001 match requestAuthByOpenId.
     */
    public void requestAuthByOpenIdGameId(@NonNull String openId,
                                          @NonNull String openKey, @NonNull String gameId,
                                          @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestAuthByOpenIdGameId(openId, openKey, gameId);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_OPENID_DATA_PARSE_FAILED, 0,
                        "auth result parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_OPENID_DATA_PARSE_FAILED, 0, "");
            }
        }
        BeaconReporter.reportStartEvent(25001, responseStatus.getErrorCode(), "start auth", (responseStatus.getErrorCode() == 0) ? "success" : "fail");
    }

    /**
     * Stores userId and passes the whole reply on success. A parse failure sends literal code
     * 50002 to the listener, and event 25003 follows for either outcome.
     */
    public void requestAuthByIdip(@NonNull String openId, @NonNull String authCode,
                                  @NonNull String partition, @NonNull String areaId,
                                  @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestAuthByIdip(openId, authCode, partition, areaId);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_AUTHCODE_DATA_PARSE_FAILED, 0,
                        "auth result parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, 50002, 0,
                        "");
            }
        }
        BeaconReporter.reportStartEvent(25003, responseStatus.getErrorCode(), "start auth", (responseStatus.getErrorCode() == 0) ? "success" : "fail");
    }

    /**
     * Caller's state text shadows the field here. No Beacon event is sent; a parse failure uses
     * the token-info code with an empty extra.
     */
    public void requestAuthByPaas(@NonNull String state, @NonNull String openId,
                                  @NonNull String trickAuthToken, @NonNull String platformId,
                                  @NonNull String partition, @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestAuthByPaas(state, openId,
                trickAuthToken, platformId, partition);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_TOKEN_INFO_PARSE_FAILED, 0,
                        "token info parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_TOKEN_INFO_PARSE_FAILED, 0,
                        "");
            }
        }
    }

    /**
     * Start-code auth; stores userId like the others, sends no Beacon event, and a parse failure
     * uses the start QR code constant.
     */
    public void requestAuthByStartCode(@NonNull String startCode, @NonNull String state,
                                       @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestAuthByStartCode(startCode, state);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_START_QR_CODE_FAILED, 0,
                        "token info parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_START_QR_CODE_FAILED, 0, "");
            }
        }
    }

    /**
     * isNew passes through to native. Event 25002 is shared with requestAuthByAuthCode and
     * requestDesktopAuthByCode, and a parse failure sends literal 50002.
     */
    public void requestAuthByCheckCode(int vmType, @NonNull String openId,
                                       boolean isNew, @NonNull String checkCode,
                                       @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestAuthByCheckCode(vmType, openId,
                isNew, checkCode);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_AUTHCODE_DATA_PARSE_FAILED, 0,
                        "auth result parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, 50002, 0,
                        "");
            }
        }
        BeaconReporter.reportStartEvent(25002, responseStatus.getErrorCode(), "start auth", (responseStatus.getErrorCode() == 0) ? "success" : "fail");
    }

    /**
     * Auth-code variant; stores userId, sends literal 50002 on parse failure, and reports event
     * 25002 after the callback.
     */
    public void requestAuthByAuthCode(@NonNull String authCode,
                                      @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestAuthByAuthCode(authCode);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_AUTHCODE_DATA_PARSE_FAILED, 0,
                        "auth result parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, 50002, 0,
                        "");
            }
        }
        BeaconReporter.reportStartEvent(25002, responseStatus.getErrorCode(), "start auth", (responseStatus.getErrorCode() == 0) ? "success" : "fail");
    }

    /**
     * The reply must also carry userId, which is stored as for a login; event 25010 follows for
     * either outcome with the native code as value.
     */
    public void requestAccountRecall(int vmType, @NonNull String openId, int expireTime,
                                     @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestAccountRecall(vmType, openId, expireTime);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_ACCOUNT_RECALL_FAILED, 0,
                        "recall result parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_ACCOUNT_RECALL_FAILED, 0, "");
            }
        }
        BeaconReporter.reportStartEvent(25010, responseStatus.getErrorCode(), "start account recall", (responseStatus.getErrorCode() == 0) ? "success" : "fail");
    }


    /**
     * pay_need is read as an int and any non-zero value means true: 1 or 2 give true, 0 gives
     * false. A missing or non-numeric field sends module 6, code 50026.
     */
    public void getPayChannelConfig(int vmType, @NonNull String startToken,
                                    @NonNull CGPayChannelConfigListener callback) {
        String result = StartNativeManager.nativeGetPayChannelConfig(vmType, startToken);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int needStr = jsonObject.getInt("pay_need");
                boolean need = (needStr != 0);
                callback.onSuccess(need);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50026, 0,
                        "parse pay channel config failed. e=" + e);
                callback.onError(6, 50026, 0);
            }
        }
    }

    /**
     * filterGames becomes JSON array text before the native call; gameList from the reply is
     * passed on as text.
     */
    public void requestGameList(@NonNull String vmType, @NonNull String token,
                                @NonNull String lang, @NonNull String accType,
                                @Nullable List<String> filterGames,
                                @NonNull CGGameListResultListener callback) {
        JSONArray jsonArray = new JSONArray(filterGames);
        String result = StartNativeManager.nativeRequestGameList(vmType, token, lang, accType,
                jsonArray.toString());
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess((String) jsonObject.get("gameList"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED, 0,
                        "game list parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Same steps as requestGameList through the my-games native call, with the same gameList key
     * and parse code.
     */
    public void requestMyGameList(@NonNull String vmType, @NonNull String token,
                                  @NonNull String lang, @NonNull String accType,
                                  @Nullable List<String> filterGames,
                                  @NonNull CGGameListResultListener callback) {
        JSONArray jsonArray = new JSONArray(filterGames);
        String result = StartNativeManager.nativeRequestMyGameList(vmType, token, lang, accType,
                jsonArray.toString());
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess((String) jsonObject.get("gameList"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED, 0,
                        "game list parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Record variant; it also reads gameList and shares the game-list parse code, so listeners see
     * the same code for all three list calls.
     */
    public void requestMyGameRecord(@NonNull String vmType, @NonNull String token,
                                    @NonNull String lang, @NonNull String accType,
                                    @Nullable List<String> filterGames, @NonNull CGGameListResultListener callback) {
        JSONArray jsonArray = new JSONArray(filterGames);
        String result = StartNativeManager.nativeRequestMyGameRecord(vmType, token, lang, accType,
                jsonArray.toString());
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess((String) jsonObject.get("gameList"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED, 0, "game list parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Argument order matters: the record filter array goes first, ahead of vmType, and the games
     * filter goes last. Success reads gameInfos rather than gameList.
     */
    public void requestMyGameInfoByGameIds(@NonNull String vmType, @NonNull String token,
                                           @NonNull String lang, @NonNull String accType,
                                           @Nullable List<String> filterGames, @Nullable List<String> filterRecordGames,
                                           @NonNull CGGameListResultListener callback) {
        JSONArray jsonArray = new JSONArray(filterGames);
        JSONArray jsonArray2 = new JSONArray(filterRecordGames);
        String result = StartNativeManager.nativeRequestMyGameInfoByGameIds(jsonArray2.toString(), vmType, token, lang, accType,
                jsonArray.toString());
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess((String) jsonObject.get("gameInfos"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED, 0, "game info parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Reads url and passes it on; parse failures use the MB url code.
     */
    public void requestMbUrl(@NonNull String gameId, @NonNull String auth,
                             @NonNull String lang, @NonNull String magic,
                             @NonNull CGRequestMbUrlListener callback) {
        String result = StartNativeManager.nativeRequestMbUrl(gameId, auth, lang, magic);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String url = (String) jsonObject.get("url");
                callback.onSuccess(url);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_REQUEST_MB_URL_PARSE_FAILED, 0,
                        "request mba url parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_REQUEST_MB_URL_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Only the native status matters: code 0 calls onSuccess with no data and nothing is parsed,
     * so no parse-failure path exists here.
     */
    public void verifyMbaSig(@NonNull String pbs, @NonNull String mbaSig,
                             @NonNull String reallyKey, @NonNull CGVerifyMbaSigListener callback) {
        String result = StartNativeManager.nativeVerifyMbaSig(pbs, mbaSig, reallyKey);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            callback.onSuccess();
        }
    }

    /**
     * Reads result as the window info text; parse failures use the popup-window code.
     */
    public void requestWindowInfo(int vmType, @NonNull String token, @NonNull String role,
                                  @NonNull String templateId, @NonNull String lang,
                                  @NonNull CGPopupWindowListener callback) {
        String result = StartNativeManager.nativeRequestWindowInfo(vmType, token, role, templateId,
                lang);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String windowInfo = jsonObject.getString("result");
                callback.onSuccess(windowInfo);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_POPUP_WINDOW_PARSE_FAILED, 0,
                        "parse popup window failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_POPUP_WINDOW_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Like verifyMbaSig, success carries no data and only the native status is checked.
     */
    public void requestWindowButtonClick(int vmType, @NonNull String role, @NonNull String windowId,
                                         int buttonId,
                                         @NonNull CGPopupWindowButtonClickCallbackListener callback) {
        String result = StartNativeManager.nativeRequestWindowButtonClickCallback(vmType, role,
                windowId, buttonId);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            callback.onSuccess();
        }
    }

    /**
     * Needs mini_program_expire as an int and mini_program_qr as text; filePath is only passed to
     * native and not read back.
     */
    public void getMiniProgramQrCode(@NonNull String startToken, int type, @NonNull String filePath,
                                     @NonNull String role, @NonNull String lang,
                                     CGStartMiniProgramQrCodeListener callback) {
        String result = StartNativeManager.nativeGetMiniProgramQrCode(startToken, type, filePath,
                role, lang);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int expire = jsonObject.getInt("mini_program_expire");
                String url = jsonObject.getString("mini_program_qr");
                callback.onSuccess(expire, url);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_MINI_PROGRAM_QR_CODE_PARSE_FAILED, 0,
                        "get mini program qr code failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_MINI_PROGRAM_QR_CODE_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Gets a redirect url; the url is signed with auth when auth is not empty.
     */
    public void getStartRedirectUrl(int vmType, @NonNull String url, @NonNull String auth, int expire,
                                    CGStartRedirectUrlListener callback) {
        // isEmpty is called on auth, so callers pass an empty string, not null, to reach the
        // unsigned call.
        String result;
        if (auth.isEmpty()) {
            result = StartNativeManager.nativeGetUrl(vmType, url, expire);
        } else {
            result = StartNativeManager.nativeGetUrlWithAuth(vmType, url, auth, expire);
        }
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String redirectUrl = (String) jsonObject.get("url");
                // expire comes back as text and is turned into a number, so "600" reaches
                // onSuccess as 600.
                String expireStr = (String) jsonObject.get("expire");
                CGLogger.cglogi("get start redirectUrl = " + redirectUrl);
                callback.onSuccess(redirectUrl, Integer.parseInt(expireStr));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_REDIRECT_URL_PARAM_INFO_PARSE_FAILED, 0,
                        "get url with auth failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_REDIRECT_URL_PARAM_INFO_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Three counts and one flag: need_pull_mails equal to 1 gives true, any other number false.
     * Parse failures use the client module with code 50019.
     */
    public void getStatisticInfo(int vmType, @NonNull String uid, int mailIndex,
                                 CGStartInternalMessageListener callback) {
        String result = StartNativeManager.nativeGetStatisticInfo(vmType, uid, mailIndex);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess(jsonObject.getInt("latest_mail_idx"), jsonObject.getInt("unread_cnt"),
                        jsonObject.getInt("total_cnt"), jsonObject.getInt("need_pull_mails") == 1);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, 50019, 0,
                        "get start product failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, 50019, 0);
            }
        }
    }

    /**
     * Forwards only; nothing in this object changes with the business, and no result comes back.
     */
    public void switchBusiness(int businessId) {
        StartNativeManager.nativeSwitchBusiness(businessId);
    }

    /**
     * Forwards the business id to native for a config reload; no local field changes.
     */
    public void reloadSdkConfigBySwitchBusiness(int businessId) {
        StartNativeManager.nativeReloadAllSDKConfigBySwitchBusiness(businessId);
    }

    /**
     * The reply nests JSON as text twice: start_login_qr holds JSON whose data field holds JSON
     * again. getString also turns a nested object into its JSON text, so each level parses either
     * way. All five values must be present or the login-QR parse code is reported.
     */
    public void requestStartLoginQRCode(@NonNull CGStartLoginQRCodeListener callback) {
        String result = StartNativeManager.nativeRequestStartLoginQRCode();
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String startLoginQR = jsonObject.getString("start_login_qr");

                JSONObject jsonObject2 = new JSONObject(startLoginQR);
                String data = jsonObject2.getString("data");
                JSONObject jsonObject3 = new JSONObject(data);
                String url = jsonObject3.getString("qrcode_url");
                String state = jsonObject3.getString("state_url");
                String key = jsonObject3.getString("key");
                int expired = jsonObject3.getInt("expired");
                int loop_seconds = jsonObject3.getInt("loop_seconds");
                callback.onSuccess(url, state, key, expired, loop_seconds);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_START_LOGIN_QR_CODE_PARSE_FAILED, 0,
                        "parse http get response failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_START_LOGIN_QR_CODE_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * With action 1 the seven fields type, title, msg, url, modal, rule_name and trace_id must all
     * be present and go to onProtectInstruction, modal becoming the model argument. Any other
     * action, 0 included, calls onOK; a missing action is a parse failure.
     */
    public void judgeChildProtectLogin(int vmType, @NonNull String userId, @NonNull String token, @NonNull String lang, CGStartChildProtectListener callback) {
        String result = StartNativeManager.nativeChildProtectJudgeLogin(vmType, userId, token, lang);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int action = jsonObject.getInt("action");
                if (action == 1) {
                    int type = jsonObject.getInt("type");
                    String title = jsonObject.getString("title");
                    String msg = jsonObject.getString("msg");
                    String url = jsonObject.getString("url");
                    int model = jsonObject.getInt("modal");
                    String rule_name = jsonObject.getString("rule_name");
                    String trace_id = jsonObject.getString("trace_id");
                    callback.onProtectInstruction(type, title, msg, url, model, rule_name, trace_id);
                } else {
                    callback.onOK();
                }
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CHILD_PROTECT_PARSE_FAILED, 0,
                        "get child protect failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CHILD_PROTECT_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Report only: no listener and no result; traceId and rule are passed through as given.
     */
    public void reportChildProtectExecute(int vmType, @NonNull String userId, @NonNull String token, @NonNull String lang, @NonNull String traceId, @NonNull String rule) {
        StartNativeManager.nativeChildProtectReportExecute(vmType, userId, token, lang, traceId, rule);
    }

    /**
     * Like the next two send methods, this silently does nothing before startPersistentConnection
     * or after releasePersistentConnection.
     */
    public void sendPersistentParam(int resolution, String ime) {
        if (persistentConnection != null) {
            persistentConnection.sendQueueInfoQuery(resolution, ime);
        }
    }

    public void sendPersistentMessage(String message) {
        if (persistentConnection != null) {
            persistentConnection.syncUserLoginInfo(message);
        }
    }

    /**
     * data and dataSize go to the holder as given; no length check is made here.
     */
    public void sendPersistentData(int action, int commandId, byte[] data, int dataSize) {
        if (persistentConnection != null) {
            persistentConnection.sendConnectionData(action, commandId, data, dataSize);
        }
    }

    /**
     * Replacing a holder only clears the old one's listener before the reference is dropped;
     * stopConnectionService is called only by releasePersistentConnection. The new holder starts
     * its service at once.
     */
    public void startPersistentConnection(CGStartPersistentConnectionServiceListener listener) {
        if (this.persistentConnection != null) {
            this.persistentConnection.clearListener();
        }
        this.persistentConnection = new PersistentConnectionHolder(listener);
        this.persistentConnection.startConnectionService();
    }

    /**
     * Order: listener cleared, service stopped, field nulled. A second call finds null and does
     * nothing.
     */
    public void releasePersistentConnection() {
        if (this.persistentConnection != null) {
            this.persistentConnection.clearListener();
            this.persistentConnection.stopConnectionService();
            this.persistentConnection = null;
        }
    }

    /**
     * Only the native call and a log line: gameWrapper and state are not touched, unlike
     * startStreamingGame.
     */
    public void startStreaming(int businessId, int streamId, String data) {
        StartNativeManager.nativeStartStreaming(businessId, streamId, data);
        CGLogger.cglogi("startStreaming response: ");
    }

    /**
     * Native call only; no wrapper or state change.
     */
    public void requestShowMultiStreaming(int vmType, String accType, String streamUri,
                                          int streamMode, int resolution) {
        StartNativeManager.nativeRequestShowMultiStreaming(vmType, accType, streamUri, streamMode,
                resolution);
        CGLogger.cglogi("requestShowMultiStreaming response: ");
    }

    /**
     * Passes the eight values to native in the same order.
     */
    public void sendClientDisplayTopology(int w, int s, int abs, int x, int y, int edgeDisplayId, int abs2, int pts) {
        StartNativeManager.nativeSendClientDisplayTopology(w, s, abs, x, y, edgeDisplayId, abs2, pts);
        CGLogger.cglogi("startStreaming response: ");
    }

    public void sendQuickLaunchCommandLaunch(String name) {
        StartNativeManager.nativeSendQuickLaunchCommandLaunch(name);
    }

    public void sendQuickLaunchCommandRefresh() {
        StartNativeManager.nativeSendQuickLaunchCommandRefresh();
    }

    public void sendWindowRenderState(int width, int height) {
        StartNativeManager.nativeSendWindowRenderState(width, height);
    }

    /**
     * data must not be null because its length is read; the whole array is sent with that length.
     */
    public void sendStartChannelData(int stCommandId, byte[] data) {
        StartNativeManager.nativeSendStartChannelData(stCommandId, data, data.length);
    }

    /**
     * Unlike sendStartChannelData, the size comes from the caller and is not compared with
     * data.length.
     */
    public void sendStrategyCenterQueryRequest(int strategyType, byte[] data, int dataSize) {
        StartNativeManager.nativeSendStrategyCenterQueryRequest(strategyType, data, dataSize);
    }

    /**
     * With a wrapper and state 0 this only logs. In state 2 the wrapper is told the machine is
     * ready; in states 1 or 3 the wrapper is instead removed from localSocket but kept in
     * gameWrapper. Without a wrapper nothing happens.
     */
    public void machineReady() {
        if (gameWrapper != null && state == 0) {
            CGLogger.cgloge("machineReady when state is error.");
            return;
        }
        if (gameWrapper != null) {
            if (state == 2) {
                this.gameWrapper.machineReady();
            } else {
                if (localSocket != null) {
                    localSocket.removeListener(gameWrapper);
                }
            }
        }
    }

    /**
     * Path: reject state 0; if a wrapper with a different handle exists, stop it and report 10003;
     * if a session is running, send 10002 to the old listener, then either hand the session to the
     * new listener when native allows a reconnect, or stop it; otherwise build, register and init
     * a new wrapper, then reconnect or start. Returns true when a session was reused or a start
     * was issued.
     */
    public boolean startGame(@NonNull CGStartGameParam gameParam, @NonNull CGGameStatusListener callback) {
        int businessId = gameParam.getBusinessId();
        if (state == 0) {
            CGLogger.cgloge("start game when state is error.");
            return false;
        }
        CGLogger.cglogi("start game enter. gameManagerWrapper=" + gameWrapper + ", state=" + state);
        // Set before the checks below, so the static gameId changes even when this call returns
        // false.
        StartEventLooper.gameId = gameParam.getGameId();
        if (gameWrapper != null) {
            // A handle of -1 skips the business check. Example: handle 3 with businessId 5 stops
            // the old session and fails; handle 5 with businessId 5 goes on.
            int lastBusinessId = gameWrapper.getGameHandle();
            if (lastBusinessId != -1 && lastBusinessId != businessId) {
                // stopGame sets state to 3 but keeps the old wrapper in gameWrapper.
                stopGame(0, true);
                CGLogger.cgloge("start game error, lastBusinessId=" + lastBusinessId + " ,businessId=" + businessId);
                callback.onGameStatus(10003, "");
                return false;
            }
            if (state == 2) {
                CGGameStatusListener lastCallback = gameWrapper.getGameStatusListener();
                if (lastCallback != null) {
                    // The old listener gets status 10002 with a body such as {"state":2}, since
                    // state is 2 on this path.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("state", state);
                        lastCallback.onGameStatus(10002, object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Checked with the new parameters. When allowed, the running wrapper keeps its
                // session and only its listener changes; no new wrapper is made and state stays 2.
                boolean canReconnect = StartNativeManager.nativeCheckIfCanReconnectEx(
                        businessId, gameParam.getUserId(), gameParam.getGameUserId(), gameParam.getToken(), gameParam.getGameId());

                if (canReconnect) {
                    this.gameWrapper.setGameStatusListener(callback);
                    this.gameWrapper.notifyGameStarted();
                    return true;
                }
                // Otherwise the running session is stopped, state becomes 3, and a fresh wrapper
                // is built below.
                stopGame(0, true);
            }
            // Done before gameWrapper is overwritten, since afterwards nothing here holds the old
            // wrapper to remove it.
            if (localSocket != null) {
                localSocket.removeListener(gameWrapper);
            }
        }
        // Assigned before the socket check, so a null socket leaves this new wrapper in
        // gameWrapper with state unchanged, and the method returns false.
        gameWrapper = new GameManagerWrapper(businessId, callback);
        if (localSocket == null) {
            CGLogger.cgloge("start local socket is null obj.");
            return false;
        }
        // Registered on the socket before init and before the start or reconnect request is made.
        localSocket.addListener(gameWrapper);
        gameWrapper.init(context);
        BuglyUtils.putUserData(context, "StartGameId", gameParam.getGameId());
        // Second reconnect check, for the path where no session was running; it chooses between
        // reconnectGame and startGame on the fresh wrapper.
        boolean canReconnect = StartNativeManager.nativeCheckIfCanReconnectEx(businessId, gameParam.getUserId(), gameParam.getGameUserId(), gameParam.getToken(), gameParam.getGameId());
        if (canReconnect) {
            CGLogger.cglogi("reconnect game instance.");
            gameWrapper.reconnectGame(gameParam);
        } else {
            CGLogger.cglogi("create new game instance.");
            gameWrapper.startGame(gameParam);
        }
        // Becomes 2 as soon as the request is issued, whether or not the session later comes up.
        state = 2;
        return true;
    }

    /**
     * showCovered and popupString pass through unchanged; the reply is logged and its result field
     * passed on, with the start-hang-up parse code on failure.
     */
    public void startHangUp(int vmType, @NonNull String uid, @NonNull String role,
                            @NonNull int showCovered, @NonNull String popupString,
                            @NonNull final CGHangUpListener callback) {
        String result = StartNativeManager.nativeStartHangUp(vmType, uid, role,
                showCovered, popupString);
        CGLogger.cglogi("startHangUp response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_START_HANG_UP_PARSE_FAILED, 0, "parse startHangUp failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_START_HANG_UP_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Stop counterpart of startHangUp with the same handling and its own parse code.
     */
    public void stopHangUp(int vmType, @NonNull String uid, @NonNull String role,
                           @NonNull String popupString,
                           @NonNull final CGHangUpListener callback) {
        String result = StartNativeManager.nativeStopHangUp(vmType, uid, role,
                popupString);
        CGLogger.cglogi("stopHangUp response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_STOP_HANG_UP_PARSE_FAILED, 0, "parse stopHangUp failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_STOP_HANG_UP_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Takes a token instead of uid and role; same logging and result handling.
     */
    public void checkHangUpStatus(int vmType, @NonNull String token,
                                                    @NonNull final CGHangUpListener callback) {
        String result = StartNativeManager.nativeCheckHangUpStatus(vmType, token);
        CGLogger.cglogi("checkHangUp response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CHECK_HANG_UP_PARSE_FAILED, 0, "parse checkHangUp failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CHECK_HANG_UP_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Follows startGame, but state 0 is rejected only when a wrapper exists, so with no wrapper it
     * goes on even before initSdk. A running session in state 2 is never stopped here: its
     * listener is replaced and queueSuccess is forwarded. It returns nothing, so a business
     * mismatch shows only as status 10003.
     */
    public void onQueueSuccess(CGStartGameParam gameParam, CGGameStatusListener callback) {
        int businessId = gameParam.getBusinessId();
        if (gameWrapper != null && state == 0) {
            CGLogger.cgloge("queueSuccess when state is error.");
            return;
        }
        CGLogger.cglogi("queueSuccess. gameManagerWrapper=" + gameWrapper + ", state=" + state);
        StartEventLooper.gameId = gameParam.getGameId();
        if (gameWrapper != null) {
            int lastBusinessId = gameWrapper.getGameHandle();
            if (lastBusinessId != -1 && lastBusinessId != businessId) {
                stopGame(0, true);
                CGLogger.cgloge("queueSuccess error, lastBusinessId=" + lastBusinessId + " ,businessId=" + businessId);
                callback.onGameStatus(10003, "");
                return;
            }
            if (state == 2) {
                this.gameWrapper.setGameStatusListener(callback);
                this.gameWrapper.queueSuccess(gameParam);
                return;
            }
            if (localSocket != null) {
                localSocket.removeListener(gameWrapper);
            }
        }
        // A null socket leaves this fresh wrapper assigned and state unchanged, as in startGame.
        gameWrapper = new GameManagerWrapper(businessId, callback);
        if (localSocket == null) {
            CGLogger.cgloge("queueSuccess local socket is null obj.");
            return;
        }
        localSocket.addListener(gameWrapper);
        gameWrapper.init(context);
        BuglyUtils.putUserData(context, "StartGameId", gameParam.getGameId());
        CGLogger.cglogi("queueSuccess create new game instance.");
        gameWrapper.queueSuccess(gameParam);
        state = 2;
    }

    /**
     * Stays true after stopGame, which keeps the wrapper; only unInit clears the field, and the
     * start methods replace it.
     */
    public boolean hasGameManager() {
        return null != gameWrapper;
    }

    /**
     * Skipped in state 0. In any other state the wrapper is asked to stop and state becomes 3,
     * even from 1 or 3; the wrapper is kept, so the view methods still reach it afterwards.
     */
    public void stopGame(int type, boolean needReport) {
        if (state == 0) {
            CGLogger.cgloge("stop game when state is error.");
            return;
        }
        Preconditions.checkNotNull(gameWrapper, "stopGame when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.stopGame(type, needReport);
            CGLogger.cglogi("stop game finish!!!!!!!!!!!!");
        }
        state = 3;
    }

    /**
     * Same steps as stopGame, calling the wrapper's stopGame as well; only the log text differs.
     * startStreamingGame uses it to end a running stream.
     */
    public void stopStreaming(int type, boolean needReport) {
        if (state == 0) {
            CGLogger.cgloge("stopStreaming when state is error.");
            return;
        }
        Preconditions.checkNotNull(gameWrapper, "stopStreaming when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.stopGame(type, needReport);
            CGLogger.cglogi("stopStreaming finish!!!!!!!!!!!!");
        }
        state = 3;
    }

    /**
     * No state check and no state change; the session stays with the wrapper.
     */
    public void suspendGame() {
        Preconditions.checkNotNull(gameWrapper, "suspendGame when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.suspendGame();
        }
    }

    /**
     * State drops to 0 first, so state-guarded calls made from then on are refused; then native
     * uninit, then the wrapper quits and is removed and dropped, and last the socket is released.
     * persistentConnection, context and the cached sdkVersion are left as they are.
     */
    public void unInit() {
        CGLogger.cglogi("start sdk unInit.");
        state = 0;
        StartNativeManager.nativeUnInit();
        if (gameWrapper != null) {
            gameWrapper.quitGame();

            if (localSocket != null) {
                localSocket.removeListener(gameWrapper);
            }
            gameWrapper = null;
        }
        if (localSocket != null) {
            localSocket.clearListeners();
            localSocket.release();
            localSocket = null;
        }
        CGLogger.cglogi("start sdk unInit success.");
    }

    /**
     * Only detaches the listener; the wrapper, its session and state stay as they are, so later
     * status has no listener until one is set again.
     */
    public void resetGame() {
        if (gameWrapper == null) {
            return;
        }
        CGLogger.cglogi("resetGame!!!!!!!!!!!!");
        gameWrapper.setGameStatusListener(null);
    }

    /**
     * Native only; no session or state in this object changes.
     */
    public void logout(int vmType) {
        StartNativeManager.nativeLogout(vmType);
    }

    /**
     * The preference is written only once initSdk has set context; the native record is made in
     * either case.
     */
    public void recordLaunchGameId(String gameId) {
        if (context != null) {
            PreferenceUtil.putString(context, "lastLaunchGameId", gameId);
        }
        StartNativeManager.nativeRecordLaunchGameId(gameId);
    }

    public void continueDesktopLaunch(boolean isSetKeyPolicy) {
        StartNativeManager.nativeContinueDesktopLaunch(isSetKeyPolicy);
    }

    public void enableInputDebugInformation(boolean enable) {
        StartNativeManager.nativeEnableInputDebugInformation(enable);
    }

    /**
     * Restore view
     */
    public void restoreView() {
        // Forwarding methods like this check gameWrapper with Preconditions and then again with an
        // if, so with no wrapper no wrapper method is reached.
        Preconditions.checkNotNull(gameWrapper, "restoreView when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.restoreView();
        }
    }

    /**
     * Scales the view.
     */
    public void scaleView(float scale) {
        // Forwards the scale unchanged to the current wrapper.
        Preconditions.checkNotNull(gameWrapper, "scaleView when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.scaleView(scale);
        }
    }

    /**
     * Zoom and pan the view.
     */
    public void zoomView(int x, int y, float scale) {
        // x, y and scale are forwarded together to the current wrapper.
        Preconditions.checkNotNull(gameWrapper, "zoomView when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.zoomView(x, y, scale);
        }
    }

    /**
     * Forces the decoder to reset.
     */
    public void forceResetDecoder() {
        // Returns before the reset when there is no wrapper.
        Preconditions.checkNotNull(gameWrapper, "forceResetDecoder when gameManagerWrapper is null");
        if (gameWrapper == null) {
            return;
        }
        gameWrapper.forceResetDecoder();
    }

    /**
     * Start the game.
     */
    public void playGame(@NonNull CGGameStatusListener callback) {
        // The listener is replaced before play starts, so status from here on reaches only the new
        // callback.
        Preconditions.checkNotNull(gameWrapper, "playGame when gameManagerWrapper is null");
        if (gameWrapper == null) {
            return;
        }
        this.gameWrapper.setGameStatusListener(callback);
        this.gameWrapper.playGame();
    }

    public void playGameWithGameView(@NonNull StartGameView view, @NonNull CGGameStatusListener callback) {
        // Without a wrapper the callback still gets status 36 instead of no answer; there is no
        // state check here, unlike the show methods.
        Preconditions.checkNotNull(gameWrapper, "playGameWithGameView when gameManagerWrapper is null");
        if (gameWrapper == null) {
            CGLogger.cgloge("play Game With GameView. game instance invalid.");
            callback.onGameStatus(36, "");
            return;
        }
        this.gameWrapper.setGameStatusListener(callback);
        this.gameWrapper.playWithGameViewNotify(view);
    }

    /**
     * No wrapper means a silent return with no status to the callback, unlike the show methods.
     */
    public void detectGame(@NonNull CGGameStatusListener callback) {
        if (gameWrapper == null) {
            return;
        }
        this.gameWrapper.setGameStatusListener(callback);
        this.gameWrapper.doBandwidthTest();
    }

    /**
     * Silent return without a wrapper; otherwise the listener is swapped before the screenshot
     * request.
     */
    public void screenshot(@NonNull CGGameStatusListener callback) {
        if (gameWrapper == null) {
            return;
        }
        this.gameWrapper.setGameStatusListener(callback);
        this.gameWrapper.screenshot();
    }

    /**
     * path goes to the wrapper as given; silent return without a wrapper.
     */
    public void screenshotToFile(@NonNull String path, @NonNull CGGameStatusListener callback) {
        if (gameWrapper == null) {
            return;
        }
        this.gameWrapper.setGameStatusListener(callback);
        this.gameWrapper.screenshotToFile(path);
    }

    /**
     * Two guards, each answered with status 36: no wrapper, then state 0. Because stopGame keeps
     * the wrapper, state 3 passes both guards and plays.
     */
    public void showGameOnSurfaceView(@NonNull SurfaceView view, @NonNull CGGameStatusListener callback) {
        Preconditions.checkNotNull(gameWrapper, "showGame when gameManagerWrapper is null");
        if (gameWrapper == null) {
            CGLogger.cgloge("show game. game instance invalid.");
            callback.onGameStatus(36, "");
            return;
        }
        if (state == 0) {
            CGLogger.cgloge("show game. sdk state is error. state=" + state);
            callback.onGameStatus(36, "");
            return;
        }
        this.gameWrapper.setGameStatusListener(callback);
        this.gameWrapper.playWithSurfaceView(view);
    }

    /**
     * Same guards and status 36 as showGameOnSurfaceView, playing into a TextureView.
     */
    public void showGameOnTextureView(@NonNull TextureView view, @NonNull CGGameStatusListener callback) {
        Preconditions.checkNotNull(gameWrapper, "showGame when gameManagerWrapper is null");
        if (gameWrapper == null) {
            CGLogger.cgloge("show game. game instance invalid.");
            callback.onGameStatus(36, "");
            return;
        }
        if (state == 0) {
            CGLogger.cgloge("show game. sdk state is error. state=" + state);
            callback.onGameStatus(36, "");
            return;
        }
        this.gameWrapper.setGameStatusListener(callback);
        this.gameWrapper.playWithTextureView(view);
    }

    /**
     * Same guards, playing into a StartGameView.
     */
    public void showGameOnGameView(@NonNull StartGameView view, @NonNull CGGameStatusListener callback) {
        Preconditions.checkNotNull(gameWrapper, "showGame when gameManagerWrapper is null");
        if (gameWrapper == null) {
            CGLogger.cgloge("show game. game instance invalid.");
            callback.onGameStatus(36, "");
            return;
        }
        if (state == 0) {
            CGLogger.cgloge("show game. sdk state is error. state=" + state);
            callback.onGameStatus(36, "");
            return;
        }
        this.gameWrapper.setGameStatusListener(callback);
        this.gameWrapper.playWithGameView(view);
    }

    /**
     * Guards, listener swap and play call match showGameOnGameView.
     */
    public void showStream(int streamId, int streamMode, String data, StartGameView view,
                           @NonNull CGGameStatusListener callback) {
        Preconditions.checkNotNull(gameWrapper, "showStream when gameManagerWrapper is null");
        if (gameWrapper == null) {
            CGLogger.cgloge("showStream instance invalid.");
            callback.onGameStatus(36, "");
            return;
        }
        if (state == 0) {
            CGLogger.cgloge("showStream. sdk state is error. state=" + state);
            callback.onGameStatus(36, "");
            return;
        }
        this.gameWrapper.setGameStatusListener(callback);
        this.gameWrapper.playWithGameView(view);
    }

    /**
     * Empty string when there is no wrapper; otherwise the wrapper's scene text.
     */
    public String getGameSessionId() {
        if (gameWrapper != null) {
            return this.gameWrapper.getStartPlatformScene();
        }
        return "";
    }

    /**
     * Enable multichannel audio.
     *
     * @param channelCount Number of Channels
     */
    public boolean enableMultiChannel(boolean enable, int channelCount) {
        // Returns false both when no wrapper exists and when the wrapper reports false.
        Preconditions.checkNotNull(gameWrapper, "enableMultiChannel when gameManagerWrapper is null");
        if (gameWrapper == null) {
            return false;
        }
        return this.gameWrapper.enableMultiChannel(enable, channelCount);
    }

    /**
     * Requests or hides the soft input.
     */
    public void setGameAudioEnabled(boolean bIsEnable) {
        Preconditions.checkNotNull(gameWrapper, "gameManagerWrapper when gameManagerWrapper is null");
        if (gameWrapper != null) {
            try {
                this.gameWrapper.requestSoftInput(bIsEnable);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
            }
        }
    }

    /**
     * Resumes the game without resetting the session.
     */
    public void resumeGameDefault() {
        resumeGame(false);
    }

    /**
     * Game Resume
     */
    public void resumeGame(boolean bRestSession) {
        // bRestSession is passed as given; resumeGameDefault calls this with false.
        Preconditions.checkNotNull(gameWrapper, "resumeGame when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.resumeGame(bRestSession);
        }
    }

    /**
     * Whether to always display the mouse pointer
     */
    public void setAlwaysShowCursor(boolean isAlwaysShow) {
        // Forwards the flag; nothing happens without a wrapper.
        Preconditions.checkNotNull(gameWrapper, "setAlwaysShowCursor when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.setAlwaysShowCursor(isAlwaysShow);
        }
    }

    /**
     * Set the mouse to follow the position of clicks
     */
    public void setClickMoveEnabled(boolean isClickMove) {
        // Forwards the flag to the wrapper.
        Preconditions.checkNotNull(gameWrapper, "setClickMoveEnabled when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.setClickMoveEnabled(isClickMove);
        }
    }

    /**
     * Sets the cursor image size.
     */
    public void setCursorImageSize(int width, int height) {
        // width and height go to the wrapper unchanged.
        Preconditions.checkNotNull(gameWrapper, "setCursorImageSize when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.setCursorImageSize(width, height);
        }
    }

    /**
     * Enables or disables the virtual cursor.
     */
    public void setVirtualCursorEnabled(boolean isMouseSwitch) {
        // Forwards isMouseSwitch to the wrapper's enableCursor.
        Preconditions.checkNotNull(gameWrapper, "setVirtualCursorEnabled when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.enableCursor(isMouseSwitch);
        }
    }

    /**
     * Replace the mouse shape.
     */
    public void setCustomCursorImage(Drawable drawable) {
        // The drawable goes to the wrapper as given.
        Preconditions.checkNotNull(gameWrapper, "setCustomCursorImage when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.setCustomCursorImage(drawable);
        }
    }

    /**
     * Treats touches as left clicks.
     */
    public void signalTouchAsLeftClick(boolean bIsOpen) {
        // Forwards the flag to the wrapper.
        Preconditions.checkNotNull(gameWrapper, "signalTouchAsLeftClick when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.signalTouchAsLeftClick(bIsOpen);
        }
    }

    /**
     * Provide gesture-based zoomed-in viewing
     */
    public void signalViewZoom(boolean bIsOpen) {
        // Forwards the flag to the wrapper.
        Preconditions.checkNotNull(gameWrapper, "signalViewZoom when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.signalViewZoom(bIsOpen);
        }
    }

    /**
     * Open the microphone
     */
    public boolean openMicrophone() {
        // false with no wrapper; otherwise the wrapper's openAudioRecorder result.
        Preconditions.checkNotNull(gameWrapper, "openMicrophone when gameManagerWrapper is null");
        if (gameWrapper != null) {
            return this.gameWrapper.openAudioRecorder();
        }
        return false;
    }

    /**
     * Close the microphone
     */
    public void closeMicrophone() {
        // Forwards to closeAudioRecorder on the wrapper.
        Preconditions.checkNotNull(gameWrapper, "closeMicrophone when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.closeAudioRecorder();
        }
    }

    /**
     * Zooming and moving
     */
    public void zoomMoveView(int x, int y) {
        // Forwards x and y to moveZoomView.
        Preconditions.checkNotNull(gameWrapper, "zoomMoveView when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.moveZoomView(x, y);
        }
    }

    /**
     * Start zooming and moving
     */
    public void zoomMoveBegin(int x, int y) {
        // Forwards x and y to beginZoomMove.
        Preconditions.checkNotNull(gameWrapper, "zoomMoveBegin when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.beginZoomMove(x, y);
        }
    }

    /**
     * End zooming and moving
     */
    public void zoomMoveEnd() {
        // Forwards to endZoomMove.
        Preconditions.checkNotNull(gameWrapper, "zoomMoveEnd when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.endZoomMove();
        }
    }

    /**
     * Clears stored reconnect info.
     */
    public void clearUserReconnectInfo() {
        // Native only; no wrapper is needed.
        StartNativeManager.nativeClearUserReconnectInfo();
    }

    /**
     * Shows or hides the soft keyboard of the current game view; without a session nothing happens.
     */
    public void requestSoftInput(boolean visible) {
        // A JSONException from the wrapper is posted through BuglyUtils and not rethrown, so the
        // caller sees no failure.
        if (gameWrapper == null) {
            return;
        }
        try {
            gameWrapper.requestSoftInput(visible);
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
        }
    }

    public String getRepidaSdkVersion() {
        return StartNativeManager.nativeGetRepidaSdkVersion();
    }

    /**
     * The JSON text returned here is what mergeCustomParams merges into feedback URLs.
     */
    public String getReportCommonParams() {
        return StartNativeManager.nativeGetReportCommonParams();
    }

    /**
     * Check whether the device model is supported.
     */
    public void checkHardware(@NonNull Context context, boolean debug, @NonNull CGBlackListListener callback) {
        // In state 0 it only logs and the callback is never called. Otherwise the check uses the
        // context passed here, not the stored field.
        if (state == 0) {
            CGLogger.cgloge("check hardware when invalid sdk state.");
            return;
        }
        PhoneDecodePerformance.checkHardwareSupported(context, debug, callback);
    }

    /**
     * Forwards quality to the wrapper's sendVideoEnhanceQuality.
     */
    public void setVideoEnhanceQuality(int quality) {
        Preconditions.checkNotNull(gameWrapper, "sendSwitchGameVideoEnhanceQualityValue when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.sendVideoEnhanceQuality(quality);
        }
    }

    /**
     * featureId and open are forwarded to switchGameVideoFeature.
     */
    public void setGameVideoFeature(int featureId, int open) {
        Preconditions.checkNotNull(gameWrapper, "setGameVideoFeature when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.switchGameVideoFeature(featureId, open);
        }
    }

    /**
     * The three values go to the wrapper unchanged.
     */
    public void sendBandwidthConfig(int uplinkMtu, int downlinkMtu, int maxBandwidth) {
        Preconditions.checkNotNull(gameWrapper, "sendArchiveSkipAction when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.sendBandwidthConfig(uplinkMtu, downlinkMtu, maxBandwidth);
        }
    }

    /**
     * The parameter state shadows the field here and is forwarded as the archive action.
     */
    public void sendArchiveSkipAction(int state) {
        Preconditions.checkNotNull(gameWrapper, "sendArchiveSkipAction when gameManagerWrapper is null");
        if (gameWrapper != null) {
            this.gameWrapper.sendArchiveSkipAction(state);
        }
    }

    /**
     * callback may be null and is passed as is; without a wrapper it is never called.
     */
    public void requestChangeGameVideoSettings(@Nullable CGAsyncRequestListener callback, int gameVideoCompressLevel) {
        Preconditions.checkNotNull(gameWrapper, "requestChangeVideoSettings when gameManagerWrapper is null");
        if (gameWrapper == null) {
            return;
        }
        this.gameWrapper.refreshVideoSettings(callback, gameVideoCompressLevel);
    }

    /**
     * Sets the device codec ability.
     */
    public void setDeviceCodecAbility(int videoType, int high, int height, String setup) {
        // Stored in CGEnvInfo without needing a wrapper; the four values pass in the same order.
        CGEnvInfo.getInstance().setDeviceCodecAbility(videoType, high, height, setup);
    }

    /**
     * Starts a streaming session with a new game wrapper.
     */
    public boolean startStreamingGame(int streamId, int streamMode, @NonNull CGGameStatusListener listener) {
        // Like startGame but keyed by streamId and without a reconnect branch: a running session
        // always gets 10002 and is stopped, then a fresh wrapper starts streaming in streamMode.
        if (state == 0) {
            CGLogger.cgloge("startStreaming when  state is error.");
            return false;
        }
        CGLogger.cglogi("startStreaming. gameManagerWrapper=" + gameWrapper + ", state=" + state);
        if (gameWrapper != null) {
            int lastStreamId = gameWrapper.getGameHandle();
            // Example: an existing handle of 4 with streamId 7 stops the session, sends 10003 and
            // returns false; handle -1 or 7 goes on.
            if (lastStreamId != -1 && lastStreamId != streamId) {
                stopGame(0, true);
                CGLogger.cgloge("startStreaming error, lastBusinessId=" + lastStreamId + " ,businessId=" + streamId);
                listener.onGameStatus(10003, "");
                return false;
            }
            if (state == 2) {
                CGGameStatusListener lastListener = gameWrapper.getGameStatusListener();
                if (lastListener != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("state", state);
                        lastListener.onGameStatus(10002, object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                stopStreaming(0, true);
            }
            if (localSocket != null) {
                localSocket.removeListener(gameWrapper);
            }
        }
        // As in startGame, a null socket below leaves this wrapper assigned with state unchanged.
        gameWrapper = new GameManagerWrapper(streamId, listener);
        if (localSocket == null) {
            CGLogger.cgloge("start local socket is null obj.");
            return false;
        }
        localSocket.addListener(gameWrapper);
        gameWrapper.init(context);
        // The game id user data is set to the fixed text streaming, since no game id is known on
        // this path.
        BuglyUtils.putUserData(context, "StartGameId", "streaming");
        CGLogger.cglogi("create new game instance.");
        gameWrapper.startStreaming(streamMode);
        state = 2;
        return true;
    }

    /**
     * Needs tempToken and an integer expire; Beacon event 25008 follows for both outcomes with the
     * native code as value.
     */
    public void requestTempTokenByCode(int vmType, @NonNull String checkCode, @NonNull CGStartTempTokenListener callback) {
        String result = StartNativeManager.nativeRequestTempTokenByCode(vmType, checkCode);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String tempToken = (String) jsonObject.get("tempToken");
                int expire = jsonObject.getInt("expire");
                callback.onSuccess(tempToken, expire);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_TEMP_TOKEN_DATA_PARSE_FAILED, 0,
                        "temptoken result parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_TEMP_TOKEN_DATA_PARSE_FAILED, 0);
            }
        }
        BeaconReporter.reportStartEvent(25008, responseStatus.getErrorCode(), "temp token", (responseStatus.getErrorCode() == 0) ? "success" : "fail");
    }

    /**
     * availableStatus is JSON text holding a boolean named available.
     */
    public void checkCurrentAreaSupported(int vmType, @NonNull CGAreaSupportedListener callback) {
        String result = StartNativeManager.nativeCheckCurrentAreaSupported(vmType);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String availableStatusStr = jsonObject.getString("availableStatus");

                String availString = "available";
                JSONObject jsonObject2 = new JSONObject(availableStatusStr);
                boolean avail = jsonObject2.getBoolean(availString);
                int isAvail = (avail ? 1 : 0);
                // Sent before onSuccess, with 1 or 0. Example: available false sends 0 with text
                // not available, then onSuccess(false), and then event 25004 reports 0 with
                // success.
                BeaconReporter.reportStartEvent(25005, isAvail, "start area status", (!avail) ? "not available" : availString);
                callback.onSuccess(avail);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AREA_SUPPORTED_STATUS_PARSE_FAILED, 0,
                        "area supported parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AREA_SUPPORTED_STATUS_PARSE_FAILED, 0);
            }
        }
        // Reports the request itself and runs after every outcome, including the parse-failure
        // path.
        BeaconReporter.reportStartEvent(25004, responseStatus.getErrorCode(), "start area check", (responseStatus.getErrorCode() == 0) ? "success" : "fail");
    }

    /**
     * serviceStatus is JSON text whose eleven required fields must all be present, else the
     * service-status parse code is reported.
     */
    public void checkZennoRioServiceAvailable(int vmType, @Nullable String filterGames, @NonNull CGServiceStatusListener callback) {
        String result = StartNativeManager.nativeCheckZennoRioServiceAvailable(vmType, filterGames);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String serviceStatus = jsonObject.getString("serviceStatus");

                JSONObject jsonObject2 = new JSONObject(serviceStatus);

                boolean global_enabled = jsonObject2.getBoolean("global_enabled");
                int global_real_status = jsonObject2.getInt("global_real_status");
                long global_online_time = jsonObject2.getLong("global_online_time");
                long global_offline_time = jsonObject2.getLong("global_offline_time");

                boolean game_enabled = jsonObject2.getBoolean("game_enabled");
                int game_real_status = jsonObject2.getInt("game_real_status");
                long game_online_time = jsonObject2.getLong("game_online_time");
                long game_offline_time = jsonObject2.getLong("game_offline_time");

                long server_time = jsonObject2.getLong("server_time");
                long offline_time = jsonObject2.getLong("offline_time");
                long online_time = jsonObject2.getLong("online_time");

                // tips_status and md5 are optional: a missing or null entry gives -1 and the empty
                // string.
                int tips_status = -1;
                if (jsonObject2.has("tips_status") && !jsonObject2.isNull("tips_status")) {
                    tips_status = jsonObject2.getInt("tips_status");
                }

                String md5 = "";
                if (jsonObject2.has("md5") && !jsonObject2.isNull("md5")) {
                    md5 = jsonObject2.getString("md5");
                }
                callback.onSuccess(global_enabled, global_real_status, global_online_time, global_offline_time, game_enabled, game_real_status, game_online_time, game_offline_time, server_time, offline_time, online_time, tips_status, md5);
                // Counted as available only when global_enabled and game_enabled are both true;
                // this event follows onSuccess, and event 25006 follows for every outcome.
                boolean isAvail = global_enabled && game_enabled;
                int isAvailInt = (isAvail ? 1 : 0);
                BeaconReporter.reportStartEvent(25007, isAvailInt, "start cloud game service status", (!isAvail) ? "not available" : "available");
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_SERVICE_STATUS_PARSE_FAILED, 0,
                        "game service parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_SERVICE_STATUS_PARSE_FAILED, 0);
            }
        }
        BeaconReporter.reportStartEvent(25006, responseStatus.getErrorCode(), "start check cloud game service", (responseStatus.getErrorCode() == 0) ? "success" : "fail");
    }

    /**
     * A null games list sends "{}"; otherwise the body is {"game_ids":[...]}. A non-zero code or a
     * parse failure is reported to the listener through onError with the native status fields.
     */
    public void requestGameStatus(int vmType, @Nullable List<String> games, @NonNull CGGameMaintainStatusListener callback) {
        JSONObject jsonObject2 = new JSONObject();
        if (games != null) {
            JSONArray jsonArray = new JSONArray(games);
            try {
                jsonObject2.put("game_ids", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String result = StartNativeManager.nativeRequestGameStatus(vmType, jsonObject2.toString());

        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            // gameStatus is JSON text with data.game, an array, and data.global, an object. Each
            // game entry maps game_id, real_status as an int, online_time and offline_time to
            // gameId, gameStatus, onlineTime and offlineTime under data.
            try {
                JSONObject jsonObject = new JSONObject(result);
                String gameStatus = (String) jsonObject.get("gameStatus");
                JSONObject jsonObject3 = new JSONObject(gameStatus);
                JSONObject jsonObject4 = jsonObject3.getJSONObject("data");
                JSONArray gameArray = jsonObject4.getJSONArray("game");

                JSONObject rspJsonObject = new JSONObject();
                JSONArray rspJsonArray = new JSONArray();
                for (int i = 0; i < gameArray.length(); i++) {
                    JSONObject obj = gameArray.getJSONObject(i);
                    JSONObject rspObj = new JSONObject();
                    rspObj.put("gameId", obj.getString("game_id"));
                    rspObj.put("gameStatus", obj.getInt("real_status"));
                    rspObj.put("onlineTime", obj.getString("online_time"));
                    rspObj.put("offlineTime", obj.getString("offline_time"));
                    rspJsonArray.put(rspObj);
                }

                rspJsonObject.put("data", rspJsonArray);

                // Global fields are copied as text: enable, real_status, online_time, offline_time
                // and mts become serviceAvailable, serviceStatus, serviceOnlineTime,
                // serviceOfflineTime and serverTime. Example: {"enable":true} gives
                // serviceAvailable "true", since getString turns the boolean into text.
                JSONObject globalJsonObject = jsonObject4.getJSONObject("global");
                rspJsonObject.put("serviceAvailable", globalJsonObject.getString("enable"));
                rspJsonObject.put("serviceStatus", globalJsonObject.getString("real_status"));
                rspJsonObject.put("serviceOnlineTime", globalJsonObject.getString("online_time"));
                rspJsonObject.put("serviceOfflineTime", globalJsonObject.getString("offline_time"));
                rspJsonObject.put("serverTime", globalJsonObject.getString("mts"));
                callback.onSuccess(rspJsonObject.toString());
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                        responseStatus.getSubCode());
            }
        }
    }

    public String getVideoEngineVersion() {
        return StartNativeManager.nativeGetVideoEngineVersion();
    }

    /**
     * Reply logged, then result passed on; parse failures use the queue-check code.
     */
    public void checkGameNeedQueue(int vmType, @NonNull String accType, @NonNull String gameId, @NonNull final CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeCheckGameNeedQueue(vmType, accType, gameId);
        CGLogger.cglogi("checkGameNeedQueue response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CHECK_GAME_QUEUE_DATA_PARSE_FAILED, 0,
                        "parse checkGameNeedQueue failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CHECK_GAME_QUEUE_DATA_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * No body is parsed: code 0 means onSuccess with no data, anything else is logged and
     * forwarded.
     */
    public void checkAppValid(String partType, String code, String uid, String pkgName, CGInitResultListener callback) {
        String result = StartNativeManager.nativeCheckAppValid(partType, code, uid, pkgName);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            CGLogger.cgloge("checkAppValid failed. error="
                    + responseStatus.getErrorCode() + ", subCode=" + responseStatus.getSubCode());
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            callback.onSuccess();
        }
    }

    /**
     * Stored in CGEnvInfo; no wrapper or state check.
     */
    public void enableVibration(boolean enable) {
        CGEnvInfo.getInstance().enableVibration(enable);
    }

    /**
     * Switches the game queue.
     */
    public void switchGameQueue(int vmType, @NonNull String uid, @NonNull String gameId, @NonNull int targetRole,
                                @NonNull String reason, @NonNull CGSwitchQueueListener callback) {
        // targetRole is an int; the reply is logged and its result field passed on.
        String result = StartNativeManager.nativeSwitchQueue(vmType, uid, gameId, targetRole, reason);
        CGLogger.cglogi("switchGameQueueCallback response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_SWITCH_GAME_QUEUE_URL_PARSE_FAILED, 0,
                        "parse switchQueue failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_SWITCH_GAME_QUEUE_URL_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Exit the queue
     */
    public void quitGameQueue(int vmType, @NonNull String uid, @NonNull String gameId, @NonNull CGQuitGameQueueListener callback) {
        // Reply logged, result passed on; parse failures use the quit-queue code.
        String result = StartNativeManager.nativeQuitGameQueue(vmType, uid, gameId);
        CGLogger.cglogi("quitGameQueueCallback response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUIT_GAME_QUEUE_URL_PARSE_FAILED, 0,
                        "parse quitGameQueue failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUIT_GAME_QUEUE_URL_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Reply logged, result passed on; parse failures use the queue-info code.
     */
    public void queryGameQueueInfo(int vmType, @NonNull String accType, @NonNull CGGameQueueInfoListener callback) {
        String result = StartNativeManager.nativeQueryGameQueueInfo(vmType, accType);
        CGLogger.cglogi("queryGameQueueInfoCallback response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_QUEUE_INFO_URL_PARSE_FAILED, 0,
                        "parse queryGameQueueInfo failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_QUEUE_INFO_URL_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Saves the user's game coin agreement choice.
     */
    public void saveUserGameCoinAgreement(@NonNull String productId, @NonNull String token, boolean coinOpen, @NonNull CGHttpRequestListener callback) {
        // coinOpen is sent as a boolean; parse failures use module 6, code 50068.
        String result = StartNativeManager.nativeSaveUserGameCoinAgreement(productId, token, coinOpen);
        CGLogger.cglogi("saveUserGameCoinAgreement response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50068, 0, "parse saveUserGameCoinAgreement failed. e=" + e);
                callback.onError(6, 50068, 0);
            }
        }
    }

    /**
     * Pays with the user's game coins.
     */
    public void payUserGameCoin(@NonNull String productId, @NonNull String token, @NonNull String amount, @NonNull CGHttpRequestListener callback) {
        // amount is sent as text; parse failures use module 6, code 50069.
        String result = StartNativeManager.nativePayUserGameCoin(productId, token, amount);
        CGLogger.cglogi("payUserGameCoin response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50069, 0, "parse payUserGameCoin failed. e=" + e);
                callback.onError(6, 50069, 0);
            }
        }
    }

    /**
     * Reply logged, result passed on; parse failures use the instance-status code.
     */
    public void queryUserInstanceStatus(@NonNull String productId, @NonNull String token, CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeQueryUserInstanceStatus(productId, token);
        CGLogger.cglogi("queryUserInstanceStatus response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_INSTANCE_STATUS_PARSE_FAILED, 0, "parse queryUserInstanceStatus failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_INSTANCE_STATUS_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Parse failures use module 6, code 50067.
     */
    public void getUserGameTime(@NonNull String productId, @NonNull String token, @NonNull String gameId, @NonNull CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeGetUserGameTime(productId, token, gameId);
        CGLogger.cglogi("getUserGameTime response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50067, 0, "parse getUserGameTime failed. e=" + e);
                callback.onError(6, 50067, 0);
            }
        }
    }

    /**
     * amount is an int here, unlike payUserGameCoin; parse failures use module 6, code 50078.
     */
    public void covertUserVipTime(@NonNull String productId, @NonNull String token, int amount, @NonNull CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeCovertUserVipTime(productId, token, amount);
        CGLogger.cglogi("covertUserVipTime response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50078, 0, "parse covertUserVipTime failed. e=" + e);
                callback.onError(6, 50078, 0);
            }
        }
    }

    /**
     * page and pageSize pass through unchanged; parse failures use module 6, code 50077.
     */
    public void getUserTimeRecord(@NonNull String productId, int page, int pageSize, @NonNull CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeGetUserTimeRecord(productId, page, pageSize);
        CGLogger.cglogi("getUserTimeRecord response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50077, 0, "parse getUserTimeRecord failed. e=" + e);
                callback.onError(6, 50077, 0);
            }
        }
    }

    /**
     * Returns the native boolean directly, with no listener or parsing.
     */
    public boolean delMyGameRecord(@NonNull String trackingKey, @NonNull String startToken, @NonNull String gameId) {
        return StartNativeManager.nativeDelMyGameRecord(trackingKey, startToken, gameId);
    }

    /**
     * Returns the native boolean directly.
     */
    public boolean kickUserInstance(int vmType, @NonNull String extra, String uid, String gameId) {
        return StartNativeManager.nativeKickUserInstance(vmType, extra, uid, gameId);
    }

    /**
     * Synchronous: onSuccess receives the native answer and onError is never called.
     */
    public void checkIfCanReconnect(int vmType, @NonNull String userId, @NonNull String gameUserId, @NonNull String token, @NonNull String gameId, @NonNull CGGameRecoverStatusListener callback) {
        boolean canReconnect = StartNativeManager.nativeCheckIfCanReconnectEx(vmType, userId, gameUserId, token, gameId);
        callback.onSuccess(canReconnect);
    }

    /**
     * Request for feedback URL
     */
    public void requestFeedbackUrl(int vmType, @NonNull String roleId, @Nullable String customField, int expire, @Nullable String loc, @NonNull CGStartFeedbackUrlListener callback) {

        // Two native steps in order: roleId is first encrypted into feedbackEncryptedParams, then
        // the assembled URL is signed with nativeGetUrl. A failure in the first step calls onError
        // and skips the second.
        String encryResult = StartNativeManager.nativeEncryptFeedbackParams(vmType, roleId);
        ResponseStatus responseStatus = new ResponseStatus(encryResult);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
            return;
        }
        String encryptedParams;
        try {
            JSONObject jsonObject = new JSONObject(encryResult);
            encryptedParams = (String) jsonObject.get("feedbackEncryptedParams");
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_FEED_BACK_ENCRYPT_PARAM_INFO_PARSE_FAILED, 0,
                    "feedback encrypted param parse failed.e=" + e);
            callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_FEED_BACK_ENCRYPT_PARAM_INFO_PARSE_FAILED, 0);
            return;
        }
        // The URL is the role prefix plus the encrypted params, then "&custom=" followed by the
        // merged JSON text URL-encoded as UTF-8, as in the auth variant below. The custom
        // part is left out only when the merge yields null or "".
        String strUrl = mergeCustomParams(customField);
        String fullUrl = buildFeedbackUrlPrefix(roleId, loc) + encryptedParams;
        if (strUrl != null && !strUrl.isEmpty()) {
            String customParam = "";
            try {
                // UTF-8 is always supported in Java, so this catch is not expected to run; if it
                // did, &custom= would be appended with an empty value.
                customParam = URLEncoder.encode(strUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                CGLogger.cglogi("requestFeedbackUrl error: " + e.getMessage());
            }
            fullUrl += "&custom=" + customParam;
        }

        // expire travels with the URL to native; the url field of its reply is what the listener
        // receives.
        String result = StartNativeManager.nativeGetUrl(vmType, fullUrl, expire);
        ResponseStatus responseStatus2 = new ResponseStatus(result);
        if (responseStatus2.getErrorCode() != 0) {
            callback.onError(responseStatus2.getModule(), responseStatus2.getErrorCode(),
                    responseStatus2.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String url = (String) jsonObject.get("url");
                CGLogger.cglogi("get feedback url=" + url);
                callback.onSuccess(url);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_URL_PARAM_INFO_PARSE_FAILED, 0,
                        "get url without auth failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_URL_PARAM_INFO_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Adds the native report common params to the custom JSON, keeping keys already present.
     */
    public String mergeCustomParams(@Nullable String strUrl) {
        // Caller keys win. Example: custom {"a":"1"} with report params {"a":"9","b":"2"} gives
        // {"a":"1","b":"2"}. Report values are copied as text. If either text is not valid JSON
        // the input is returned unchanged, so a null customField can come back null.
        String reportParams = getReportCommonParams();
        try {
            JSONObject customParams = strUrl != null ? new JSONObject(strUrl) : new JSONObject();
            JSONObject reportParamsJson = new JSONObject(reportParams);
            Iterator<String> keys = reportParamsJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!customParams.has(key)) {
                    customParams.put(key, reportParamsJson.getString(key));
                }
            }
            strUrl = customParams.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strUrl;
    }

    public final String buildFeedbackUrlPrefix(@NonNull String roleId, @Nullable String loc) {
        // Chooses a base by substring of roleId in the order send, list, faq detail, so the first
        // match wins: a roleId holding both feedback_send and feedback_list gets the send base.
        // Only the faq detail base uses loc, joined as text, so a null loc appears as null in the
        // path. Each base ends with ? so the encrypted params follow directly.
        if (roleId.contains("feedback_send")) {
            return "https://feedback.example/submit?";
        } else if (roleId.contains("feedback_list")) {
            return "https://feedback.example/user-feedbacks?";
        } else if (roleId.contains("feedback_faq_detail")) {
            return "https://faq.example/faqs/" + loc + "?";
        }
        return "https://feedback.example/index?";
    }

    /**
     * Request for feedback URL
     */
    public void requestFeedbackUrlWithAuth(int vmType, @NonNull String auth, @NonNull String roleId, @Nullable String customField, int expire, @Nullable String loc, @NonNull CGStartFeedbackUrlListener callback) {
        // Same assembly as requestFeedbackUrl, but the final URL is signed by nativeGetUrlWithAuth
        // with auth, and its parse failure has its own code.
        String encryResult = StartNativeManager.nativeEncryptFeedbackParams(vmType, roleId);
        ResponseStatus responseStatus = new ResponseStatus(encryResult);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
            return;
        }
        String encryptedParams;
        try {
            JSONObject jsonObject = new JSONObject(encryResult);
            encryptedParams = (String) jsonObject.get("feedbackEncryptedParams");
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
            CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_FEED_BACK_ENCRYPT_PARAM_INFO_PARSE_FAILED, 0,
                    "feedback encrypted param parse failed.e=" + e);
            callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_FEED_BACK_ENCRYPT_PARAM_INFO_PARSE_FAILED, 0);
            return;
        }

        String strUrl = mergeCustomParams(customField);
        String url = buildFeedbackUrlPrefix(roleId, loc);
        url += encryptedParams;
        if (strUrl != null && !strUrl.isEmpty()) {
            String customParam = "";
            try {
                customParam = URLEncoder.encode(strUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                CGLogger.cglogi("requestFeedbackUrl error: " + e.getMessage());
            }
            url += "&custom=" + customParam;
        }
        String result = StartNativeManager.nativeGetUrlWithAuth(vmType, url, auth, expire);
        ResponseStatus responseStatus2 = new ResponseStatus(result);
        if (responseStatus2.getErrorCode() != 0) {
            callback.onError(responseStatus2.getModule(), responseStatus2.getErrorCode(),
                    responseStatus2.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String finalUrl = (String) jsonObject.get("url");
                CGLogger.cglogi("get feedback url=" + finalUrl);
                callback.onSuccess(finalUrl);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_URL_WITH_AUTH_PARAM_INFO_PARSE_FAILED, 0,
                        "get url with auth failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_URL_WITH_AUTH_PARAM_INFO_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Argument order differs from the signature: playToken goes first and uid second. sliceInfo is
     * passed on as text.
     */
    public void requestGameSliceInfo(@NonNull String uid, @Nullable String playToken, @NonNull CGHttpRequestListener listener) {
        String result = StartNativeManager.nativeRequestGameSliceInfo(playToken, uid);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            listener.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                listener.onSuccess((String) jsonObject.get("sliceInfo"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_SLICE_DATA_PARSE_FAILED, 0,
                        "game slice info parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_SLICE_DATA_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Reads account_status. Native errors carry the extra text like the auth calls, and a parse
     * failure sends an empty extra.
     */
    public void checkAccountStatus(int vmType, @NonNull String platformId, @NonNull String partition, int area, @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeCheckAccountStatus(vmType, platformId, partition, area);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("account_status");
                callback.onSuccess(status);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CHECK_ACCOUNT_PARSE_FAILED, 0,
                        "account status parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CHECK_ACCOUNT_PARSE_FAILED, 0, "");
            }
        }
    }

    /**
     * Parse failures use 50082.
     */
    public void queryGameOperateAds(@NonNull String trackingKey, @NonNull String startToken, @NonNull CGHttpRequestListener listener) {
        // Reads result; trackingKey and startToken pass through unchanged.
        String result = StartNativeManager.nativeQueryGameOperateAds(trackingKey, startToken);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            listener.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strData = jsonObject.getString("result");
                listener.onSuccess(strData);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_OPERATE_ADS_PARSE_FAILED, 0,
                        "parse queryGameOperateAds failed. e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_OPERATE_ADS_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * vmType is fixed at 0 for this native call; parse failures use the client module with code
     * 50075.
     */
    public void checkLoginGameByWX(@NonNull String trackingKey, @NonNull String state, @NonNull CGHttpRequestListener listener) {
        String result = StartNativeManager.nativeIsLoginGameByWX(0, trackingKey, state);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            listener.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strData = jsonObject.getString("result");
                listener.onSuccess(strData);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, 50075, 0,
                        "checkLoginGameByWX parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, 50075, 0);
            }
        }
    }

    /**
     * Also fixes vmType at 0 and shares code 50075 with checkLoginGameByWX.
     */
    public void loginGameByWX(@NonNull String trackingKey, @NonNull String state, @NonNull String cookie, @NonNull CGHttpRequestListener listener) {
        String result = StartNativeManager.nativeLoginGameByWX(0, trackingKey, state, cookie);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            listener.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strData = jsonObject.getString("result");
                listener.onSuccess(strData);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, 50075, 0,
                        "loginGameByWX parse failed.e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, 50075, 0);
            }
        }

    }

    /**
     * Reply logged, then result passed on.
     */
    public void queryCloudDesktopEnvironmentList(@NonNull String platformId, @NonNull final CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeQueryCloudDesktopEnvironmentList(platformId);
        CGLogger.cglogi("queryCloudDesktopEnvironmentList response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strData = jsonObject.getString("result");
                callback.onSuccess(strData);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_CLOUD_DESKTOP_ENVIRONMENT_LIST_PARSE_FAILED, 0, "parse queryCloudDesktopEnvironmentList failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_CLOUD_DESKTOP_ENVIRONMENT_LIST_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Returns the native boolean directly.
     */
    public boolean takeOverCloudDesktopMachine(@NonNull String trackingKey, @NonNull String startToken) {
        return StartNativeManager.nativeTakeOverCloudDesktopMachine(trackingKey, startToken);
    }
    /**
     * Its listener takes a fourth error argument: native failures pass the error message from
     * ResponseStatus, while parse failures pass an empty string.
     */
    public void resetCloudDesktopMachine(@NonNull String platformId, @NonNull String envId, @NonNull final CGHttpWithMsgRequestListener callback) {
        String result = StartNativeManager.nativeResetCloudDesktopMachine(platformId, envId);
        CGLogger.cglogi("resetCloudDesktopMachine response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {

            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode(), responseStatus.getErrMsg());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strResult = jsonObject.getString("result");
                callback.onSuccess(strResult);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_RESET_CLOUD_DESKTOP_MACHINE_PARSE_FAILED, 0, "parse resetCloudDesktopMachine failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_RESET_CLOUD_DESKTOP_MACHINE_PARSE_FAILED, 0, "");
            }
        }
    }

    /**
     * Reply logged, result passed on; parse failures use the close-desktop code.
     */
    public void closeCloudDesktopMachine(@NonNull String platformId, @NonNull String envId, @NonNull final CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeCloseCloudDesktopMachine(platformId, envId);
        CGLogger.cglogi("closeCloudDesktopMachine response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strResult = jsonObject.getString("result");
                callback.onSuccess(strResult);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CLOSE_CLOUD_DESKTOP_MACHINE_PARSE_FAILED, 0, "parse closeCloudDesktopMachine failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CLOSE_CLOUD_DESKTOP_MACHINE_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Reply logged, result passed on; parse failures use the destroy code.
     */
    public void destroyCloudDesktop(@NonNull String platformId, @NonNull String envId, CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeDestroyCloudDesktop(platformId, envId);
        CGLogger.cglogi("destroyCloudDesktop response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strResult = jsonObject.getString("result");
                callback.onSuccess(strResult);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_DESTROY_CLOUD_DESKTOP_PARSE_FAILED, 0, "parse destroyCloudDesktop failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_DESTROY_CLOUD_DESKTOP_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Reply logged, result passed on; parse failures use the desktop-status code.
     */
    public void queryCloudDesktopStatus(@NonNull String platformId, @NonNull String envId, CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeQueryCloudDesktopStatus(platformId, envId);
        CGLogger.cglogi("queryCloudDesktopStatus response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strResult = jsonObject.getString("result");
                callback.onSuccess(strResult);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_DESKTOP_STATUS_PARSE_FAILED, 0, "parse queryCloudDesktopStatus failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_DESKTOP_STATUS_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * page and pageSize pass through unchanged; reply logged, result passed on.
     */
    public void queryCloudDesktopAssets(@NonNull String platformId, @NonNull int page, @NonNull int pageSize, @NonNull CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeQueryCloudDesktopAssets(platformId, page, pageSize);
        CGLogger.cglogi("queryCloudDesktopAssets response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strResult = jsonObject.getString("result");
                callback.onSuccess(strResult);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_CLOUD_DESKTOP_ASSETS_PARSE_FAILED, 0, "parse queryCloudDesktopAssets failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_CLOUD_DESKTOP_ASSETS_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Adds productId; otherwise follows requestGameList, reading gameList and sharing its parse
     * code.
     */
    public void requestPaasGameList(@NonNull String vmType, @NonNull String token,
                                    @NonNull String lang, @NonNull String accType, @NonNull String productId,
                                    @Nullable List<String> filterGames,
                                    @NonNull CGGameListResultListener callback) {
        JSONArray jsonArray = new JSONArray(filterGames);
        String result = StartNativeManager.nativeRequestPaasGameList(vmType, token, lang, accType, productId,
                jsonArray.toString());
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess((String) jsonObject.get("gameList"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED, 0,
                        "paas game list parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED, 0);
            }
        }
    }
    /**
     * Unlike requestMyGameInfoByGameIds, vmType leads here and the record filter array follows it;
     * filterGames still goes last.
     */
    public void requestPaasMyGameInfoByGameIds(@NonNull String vmType, @NonNull String token,
                                           @NonNull String lang, @NonNull String accType, @NonNull String productId,
                                           @Nullable List<String> filterGames, @Nullable List<String> filterRecordGames,
                                           @NonNull CGGameListResultListener callback) {
        JSONArray jsonArray = new JSONArray(filterGames);
        JSONArray jsonArray2 = new JSONArray(filterRecordGames);
        String result = StartNativeManager.nativeRequestPaasMyGameInfoByGameIds(vmType, jsonArray2.toString(), token, lang, accType, productId,
                jsonArray.toString());
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess((String) jsonObject.get("gameInfos"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED, 0, "paas game info parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_LIST_DATA_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Reply logged, result passed on; parse failures use the cross-region code.
     */
    public void checkCloudDesktopCrossRegion(@NonNull String platformId, @NonNull String envId, final CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeCheckCloudDesktopCrossRegion(platformId, envId);
        CGLogger.cglogi("checkCloudDesktopCrossRegion response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strResult = jsonObject.getString("result");
                callback.onSuccess(strResult);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CHECK_CROSS_REGION_PARSE_FAILED, 0, "parse checkCloudDesktopCrossRegion failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CHECK_CROSS_REGION_PARSE_FAILED, 0);
            }
        }
    }
    /**
     * Takes no arguments; reply logged, result passed on.
     */
    public void requestCloudDesktopFilesResult(@NonNull final CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeRequestCloudDesktopFilesResult();
        CGLogger.cglogi("requestCloudDesktopFilesResult response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strResult = jsonObject.getString("result");
                callback.onSuccess(strResult);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CLOUD_DESKTOP_FILES_PARSE_FAILED, 0, "parse cloud desktop files failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CLOUD_DESKTOP_FILES_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * extra passes through as text; parse failures use the client module with code 50052.
     */
    public void userTokenLinkCheck(int vmType, @NonNull String uid, @NonNull String token, @NonNull String linkType,
                                   @NonNull String linkToken, @NonNull String extra, @NonNull CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeUserTokenLinkCheck(vmType, uid, token, linkType, linkToken, extra);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strResult = jsonObject.getString("result");
                callback.onSuccess(strResult);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, 50052, 0, "parse cloud desktop files failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, 50052, 0);
            }
        }
    }

    /**
     * environmentExtend is passed as given; reply logged, result passed on.
     */
    public void createCloudDesktopEnvironment(@NonNull String platformId, @NonNull String environmentExtend, CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeCreateCloudDesktopEnvironment(platformId, environmentExtend);
        CGLogger.cglogi("createCloudDesktopEnvironment response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strData = jsonObject.getString("result");
                callback.onSuccess(strData);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CREATE_CLOUD_DESKTOP_ENVIRONMENT_PARSE_FAILED, 0, "parse createCloudDesktopEnvironment failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_CREATE_CLOUD_DESKTOP_ENVIRONMENT_PARSE_FAILED, 0);
            }
        }
    }

    public void authByQrToken(String qrToken, CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeAuthByQrToken(qrToken);
        CGLogger.cglogi("authByQrToken response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                // Only validates that the response is JSON.
                new JSONObject(result);
                // The whole reply goes to the listener rather than one field.
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_QR_CODE_PARSE_FAILED, 0, "parse authByQrCode failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_QR_CODE_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Desktop auth: stores userId like the other auth calls; a parse failure sends literal 50002,
     * and event 25002 follows either way.
     */
    public void requestDesktopAuthByCode(int requestType, @NonNull String open_id, int accountType, @NonNull String serialNumber, @NonNull CGAuthorizedResultListener callback) {
        String result = StartNativeManager.nativeRequestDesktopAuthByCode(requestType, open_id, accountType, serialNumber);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode(), responseStatus.getExtra());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String userId = (String) jsonObject.get("userId");
                BuglyUtils.putUserData(context, "StartUserId", userId);
                callback.onSuccess(result);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_AUTH_BY_AUTHCODE_DATA_PARSE_FAILED, 0,
                        "auth result parse failed.e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, 50002, 0, "");
            }
        }
        BeaconReporter.reportStartEvent(25002, responseStatus.getErrorCode(), "start auth", (responseStatus.getErrorCode() == 0) ? "success" : "fail");

    }

    /**
     * Parse failures use 50050.
     */
    public void getWelfareRedPoint(@NonNull String productId, @NonNull CGQueryWelfareActListListener listener) {
        // Reply logged, then result passed on.
        String result = StartNativeManager.nativeGetWelfareRedPoint(productId);
        CGLogger.cglogi("getWelfareRedPointCallback response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            listener.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                listener.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_WELFARE_RED_POINT_PARSE_FAILED, 0, "parse getWelfareRedPoint failed. e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_WELFARE_RED_POINT_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * option passes through as a boolean; result handling matches getWelfareRedPoint with its own
     * parse code.
     */
    public void queryWelfareActList(@NonNull String productId, boolean option, @NonNull CGQueryWelfareActListListener listener) {
        String result = StartNativeManager.nativeQueryWelfareActList(productId, option);
        CGLogger.cglogi("queryWelfareActListCallback response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            listener.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                listener.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_WELFARE_ACT_LIST_PARSE_FAILED, 0, "parse queryWelfareActList failed. e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_QUERY_WELFARE_ACT_LIST_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Parse failures use module 6, code 50034.
     */
    public void queryCouponList(@NonNull String productId, @NonNull final CGCouponListListener callback) {
        String result = StartNativeManager.nativeQueryCouponList(productId);
        CGLogger.cglogi("queryCouponListCallback response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rnt = jsonObject.getString("result");
                callback.onSuccess(rnt);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(6, 50034, 0, "parse queryCouponList failed. e=" + e);
                callback.onError(6, 50034, 0);
            }
        }
    }

    /**
     * Native only; nothing returned.
     */
    public void hookMediaPlayer() {
        StartNativeManager.nativeHookMediaPlayerInvokeImpl();
    }

    /**
     * Parse failures use 50081.
     */
    public void requestGameNews(@NonNull String trackingKey, @NonNull String startToken, @NonNull final CGHttpRequestListener callback) {
        // Reads result; unlike most result-field calls the reply is not logged.
        String result = StartNativeManager.nativeQueryGameNews(trackingKey, startToken);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strData = jsonObject.getString("result");
                callback.onSuccess(strData);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_NEWS_PARSE_FAILED, 0, "parse queryGameNews failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GAME_NEWS_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Report only; exeAction and extra go to native as given.
     */
    public void reportUserDialogExecute(int vmType, String uid, String dialogType, int exeAction, String extra) {
        StartNativeManager.nativeReportUserDialogExecute(vmType, uid, dialogType, exeAction, extra);
    }

    /**
     * Reads data rather than result.
     */
    public void getUserDialogList(int vmType, String uid, CGStartUserDialogListListener listener) {
        String result = StartNativeManager.nativeGetUserDialogList(vmType, uid);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            listener.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String data = jsonObject.getString("data");
                listener.onSuccess(data);
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_USER_DIALOG_LIST_FAILED, 0, "parse user dialog list failed. e=" + e);
                listener.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_USER_DIALOG_LIST_FAILED, 0);
            }
        }
    }

    /**
     * Forwards to BeaconReporter.putExtra, not to sendBeaconEvent, which reportUserAction uses.
     */
    public void reportEvent(String name, String params) {
        BeaconReporter.putExtra(name, params);
    }

    /**
     * An empty name is dropped; name must not be null because isEmpty is called on it.
     */
    public void reportUserAction(String name, Map<String, String> params) {
        if (!name.isEmpty()) {
            BeaconReporter.sendBeaconEvent(name, params);
        }
    }

    /**
     * Resolves the host name to an IP address through native code.
     */
    public String getIpByHostName(String url) {
        return StartNativeManager.nativeGetIpByHostName(url);
    }

    /**
     * keys are sent as JSON array text, for example ["a","b"]. Parse failures use 50080.
     */
    public void getUserSettings(@NonNull String productId, @NonNull List<String> keys, @NonNull CGHttpRequestListener callback) {
        // Reply logged before parsing.
        JSONArray jsonArray = new JSONArray(keys);
        String result = StartNativeManager.nativeGetUserSettings(productId, jsonArray.toString());
        CGLogger.cglogi("getUserSettings response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess(jsonObject.getString("result"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_USER_SETTINGS_PARSE_FAILED, 0, "parse getUserSettings failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_GET_USER_SETTINGS_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * settings is serialised with toString; result passed on, with the save-settings parse code on
     * failure.
     */
    public void saveUserSettings(@NonNull String productId, @NonNull String token, @NonNull JSONObject settings, @NonNull CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeSaveUserSettings(productId, token, settings.toString());
        CGLogger.cglogi("saveUserSettings response: " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess(jsonObject.getString("result"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_SAVE_USER_SETTINGS_PARSE_FAILED, 0, "parse getUserSettings failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_SAVE_USER_SETTINGS_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Searches games.
     */
    public void searchResult(int vmType, int gameCateId, String fromLabel, String keyWord, String toLabel, String uid, List<String> screens, String interestPrivilege, boolean showOne, CGHttpRequestListener callback) {
        // screens becomes JSON array text; the other eight values pass through unchanged.
        JSONArray jsonArray = new JSONArray(screens);
        String result = StartNativeManager.nativeSearchResult(vmType, gameCateId, fromLabel, keyWord, toLabel, uid, jsonArray.toString(), interestPrivilege, showOne);
        CGLogger.cglogi("searchResult response is : " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess(jsonObject.getString("result"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_SEARCH_RESULT_FAILED, 0, "parse searchResult failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_SEARCH_RESULT_FAILED, 0);
            }
        }
    }

    /**
     * Requests hot search results.
     */
    public void hotSearch(int vmType, int gameCateId, String fromLabel, String keyWord, String toLabel, CGHttpRequestListener callback) {
        String result = StartNativeManager.nativeHotSearch(vmType, gameCateId, fromLabel, keyWord, toLabel);
        CGLogger.cglogi("hotSearch response is : " + result);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess(jsonObject.getString("result"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_HOT_SEARCH_PARSE_FAILED, 0, "parse hotSearch failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_HOT_SEARCH_PARSE_FAILED, 0);
            }
        }
    }
    /**
     * Reports an event to Beacon.
     */
    public void reportPopupEvent(int eventId, int errorCode, String param1, String param2) {
        // Passes the four values to BeaconReporter.reportStartEvent in the order that the init and
        // auth reports use.
        BeaconReporter.reportStartEvent(eventId, errorCode, param1, param2);
    }

    /**
     * Sends an HTTP GET through native code.
     *
     * @param url Request url.
     */
    public void httpGet(@NonNull String url, int cgStartSdkGetMethodId, int timeout, @NonNull CGHttpRequestListener callback) {
        // cgStartSdkGetMethodId and timeout go to native unchanged; the response field of the
        // reply is passed on.
        String result = StartNativeManager.nativeHttpGet(url, cgStartSdkGetMethodId, timeout);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(), responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess(jsonObject.getString("response"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_HTTP_GET_RESPONSE_PARSE_FAILED, 0,
                        "parse http get response failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_HTTP_GET_RESPONSE_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Sends an HTTP POST through native code.
     */
    public void httpPost(@NonNull String uri, @Nullable String data, int usePrimary, int timeout,
                         int bufEncrypted, boolean direct, @NonNull CGHttpRequestListener callback) {
        // data may be null and is passed as given; the response field is passed on, with the POST
        // parse code on failure.
        String result = StartNativeManager.nativeHttpPost(uri, data,
                usePrimary, timeout, bufEncrypted, direct);
        ResponseStatus responseStatus = new ResponseStatus(result);
        if (responseStatus.getErrorCode() != 0) {
            callback.onError(responseStatus.getModule(), responseStatus.getErrorCode(),
                    responseStatus.getSubCode());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                callback.onSuccess(jsonObject.getString("response"));
            } catch (JSONException e) {
                BuglyUtils.postCatchedException(e);
                CGLogger.cgerror(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_HTTP_POST_RESPONSE_PARSE_FAILED, 0,
                        "parse http get response failed. e=" + e);
                callback.onError(ErrorModule_CLIENT_ANDORID, START_ERROR_CODE_HTTP_POST_RESPONSE_PARSE_FAILED, 0);
            }
        }
    }

    /**
     * Dropped without a trace in state 0, so errors before initSdk or after unInit are not
     * reported.
     */
    public void reportErrorWithTraceId(int errType, int errCode, int subErrCode, int module, String desc, String traceId) {
        if (state == 0) {
            return;
        }
        StartNativeManager.nativeReportErrorWithTraceId(errType, errCode, subErrCode, module, desc, traceId);
    }

    /**
     * Writes a log entry through native code.
     */
    public void logNative(int type, String traceId, String subToken, int code, String desc) {
        // Same state 0 guard as reportError; log entries before initSdk are dropped.
        if (state == 0) {
            return;
        }
        StartNativeManager.nativeLog(type, traceId, subToken, code, desc);
    }

    /**
     * Reports an error through native code.
     */
    public void reportError(int errType, int errCode, int subErrCode, int module, String desc) {
        // Skipped in state 0, like the other two native report calls.
        if (state == 0) {
            return;
        }
        StartNativeManager.nativeReportError(errType, errCode, subErrCode, module, desc);
    }

    /**
     * Reports a player login event.
     */
    public void reportPlayerLoginEvent(String errCode, int errMsg, String traceId, String subToken, String errType, String time) {
        // Unlike reportError, no state check is made.
        StartNativeManager.nativeReportPlayerLoginEvent(errCode, errMsg, traceId, subToken, errType, time);
    }

    /**
     * Reports login status.
     */
    public void reportLogin(int status, @NonNull String curTime, int loginReportStatus) {
        // No state check; the three values go to native as given.
        StartNativeManager.nativeReportLogin(status, curTime, loginReportStatus);
    }

    /**
     * Built by CGEnvInfo, which initSdk fills in.
     */
    public String getCacheFilePath(int vmType, String filePath) {
        return CGEnvInfo.getInstance().getCacheFilePath(vmType, filePath);
    }

    public String getPlayerSdkVersion() {
        return StartNativeManager.nativeGetCGPlayerSdkVersion();
    }

    public String getSdkVersion() {
        if (TextUtils.isEmpty(sdkVersion)) {
            sdkVersion = StartNativeManager.nativeGetSDKVersion();
        }
        return sdkVersion;
    }

    public void updateVipFlag(int vipFlag) {
        StartNativeManager.nativeUpdateVipFlag(vipFlag);
    }

    public void updateSvipFlag(int svipFlag) {
        StartNativeManager.nativeUpdateSvipFlag(svipFlag);
    }

    public void updateUserPayType(int payType) {
        StartNativeManager.nativeUpdateUserPayType(payType);
    }

    public long getNativeTimeNow() {
        return StartNativeManager.nativeTimeNow();
    }

    public long getCurrentTickCount() {
        // Every call writes a log line with the value.
        long current = StartNativeManager.nativeGetCurrentTickCount();
        CGLogger.cglogi("getCurrentTickCount current=" + current);
        return current;
    }

    /**
     * Holds the eagerly built instance; it is created when getInstance first touches this class.
     */
    public static class SingletonHolder {
        public static final ZennoRioSdk INSTANCE = new ZennoRioSdk();

        public static ZennoRioSdk getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Static: it configures StartNativeManager directly and needs neither initSdk nor an instance.
     */
    public static void setHttpRequestInterface(StartHttpRequestInterface httpRequestInterface) {
        StartNativeManager.setHttpRequestInterface(httpRequestInterface);
    }

}
