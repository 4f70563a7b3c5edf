/*
 * Wraps one ObservableBoolean flag that starts false. The flag is exposed both as a public field
 * and through getEnabled.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;

import androidx.annotation.NonNull;

public final class ObservableToggle {

    @NonNull
    public final ObservableBoolean enabled = new ObservableBoolean(false);

    @NonNull
    public final ObservableBoolean getEnabled() {
        return enabled;
    }
}
