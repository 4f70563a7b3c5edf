/*
 * Mutable data holder for the information a cloud game login needs. Every field is public and set
 * directly by callers, with no validation or defaults beyond Java's (0 and null).
 */
package com.tencent.gamematrix.gmcg.api.model;

import com.tencent.gamematrix.gmcg.api.GmCgAutoLoginIdType;

/**
 * 云游戏登陆需要的信息
 */
public class GmCgTcgLoginInfo {

    /**
     * 登陆类型
     */
    @GmCgAutoLoginIdType
    public int loginType;

    /**
     * 登陆渠道
     */
    public int loginChannel;

    /**
     * 登陆渠道Id
     */
    public String srcAppId;

    /**
     * 登陆身份标识Id
     */
    public String openId;

    /**
     * accessToken
     */
    public String accessToken;

    /**
     * 自动登陆凭证
     */
    public String delegateToken;


    /**
     * 游戏唯一标识
     */
    public String gameZoneId;

    /**
     * 游戏启动时额外携带的参数
     */
    public String extra;

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null field prints as null; string fields
        // are wrapped in single quotes and the int fields are not.
        return "GmCgTcgLoginInfo{" +
                "loginType=" + loginType +
                ", loginChannel=" + loginChannel +
                ", srcAppId='" + srcAppId + '\'' +
                ", openId='" + openId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", delegateToken='" + delegateToken + '\'' +
                ", gameZoneId='" + gameZoneId + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
