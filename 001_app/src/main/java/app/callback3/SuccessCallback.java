/*
 * Turns any three-list result into a bare success signal.
 */
package app.callback3;

import java.util.List;
import androidx.annotation.NonNull;
import app.galderel.ResourceItem;

public interface SuccessCallback extends BaseCallback {
    @Override
    default void onLists(@NonNull List<ResourceItem> page, @NonNull List<ResourceItem> favs, @NonNull List<ResourceItem> subs) {
        // All three lists are ignored; only the arrival of a result matters.
        onSuccess();
    }
    void onSuccess();
}
