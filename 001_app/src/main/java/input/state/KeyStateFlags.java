package input.state;

import annotation.NonNull2;

/**
 * States are plain ints 0 and 1. Nothing here rejects other values.
 */
public final class KeyStateFlags {
   @NonNull2
   public static final KeyStateFlags INSTANCE = new KeyStateFlags();
   public static final int STATE_IDLE = 0;
   public static final int STATE_ACTIVE = 1;
}
