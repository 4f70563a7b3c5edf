/*
 * Delivers a non-null string with two resource items, either of which may be null.
 */
package app.callback3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.galderel.ResourceItem;

public interface StringItemPairCallback {
    void onPair(@NonNull String s, @Nullable ResourceItem item1, @Nullable ResourceItem item2);
}
