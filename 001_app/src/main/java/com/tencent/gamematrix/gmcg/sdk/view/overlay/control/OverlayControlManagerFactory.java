/*
 * Chooses the overlay control implementation for a session. An X86 device gets a new
 * OverlayControlManagerImpl bound to the container, the protobuf flag, the data-channel sender and
 * the optional mouse-movement listener. Any other device gets the shared no-op
 * OverlayControlManager.NULL. Because of this, callers can check isGotValidControlConfig to learn
 * whether overlay controls are active.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender;
import com.tencent.gamematrix.gmcg.sdk.event.VirtualMouseMovementListener;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.impl.OverlayControlManagerImpl;

public class OverlayControlManagerFactory {

    public static OverlayControlManager create(
            @NonNull FrameLayout container,
            boolean isX86,
            boolean isUseProtobuf,
            @NonNull DcMsgSender dcMsgSender,
            VirtualMouseMovementListener virtualMouseMovementListener
    ) {
        if (isX86) {
            CGLog.i("create OverlayControlManager with OverlayControlManagerImpl");
            return new OverlayControlManagerImpl(
                    container,
                    isUseProtobuf,
                    dcMsgSender,
                    virtualMouseMovementListener
            );
        } else {
            CGLog.i("device is not X86, do not need overlay control");
            // The same NULL singleton is returned each time; calling release on it does nothing.
            return OverlayControlManager.NULL;
        }
    }
}
