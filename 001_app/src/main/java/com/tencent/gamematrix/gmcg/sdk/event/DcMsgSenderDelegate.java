/*
 * Forwards every send overload to one replaceable target sender. The target starts as the no-op
 * DcMsgSender.NULL, setupDelegate attaches the real sender, and clearDelegate resets it to NULL,
 * so a holder keeps a single reference while senders come and go.
 */
package com.tencent.gamematrix.gmcg.sdk.event;

import androidx.annotation.NonNull;

import com.tencent.gamematrix.gmcg.api.GmCgKeyEvent;
import com.tencent.gamematrix.gmcg.api.GmCgMotionEvent;

import java.nio.ByteBuffer;

/**
 * 把消息转发给实际DcMsgSender的代理，未设置时使用空实现
 */
public class DcMsgSenderDelegate implements DcMsgSender {

    private DcMsgSender actualDcMsgSender = DcMsgSender.NULL;

    public void clearDelegate() {
        actualDcMsgSender = DcMsgSender.NULL;
    }

    public void setupDelegate(@NonNull DcMsgSender mDcMsgSender) {
        actualDcMsgSender = mDcMsgSender;
    }

    @Override
    public void send(ByteBuffer byteBuffer) {
        actualDcMsgSender.send(byteBuffer);
    }

    @Override
    public void send(GmCgMotionEvent event) {
        actualDcMsgSender.send(event);
    }

    @Override
    public void send(GmCgKeyEvent keyEvent) {
        actualDcMsgSender.send(keyEvent);
    }
}
