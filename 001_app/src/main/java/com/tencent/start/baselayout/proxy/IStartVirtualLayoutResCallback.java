/*
 * Single-method callback that receives the Drawable produced by
 * IStartEventLooper.onLoadVirtualLayoutRes.
 */
package com.tencent.start.baselayout.proxy;

import android.graphics.drawable.Drawable;

public interface IStartVirtualLayoutResCallback {

    void onLoadVirtualLayoutRes(Drawable drawable);
}
