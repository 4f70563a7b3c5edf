/*
 * Runs the launch checks for a big-screen cloud game and reports the outcome through the listener.
 * startGameLauncher fetches the game's key map; with no key map or no login type it reports
 * success at once. For the "wegame" login type it walks a chain of HTTP steps: create a login
 * token shown as a QR code, poll that token's status every second on the main handler, fetch an
 * access token, check the user's age, and check game ownership when the key map asks for it. Each
 * step passes the same result object and key map forward, and the result's credentials are filled
 * only at the end. destroy stops the polling by setting the destroyed flag and removing the shared
 * runnable.
 */
package com.tencent.gamematrix.gmcg.sdk.impl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.gamematrix.gmcg.api.GmCgBigScreenGameLauncher;
import com.tencent.gamematrix.gmcg.api.GmCgBigScreenGameLauncherListener;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.model.GmCgBigScreenGameLauncherCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgBigScreenGameLauncherResult;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameKeyMap;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.DefaultHttpClient;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.Error;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.ICallBack;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.login.CheckTokenResp;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.login.CreateTokenResp;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.login.GameOwnershipResp;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.login.GetAccessTokenResp;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.login.GetAgeResp;
import com.tencent.gamematrix.gmcg.sdk.service.CGBizHttpService;

import java.io.UnsupportedEncodingException;

/**
 * wegame账号流程的引擎接入
 */
public class CGBigScreenGameLauncherImpl implements GmCgBigScreenGameLauncher {

    private static final String TAG = "CGBigScreenGameLauncherImpl";

    /**
     * Used only for the key map request; every login step goes through the static
     * DefaultHttpClient methods.
     */
    private CGBizHttpService mBizHttpService = new CGBizHttpService();
    /**
     * Must be set before startGameLauncher, or nothing is requested; later callbacks null-check it
     * before reporting.
     */
    private GmCgBigScreenGameLauncherListener mBigScreenGameLauncherListener;
    //当前的配置
    private GmCgBigScreenGameLauncherCfg mLauncherCfg;

    /**
     * Main-looper handler that carries the polling runnable and the posts that restart token
     * creation.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the latest polling runnable. step1CreateToken replaces it for each new token, so the
     * delayed reposts in step2CheckToken always poll the newest token, and destroy removes it.
     */
    private Runnable mCheckTokenRun;
    /**
     * Set by destroy; check-token callbacks return early once it is true, so a request already in
     * flight cannot queue another poll.
     */
    private volatile boolean mDestroyed;

    private Gson mGson = new Gson();

