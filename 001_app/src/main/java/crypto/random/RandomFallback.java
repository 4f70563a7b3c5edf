/*
 * Final subclass of RandomBase that adds nothing of its own.
 */
package crypto.random;

public final class RandomFallback extends RandomBase {}
