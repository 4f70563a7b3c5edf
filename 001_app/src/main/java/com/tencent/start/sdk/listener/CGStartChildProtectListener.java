/*
 * Reports a check result as go-ahead, an instruction with display text, or error codes.
 */
package com.tencent.start.sdk.listener;

public interface CGStartChildProtectListener {
    void onOK();
    void onProtectInstruction(int instructionType, String title, String content, String buttonText, int showType, String memo1, String memo2);

    void onError(int errorId, int errorMsgId, int bzError);
}
