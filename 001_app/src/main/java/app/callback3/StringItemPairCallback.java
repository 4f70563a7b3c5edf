package app.callback3;

import annotations.NonNull2;
import annotations.Nullable2;
import model.Item;

public interface StringItemPairCallback {
    /**
     * Only the string is declared non-null. Either item may be null on its own.
     */
    void onPair(@NonNull2 String s, @Nullable2 Item item1, @Nullable2 Item item2);
}
