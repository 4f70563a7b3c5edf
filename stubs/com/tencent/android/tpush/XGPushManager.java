// Stand-in for the push service's client: registration answers with the device token that the run's data gives ("push": {"token"}), and keeps the accounts the app sends.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.CloudPlatform;

public final class XGPushManager {
    /** The accounts the app has sent. */
    public static final List<AccountInfo> ACCOUNTS = new ArrayList<>();

    private XGPushManager() {
    }

    public static class AccountInfo {
        public int accountType;
        public String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }
    }

    /** Answers on the main thread, as the service does: a token when the run's data has one, else a failure. */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        JSONObject push = CloudPlatform.get().object("push");
        String token = push == null ? "" : push.optString("token");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token.isEmpty()) {
                callback.onFail(null, -502, "push service unreachable");
            } else {
                callback.onSuccess(token, 0);
            }
        });
    }

    public static void unregisterPush(Context context) {
    }

    public static void upsertAccounts(Context context, List<AccountInfo> accounts, XGIOperateCallback callback) {
        synchronized (ACCOUNTS) {
            for (AccountInfo account : accounts) {
                ACCOUNTS.removeIf(known -> known.accountType == account.accountType);
                ACCOUNTS.add(account);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null, 0));
    }

    public static void clearAndAppendAttributes(Context context, String operateName, Map<String, String> attributes,
                                                XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null, 0));
    }
}