    public CGBigScreenGameLauncherImpl(){
        mBizHttpService = new CGBizHttpService();
        mMainHandler = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    /**
     * The config must be non-null, since startGameLauncher reads its gameId and its pre-filled
     * result.
     */
    public static CGBigScreenGameLauncherImpl create(@NonNull final GmCgBigScreenGameLauncherCfg launcherCfg) {
        CGBigScreenGameLauncherImpl impl = new CGBigScreenGameLauncherImpl();
        impl.mLauncherCfg = launcherCfg;
        return impl;
    }

    @Override
    public void setBigScreenGameLauncherListener(final GmCgBigScreenGameLauncherListener launcherListener) {
        mBigScreenGameLauncherListener = launcherListener;
    }

    @Override
    public void startGameLauncher() {
        CGLog.i(TAG + ",startGameLauncher");
        // Without a listener there is no request and no callback at all.
        if (mBigScreenGameLauncherListener == null) {
            CGLog.i(TAG + ",not set game Listener");
        } else {
            mBizHttpService.requestGameKeyMap(mLauncherCfg.gameId, new CGBizHttpService.ResultListener<GmCgGameKeyMap>() {
                @Override
                public void onResult(@NonNull GmCgError gmCgError, GmCgGameKeyMap result) {
                    GmCgBigScreenGameLauncherResult gmCgGameLauncherResult = new GmCgBigScreenGameLauncherResult();
                    // A failed request or a null key map is not an error: it reports success with
                    // streamType 0, at the last else branch.
                    if (GmCgError.isOK(gmCgError) && result != null) {
                        // A key map without data also passes, with streamType 0 and the other
                        // result fields left at their defaults.
                        if (result.data == null) {
                            CGLog.i(TAG + ",game keymap is null, just pass");
                            gmCgGameLauncherResult.streamType = 0;
                            mBigScreenGameLauncherListener.onGameLauncherSuccess(gmCgGameLauncherResult);
                        } else {
                            CGLog.i(TAG + ",bigScreenGameStreamType = " + result.data.bigScreenGameStreamType + ",needChangeInto16V9 = " + result.data.needChangeInto16V9);
                            gmCgGameLauncherResult.streamType = result.data.bigScreenGameStreamType;
                            gmCgGameLauncherResult.needSetScreenInto16V9 = result.data.needChangeInto16V9;
                            gmCgGameLauncherResult.bigScreenGameClientType = result.data.bigScreenGameClientType;
                            // No login type means no login is needed, so success carries only the
                            // stream type, the 16:9 flag and the client type.
                            if (TextUtils.isEmpty(result.data.bigScreenGameLoginType)) {
                                CGLog.i(TAG + ",bigScreenGameLoginType is empty, just pass");
                                mBigScreenGameLauncherListener.onGameLauncherSuccess(gmCgGameLauncherResult);
                            } else if (TextUtils.equals(result.data.bigScreenGameLoginType, "wegame")) {
                                CGLog.i(TAG + ",this game need use wegame login type");
                                // A previous result in the config that passes checkIsOk skips
                                // token creation and polling, going straight to the age check with
                                // its stored appId, uid, key, openId, accessToken and dToken.
                                // Otherwise the full QR login starts from step 1.
                                if (mLauncherCfg.result != null) {
                                    CGLog.i(TAG + ",receive pre result " + mLauncherCfg.result.toString());
                                    if (mLauncherCfg.result.checkIsOk()) {
                                        step4CheckUserAge(mLauncherCfg.result.appId, mLauncherCfg.result.uid, mLauncherCfg.result.key,
                                                mLauncherCfg.result.openId, mLauncherCfg.result.accessToken, mLauncherCfg.result.dToken,
                                                gmCgGameLauncherResult, result);
                                    } else {
                                        step1CreateToken(gmCgGameLauncherResult, result);
                                    }
                                } else {
                                    step1CreateToken(gmCgGameLauncherResult, result);
                                }
                            } else {
                                // Any login type other than "wegame" fails with the login-type
                                // error instead of passing.
                                CGLog.i(TAG + ",this sdk can not support this login type " + result.data.bigScreenGameLoginType);
                                mBigScreenGameLauncherListener.onGameLauncherError(GmCgError.ErrorBigScreenGameLauncherLoginTypeError);
                            }
                        }
                    } else {
                        CGLog.i(TAG + ",can not get game keymap, just pass");
                        gmCgGameLauncherResult.streamType = 0;
                        mBigScreenGameLauncherListener.onGameLauncherSuccess(gmCgGameLauncherResult);
                    }
                }
            });
        }
    }




    /**
     * Step 1 of the QR login: asks for a new login token, shows it as a QR code through the
     * listener, and starts polling it. Each call replaces mCheckTokenRun, so it is also the
     * restart point when a token expires.
     */
    private void step1CreateToken(final GmCgBigScreenGameLauncherResult gmCgGameLauncherResult, final GmCgGameKeyMap result){
        CGLog.i(TAG + ",now create token");
        DefaultHttpClient.createToken(new ICallBack<CreateTokenResp>() {
            @Override
            public void onSuccess(CreateTokenResp resp) {
                String tkn;
                // The two response shapes keep the token in different places: under result when
                // errCode is 0, otherwise under data.
                if (resp.getErrCode() == 0) { //获取票据接口返回结构完全不同
                    tkn = resp.getResult().getToken();
                } else {
                    tkn = resp.getData().getToken();
                }
                final String token = tkn;
                CGLog.i(TAG + ",now create token success ");
                // If the listener is gone by now, no QR code is shown and polling never starts.
                if (mBigScreenGameLauncherListener == null){
                    CGLog.i(TAG + ",has no listener, just return");
                    return;
                }
                // The QR content is the client host, the passport login path, this token, and an
                // empty iApkChannel parameter; the listener turns it into the bitmap.
                Bitmap bit = mBigScreenGameLauncherListener.createQrCode(DefaultHttpClient.getHost() + "/v2/passport/login?token=" + token + "&iApkChannel=");
                mBigScreenGameLauncherListener.onShowQrCodeDialog("该游戏需要使用QQ重新登录", bit);
                // The first poll is posted at once; the same runnable is stored so step 2 can
                // repost it with a delay.
                mMainHandler.post(mCheckTokenRun = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            step2CheckToken(token, gmCgGameLauncherResult, result);
                        } catch (UnsupportedEncodingException e) {
                            // The checked exception is rethrown unchecked because Runnable.run
                            // cannot declare it.
                            throw new RuntimeException(e);
                        }
                    }
                });
            }

            @Override
            public void onError(Error error) {
                // A token creation failure ends the flow with the network error; there is no
                // retry.
                CGLog.i(TAG + ",now create token fail " + error.getMessage());
                if (mBigScreenGameLauncherListener != null){
                    mBigScreenGameLauncherListener.onGameLauncherError(GmCgError.ErrorBigScreenGameLauncherNetError);
                }
            }
        });
    }

    /**
     * Step 2: one status request per call for the given token. Depending on the reply it restarts
     * step 1, reposts mCheckTokenRun after 1000 ms, rejects non-QQ accounts, or moves on to step
     * 3.
     */
    private void step2CheckToken(String ticket, final GmCgBigScreenGameLauncherResult gmCgGameLauncherResult, final GmCgGameKeyMap gameKeyMap) throws UnsupportedEncodingException {
        CGLog.i(TAG + ",now check token");
        DefaultHttpClient.checkToken(ticket, new ICallBack<CheckTokenResp>() {
            @Override
            public void onSuccess(CheckTokenResp result) {
                if (mDestroyed) {
                    return;
                }
                // A reply without a result is handled like an expired code: a new token and QR
                // code are created.
                if (result == null || result.getResult() == null){
                    CGLog.i(TAG + ",now check token code过期");
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            step1CreateToken(gmCgGameLauncherResult, gameKeyMap);
                        }
                    });
                } else {
                    // Status -1 means the token expired, so step 1 runs again on the main handler.
                    if (result.getResult().getStatus() == -1){
                        CGLog.i(TAG + ",now check token token过期");
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                step1CreateToken(gmCgGameLauncherResult, gameKeyMap);
                            }
                        });
                    } else if (result.getResult().getStatus() == 1){
                        // Statuses 1 and 2 keep polling the same token after one second.
                        mMainHandler.postDelayed(mCheckTokenRun, 1000);
                    } else if (result.getResult().getStatus() == 2){
                        mMainHandler.postDelayed(mCheckTokenRun, 1000);
                    } else if (result.getResult().getStatus() == 3){

                        // Status 3 without both uid and key is not complete yet, so polling
                        // continues.
                        if (TextUtils.isEmpty(result.getResult().getUid()) || TextUtils.isEmpty(result.getResult().getKey())) {
                            mMainHandler.postDelayed(mCheckTokenRun, 1000);
                            return;
                        }
                        String uid = result.getResult().getUid();
                        // The uid is parsed as a decimal long, and the bits above bit 40 must
                        // equal 8. Example: 8796093022208 (8 × 2^40) shifts to 8 and passes;
                        // 1099511627776 shifts to 1 and fails with the not-QQ error.
                        long uidLong = Long.parseLong(uid);
                        long uidlog1 = uidLong >> 40;
                        if (uidlog1 != 8){//只允许QQ账号
                            CGLog.i(TAG + ",now check uid type is not qq !!!! break");
                            if (mBigScreenGameLauncherListener != null) {
                                mBigScreenGameLauncherListener.onGameLauncherError(GmCgError.ErrorBigScreenGameLauncherLoginTypeErrorNotQQ);
                            }
                            return;
                        }
                        String key = result.getResult().getKey();
                        // The appid from the status reply is used for every later request.
                        String appid = result.getResult().getAppid();
                        result.getResult().getToken();
                        step3GetAccessToken(appid, uid, key, gmCgGameLauncherResult, gameKeyMap);
                    }
                }
            }

            @Override
            public void onError(Error error) {
                CGLog.i(TAG + ",now check token fail");
                if (mDestroyed) {
                    return;
                }
                // A network error does not end the flow; the same token is polled again after one
                // second until destroy is called.
                mMainHandler.postDelayed(mCheckTokenRun, 1000);
            }
        });
    }

    /**
     * Step 3: exchanges uid, key and appId for openid, accessToken and dToken, then hands
     * everything to the age check.
     */
    private void step3GetAccessToken(final String appId, final String uid, final String key,
                                     final GmCgBigScreenGameLauncherResult gmCgGameLauncherResult, final GmCgGameKeyMap gameKeyMap) {
        DefaultHttpClient.getAccessToken(uid, key, appId, new ICallBack<GetAccessTokenResp>() {
            @Override
            public void onSuccess(GetAccessTokenResp result) {
                // A null response or result fails with the access-token error; there is no retry.
                if (result == null || result.getResult() == null) {
                    CGLog.i(TAG + ",access token is not ok");
                    if (mBigScreenGameLauncherListener != null) {
                        mBigScreenGameLauncherListener.onGameLauncherError(GmCgError.ErrorBigScreenGameLauncherLoginTypeErrorAccessToken);
                    }
                } else {
                    CGLog.i(TAG + ",access token is ok");
                    step4CheckUserAge(appId, uid, key, result.getResult().openid,
                            result.getResult().accessToken,
                            result.getResult().dToken, gmCgGameLauncherResult, gameKeyMap);
                }
            }

            @Override
            public void onError(Error error) {
                CGLog.i(TAG + ",can not get accesstoken");
                if (mBigScreenGameLauncherListener != null) {
                    mBigScreenGameLauncherListener.onGameLauncherError(GmCgError.ErrorBigScreenGameLauncherLoginTypeErrorAccessToken);
                }
            }
        });
    }

    /**
     * Step 4: the age request uses only appId, uid and key; openId, accessToken and dToken are
     * only carried through to the result or to step 5.
     */
    private void step4CheckUserAge(final String appId, final String uid, final String key, final String openId,
                                   final String accessToken, final String dToken,
                                   final GmCgBigScreenGameLauncherResult gmCgGameLauncherResult, final GmCgGameKeyMap gameKeyMap) {
        DefaultHttpClient.getAge(appId, uid, key, new ICallBack<GetAgeResp>() {
            @Override
            public void onSuccess(GetAgeResp result) {
                // A null response, a null result or an age under 18 all fail the same way; an age
                // of 18 passes.
                if (result == null || result.getResult() == null || result.getResult().getAge() < 18) {
                    CGLog.i(TAG + ",now check uid age is fail can not judge normal people");
                    if (mBigScreenGameLauncherListener != null) {
                        mBigScreenGameLauncherListener.onGameLauncherError(GmCgError.ErrorNonAgeCheckFailure);
                    }
                } else {
                    CGLog.i(TAG + ",now check uid age is normal");
                    // gameKeyMap.data is non-null here because this path is reached only when
                    // data's login type was "wegame". Ownership is checked only when the flag is
                    // set and a config is present.
                    if (gameKeyMap.data.needCheckOwnerShip && gameKeyMap.data.ownershipConfig != null){
                        //需要校验用户权限
                        step5CheckOwnerShip(appId, uid, key, openId, accessToken, dToken, gmCgGameLauncherResult, gameKeyMap);
                    }else {
                        // Credentials are copied into the shared result only on final success.
                        gmCgGameLauncherResult.appId = appId;
                        gmCgGameLauncherResult.openId = openId;
                        gmCgGameLauncherResult.dToken = dToken;
                        gmCgGameLauncherResult.accessToken = accessToken;
                        gmCgGameLauncherResult.uid = uid;
                        gmCgGameLauncherResult.key = key;
                        CGLog.i(TAG + ",no need check ownership ,now pass");
                        if (mBigScreenGameLauncherListener != null) {
                            mBigScreenGameLauncherListener.onGameLauncherSuccess(gmCgGameLauncherResult);
                        }
                    }
                }
            }

            @Override
            public void onError(Error error) {
                CGLog.i(TAG + ",now check uid age is fail can not read user age");
                if (mBigScreenGameLauncherListener != null) {
                    mBigScreenGameLauncherListener.onGameLauncherError(GmCgError.ErrorNonAgeCheckFailure);
                }
            }
        });
    }

    /**
     * Step 5: asks whether the user owns the game, using the account type and game ids from the
     * key map's ownership config.
     */
    private void step5CheckOwnerShip(final String appId, final String uid, final String key, final String openId,
                                     final String accessToken, final String dToken,
                                     final GmCgBigScreenGameLauncherResult gmCgGameLauncherResult, final GmCgGameKeyMap result){
        GmCgGameKeyMap.ownershipConfig info = result.data.ownershipConfig;
        DefaultHttpClient.getGameOwnership(uid, key, appId, info.rail_account_type, info.rail_game_id, info.rail_internal_key_game_id,
                new ICallBack<GameOwnershipResp>() {
                    @Override
                    public void onSuccess(GameOwnershipResp ow) {
                        // A null response or result cannot be judged and fails with the
                        // qualification error.
                        if (ow == null || ow.result == null){
                            CGLog.i(TAG + ",can not judge user has ownership");
                            if (mBigScreenGameLauncherListener != null) {
                                mBigScreenGameLauncherListener.onGameLauncherError(GmCgError.ErrorBigScreenGameLauncherLoginTypeErrorQualification);
                            }
                        } else {
                            if (ow.result.has_permission){//校验成功
                                CGLog.i(TAG + ",user has ownership");
                                gmCgGameLauncherResult.appId = appId;
                                gmCgGameLauncherResult.openId = openId;
                                gmCgGameLauncherResult.dToken = dToken;
                                gmCgGameLauncherResult.accessToken = accessToken;
                                gmCgGameLauncherResult.uid = uid;
                                gmCgGameLauncherResult.key = key;
                                CGLog.i(TAG + ",get all msg ,now pass");
                                if (mBigScreenGameLauncherListener != null) {
                                    mBigScreenGameLauncherListener.onGameLauncherSuccess(gmCgGameLauncherResult);
                                }
                            } else {
                                // Without permission the listener receives the config's
                                // fail_pay_url; neither success nor error is reported.
                                if (mBigScreenGameLauncherListener != null) {
                                    mBigScreenGameLauncherListener.onGameOwnershipQuery(result.data.ownershipConfig.fail_pay_url);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Error error) {
                        CGLog.i(TAG + ",can not get user owership" + error.getMessage());
                        if (mBigScreenGameLauncherListener != null) {
                            // A failed request is handled like missing ownership: the pay URL is
                            // passed to the listener.
                            mBigScreenGameLauncherListener.onGameOwnershipQuery(result.data.ownershipConfig.fail_pay_url);
                        }
                    }
                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void queryLoginState() {

    }

    @Override
    public void destroy() {
        // The flag is set first so any check-token reply still in flight returns early instead of
        // reposting; the queued poll is then removed.
        mDestroyed = true;
        if (mCheckTokenRun != null && mMainHandler != null){
            mMainHandler.removeCallbacks(mCheckTokenRun);
        }
    }
}
