// Stand-in for the dynamic-page engine's creation listener: the steps of loading and starting the engine.
package com.tencent.ams.dsdk.core.mosaic;

public interface OnCreateMosaicEngineListener {
    void onSoLoadStart();

    void onSoLoadSuccess(int retryCount);

    void onSoLoadFailed(int reason);

    void onWillCreateEngine();

    void onEngineInitializeError(int code);

    void onEngineInitialized();
}
