/*
 * Builds an overlay layer of control widgets on top of a supplied FrameLayout. The constructor
 * wraps the message sender and mouse listener in delegates and creates the overlay view, starting
 * it invisible. It queues the overlay for attachment to the container, then creates a
 * WidgetsManager that is given those delegates. A valid control config first sets the manager's
 * bounds from the container and overlay sizes, then is forwarded to the manager. When the manager
 * reports a widget list through the update listener, onUpdateWidgets makes the overlay visible and
 * replaces its children. Scene changes and the gamepad player id go straight to the manager, and
 * release clears both delegates.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.impl;

import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSenderDelegate;
import com.tencent.gamematrix.gmcg.sdk.event.VirtualMouseMovementListener;
import com.tencent.gamematrix.gmcg.sdk.event.VirtualMouseMovementListenerDelegate;
import com.tencent.gamematrix.gmcg.sdk.service.CGOverlayControlConfig;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.OverlayControlManager;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.view.OverlayControlView;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.WidgetsManager;

import java.util.List;

/**
 * 实现{@link OverlayControlManager}的类
 */
public class OverlayControlManagerImpl implements OverlayControlManager {

    private static final String TAG = OverlayControlManagerImpl.class.getSimpleName();

    /**
     * The WidgetsManager receives these delegates rather than the raw sender and listener, so
     * release can clear them without touching the manager.
     */
    private final DcMsgSenderDelegate mDcMsgSenderDelegate = new DcMsgSenderDelegate();
    private final VirtualMouseMovementListenerDelegate mVirtualMouseMovementListenerDelegate =
            new VirtualMouseMovementListenerDelegate();
    /**
     * 是否获取到有效的控制配置
     */
    private boolean mIsGotValidControlConfig = false;

    @NonNull
    private final FrameLayout mContainerView;
    @NonNull
    private final OverlayControlView mOverlayControlView;
    @NonNull
    private final WidgetsManager mWidgetsManager;

    public OverlayControlManagerImpl(@NonNull FrameLayout container, boolean isUseProtobuf,
                                     @NonNull DcMsgSender dcMsgSender,
                                     @NonNull VirtualMouseMovementListener virtualMouseMovementListener) {
        mContainerView = container;

        mDcMsgSenderDelegate.setupDelegate(dcMsgSender);
        mVirtualMouseMovementListenerDelegate.setupDelegate(virtualMouseMovementListener);

        mOverlayControlView = new OverlayControlView(container.getContext());
        // Because visibility is already INVISIBLE here, the hideOverlay call below only logs and
        // posts nothing.
        mOverlayControlView.setVisibility(View.INVISIBLE);
        // Attachment is posted, so the overlay is not a child of the container until the
        // container's message queue runs that task.
        setupOverlayControlView();
        hideOverlay();

        mWidgetsManager = new WidgetsManager(container.getContext(), isUseProtobuf,
                mDcMsgSenderDelegate, mVirtualMouseMovementListenerDelegate);
        // The list the manager reports comes back through onUpdateWidgets, which uses the overlay
        // created above.
        mWidgetsManager.setWidgetsUpdateListener(this::onUpdateWidgets);
    }

    private void hideOverlay() {
        CGLog.i(TAG, "hideOverlay");
        // The check reads the current visibility, which does not yet reflect changes that are
        // posted but not yet run.
        if (mOverlayControlView.getVisibility() != View.INVISIBLE) {
            mOverlayControlView.post(() -> mOverlayControlView.setVisibility(View.INVISIBLE));
        }
    }

    private void onUpdateWidgets(List<Pair<View, FrameLayout.LayoutParams>> widgets) {
        CGLog.i(TAG, "onUpdateWidgets");
        // A null list leaves both the overlay's visibility and its children unchanged, and is only
        // logged.
        if (widgets != null) {
            // Both calls post to the overlay's queue, so the visibility change runs before the
            // children are swapped.
            showOverlay();
            mOverlayControlView.updateWidgets(widgets);
        } else {
            CGLog.i(TAG, "onUpdateWidgets");
        }
    }

    /**
     * 将{@link #mOverlayControlView}添加到显示区域上。
     */
    private void setupOverlayControlView() {
        // Only the first OverlayControlView found in the container is removed, because the loop
        // stops at the first match, so the new overlay does not stack on that earlier one.
        for (int i = 0; i < mContainerView.getChildCount(); i++) {
            View child = mContainerView.getChildAt(i);
            if (child instanceof OverlayControlView) {
                mContainerView.removeViewAt(i);
                break;
            }
        }

        // MATCH_PARENT on both axes makes the overlay cover the whole container.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        // The removal above happens at once, but the add is queued on the container and runs
        // later.
        mContainerView.post(() -> {
            CGLog.i(TAG, "addView of OverlayControlView");
            mContainerView.addView(mOverlayControlView, params);
        });
    }

    private void showOverlay() {
        CGLog.i(TAG, "showOverlay");
        // Like hideOverlay, this skips the post when the view already reports the target
        // visibility.
        if (mOverlayControlView.getVisibility() != View.VISIBLE) {
            mOverlayControlView.post(() -> mOverlayControlView.setVisibility(View.VISIBLE));
        }
    }

    @Override
    public boolean isGotValidControlConfig() {
        CGLog.i(TAG, "isGotValidControlConfig with " + mIsGotValidControlConfig);
        return mIsGotValidControlConfig;
    }

    @Override
    public void onGameSceneChanged(int scene) {
        CGLog.i(TAG, "onGameSceneChanged scene:" + scene);
        mWidgetsManager.onGameSceneChanged(scene);
    }

    @Override
    public void onGotControlConfig(@NonNull CGOverlayControlConfig controlConfig) {
        CGLog.i(TAG, "onGotControlConfig");
        // An invalid config is logged and ignored; the flag and anything the manager already holds
        // stay as they were.
        if (controlConfig.isValid()) {
            // 将控件管理器的边界参数更新
            mWidgetsManager.setSize(mContainerView.getWidth(), mContainerView.getHeight(),
                    mOverlayControlView.getWidth(), mOverlayControlView.getHeight());
            // setSize runs first, so the manager holds the current bounds when it processes the
            // config. Sizes are from the last layout pass and are 0 before the first layout.
            mWidgetsManager.onGotControlConfig(controlConfig);
            // Set only after the manager has been given the config; nothing in this class sets it
            // back to false.
            mIsGotValidControlConfig = true;
        } else {
            CGLog.i(TAG, "onGotControlConfig with invalid CGOverlayControlConfig");
        }
    }

    @Override
    public void release() {
        CGLog.i(TAG, "release called");
        // Clears only the two delegates; the overlay view stays in the container and the
        // WidgetsManager is left in place.
        mDcMsgSenderDelegate.clearDelegate();
        mVirtualMouseMovementListenerDelegate.clearDelegate();
    }

    @Override
    public void setGamepadPlayerId(int id) {
        CGLog.i(TAG, "setGamepadPlayerId" + id);
        mWidgetsManager.setGamepadPlayerId(id);
    }
}
