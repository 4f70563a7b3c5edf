/*
 * Names throwable classes whose crashes the fuse does not count.
 */
package com.tencent.start.luban.fuse;

import java.util.LinkedList;
import java.util.concurrent.TimeoutException;

public final class ExWhiteList {

    public final static LinkedList<String> whiteList = new LinkedList<>();

    static {
        whiteList.add(AssertionError.class.getCanonicalName());
        whiteList.add(TimeoutException.class.getCanonicalName());
        whiteList.add(SecurityException.class.getCanonicalName());
        whiteList.add(ExceptionInInitializerError.class.getCanonicalName());
        whiteList.add(OutOfMemoryError.class.getCanonicalName());
    }

    /**
     * Matches by substring of toString(), which by default is the class name followed by the
     * message. An exception whose message mentions a listed name also matches, while causes in the
     * chain are not examined.
     */
    public static boolean isWhiteListed(final Throwable t) {

        final String exceptionName = t.toString();

        for (String white : whiteList) {

            if (white == null) {
                continue;
            }

            if (exceptionName.contains(white)) {
                return true;
            }
        }

        return false;
    }

}
