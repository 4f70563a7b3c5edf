/*
 * Reduces ListCallback's merged page-and-favs list to its first item.
 */
package app.callback3;

import java.util.List;
import app.galderel.ResourceItem;

public interface SingleItemCallback extends ListCallback {
    void onItem(ResourceItem item);

    @Override
    default void onItems(List<ResourceItem> items) {
        // An empty list passes null to onItem.
        onItem(!items.isEmpty() ? items.get(0) : null);
    }
}
