package app.callback3;

import annotations.Nullable2;
import model.Item;

public interface ItemPairCallback {
    /**
     * Both items may be null, independently of each other.
     */
    void onPair(@Nullable2 Item item1, @Nullable2 Item item2);
}
