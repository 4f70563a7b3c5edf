/*
 * Base for wrapping an Android View as a Cacheable. It accepts caching only when the wrapped view
 * is non-null, and its default dispose does nothing.
 */
package com.tencent.start.baselayout.cache;

import android.view.View;

/**
 * View缓存的抽象类。
 *
 */
public abstract class CacheableView implements Cacheable<View> {

    /**
     * 目标控件。
     */
    protected final View targetView;

    public CacheableView(View view) {
        this.targetView = view;
    }

    @Override
    public boolean isReadyForCache() {
        return targetView != null;
    }

    @Override
    public void dispose() {
    }

    @Override
    public View getCachedObject() {
        return targetView;
    }
}
