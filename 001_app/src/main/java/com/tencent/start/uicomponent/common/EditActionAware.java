/*
 * Callbacks for edit gestures on a layout element; each hook receives the element's view for a
 * touch, move, removal or resize stage.
 */
package com.tencent.start.uicomponent.common;

import android.view.View;

import androidx.annotation.NonNull;

public interface EditActionAware {

    void onDown(@NonNull View adapter);

    void onMove(@NonNull View adapter);

    void onMoving(@NonNull View adapter);

    void onMoved(@NonNull View adapter);

    void onUp(@NonNull View adapter);

    void onRemove(@NonNull View adapter);

    void onResize(@NonNull View adapter);
}
