package app.callback3;

import androidx.annotation.Nullable;
import model.Item;

public interface ItemPairCallback {
    /**
     * Both items may be null, independently of each other.
     */
    void onPair(@Nullable Item item1, @Nullable Item item2);
}
