package com.tencent.start.luban.utils;

import java.io.Closeable;

public class QuietlyClose {

    /**
     * Closes the stream if there is one; a failure to close is logged and dropped.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            LubanLog.logError("close", e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        close(closeable);
    }
}
