/*
 * Holds push-related constants: an action name, two sets of id, key and secret strings, four type
 * codes, two channel codes and two data keys for the nickname and the last played game name. The
 * INSTANCE singleton carries no state.
 */
package event.push;

import androidx.annotation.NonNull;

public final class PushConstants {
   @NonNull
   public static final PushConstants INSTANCE = new PushConstants();
   @NonNull
   public static final String ACTION_START_PUSH = "StartPush";
   @NonNull
   public static final String PUSH_ID_ONE = "YOUR_PUSH_APP_ID_1";
   @NonNull
   public static final String PUSH_KEY_ONE = "YOUR_PUSH_APP_KEY_1";
   @NonNull
   public static final String PUSH_SECRET_ONE = "YOUR_PUSH_APP_SECRET_1";
   @NonNull
   public static final String PUSH_ID_TWO = "YOUR_PUSH_APP_ID_2";
   @NonNull
   public static final String PUSH_KEY_TWO = "YOUR_PUSH_APP_KEY_2";
   @NonNull
   public static final String PUSH_SECRET_TWO = "YOUR_PUSH_APP_SECRET_2";
   /**
    * Type codes run from 1 to 4 and channel codes from 1 to 2, and nothing here links a type to a
    * channel.
    */
   public static final int TYPE_ONE = 1;
   public static final int TYPE_TWO = 2;
   public static final int TYPE_THREE = 3;
   public static final int TYPE_FOUR = 4;
   public static final int CHANNEL_ONE = 1;
   public static final int CHANNEL_TWO = 2;
   @NonNull
   public static final String KEY_NICKNAME = "nickname";
   @NonNull
   public static final String KEY_LAST_PLAY_GAME_NAME = "lastPlayGameName";
}
