/*
 * Runs a login check before a cloud game launch. Each query first asks the caller's refresh
 * listener for a fresh GmCgLiveLinkLoginCfg, then sends it to CGBizHttpService and branches on the
 * response's ret code. The outcome is a success result, a request to the game launcher listener to
 * open a mini program (for login or real-name verification), or an error. mLiveLinkStep holds how
 * far the flow has got, so a re-query from onActivityResume can tell a first attempt from a retry
 * after a jump that did not fix the problem. Both listeners must be set before startGameLauncher.
 */
package com.tencent.gamematrix.gmcg.sdk.impl;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.GmCgCallBack;
import com.tencent.gamematrix.gmcg.api.GmCgCallBackError;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgGameLauncher;
import com.tencent.gamematrix.gmcg.api.GmCgGameLauncherListener;
import com.tencent.gamematrix.gmcg.api.GmCgLiveLinkParamsRefreshListener;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameLauncherCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameLauncherResult;
import com.tencent.gamematrix.gmcg.api.model.GmCgLiveLinkLoginCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgLivelinkLoginState;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.service.CGBizHttpService;
import com.tencent.gamematrix.gmcg.sdk.service.CGGameConfigResp;
import com.tencent.gamematrix.gmcg.sdk.service.CGLiveLinkLoginStatusResp;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CGGameLauncherImpl implements GmCgGameLauncher {
    private static final String TAG = "CGGameLauncherImpl";
    /**
     * 直播连apk包名
     **/
    private static final String GAMEREVA_PACKAGE_NAME = "com.tencent.gamereva";
    /**
     * launcherActivity下面的metaData值
     **/
    private static final String GAMEREVA_META_KEY = "lite_login_launcher";
    private static final String PIONEERLITEAPI = "pioneerliteapi://cloud.game.login";
    /**
     * Steps of the login flow held in mLiveLinkStep: 0 before any query or at the start of a fresh
     * one, 1 after a login jump, 2 after a real-name jump, 3 once the flow has reported success or
     * an error. Steps 1 and 2 are the only ones for which onActivityResume queries again.
     */
    private static final int LIVE_LINK_LOGIN_STEP_0_NOT_QUERY = 0;
    private static final int LIVE_LINK_LOGIN_STEP_1_QUERY_NOT_LOGIN = 1;
    private static final int LIVE_LINK_LOGIN_STEP_2_LOGIN_NOT_REAL_NAME = 2;
    private static final int LIVE_LINK_LOGIN_STEP_3_FINISH = 3;
    private static final int LOGIN_LAUNCHER_REQUEST_CODE = 1004;

    //live link
    @NonNull private AtomicInteger mLiveLinkStep = new AtomicInteger(LIVE_LINK_LOGIN_STEP_0_NOT_QUERY);
    /**
     * Called without a null check by both query methods, so it must be set before
     * startGameLauncher, before onActivityResume once a jump is pending, and before
     * queryLiveLinkLoginState.
     */
    private GmCgLiveLinkParamsRefreshListener mLiveLinkRefreshListener;
    /**
     * Its pChannelType drives checkLoginType, the identifier chosen in jumpToLiveLinkLogin and the
     * channel type in the success result.
     */
    private GmCgGameLauncherCfg mLauncherCfg;
    /**
     * Read when each posted runnable runs, not when it is posted, so a listener replaced in
     * between receives the callback.
     */
    private GmCgGameLauncherListener mGameLauncherListener;

    /**
     * Issues the login status request for both the launch flow and the standalone state query.
     */
    private CGBizHttpService mBizHttpService = new CGBizHttpService();
    /**
     * Bound to the main looper so the posted listener callbacks run on the UI thread whatever
     * thread the HTTP result arrives on.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Stores the config before returning; a launcher built with the plain constructor has a null
     * mLauncherCfg, and the first status check would then fail on it.
     */
    public static CGGameLauncherImpl create(@NonNull GmCgGameLauncherCfg launcherCfg) {
        CGGameLauncherImpl launcherImpl = new CGGameLauncherImpl();
        launcherImpl.mLauncherCfg = launcherCfg;
        return launcherImpl;
    }

    /**
     * The response argument is never read, which is why startGameLauncher can pass null. Passing
     * false starts a fresh flow that resets the step to 0 once the config arrives.
     */
    private void onLiveLink(CGGameConfigResp cgGameConfigResp) {
        // 去请求liveLink登录状态
        queryLiveLinkLoginStatus(false);
    }

    /**
     * Logs the detail message right away but delivers the error later through the main handler,
     * rechecking the listener when the runnable runs.
     */
    private void internalWhenErrorHappen(GmCgError error) {
        CGLog.i("CGPlayAllocatorImpl internalWhenErrorHappen: " + error.getDetailErrorMsg());
        mMainHandler.post(() -> {
            if (mGameLauncherListener != null) {
                mGameLauncherListener.onGameLauncherError(error);
            }
        });
    }

    /**
     * 检测登录类型
     *
     * @param statusResp 登录状态返回结果
     */
    private boolean checkLoginType(CGLiveLinkLoginStatusResp statusResp) {
        // Returns true when the account kind in the response does not match the requested channel:
        // a WeChat login with pChannelType 2, or a QQ login with pChannelType 1. A true result
        // makes the callers start a login jump, or fail if a login jump was already made (step 1).
        return (statusResp.isWx() && mLauncherCfg.pChannelType == 2) || (statusResp.isQQ() && mLauncherCfg.pChannelType == 1);
    }

    /**
     * 这里通知监听方打开小程序，进行登录绑定
     */
    private void jumpToLiveLinkLogin(GmCgLiveLinkLoginCfg params) {
        // The path is built on the calling thread; only the finished strings are captured by the
        // posted runnable.
        String miniProgramPath = generateMiniProgramPath(params);

        String qqAppIdOrWxUserName;
        // pChannelType 2 selects the first identifier and any other value selects the second; the
        // same value is passed on as the channel argument.
        if (mLauncherCfg.pChannelType == 2) {
            qqAppIdOrWxUserName = "YOUR_QQ_APP_ID";
        } else {
            qqAppIdOrWxUserName = "YOUR_WX_MINIPROGRAM_USERNAME";
        }

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mGameLauncherListener != null) {
                    // The mini program type is always 0 for a login jump, while the real-name jump
                    // passes the type from the server response.
                    mGameLauncherListener.onJumpToMiniProgram(mLauncherCfg.pChannelType, qqAppIdOrWxUserName, 0, miniProgramPath);
                }
            }
        });
    }

    /**
     * Only nickName and faceUrl go through URLEncoder.encode, using the platform default charset
     * (so "a b" becomes "a+b"). The other values are appended as they are and must not contain '&'
     * or '='. redirectUrl is sent empty, and appPackageName is sent for both appPackageName and
     * appBundleId.
     */
    private String generateMiniProgramPath(GmCgLiveLinkLoginCfg params) {
        return "/pages/gameAccountBind/index?" +
                "redirectUrl=" +
                "&actId=" + params.actId +
                "&type=loginLauncherWithBind" +
                "&livePlatId=" + params.livePlatId +
                "&t=" + params.t +
                "&nickName=" + URLEncoder.encode(params.nickName) +
                "&sig=" + params.sigForJumpMiniProgram +
                "&gameIdList=" + params.gameId +
                "&code=" + params.code +
                "&faceUrl=" + URLEncoder.encode(params.faceUrl) +
                "&appPackageName=" + params.appPackageName +
                "&appBundleId=" + params.appPackageName +
                "&appQQConnectId=" + params.appQQConnectId;
    }

    /**
     * 查询user livelink登录状态
     * 注意: 需要用户这边在onResume方法中回调
     */
    @Override
    public void onActivityResume() {
        // Step 0 means no jump has been made and step 3 means the flow is over, so either step
        // only logs. Passing true keeps the current step, so the result handler can see that a
        // jump was already made and fail instead of jumping again.
        if (mLiveLinkStep.get() != LIVE_LINK_LOGIN_STEP_0_NOT_QUERY && mLiveLinkStep.get() != LIVE_LINK_LOGIN_STEP_3_FINISH) {
            queryLiveLinkLoginStatus(true);
        } else {
            CGLog.i("CGGameLauncherImpl/onActivityResume: login step = " + mLiveLinkStep.get());
        }
    }

    private void queryLiveLinkLoginStatus(boolean isResume) {
        // Everything after this call runs in the listener's callbacks. If the refresh never calls
        // back, the step stays where it was.
        mLiveLinkRefreshListener.refreshLiveLinkLoginCfg(new GmCgCallBack<GmCgLiveLinkLoginCfg>() {
            @Override
            public void onSuccess(GmCgLiveLinkLoginCfg livelinkParams) {
                // 如果是首次进入
                if (!isResume) {
                    // The reset happens only after a config has been obtained. A launch that
                    // follows an earlier finished flow (step 3) therefore starts again from step
                    // 0.
                    mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_0_NOT_QUERY);
                    CGLog.i("CGGameLauncherImpl/queryLiveLinkLoginStatus: start query livelink login status");
                } else { // 需要处理多次resume的情况
                    CGLog.i("CGGameLauncherImpl/queryLiveLinkLoginStatus: resume query livelink login status");
                }
                // Within this handler each branch either finishes with step 3 and one reported
                // outcome, or moves to step 1 or 2 and triggers a jump, leaving the result to the
                // next onActivityResume query.
                mBizHttpService.liveLinkLoginStatus(livelinkParams, new CGBizHttpService.ResultListener<CGLiveLinkLoginStatusResp>() {
                    @Override
                    public void onResult(@NonNull GmCgError error, CGLiveLinkLoginStatusResp livelinkLoginStatusResp) {
                        // A null response is treated as a failed request: the flow is finished so
                        // later resumes do not query again, and the error from the service is
                        // reported.
                        if (livelinkLoginStatusResp == null) {
                            //requestError
                            mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                            internalWhenErrorHappen(error);
                            return;
                        }
                        int loginStatusRet = livelinkLoginStatusResp.ret;
                        // Example trace: first launch returns -1 at step 0, so the step becomes 1
                        // and a login jump is posted. On resume the ret is 0 and the login type
                        // matches, so the step becomes 3 and success is posted.
                        if (loginStatusRet == 0) {
                            CGLog.i("CGGameLauncherImpl/onResult: user is adult");
                            //如果用户选了QQ 但是登录的微信，则说明要重新登录微信
                            //选微信，登QQ
                            if (checkLoginType(livelinkLoginStatusResp)) {
                                CGLog.i("CGGameLauncherImpl/onResult: check login type fail, now need to login");
                                //已经拉起过login，且登录的账号信息不对，直接返回失败
                                if (mLiveLinkStep.get() == LIVE_LINK_LOGIN_STEP_1_QUERY_NOT_LOGIN) {
                                    internalWhenErrorHappen(error);
                                    mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                                } else {
                                    //拉起登录，进行登录
                                    jumpToLiveLinkLogin(livelinkParams);
                                    // The step is set after the jump is posted, but the runnable
                                    // only runs later on the main thread, so the step is already 1
                                    // by the time the listener sees the jump.
                                    mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_1_QUERY_NOT_LOGIN);
                                }
                                return;
                            }
                            //验证成功，且登录账号的渠道符合直播连的申请渠道类型
                            mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mGameLauncherListener != null) {
                                        GmCgGameLauncherResult result = new GmCgGameLauncherResult();
                                        // The result reports channel type 4 when pChannelType is 2
                                        // and 3 otherwise.
                                        result.mChannelType = mLauncherCfg.pChannelType == 2 ? 4 : 3;
                                        mGameLauncherListener.onGameLauncherSuccess(result);
                                    }
                                }
                            });
                        } else if (loginStatusRet == -1) {
                            CGLog.i("CGGameLauncherImpl/onResult: user is not login or expire " + mLiveLinkStep.get());
                            //未登录过
                            if (mLiveLinkStep.get() != LIVE_LINK_LOGIN_STEP_0_NOT_QUERY) {
                                // 已经拉起过拉起登录，表示拉起登录没有成功，返回失败
                                mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                                internalWhenErrorHappen(error);
                                return;
                            }

                            mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_1_QUERY_NOT_LOGIN);

                            // 发起登陆
                            jumpToLiveLinkLogin(livelinkParams);
                        } else if (loginStatusRet == -2) {
                            //未认证
                            CGLog.i("CGGameLauncherImpl/onResult: user is not auth");
                            // 如果已经拉起过认证，则报错
                            if (mLiveLinkStep.get() == LIVE_LINK_LOGIN_STEP_2_LOGIN_NOT_REAL_NAME) {
                                mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                                internalWhenErrorHappen(error);
                                return;
                            }

                            //选微信，登QQ
                            if (checkLoginType(livelinkLoginStatusResp)) {
                                CGLog.i("CGGameLauncherImpl/onResult: check login type fail, now need to login");
                                //已经拉起过login，且登录的账号信息不对，直接返回失败
                                if (mLiveLinkStep.get() == LIVE_LINK_LOGIN_STEP_1_QUERY_NOT_LOGIN) {
                                    internalWhenErrorHappen(error);
                                    mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                                } else {
                                    //拉起登录，进行登录
                                    jumpToLiveLinkLogin(livelinkParams);
                                    mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_1_QUERY_NOT_LOGIN);
                                }
                                return;
                            }

                            // The step is set before the instructions are checked. If none can be
                            // read, the else branch below overwrites it with step 3.
                            mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_2_LOGIN_NOT_REAL_NAME);

                            // 解析拉起参数，并拉起实名
                            CGLiveLinkLoginStatusResp.CGLiveLinkLoginStatusRespBodyHope hope = livelinkLoginStatusResp.hope;
                            // Only the first instruction is used. Its url becomes the mini program
                            // path, and its data supplies the mini program type and the identifier
                            // passed to the listener.
                            List<CGLiveLinkLoginStatusResp.CGLiveLinkLoginStatusRespBodyHopeInstructions> instructionList = hope != null ? hope.instructions : null;
                            if (instructionList != null && instructionList.size() > 0) {
                                CGLiveLinkLoginStatusResp.CGLiveLinkLoginStatusRespBodyHopeInstructions instructions = livelinkLoginStatusResp.hope.instructions.get(0);
                                CGLiveLinkLoginStatusResp.Data data = instructions.getData();
                                final String path = instructions.url;
                                final int miniProgramType = data.miniprogramType;
                                final String qqAppIdanduserName = data.userName;
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mGameLauncherListener != null) {
                                            // The channel argument is fixed at 1 here, unlike the
                                            // login jump, which passes pChannelType.
                                            mGameLauncherListener.onJumpToMiniProgram(1, qqAppIdanduserName, miniProgramType, path);
                                        }
                                    }
                                });
                            } else {
                                mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                                // 无法唤起实名，报错
                                internalWhenErrorHappen(GmCgError.ErrorNonAgeCheckFailure);
                            }

                        } else if (loginStatusRet == -3) {
                            // Ret codes -3 and -4 end the flow at once with the service's error
                            // and no account-kind check.
                            mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                            internalWhenErrorHappen(error);
                        } else if (loginStatusRet == -4) {
                            mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                            internalWhenErrorHappen(error);
                        } else if (loginStatusRet == -5) {
                            //未满18周岁
                            CGLog.i("CGGameLauncherImpl/onResult: user is nonAge");
                            //选微信，登QQ
                            if (checkLoginType(livelinkLoginStatusResp)) {
                                CGLog.i("CGGameLauncherImpl/onResult: check login type fail, now need to login");
                                //已经拉起过login，且登录的账号信息不对，直接返回失败
                                if (mLiveLinkStep.get() == LIVE_LINK_LOGIN_STEP_1_QUERY_NOT_LOGIN) {
                                    internalWhenErrorHappen(error);
                                    mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                                } else {
                                    //拉起登录，进行登录
                                    jumpToLiveLinkLogin(livelinkParams);
                                    mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_1_QUERY_NOT_LOGIN);
                                }
                            } else {
                                mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                                // 无法唤起年龄判断
                                internalWhenErrorHappen(GmCgError.ErrorNonAgeCheckFailure);
                            }
                        } else if (loginStatusRet == -6) {
                            //选微信，登QQ
                            if (checkLoginType(livelinkLoginStatusResp)) {
                                CGLog.i("CGGameLauncherImpl/onResult: check login type fail, now need to login");
                                //已经拉起过login，且登录的账号信息不对，直接返回失败
                                if (mLiveLinkStep.get() == LIVE_LINK_LOGIN_STEP_1_QUERY_NOT_LOGIN) {
                                    internalWhenErrorHappen(error);
                                    mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                                } else {
                                    //拉起登录，进行登录
                                    jumpToLiveLinkLogin(livelinkParams);
                                    mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_1_QUERY_NOT_LOGIN);
                                }
                            } else {
                                mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                                // 无法唤起年龄判断
                                internalWhenErrorHappen(GmCgError.ErrorNonAgeCheckFailure);
                            }
                        } else {
                            // Any ret code not handled above ends the flow with the service's
                            // error.
                            mLiveLinkStep.set(LIVE_LINK_LOGIN_STEP_3_FINISH);
                            internalWhenErrorHappen(error);
                        }
                    }
                });
            }

            @Override
            public void onError(GmCgCallBackError gmCallbackError) {
                // Unlike the other error paths, this calls the listener directly on the refresh
                // callback's thread and leaves mLiveLinkStep unchanged. A pending step 1 or 2
                // therefore queries again on the next resume.
                if (mGameLauncherListener != null) {
                    mGameLauncherListener.onGameLauncherError(GmCgError.ErrorNoValidParamsToLauncherGame);
                }
            }
        });
    }

    @Override
    public void setLiveLinkParamsRefreshListener(GmCgLiveLinkParamsRefreshListener listener) {
        mLiveLinkRefreshListener = listener;
    }

    @Override
    public void startGameLauncher() {
        // Without a launcher listener the flow is not started. The error is still posted, but it
        // reaches a listener only if one is set before the posted runnable runs.
        if (mGameLauncherListener == null) {
            CGLog.e("CGGameLauncherImpl/startGameLauncher: launcher game params error!");
            internalWhenErrorHappen(GmCgError.ErrorNoValidParamsToLauncherGame);
            return;
        }
        onLiveLink(null);
    }

    /**
     * 查询liveLink 登录状态
     */
    @Override
    public void queryLiveLinkLoginState() {
        // A one-off status check that never reads or changes mLiveLinkStep, so it can run
        // alongside the launch flow without affecting it.
        mLiveLinkRefreshListener.refreshLiveLinkLoginCfg(new GmCgCallBack<GmCgLiveLinkLoginCfg>() {
            @Override
            public void onSuccess(GmCgLiveLinkLoginCfg livelinkParams) {
                mBizHttpService.liveLinkLoginStatus(livelinkParams, new CGBizHttpService.ResultListener<CGLiveLinkLoginStatusResp>() {
                    @Override
                    public void onResult(@NonNull GmCgError error, CGLiveLinkLoginStatusResp livelinkLoginStatusResp) {
                        GmCgLivelinkLoginState loginState = new GmCgLivelinkLoginState();
                        // A failed request and any non-zero ret both report not logged in with
                        // loginType 0, so the caller cannot tell them apart.
                        if (livelinkLoginStatusResp == null) {
                            loginState.isLogin = false;
                            //自定义
                            loginState.loginType = 0;
                        } else {
                            int loginStatusRet = livelinkLoginStatusResp.ret;
                            if (loginStatusRet == 0) {
                                //成功登录
                                loginState.isLogin = true;
                                // loginType is 2 for a QQ login and 1 for anything else, which is
                                // a different numbering from pChannelType and the success result's
                                // channel type.
                                loginState.loginType = livelinkLoginStatusResp.isQQ() ? 2 : 1;
                            } else {
                                loginState.isLogin = false;
                                loginState.loginType = 0;
                            }
                        }
                        // Delivered on whatever thread the HTTP service calls back on, not posted
                        // to the main handler, so the listener must handle a background thread.
                        if (mGameLauncherListener != null) {
                            mGameLauncherListener.onQueryLiveLinkLoginState(loginState);
                        }
                    }
                });
            }

            @Override
            public void onError(GmCgCallBackError gmCallbackError) {
                if (mGameLauncherListener != null) {
                    // Reports ErrorNoValidParamsToLauncherGame directly, not posted, just as the
                    // launch flow does when the refresh fails.
                    mGameLauncherListener.onGameLauncherError(GmCgError.ErrorNoValidParamsToLauncherGame);
                }
            }
        });
    }

    @Override
    public void setGameLauncherListener(GmCgGameLauncherListener gameLauncherListener) {
        // May be replaced at any time. Posted callbacks go to whichever listener is set when they
        // run, and a null listener silently drops them.
        mGameLauncherListener = gameLauncherListener;
    }
}
