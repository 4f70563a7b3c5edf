/*
 * Both methods ignore their argument and always throw UnsupportedOperationException, so every call
 * fails.
 */
package app.internal;

public final class NoInstanceUtils {

    public static final void throwPrivateUse(Object ignore) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    public static final void throwPrivateCall(Object ignore) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
