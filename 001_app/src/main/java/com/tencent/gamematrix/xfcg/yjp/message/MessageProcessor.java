/*
 * Contract for decoding one received buffer; setSize does nothing unless overridden.
 */
package com.tencent.gamematrix.xfcg.yjp.message;

import java.nio.ByteBuffer;

public interface MessageProcessor {
    void process(ByteBuffer data);

    default void setSize(int rendererWidth, int rendererHeight, int frameWidth, int frameHeight) {
    }
}
