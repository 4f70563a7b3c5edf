// Stand-in for the WeChat SDK (WeChat is not rebuilt): WeChat counts as installed when the run's data holds a "wechat" entry, keeps each request sent, and answers a sign-in with that entry's code ("cancel": true cancels) and a share with its "share" result the way WeChat answers, by opening the app's entry activity <package>.wxapi.WXEntryActivity with the answer.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;

import standin.CloudPlatform;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {
    private static final String KEY_TYPE = "wx_resp_type";
    private static final String KEY_ERR_CODE = "wx_resp_err_code";
    private static final String KEY_CODE = "wx_resp_code";
    private static final String KEY_STATE = "wx_resp_state";

    private static final List<BaseReq> SENT = new ArrayList<>();

    private WXAPIFactory() {
    }

    /** Each request the app has sent to WeChat so far. */
    public static List<BaseReq> sent() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    /** WeChat's answer to a share: the entry's "share" ("ok", "cancel", "error", "denied"; ok when absent). */
    private static int shareAnswer(JSONObject account) {
        switch (account.optString("share", "ok")) {
            case "cancel": return BaseResp.ErrCode.ERR_USER_CANCEL;
            case "error": return -3;
            case "denied": return -4;
            default: return BaseResp.ErrCode.ERR_OK;
        }
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext());
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return CloudPlatform.get().has("wechat");
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled()) return false;
            synchronized (SENT) {
                SENT.add(req);
            }
            JSONObject account = CloudPlatform.get().object("wechat");
            Intent answer = new Intent()
                    .setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(KEY_TYPE, req.getType())
                    .putExtra(KEY_ERR_CODE, req instanceof SendMessageToWX.Req ? shareAnswer(account)
                            : account.optBoolean("cancel") ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK)
                    .putExtra(KEY_CODE, account.optString("code"))
                    .putExtra(KEY_STATE, req instanceof SendAuth.Req ? ((SendAuth.Req) req).state : null);
            if (context.getPackageManager().resolveActivity(answer, 0) != null) {
                new Handler(Looper.getMainLooper()).post(() -> context.startActivity(answer));
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(KEY_TYPE)) return false;
            int type = intent.getIntExtra(KEY_TYPE, SendAuth.TYPE);
            BaseResp resp;
            if (type == SendAuth.TYPE) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(KEY_CODE);
                auth.state = intent.getStringExtra(KEY_STATE);
                resp = auth;
            } else {
                resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
            }
            resp.errCode = intent.getIntExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
            return true;
        }

        @Override
        public void detach() {
        }
    }
}
