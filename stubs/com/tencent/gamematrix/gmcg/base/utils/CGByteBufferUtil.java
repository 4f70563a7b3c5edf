// Stand-in for the cloud-game SDK's byte buffer helpers.
package com.tencent.gamematrix.gmcg.base.utils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class CGByteBufferUtil {
    private CGByteBufferUtil() {
    }

    /** Reads length bytes at the buffer's position as UTF-8 text, advancing it. */
    public static String getString(ByteBuffer buffer, int length) {
        int n = Math.max(0, Math.min(length, buffer.remaining()));
        byte[] bytes = new byte[n];
        buffer.get(bytes);
        int end = n;
        while (end > 0 && bytes[end - 1] == 0) end--;
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    /** The next length bytes as a buffer of their own, advancing the source. */
    public static ByteBuffer subByteBuffer(ByteBuffer buffer, int length) {
        int n = Math.max(0, Math.min(length, buffer.remaining()));
        ByteBuffer slice = buffer.slice();
        slice.limit(n);
        buffer.position(buffer.position() + n);
        return slice.order(buffer.order());
    }
}
