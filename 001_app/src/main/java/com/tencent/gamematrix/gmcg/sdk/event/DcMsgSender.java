/*
 * Declares the sink for data-channel messages, which accepts raw byte buffers, motion events or
 * key events, and offers a shared no-op instance.
 */
package com.tencent.gamematrix.gmcg.sdk.event;

import com.tencent.gamematrix.gmcg.api.GmCgKeyEvent;
import com.tencent.gamematrix.gmcg.api.GmCgMotionEvent;

import java.nio.ByteBuffer;

/**
 * 数据通道消息发送者
 */
public interface DcMsgSender {

    void send(ByteBuffer byteBuffer);

    void send(GmCgMotionEvent event);

    void send(GmCgKeyEvent keyEvent);

    /**
     * Shared do-nothing sender: every overload ignores its argument, so a holder can call send
     * without checking for null.
     */
    DcMsgSender NULL = new DcMsgSender() {
        @Override
        public void send(ByteBuffer byteBuffer) {
            // 空实现
        }

        @Override
        public void send(GmCgMotionEvent event) {
            // 空实现
        }

        @Override
        public void send(GmCgKeyEvent keyEvent) {
            // 空实现
        }
    };
}
