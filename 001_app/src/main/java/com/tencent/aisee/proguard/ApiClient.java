package com.tencent.aisee.proguard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.aisee.global.GlobalConfig;
import com.tencent.aisee.network.model.Category;
import com.tencent.aisee.network.model.Member;
import com.tencent.aisee.network.model.UserConfig;
import com.tencent.aisee.network.request.FeedbackRequestBody;
import com.tencent.aisee.network.response.HttpResult;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The feedback service's client: categories, the form's user config and handlers, file uploads
 * and the feedback itself. Answers come back on the main thread. The setting "start.base.url"
 * points the service at one host (such as a local stand-in), as it does the app's other hosts.
 */
public class ApiClient {

    private static final String DEFAULT_HOST = "https://api.feedback.example";
    private static final ApiClient instance = new ApiClient();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static ApiClient getInstance() {
        return instance;
    }

    /** The service's root address. */
    public String getHost() {
        return System.getProperty("start.base.url", DEFAULT_HOST) + "/aisee";
    }

    public void requestCategoryList(String parentId, HttpObserver<HttpResult<List<Category>>> observer) {
        get("categories", "parentId", parentId, new TypeToken<HttpResult<List<Category>>>() {}.getType(), observer);
    }

    public void requestUserConfig(HttpObserver<HttpResult<UserConfig>> observer) {
        get("user-config", null, null, new TypeToken<HttpResult<UserConfig>>() {}.getType(), observer);
    }

    public void requestMemberList(Context context, HttpObserver<HttpResult<List<Member>>> observer) {
        get("members", null, null, new TypeToken<HttpResult<List<Member>>>() {}.getType(), observer);
    }

    public void sendFeedback(Context context, FeedbackRequestBody body, HttpObserver<ResponseBody> observer) {
        Request request = new Request.Builder().url(url("feedbacks", null, null))
                .post(RequestBody.create(gson.toJson(body), MediaType.get("application/json; charset=utf-8")))
                .build();
        call(request, null, observer);
    }

    public void uploadImage(File file, FileUploadObserver<ResponseBody> observer) {
        upload("upload/image", file, observer);
    }

    public void uploadVideo(File file, FileUploadObserver<ResponseBody> observer) {
        upload("upload/video", file, observer);
    }

    public void uploadFile(File file, FileUploadObserver<ResponseBody> observer) {
        upload("upload/file", file, observer);
    }

    private HttpUrl url(String path, String key, String value) {
        HttpUrl.Builder builder = HttpUrl.get(getHost() + "/" + path).newBuilder()
                .addQueryParameter("appId", GlobalConfig.getInstance().getAppId());
        if (key != null) {
            builder.addQueryParameter(key, value);
        }
        return builder.build();
    }

    private <T> void get(String path, String key, String value, Type type, HttpObserver<T> observer) {
        call(new Request.Builder().url(url(path, key, value)).build(), type, observer);
    }

    /** The answer is read on the network thread and handed over whole (as the parsed type, or as the body). */
    @SuppressWarnings("unchecked")
    private <T> void call(Request request, final Type type, final HttpObserver<T> observer) {
        Call call = client.newCall(request);
        observer.onSubscribed(call);
        observer.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> observer.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    final String text = body.string();
                    final Object result = type == null
                            ? ResponseBody.create(text, body.contentType()) : gson.fromJson(text, type);
                    main.post(() -> observer.onNext((T) result));
                } catch (RuntimeException e) {
                    main.post(() -> observer.onError(e));
                } catch (IOException e) {
                    main.post(() -> observer.onError(e));
                }
            }
        });
    }

    private void upload(String path, File file, final FileUploadObserver<ResponseBody> observer) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")))
                .build();
        client.newCall(new Request.Builder().url(url(path, null, null)).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> {
                    observer.onUploadFail(e);
                    observer.onComplete();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody answer = response.body()) {
                    final ResponseBody result = ResponseBody.create(answer.string(), answer.contentType());
                    main.post(() -> {
                        observer.onProgress(100);
                        observer.onUploadSuccess(result);
                        observer.onComplete();
                    });
                } catch (IOException e) {
                    main.post(() -> {
                        observer.onUploadFail(e);
                        observer.onComplete();
                    });
                }
            }
        });
    }
}
