/*
 * Container that holds the control widget views. updateWidgets replaces every child with the given
 * views, each with its own layout params.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import java.util.List;

/**
 * 保存所有控制按钮等控件view的container view。
 */
@SuppressLint("ViewConstructor")
public class OverlayControlView extends FrameLayout {

    private static final String TAG = OverlayControlView.class.getSimpleName();

    public OverlayControlView(@NonNull Context context) {
        super(context);
    }

    public void updateWidgets(List<Pair<View, LayoutParams>> widgets) {
        CGLog.d(TAG, "updateWidgets");
        if (widgets != null) {
            // Removal and re-adding run together in one posted task on the UI thread, so no frame
            // is drawn with a half-replaced set. A null list leaves the current children.
            post(() -> {
                removeAllViews();
                for (Pair<View, LayoutParams> widget : widgets) {
                    addView(widget.first, widget.second);
                }
            });
        }
    }
}
