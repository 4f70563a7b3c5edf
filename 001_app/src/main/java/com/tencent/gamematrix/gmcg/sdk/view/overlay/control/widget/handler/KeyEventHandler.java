/*
 * Callback contract that receives the press and release of one key code.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler;

public interface KeyEventHandler {

    void onKeyDown(int keyCode);

    void onKeyUp(int keyCode);
}
