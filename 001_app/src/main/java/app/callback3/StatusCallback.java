package app.callback3;

import annotations.NonNull2;
import annotations.Nullable2;

public interface StatusCallback {
    /**
     * The toast may be null. The profile flag is reported regardless of it.
     */
    void onStatus(@Nullable2 String toast, boolean authorProfileChanged);
    void onError(@NonNull2 String error);
}
