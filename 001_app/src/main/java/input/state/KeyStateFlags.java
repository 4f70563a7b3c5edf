/*
 * Holds two int state codes, idle as 0 and active as 1, plus an empty singleton.
 */
package input.state;

import androidx.annotation.NonNull;

public final class KeyStateFlags {
   @NonNull
   public static final KeyStateFlags INSTANCE = new KeyStateFlags();
   public static final int STATE_IDLE = 0;
   public static final int STATE_ACTIVE = 1;
}
