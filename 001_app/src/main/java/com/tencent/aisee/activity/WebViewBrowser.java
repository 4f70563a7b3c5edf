package com.tencent.aisee.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.aisee.R;
import com.tencent.aisee.proguard.NetworkUtils;
import com.tencent.aisee.proguard.ToastUtils;

/**
 * The feedback SDK's browser: shows the page of the "url" extra. The feedback home page's layout
 * also holds the entries to the send screen (ll_feedback) and the user's feedback list (ll_history).
 */
public class WebViewBrowser extends BaseAbstractActivity {

    public String url;
    public WebView mWebView;
    /** Set while a page loads (a subclass's client uses it). */
    public boolean isLoading;

    @Override
    public int getContentViewId() {
        return R.layout.com_tencent_aisee_web_browser;
    }

    @Override
    public void setTitle() {
        setTitle(getString(R.string.feedback));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        setWebViewClient();
        for (int id : new int[]{R.id.ll_feedback, R.id.ll_history}) {
            View entry = findViewById(id);
            if (entry != null) {
                entry.setOnClickListener(this);
            }
        }
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        checkNetworkStatus(url);
    }

    public void setWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient());
    }

    /** Loads the page when the device is online; else says so. */
    public void checkNetworkStatus(String url) {
        if (NetworkUtils.isNetworkConnected(mContext)) {
            mWebView.loadUrl(url);
        } else {
            ToastUtils.show(mContext, getString(R.string.aisee_no_network));
        }
    }
}
