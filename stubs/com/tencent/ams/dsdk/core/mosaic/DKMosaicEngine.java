// Stand-in for the dynamic splash engine (not rebuilt, its native library is absent): creating it fails.
package com.tencent.ams.dsdk.core.mosaic;

import android.content.Context;

import java.util.Map;

public class DKMosaicEngine {

    /** Code of an engine that cannot start: its native library is not here. */
    public static final int ERROR_NO_ENGINE = -1;

    public void createEngine(Context context, Map<String, String> extras, OnCreateMosaicEngineListener listener) {
        listener.onSoLoadStart();
        listener.onSoLoadFailed(ERROR_NO_ENGINE);
        listener.onWillCreateEngine();
        listener.onEngineInitializeError(ERROR_NO_ENGINE);
    }
}
