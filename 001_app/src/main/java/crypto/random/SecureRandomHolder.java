/*
 * Holds one SecureRandom built when the class loads. The getter returns that static field, so
 * every caller shares the same generator.
 */
package crypto.random;

public final class SecureRandomHolder {
    @nullness.NonNull2
    public static final SecureRandomHolder INSTANCE = new SecureRandomHolder();

    @nullness.NonNull2
    public static final java.security.SecureRandom secureRandom = new java.security.SecureRandom();

    @nullness.NonNull2
    public final java.security.SecureRandom getSecureRandom() {
        return secureRandom;
    }
}
