/*
 * Callback contract for a joystick widget: only onDrag must be implemented, while the attach,
 * press and release hooks do nothing by default.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler;

import java.util.List;

public interface JoystickEventHandler {

    default void onAttachedToWindow() {
    }

    default void onDown() {
    }

    void onDrag(float x, float y, float distance, float angle,
                int pos_x, int pos_y, List<Integer> keyCodesMap);

    default void onUp() {
    }
}
