package app.callback3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import model.Item;

public interface StringItemPairCallback {
    /**
     * Only the string is declared non-null. Either item may be null on its own.
     */
    void onPair(@NonNull String s, @Nullable Item item1, @Nullable Item item2);
}
