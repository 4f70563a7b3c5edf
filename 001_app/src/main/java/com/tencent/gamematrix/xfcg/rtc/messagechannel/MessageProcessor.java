/*
 * Single-method callback that consumes one received ByteBuffer.
 */
package com.tencent.gamematrix.xfcg.rtc.messagechannel;

import java.nio.ByteBuffer;

public interface MessageProcessor {
    void process(ByteBuffer btBuffer);
}
