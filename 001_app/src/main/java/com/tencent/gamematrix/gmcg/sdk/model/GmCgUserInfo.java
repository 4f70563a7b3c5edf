/*
 * Carries login credentials in two forms, the plain id, key and VIP fields and an optional nested
 * GmCgXfUser; Environment.getEnvironment uses the nested one when non-null and otherwise falls
 * back to the plain fields.
 */
package com.tencent.gamematrix.gmcg.sdk.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * 用户信息
 */
public class GmCgUserInfo implements Serializable {

    /**
     * 用户id
     */
    public String mUserId;

    /**
     * key
     */
    public String mKey;

    /**
     * 是否是Vip
     */
    public boolean isVip;

    /**
     * getEnvironment never reads this flag, so it does not reach the outgoing environment.
     */
    public boolean isAnonymousUser = false;

    @Nullable
    public GmCgXfUser mXfUser;

    public static class GmCgXfUser implements Serializable {
        /**
         * 新云游user id
         */
        public String mXfUserId;

        /**
         * 新云游user key
         */
        public String mXfUserKey;

        /**
         * 新云游是否vip
         */
        public boolean mXfVip;

        public GmCgXfUser(String xfUserId, String xfUserKey, boolean isXfVip) {
            mXfUserId = xfUserId;
            mXfUserKey = xfUserKey;
            mXfVip = isXfVip;
        }
    }

}
