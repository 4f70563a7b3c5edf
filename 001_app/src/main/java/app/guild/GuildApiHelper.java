package app.guild;

import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuildApiHelper {

    /**
     * Returns the open_id of the first bind_info entry, or null after reporting a UiError. optInt
     * gives 0 for a missing ret, so a reply without ret counts as success. Example:
     * {"ret":5,"msg":"x"} yields UiError(5, "x", "") and null.
     */
    public static String parseOpenId(String response, IUiListener listener) {
        app.util2.Logger2.info("GuildApiHelper", "parseGuildInfo : " + response);
        try {
            JSONObject json = new JSONObject(response);
            int retCode = json.optInt("ret");
            if (retCode != 0) {

                // Code 31001 becomes -1 with a fixed message, while other codes keep the server's
                // msg text.
                if (retCode == 31001) {
                    UiError uiError = new UiError(-1, "频道id不存在，无法加入频道！", "");
                    notifyError(uiError, listener);
                } else {
                    String errMsg = json.optString("msg");
                    UiError uiError = new UiError(retCode, errMsg, "");
                    notifyError(uiError, listener);
                }
                return null;
            }
            JSONObject dataObject = json.optJSONObject("data");
            if (dataObject == null) {
                UiError uiError = new UiError(-4, "服务器返回数据格式有误!", "");
                notifyError(uiError, listener);
                return null;
            }

            JSONArray bindInfoArray = dataObject.optJSONArray("bind_info");
            // A missing data object, an empty array, an empty open_id and any exception all report
            // code -4.
            if (null == bindInfoArray || bindInfoArray.length() == 0) {
                UiError uiError = new UiError(-4, "服务器返回数据格式有误!", "");
                notifyError(uiError, listener);
                return null;
            }
            // Later bindings are ignored.
            JSONObject bindInfo = bindInfoArray.getJSONObject(0);
            String openId = bindInfo.optString("open_id");
            if (TextUtils.isEmpty(openId)) {
                UiError uiError = new UiError(-4, "服务器返回数据格式有误!", "");
                notifyError(uiError, listener);
                return null;
            }
            return openId;
        } catch (Exception e) {
            app.util2.Logger2.error("GuildApiHelper", "Exception", e);
            UiError uiError = new UiError(-4, "服务器返回数据格式有误!", "");
            notifyError(uiError, listener);
            return null;
        }
    }

    /**
     * A missing ret or unparseable text gives -1, so 0 means the server sent ret 0 explicitly.
     */
    public static int getRetCode(String response) {
        app.util2.Logger2.info("GuildApiHelper", "getGuildInfoRet : " + response);
        int ret;
        try {
            JSONObject json = new JSONObject(response);
            ret = json.has("ret") ? json.optInt("ret") : -1;
        } catch (Exception e) {
            app.util2.Logger2.error("GuildApiHelper", "Exception", e);
            ret = -1;
        }
        return ret;
    }

    // The URL carries encoded values, while the signed text uses the raw ones.
    public static String buildSignedUrl(Map<String, String> map, String urlPrefix, String signPrefix, String secret) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        String url = "";
        // Iteration order sets the parameter order in both outputs, which is why buildJoinUrl and
        // buildCreateUrl pass a TreeMap. Null or empty keys and values are logged and skipped from
        // both.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            CharSequence value = entry.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                app.util2.Logger2.warn("GuildApiHelper", "invalid key=" + key + ", value=" + value);
            } else {
                if (first) {
                    first = false;
                    // Example: a=1 then b="x y" give the URL prefix+"a=1&b=x+y" and the signed
                    // text signPrefix+"a=1&b=x y". Only this first key is left unencoded, because
                    // appendParam encodes later keys.
                    url = urlPrefix + key + "=" + UrlUtils.urlEncode(entry.getValue());
                    sb.append(signPrefix);
                    sb.append(key);
                    sb.append("=");
                    sb.append(entry.getValue());
                } else {
                    url = UrlUtils.appendParam(url, key, entry.getValue());
                    sb.append("&");
                    sb.append(key);
                    sb.append("=");
                    sb.append(entry.getValue());
                }
            }
        }
        // Base64 DEFAULT output ends with a newline, which is stripped here. If every entry was
        // skipped, url is still empty and the result is just "?sig=...".
        return UrlUtils.appendParam(url, "sig", computeSignature(sb.toString(), secret).replaceAll("\\n", ""));
    }

    public static String computeSignature(String data, String secret) {
        try {
            return UrlUtils.hmacSha1Base64(data, secret);
        } catch (Exception e) {
            app.util2.Logger2.error("GuildApiHelper", "Exception", e);
            return "";
        }
    }

    public static String buildJoinUrl(String guildOpenId, Map<String, String> params, String packageId, String openId, String appId, String signatureKey) {
        // params must be non-null for the TreeMap copy. The added keys overwrite same-named
        // entries from params and sort as appid, from_open_sdk, guild_openid, nonce, openid,
        // package_id, ts.
        Map<String, String> treeMap = new TreeMap<>(params);
        treeMap.put("appid", appId);
        treeMap.put("openid", openId);
        // ts is in whole Unix seconds, and nonce falls in [0, Integer.MAX_VALUE). A null argument
        // such as openId is later skipped by buildSignedUrl rather than signed.
        treeMap.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        treeMap.put("nonce", String.valueOf(new SecureRandom().nextInt(Integer.MAX_VALUE)));
        treeMap.put("package_id", packageId);
        treeMap.put("guild_openid", guildOpenId);
        treeMap.put("from_open_sdk", "1");
        return buildSignedUrl(treeMap, "mqqguild://guild/join?", "GETguild/join?", signatureKey);
    }

    public static String buildCreateUrl(Map<String, String> params, String openId, String packageId, String appId, String signatureKey) {
        // Same scheme as buildJoinUrl, but platid is fixed to 1 and there is no guild_openid. The
        // added keys sort as appid, from_open_sdk, nonce, openid, package_id, platid, ts.
        Map<String, String> treeMap = new TreeMap<>(params);
        treeMap.put("openid", openId);
        treeMap.put("package_id", packageId);
        treeMap.put("platid", "1");
        treeMap.put("from_open_sdk", "1");
        treeMap.put("appid", appId);
        treeMap.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        treeMap.put("nonce", String.valueOf(new SecureRandom().nextInt(Integer.MAX_VALUE)));
        return buildSignedUrl(treeMap, "mqqguild://guild/create?", "GETguild/create?", signatureKey);
    }

    /**
     * A null listener drops the error silently.
     */
    public static void notifyError(UiError uiError, IUiListener listener) {
        if (listener != null) {
            listener.onError(uiError);
        }
    }
}
