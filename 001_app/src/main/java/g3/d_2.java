package g3;

/**
 * The payloads' preconditions.
 */
public final class d_2 {

    /** Throws a NullPointerException with the message when the object is null. */
    public static <T> T b(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /** Throws an IllegalArgumentException with the message when the condition is false. */
    public static void c(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
