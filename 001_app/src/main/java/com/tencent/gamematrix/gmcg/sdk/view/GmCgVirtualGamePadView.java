/*
 * Contract for a virtual gamepad view that is given a message sender and can be shown, hidden and
 * destroyed.
 */
package com.tencent.gamematrix.gmcg.sdk.view;

import com.tencent.gamematrix.xfcg.api.gamepad.api.IGamePadMsgSender;

public interface GmCgVirtualGamePadView {
    void setGamePadMsgSender(IGamePadMsgSender gamePadMsgSender);

    void showVirtualGamePad();

    void hideVirtualGamePad();

    void destory();
}
