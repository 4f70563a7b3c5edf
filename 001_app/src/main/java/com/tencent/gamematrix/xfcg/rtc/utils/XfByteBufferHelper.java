/*
 * Reads a fixed number of bytes from a ByteBuffer's current position, either as a String or as a
 * new standalone buffer.
 */
package com.tencent.gamematrix.xfcg.rtc.utils;

import java.nio.ByteBuffer;

public class XfByteBufferHelper
{
    private XfByteBufferHelper()
    {
    }

    public static String getString(ByteBuffer buf, int len)
    {
        byte[] bytes = new byte[len];
        buf.get(bytes);
        // Decodes with the platform default charset. A len larger than buf.remaining() throws
        // BufferUnderflowException.
        return new String(bytes);
    }

    public static ByteBuffer subByteBuffer(ByteBuffer buf, int len)
    {
        byte[] bytes = new byte[len];
        buf.get(bytes);
        return ByteBuffer.wrap(bytes);
    }
}
