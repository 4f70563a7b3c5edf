/*
 * Runs a fixed init, show, hide and destroy sequence. Each step calls the matching subclass hook
 * and then publishes the ViewLifeCycle value through binding. init must come first, because the
 * other steps use the view it creates.
 */
package com.tencent.nba2kol2.start.plugin.base.viewmodel;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 带有自定义生命周期(init/show/hide/destroy)的ViewModel.
 */
public abstract class CustomizedLifeCycleViewModel extends BaseViewModel implements ViewLifeCycleManager {
    public CustomizedLifeCycleViewModel(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        // Destroy always hides first, so onHide runs before onDestroy.
        hide();
        onDestroy();
        setViewLifeCycle(ViewLifeCycle.DESTROY);
    }

    @Override
    public void hide() {
        setVisible(false);
        onHide();
        setViewLifeCycle(ViewLifeCycle.HIDE);
        // Pushes the HIDE value to the view immediately.
        viewBinding.executePendingBindings();
    }

    @Override
    public void init(ViewGroup parent) {
        createView(parent);
        onInit();
        setViewLifeCycle(ViewLifeCycle.INIT);
    }

    public void onDestroy() {
    }

    public void onHide() {
    }

    public void onInit() {
    }

    public void onShow() {
    }

    @Override
    public void show() {
        setVisible(true);
        onShow();
        setViewLifeCycle(ViewLifeCycle.SHOW);
    }
}
