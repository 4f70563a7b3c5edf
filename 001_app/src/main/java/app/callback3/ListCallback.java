/*
 * Flattens the three-list result into one list, so implementers only write onItems.
 */
package app.callback3;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import app.galderel.ResourceItem;

public interface ListCallback extends BaseCallback {
    @Override
    default void onLists(@NonNull List<ResourceItem> page, @NonNull List<ResourceItem> favs, @NonNull List<ResourceItem> subs) {
        // Page entries come first, then favs; subs is ignored entirely.
        List<ResourceItem> ret = new ArrayList<>();
        ret.addAll(page);
        ret.addAll(favs);
        onItems(ret);
    }
    void onItems(List<ResourceItem> items);
}
