package com.tencent.aisee.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the feedback screens: sets the screen's layout and title, then has it find its views and
 * load its data. Clicks of the views a screen registers come to its onClick.
 */
public abstract class BaseAbstractActivity extends FragmentActivity implements View.OnClickListener {

    public Context mContext;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        setContentView(getContentViewId());
        setTitle();
        initViews(savedInstanceState);
        initData();
    }

    public abstract int getContentViewId();

    public abstract void setTitle();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initData();

    @Override
    public void onClick(View v) {
    }
}
