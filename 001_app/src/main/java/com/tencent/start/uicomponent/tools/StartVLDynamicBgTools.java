/*
 * Loads a view's background from one or two resource URLs through StartSdkProxy and applies it.
 * With two URLs, the normal and pressed drawables arrive through separate callbacks. Each callback
 * stores its drawable and bumps a shared counter. Once both have arrived, a pressed image, if
 * present, is merged with the normal one into a StateListDrawable via AliasEditableElement. A
 * missing normal image is reported to OnLoadVLBgCallback as a false result.
 */
package com.tencent.start.uicomponent.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.tencent.start.baselayout.proxy.IStartVirtualLayoutResCallback;
import com.tencent.start.uicomponent.edit.AliasEditableElement;
import com.tencent.start.uicomponent.proxy.StartSdkProxy;

public class StartVLDynamicBgTools {
    private Drawable normalDrawable = null;
    private Drawable pressedDrawable = null;
    /**
     * Counts how many of the current load's two callbacks have arrived; the background is built
     * only when this reaches MAX_MARGE_COUNT.
     */
    private int margeBgCount = 0;
    /**
     * Bumped by each two-URL load; callbacks capture its value so results from an earlier load are
     * ignored once a newer one starts.
     */
    private int loadGeneration = 0;
    private final static int MAX_MARGE_COUNT = 2;
    private final OnLoadVLBgCallback loadVLBgCallback;
    private final View targetView;

    public StartVLDynamicBgTools(View targetView, OnLoadVLBgCallback callback) {
        this.targetView = targetView;
        this.loadVLBgCallback = callback;
    }

    public void loadBackgroundWithOne(String iconUrl) {
        StartSdkProxy.loadVirtualLayoutRes(null, iconUrl, new IStartVirtualLayoutResCallback() {
            @Override
            public void onLoadVirtualLayoutRes(Drawable drawable) {
                // Only failure is reported to the callback; a loaded drawable is applied directly
                // and nothing signals success.
                if (drawable != null) {
                    if (targetView != null) {
                        targetView.setBackground(drawable);
                    }
                } else {
                    if (loadVLBgCallback != null) {
                        loadVLBgCallback.onLoadVlBgResult(false);
                    }
                }
            }
        });
    }

    public void loadBackgroundWithTwo(String normalUrl, String pressedUrl) {
        // Clearing the previous pair and counter first keeps a half-finished earlier load from
        // being combined with this one.
        normalDrawable = null;
        pressedDrawable = null;
        margeBgCount = 0;
        final int generation = ++loadGeneration;

        StartSdkProxy.loadVirtualLayoutRes(targetView, normalUrl, new IStartVirtualLayoutResCallback() {
            @Override
            public void onLoadVirtualLayoutRes(Drawable drawable) {
                // Stale result from an earlier call: after two calls this callback may hold
                // generation 1 while loadGeneration is 2, so it returns without touching the
                // counter.
                if (generation != loadGeneration) {
                    return;
                }
                margeBgCount++;
                normalDrawable = drawable;
                checkCreateSelectorBg();
            }
        });

        StartSdkProxy.loadVirtualLayoutRes(targetView, pressedUrl, new IStartVirtualLayoutResCallback() {
            @Override
            public void onLoadVirtualLayoutRes(Drawable drawable) {
                if (generation != loadGeneration) {
                    return;
                }
                margeBgCount++;
                pressedDrawable = drawable;
                checkCreateSelectorBg();
            }
        });
    }

    private void checkCreateSelectorBg() {
        if (targetView == null) {
            return;
        }

        // Both callbacks have reported, in either order; a null normal drawable fails the whole
        // load even if the pressed one loaded.
        if (margeBgCount == MAX_MARGE_COUNT) {
            if (normalDrawable == null) {
                if (loadVLBgCallback != null) {
                    loadVLBgCallback.onLoadVlBgResult(false);
                }
                return;
            }
            // Without a pressed image the normal one is used alone, so the view shows no
            // pressed-state change.
            if (pressedDrawable == null) {
                targetView.setBackground(normalDrawable);
            } else {
                Context context = targetView.getContext();
                Bitmap normalBitmap = AliasEditableElement.createBitmap(context, normalDrawable);
                Bitmap pressedBitmap = AliasEditableElement.createBitmap(context, pressedDrawable);
                StateListDrawable bgDrawable = AliasEditableElement.createAliasDrawable(context.getResources(),
                        normalBitmap, pressedBitmap);
                targetView.setBackground(bgDrawable);
            }
        }
    }
}
