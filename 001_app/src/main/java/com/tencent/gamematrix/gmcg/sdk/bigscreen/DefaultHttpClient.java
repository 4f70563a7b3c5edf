/*
 * Builds requests to a backend for token checks, token creation, access tokens, age, a start QR
 * code and game ownership. Each request is sent on its own background thread through get or post,
 * and the result comes back on the Android main thread. Each public endpoint method builds a URL
 * from getHost, a header map (a cookie, plus a user-agent and request id for some calls) and an
 * optional body. It then passes an ICallBack<String> that calls handleSuccess, parses the JSON
 * text with Gson into a typed response and forwards it. The static isDevEnv flag is shared by all
 * of them and picks the host and the extra dev cookie. HandlerUtils moves callbacks from the
 * worker thread back to the main looper.
 */
package com.tencent.gamematrix.gmcg.sdk.bigscreen;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.login.CheckTokenResp;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.login.CreateTokenResp;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.login.GameOwnershipResp;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.login.GetAccessTokenResp;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.login.GetAgeResp;
import com.tencent.gamematrix.gmcg.sdk.bigscreen.login.StartToken;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class DefaultHttpClient {
    private static final String TAG = "[" + DefaultHttpClient.class.getSimpleName() + "]";

    private static String OFFICIAL_HOST = "api-main.example";
    private static String TIYAN_HOST = "api-preview.example";

    // dev env
    private static String TEST_HOST = "api-dev.example";
    /**
     * Global switch that getHost and the cookie branches read when a request is built, so changing
     * it affects only requests built afterwards, not ones already running.
     */
    public static boolean isDevEnv;

    /**
     * Only the dev or the official host is returned here, never TIYAN_HOST. The https scheme
     * matters because get and post cast the connection to HttpsURLConnection.
     */
    public static String getHost() {
        return "https://" + (isDevEnv ? TEST_HOST : OFFICIAL_HOST);
    }

    /**
     * 检测Token
     */
    public static void checkToken(final String token, final ICallBack<CheckTokenResp> callBack) throws UnsupportedEncodingException {
        // The token is URL-encoded so characters such as '&' or '=' cannot break the query string.
        StringBuilder builder = new StringBuilder();
        builder.append(getHost());
        builder.append("/v1/tv/CheckToken").append("?token=");
        builder.append(URLEncoder.encode(token, "utf-8"));
        // The trailing '_' parameter is the current time in whole seconds. For example, 5,250 ms
        // gives 5, so URLs built within the same second are identical and later ones differ.
        builder.append("&scene_type=user").append("&_").append(System.currentTimeMillis() / 1000);
        String url = builder.toString();


        Map<String, String> headers = new HashMap<>();
        if (isDevEnv) {
            headers.put("cookie", " xianyouenv=dev");
        }
        headers.put("user-agent", "tvgamer_0_1.0.30.5001002");
        // Appending the current millisecond time gives each call its own request id value.
        headers.put("game-request-id", "release_outer_1.0.30.5001002_" + System.currentTimeMillis());

        get(url, headers, null, new ICallBack<String>() {
            @Override
            public void onSuccess(String value) {
                // handleSuccess returns true when the callback is null or the body is empty. In
                // the empty case it has already reported onError, so parsing must be skipped here.
                if (handleSuccess(value, callBack)) return;
                Log.d(TAG, "onSuccess: " + value);
                CheckTokenResp response = new Gson().fromJson(value, CheckTokenResp.class);
                callBack.onSuccess(response);
            }

            @Override
            public void onError(Error error) {
                handleError(error, callBack);
            }
        });
    }

    /**
     * 创建Token
     */
    public static void createToken(@Nullable final ICallBack<CreateTokenResp> callback) {
        // Sent as a GET with no query parameters and no body.
        String url = getHost() + "/v1/tv/CreateToken";
        Map<String, String> headers = new HashMap<>();

        if (isDevEnv) {
            headers.put("cookie", " xianyouenv=dev");
        }
        headers.put("user-agent", "tvgamer_0_1.0.30.5001002");
        headers.put("game-request-id", "release_outer_1.0.30.5001002_" + System.currentTimeMillis());

        get(url, headers, null, new ICallBack<String>() {
            @Override
            public void onSuccess(String value) {
                if (handleSuccess(value, callback)) return;
                CreateTokenResp response = new Gson().fromJson(value, CreateTokenResp.class);
                callback.onSuccess(response);
            }

            @Override
            public void onError(Error error) {
                handleError(error, callback);
            }
        });
    }

    /**
     * Each call starts a new thread, so concurrent requests have no ordering between them. The
     * listener runs on the main thread via HandlerUtils, and exactly one of onSuccess or onError
     * is posted, whether the request succeeds, gets a non-200 response or throws.
     */
    public static void get(final String url, final Map<String, String> headers, Map<String, Object> body, final ICallBack<String> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    StringBuilder urlBuilder = new StringBuilder(url);
                    // Body entries become query parameters without URL-encoding, in HashMap order.
                    // For example, {a=1, b=x} gives url?a=1&b=x, because deleteCharAt removes the
                    // '&' left by the last entry.
                    if (body != null && !body.isEmpty()) {
                        urlBuilder.append("?");
                        for (Map.Entry<String, Object> entry : body.entrySet()) {
                            urlBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                        }
                        urlBuilder.deleteCharAt(urlBuilder.length() - 1);
                    }
                    URL url = new URL(urlBuilder.toString());
                    // The cast needs an https URL. Anything else throws ClassCastException, which
                    // the catch below reports through onError.
                    conn = (HttpsURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type", "application/json");
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    // default trust managers: the server certificate is verified
                    sslContext.init(null, null, new SecureRandom());

                    //创建sslSocketFactory对象
                    SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
                    // Headers are applied after Content-Type, so an entry with the same key
                    // replaces that value.
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            conn.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    Log.d("http-debug", "http run: start");
                    // getResponseCode is where the request is actually sent and the thread blocks.
                    // Network failures throw here and go to the catch.
                    int responseCode = conn.getResponseCode();
                    Log.d("http-debug", "http run: end");
                    // Only 200 counts as success. Any other code, including other 2xx codes, is
                    // read from the error stream and reported as onError with status -1 and the
                    // server's body as the message.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader in = new BufferedReader(new InputStreamReader((conn.getInputStream())));
                        String inputLine;
                        final StringBuilder response = new StringBuilder();
                        // readLine drops line breaks, so a multi-line body is joined into a single
                        // line before it is delivered.
                        while ((inputLine = in.readLine()) != null) {
                            response.append(inputLine);
                        }
                        in.close();
                        // The response text is fully read before it is posted, so the main-thread
                        // callback gets the complete string even while this worker goes on to
                        // disconnect.
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(response.toString());
                            }
                        });
                        // Returning skips the error-stream branch, and the finally block still
                        // disconnects.
                        return;
                    }
                    BufferedReader in = new BufferedReader(new InputStreamReader((conn.getErrorStream())));

                    String inputLine;
                    final StringBuilder response = new StringBuilder();
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new Error(-1, response.toString()));
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    // Any exception (malformed URL, TLS setup, I/O or the cast) becomes an Error
                    // with status -1 and the exception's message, which can be null.
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new Error(-1, e.getMessage()));
                        }
                    });
                } finally {
                    // Runs on every path, including the early return after success, so each
                    // connection is released.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * 获取AccessToken
     */
    public static void getAccessToken(String uid, String key, final String appid, final ICallBack<GetAccessTokenResp> callBack) {
        Map<String, Object> param = new HashMap<>();

        // tk is the MD5 hex of a fixed prefix, the uid and the current hour number (milliseconds /
        // 3,600,000). For example, at 7,200,500 ms the hour is 2, so the same uid gets the same tk
        // for the whole hour and a new one when the hour changes.
        String md5 = StringToMd5("TK_SALT_PLACEHOLDER" + uid + System.currentTimeMillis() / 3600000);
        String url = getHost() + "/v1/auth/GetAccessToken" + "?tk=" + (md5);
        Map<String, Object> body = new HashMap<>();

        // post turns this map into JSON such as {"appid":…,"uid":…,"isDToken":1}, with the 1 kept
        // as a number.
        body.put("appid", appid);
        body.put("uid", uid);
        body.put("isDToken", 1);

        Map<String, String> headers = new HashMap<>();
        if (isDevEnv) {
            // The session key travels as a cookie. In dev a second cookie pair is added, separated
            // by "; ".
            headers.put("cookie", "key=" + key + "; xianyouenv=dev");
        } else {
            headers.put("cookie", "key=" + key);
        }
        headers.put("content-type", "application/json; charset=UTF-8");

        post(url, headers, body, new ICallBack<String>() {
            @Override
            public void onSuccess(String value) {
                if (handleSuccess(value, callBack)) return;
                Log.d(TAG, " get access token onSuccess: " + value);
                GetAccessTokenResp response = new Gson().fromJson(value, GetAccessTokenResp.class);
                callBack.onSuccess(response);
            }

            @Override
            public void onError(Error error) {
                // Errors go straight to the callback without passing through handleError.
                callBack.onError(error);
            }
        });
    }

    /**
     * 获取用户年龄
     */
    public static void getAge(String appid, String uid, String key, final ICallBack<GetAgeResp> callBack) {
        StringBuilder builder = new StringBuilder();
        // appid is appended without encoding, and tk is added with '&' because the query string
        // has already started.
        builder.append(getHost()).append("/v1/childguard/queryAge").append("?szAppID=").append(appid);
        String url = builder.toString();
        Map<String, String> header = new HashMap<>();

        String md5 = StringToMd5("TK_SALT_PLACEHOLDER" + uid + System.currentTimeMillis() / 3600000);
        url += "&tk=" + md5;

        // This cookie never gets the dev pair and no content-type or user-agent is set, unlike the
        // other keyed calls.
        header.put("cookie", "key=" + key);
        get(url, header, null, new ICallBack<String>() {
            @Override
            public void onSuccess(String value) {
                if (handleSuccess(value, callBack)) return;
                if (callBack != null) {
                    GetAgeResp response = new Gson().fromJson(value, GetAgeResp.class);
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onError(Error error) {
                if (callBack != null) {
                    callBack.onError(error);
                }
            }
        });
    }

    /**
     * An empty map is posted, which post serialises as {}, so a body is still written.
     */
    public static void getStartQCCode(String uid, String key, final ICallBack<StartToken> callBack) {
        String md5 = StringToMd5("TK_SALT_PLACEHOLDER" + uid + System.currentTimeMillis() / 3600000);
        String url = getHost() + "/v1/auth/GetStartQCCode" + "?tk=" + (md5);

        Map<String, String> headers = new HashMap<>();
        if (isDevEnv) {
            headers.put("cookie", "key=" + key + "; xianyouenv=dev");
        } else {
            headers.put("cookie", "key=" + key);
        }
        headers.put("content-type", "application/json; charset=UTF-8");

        post(url, headers, new HashMap<String, Object>(), new ICallBack<String>() {
            @Override
            public void onSuccess(String value) {
                // The raw response is logged before the empty check, so an empty reply is logged
                // too.
                Log.d(TAG, " get start qrcode onSuccess: " + value);
                if (handleSuccess(value, callBack)) return;
                StartToken response = new Gson().fromJson(value, StartToken.class);
                callBack.onSuccess(response);
            }

            @Override
            public void onError(Error error) {
                Log.d(TAG, " get start qrcode onError: " + error);
                callBack.onError(error);
            }
        });
    }

    /**
     * Returns the 32-character lowercase hex of the MD5 of the UTF-8 bytes, or null if MD5 or
     * UTF-8 is unavailable.
     */
    public static String StringToMd5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder hexString = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking with 0xff turns a negative byte such as -1 into 255 ("ff"). Values below 16
            // get a leading zero, so 10 becomes "0a" and every byte yields exactly two digits.
            int i = b & 0xff;
            if (i < 0x10)
                hexString.append("0");
            hexString.append(Integer.toHexString(i));
        }
        return hexString.toString();
    }

    public static void getGameOwnership(String uid, String key, String appid,
                                        String rail_account_type, String rail_game_id,
                                        String rail_internal_key_game_id,
                                        final ICallBack<GameOwnershipResp> callBack) {

        String md5 = StringToMd5("TK_SALT_PLACEHOLDER" + uid + System.currentTimeMillis() / 3600000);
        String url = getHost() + "/v1/car/wegame/GetGameOwnership" + "?tk=" + md5;
        Map<String, String> headers = new HashMap<>();

        if (isDevEnv) {
            headers.put("cookie", "key=" + key + "; xianyouenv=dev");
        } else {
            headers.put("cookie", "key=" + key);
        }

        // Body keys are the snake_case names the endpoint expects. post sends them as JSON, not as
        // a query string.
        Map<String, Object> body = new HashMap<>();
        body.put("app_id", appid);
        body.put("rail_account_type", rail_account_type);
        body.put("rail_game_id", rail_game_id);
        body.put("rail_internal_key_game_id", rail_internal_key_game_id);

        post(url, headers, body, new ICallBack<String>() {
            @Override
            public void onSuccess(String value) {
                if (handleSuccess(value, callBack)) return;
                GameOwnershipResp response = new Gson().fromJson(value, GameOwnershipResp.class);
                callBack.onSuccess(response);
            }

            @Override
            public void onError(Error error) {
                callBack.onError(error);
            }
        });
    }

    /**
     * 将Map转为json字符串
     */
    private static String getPostDataString(Map<String, Object> params) {
        // Serialises the map to JSON text, for example {app_id=x, isDToken=1} becomes
        // {"app_id":"x","isDToken":1} in map iteration order.
        return new JSONObject(params).toString();
    }

    /**
     * Forwards the error only when a callback exists, so callers may pass null to ignore failures.
     */
    private static void handleError(Error error, final ICallBack callback) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * Returns true when the caller should stop: a null callback silently drops the result, and a
     * null or empty body is turned into onError with status -1. False means value is non-empty and
     * ready to parse.
     */
    private static boolean handleSuccess(String value, final ICallBack callback) {
        if (callback == null) {
            return true;
        }
        if (TextUtils.isEmpty(value)) {
            callback.onError(new Error(-1, "网络异常，获取为空"));
            return true;
        }
        return false;
    }

    /**
     * post提交
     */
    public static void post(final String url, final Map<String, String> headers,
                            final Map<String, Object> body, final ICallBack<String> listener) {

        // Uses the same threading and main-thread delivery as get. The difference is that the body
        // is written as JSON in the request body instead of being added to the URL.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpsURLConnection conn = null;
                try {
                    URL mUrl = new URL(url);
                    conn = (HttpsURLConnection) mUrl.openConnection();
                    conn.setRequestMethod("POST");
                    // Must be set before getOutputStream, or opening the output stream fails.
                    conn.setDoOutput(true);

                    conn.setRequestProperty("Content-Type", "application/json");
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    // default trust managers: the server certificate is verified
                    sslContext.init(null, null, new SecureRandom());

                    //创建sslSocketFactory对象
                    SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);

                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            conn.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    // A null body sends no payload, while an empty map still sends {}. The stream
                    // is closed before getResponseCode reads the reply.
                    if (body != null) {
                        DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                        String postData = getPostDataString(body);
                        os.writeBytes(postData);
                        os.flush();
                        os.close();
                    }
                    int responseCode = conn.getResponseCode();

                    // As in get, any status other than 200 is read from the error stream and
                    // delivered as onError with status -1.
                    if (responseCode == HttpsURLConnection.HTTP_OK) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        final StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = br.readLine()) != null) {
                            response.append(line);
                        }
                        br.close();
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(response.toString());
                            }
                        });
                    } else {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                        final StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = br.readLine()) != null) {
                            response.append(line);
                        }
                        br.close();
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(new Error(-1, response.toString()));
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    // Exceptions from writing the body, the TLS setup or reading the response all
                    // become an Error with status -1 and the exception's message.
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new Error(-1, e.getMessage()));
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * Static helpers around one Handler bound to the main looper, created when the class is first
     * loaded. Posted Runnables run on the main thread in the order they were posted.
     */
    public static class HandlerUtils {
        private static Handler mMainHandler = new Handler(Looper.getMainLooper());

        private HandlerUtils() {
        }

        private static Handler handler() {
            return mMainHandler;
        }

        public static void post(Runnable runnable) {
            handler().post(runnable);
        }

        /**
         * The delay is in milliseconds and measured from the time of the call.
         */
        public static void postDelay(Runnable runnable, long delayMills) {
            handler().postDelayed(runnable, delayMills);
        }

        /**
         * Removes only pending posts of this same Runnable instance; a callback already running is
         * not stopped.
         */
        public static void removeCallbacks(Runnable runnable) {
            handler().removeCallbacks(runnable);
        }

        /**
         * Idle handlers run when the main queue has no pending messages, and keep running on each
         * idle period while they return true.
         */
        public static void addIdleHandler(MessageQueue.IdleHandler idleHandler) {
            Looper.getMainLooper().getQueue().addIdleHandler(idleHandler);
        }

        public static void removeIdleHandler(MessageQueue.IdleHandler idleHandler) {
            Looper.getMainLooper().getQueue().removeIdleHandler(idleHandler);
        }
    }
}
