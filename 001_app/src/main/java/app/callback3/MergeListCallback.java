/*
 * Does the same merge as ListCallback: onLists concatenates page and favs and passes the result to
 * onItems.
 */
package app.callback3;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import app.galderel.ResourceItem;

public interface MergeListCallback extends BaseCallback {
    @Override
    default void onLists(@NonNull List<ResourceItem> page, @NonNull List<ResourceItem> favs, @NonNull List<ResourceItem> subs) {
        // A fresh list is built, so the caller's lists are left unmodified; subs is dropped.
        List<ResourceItem> ret = new ArrayList<>();
        ret.addAll(page);
        ret.addAll(favs);
        onItems(ret);
    }
    void onItems(List<ResourceItem> items);
}
