/*
 * Reports an optional toast message and an author-profile-changed flag, or an error.
 */
package app.callback3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface StatusCallback {
    void onStatus(@Nullable String toast, boolean authorProfileChanged);
    void onError(@NonNull String error);
}
