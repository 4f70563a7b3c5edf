/*
 * Events a StartRenderView relays when its surface becomes ready, is resized or is destroyed.
 */
package com.tencent.start.sdk.render;

public interface IStartRenderViewListener
{
    void onStartViewReady();

    void onStartViewChanged(int width, int height);

    void onStartViewDestroy();
}
