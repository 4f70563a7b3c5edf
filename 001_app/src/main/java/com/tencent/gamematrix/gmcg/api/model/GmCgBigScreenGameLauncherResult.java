/*
 * Carries the credentials and settings for launching a game on a big screen, with a completeness
 * check and PC-type test.
 */
package com.tencent.gamematrix.gmcg.api.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class GmCgBigScreenGameLauncherResult {

    public boolean needSetScreenInto16V9;
    public String accessToken;
    public String bigScreenGameClientType;
    public String appId;
    public String openId;
    public String key;
    public String purchaseLink;
    public String dToken;
    public String uid;
    public int streamType = 0;


    /**
     * True only when appId, openId, dToken, accessToken, uid and key are all non-null and
     * non-empty; purchaseLink is not required.
     */
    public boolean checkIsOk() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(openId)
                && !TextUtils.isEmpty(dToken) && !TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(key);
    }

    public boolean isPcGame(){
        // TextUtils.equals handles null, so an unset client type yields false; matching is
        // case-sensitive.
        return TextUtils.equals("pc", bigScreenGameClientType);
    }

    @NonNull
    @Override
    public String toString() {
        return "appid=" + appId + ",openId="+openId + ",dToken=" + dToken + ",accessToken=" +
                accessToken + ",uid=" +uid + ",key=" +key + ",purchaseLink=" + purchaseLink + ",needSetScreenInto16V9=" + needSetScreenInto16V9 +
                ",bigScreenGameClientType= " + bigScreenGameClientType;
    }
}
