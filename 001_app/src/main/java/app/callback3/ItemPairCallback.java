/*
 * Delivers two resource items at once; either one may be null.
 */
package app.callback3;

import androidx.annotation.Nullable;
import app.galderel.ResourceItem;

public interface ItemPairCallback {
    void onPair(@Nullable ResourceItem item1, @Nullable ResourceItem item2);
}
