package app.callback3;

import model.Item;

public interface KeyedItemCallback {
    /**
     * Neither the key nor the item carries a nullness annotation.
     */
    void onKeyedItem(String key, Item item);
}
