/*
 * Holds client environment values plus the signed-in user's id, token and VIP flag. The request
 * classes in this package fill the user part through getEnvironment and then serialize the object
 * with Gson. Gson writes every non-static field, including the package-private isQtvVip, and
 * leaves out the static TAG.
 */
package com.tencent.gamematrix.gmcg.sdk.model;

import java.io.Serializable;

/**
 * 不进行混淆
 * qua:	Native中的环境变量qua
 * cookie:	Native中的环境变量cookie
 * guid:	Native中的环境变量guid
 * vuid:	Native中的环境变量vuid
 * sdkVersion：sdk version
 * version：2
 * ktcpVersion: ktcp version
 * scene:	Native中的环境变量scene
 * uid:	登录的用户ID
 * token:	登录的用户key
 * appId:	app id，这个是SDK的id
 * appKey:	这个是SDK的key
 * isQtvVip 是否是视频VIP用户
 */
public class Environment implements Serializable {
    private static final String TAG = Environment.class.getSimpleName();
    public String qua;
    public String cookie;
    public String guid;
    public String vuid;

    /**
     * sdkVersion and version keep these initial values because no constructor assigns them.
     */
    public String sdkVersion = "4.0.0.260202144.2.17";
    public int version = 2;
    public String ktcpVersion;

    public String scene;

    public String uid;
    public String token;

    public String appid;
    public String appkey;

    boolean isQtvVip;

    private Environment() {
    }

    /**
     * Sets every field except sdkVersion, version and the three user fields; uid and token stay
     * null and isQtvVip stays false until getEnvironment runs.
     */
    public Environment(String appId, String appKey, String scene, String qua, String guid, String cookie, String ktcpVersion, String vuid) {
        this.appid = appId;
        this.appkey = appKey;
        this.scene = scene;
        this.qua = qua;
        this.guid = guid;
        this.cookie = cookie;
        this.ktcpVersion = ktcpVersion;
        this.vuid = vuid;
    }

    /**
     * Writes into this instance and returns it, so every holder of the same Environment sees the
     * last user passed in; a null user throws NullPointerException at the first check.
     */
    public Environment getEnvironment(GmCgUserInfo user) {

        // The nested user wins whenever present: a user with both mUserId and mXfUser set sends
        // mXfUserId as uid.
        if (user.mXfUser != null) {
            this.uid = user.mXfUser.mXfUserId;
            this.token = user.mXfUser.mXfUserKey;
            this.isQtvVip = user.mXfUser.mXfVip;
        } else {
            this.uid = user.mUserId;
            this.token = user.mKey;
            this.isQtvVip = user.isVip;
        }

        return this;
    }
}
