/*
 * Shows a feedback home page in the WebView inherited from WebViewBrowser. After each page load,
 * it uploads a screenshot whose path came in the launching Intent and passes the returned CDN
 * address to the page's insertFeedbackImgs script. initData reads the Intent extras, builds the
 * page URL and starts the network check. setWebViewClient hands known in-app route links to
 * StartRoute and starts the upload from onPageFinished. The buttons open the send-feedback screen
 * or a history page started for result, and when that page returns the action "finish", this
 * activity closes as well.
 */
package com.tencent.start.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.aisee.AiSee;
import com.tencent.aisee.R;
import com.tencent.aisee.activity.WebViewBrowser;
import com.tencent.aisee.network.response.ResponseChecker;
import com.tencent.aisee.proguard.DisplayUtils;
import com.tencent.aisee.proguard.ApiClient;
import com.tencent.aisee.proguard.FileUploadObserver;

import app.route.RouteConstant;
import app.route.StartRoute;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class StartFeedbackActivity extends WebViewBrowser implements View.OnClickListener {
    /**
     * Set from the "mode" extra in initData; it stays 4 when the extra is absent.
     */
    public int displayMode = 4;
    /**
     * Taken from data.cdnUrl in a successful upload response and then injected into the page.
     */
    public String cdnUrl;
    /**
     * Local image path from the "screenShotPath" extra; a null or empty path means no upload is
     * made.
     */
    public String screenShotPath;

    @Override
    public int getContentViewId() {
        return R.layout.com_tencent_aisee_main_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public void initData() {
        screenShotPath = getIntent().getStringExtra("screenShotPath");
        displayMode = getIntent().getIntExtra("mode", 4);
        String url = getIntent().getStringExtra("url");
        // buildUrl runs before the value is stored, so the url field and the network check both
        // use the same final address.
        url = DisplayUtils.buildUrl(this, url);
        this.url = url;
        checkNetworkStatus(url);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own controls first; the two feedback ids are checked
        // afterwards.
        super.onClick(v);
        if (v.getId() == R.id.ll_feedback) {
            AiSee.enterSendFeedbackActivity(mContext);
        } else if (v.getId() == R.id.ll_history) {
            jumpToUserFeedbackListActivity();
        }
    }

    @Override
    public void setTitle() {
        setTitle(getString(R.string.feedback));
    }

    /**
     * 跳转到用户反馈列表页
     */
    public void jumpToUserFeedbackListActivity() {
        try {
            // Request code 1 links this launch to the check in onActivityResult. An undeclared
            // browser activity surfaces as an IllegalArgumentException with a setup hint.
            Intent intent = new Intent(this, WebViewBrowser.class);
            String url = "https://h5.aisee.qq.com/user-feedbacks";
            intent.putExtra("url", DisplayUtils.buildUrl(context, url));
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            throw new IllegalArgumentException("Please register WebViewBrowser on AndroidManifest.xml");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 列表页返回finish时关闭当前activity
        if (requestCode == 1 && data != null) {
            // The history page reports back through an "action" string extra; only the value
            // "finish" closes this screen.
            String json = data.getExtras().getString("action");
            if (!TextUtils.isEmpty(json)) {
                if (json.equals("finish")) {
                    finish();
                }
            }
        }
    }

    // 页面加载完成后上传截图
    @Override
    public void setWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // A link is handled natively only when it starts with the app's route scheme and
                // host and StartRoute knows it. Every other link, including an unknown in-app
                // route, returns false so the WebView loads it itself.
                if (s.startsWith(RouteConstant.SCHEME_START + "://" + RouteConstant.HOST_START)) {
                    if (StartRoute.INSTANCE.hasRoute(s)) {
                        StartRoute.INSTANCE.navigate(context, s, 29, false, null);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Pairs with the check in onPageFinished, so repeated finish callbacks after one
                // start trigger only one upload.
                isLoading = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isLoading) {
                    isLoading = false;
                    // Each load that starts and finishes uploads the same file again.
                    uploadScreenShot(screenShotPath);
                }
            }
        });
    }

    private void uploadScreenShot(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            // The progress and failure callbacks are empty, so a failed upload leaves the page
            // without an image.
            ApiClient.getInstance().uploadFile(new File(filePath), new FileUploadObserver<ResponseBody>() {
                @Override
                public void onProgress(int total) {
                }

                @Override
                public void onUploadSuccess(ResponseBody result) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result.string());
                        // The body is parsed, then serialized again for ResponseChecker; optString
                        // gives "" when cdnUrl is missing, and insertFeedbackImgs ignores that.
                        if (ResponseChecker.isSuccess(jsonObject.toString())) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            cdnUrl = data.optString("cdnUrl");
                            insertFeedbackImgs(cdnUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUploadFail(Throwable throwable) {
                }
            });
        }
    }

    private void insertFeedbackImgs(String url) {
        if (!TextUtils.isEmpty(url) && mWebView != null) {
            // 转义后作为JS字符串传入
            String quoted = JSONObject.quote(url);
            // evaluateJavascript exists only from API 19 (KITKAT); older versions run the same
            // call through a javascript: URL, and the callback discards the returned value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript("javascript:insertFeedbackImgs([" + quoted + "])", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            } else {
                mWebView.loadUrl("javascript:insertFeedbackImgs([" + quoted + "])");
            }
        }
    }
}
