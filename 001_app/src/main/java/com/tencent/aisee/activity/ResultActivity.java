/*
 * Shows the outcome of a submitted feedback from the id passed in the fid extra. Tapping the id
 * copies it to the clipboard; internal feedback also copies a detail link carrying the configured
 * app id. Tapping the detail label opens the feedback page in WebViewBrowser. Which layout is used
 * depends on two static flags, and both views are hidden when fid is empty.
 */
package com.tencent.aisee.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.aisee.AiSee;
import com.tencent.aisee.R;
import com.tencent.aisee.global.GlobalConfig;
import com.tencent.aisee.proguard.DisplayUtils;
import com.tencent.aisee.proguard.ToastUtils;

public class ResultActivity extends BaseAbstractActivity {

    public TextView tvFeedbackId;
    public TextView tvViewFeedbackDetail;
    public String fid;

    @Override
    public int getContentViewId() {
        // The alternate layout is used only when both static flags are true. Any other combination
        // gets the default layout. Both layouts must contain the two text view ids that initViews
        // looks up.
        if (AiSee.getWtyRecurrentProblem() && AiSee.getInternalFeedback()) {
            return R.layout.com_tencent_aisee_feedback_wty_result;
        }

        return R.layout.com_tencent_aisee_feedback_result;
    }

    @Override
    public void setTitle() {
        setTitle("反馈结果");
    }

    @Override
    public void initData() {}

    @Override
    public void initViews(Bundle savedInstanceState) {
        fid = getIntent().getStringExtra("fid");
        tvFeedbackId = (TextView) findViewById(R.id.tv_feedback_id);
        tvFeedbackId.setOnClickListener(this);
        tvViewFeedbackDetail = (TextView) findViewById(R.id.tv_view_feedback_detail);
        tvViewFeedbackDetail.setOnClickListener(this);
        // Without an id there is nothing to copy or open, so both clickable views are hidden
        // rather than showing an empty id.
        if (!TextUtils.isEmpty(fid)) {
            tvFeedbackId.setText(fid);
            tvFeedbackId.setVisibility(View.VISIBLE);
            tvViewFeedbackDetail.setVisibility(View.VISIBLE);
        } else {
            tvFeedbackId.setVisibility(View.GONE);
            tvViewFeedbackDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_feedback_id) {
            copyMigZoneFeedbackLink();
        } else if (v.getId() == R.id.tv_view_feedback_detail) {
            viewFeedbackDetail();
        }
    }

    private void viewFeedbackDetail() {
        Intent intent = new Intent(this, WebViewBrowser.class);
        // The page address is a fixed base with fid appended. It passes through
        // DisplayUtils.buildWapUrl before it goes out under the url extra.
        String wap = DisplayUtils.buildWapUrl(mContext, getFeedbackDetailUrl());
        intent.putExtra("url", wap);
        startActivity(intent);
    }

    public String getFeedbackDetailUrl() {
        return "https://h5.feedback.example/user-feedbacks/" + fid;
    }

    private void copyMigZoneFeedbackLink() {
        final ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        StringBuffer sb = new StringBuffer();
        // The clipboard text always starts with the id. Internal feedback adds a second line with
        // a detail link built from fid and the app id held by GlobalConfig. A toast confirms the
        // copy in either case.
        sb.append("反馈ID：" + fid);
        if (AiSee.getInternalFeedback()) {
            sb.append("\n");
            sb.append("详情链接：" + "https://oa.feedback.example/discovery/feedbacks/" + fid + "?appId="
                    + GlobalConfig.getInstance().getAppId());
        }
        cm.setText(sb.toString());
        ToastUtils.show(mContext, "反馈ID及链接复制到粘贴板成功");
    }
}
