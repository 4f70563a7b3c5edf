/*
 * Delivers one resource item paired with a string key.
 */
package app.callback3;

import app.galderel.ResourceItem;

public interface KeyedItemCallback {
    void onKeyedItem(String key, ResourceItem item);
}
