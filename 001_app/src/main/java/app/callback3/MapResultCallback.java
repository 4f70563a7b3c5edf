/*
 * Delivers resource items keyed by Long, or an error string instead.
 */
package app.callback3;

import java.util.Map;
import androidx.annotation.NonNull;
import app.galderel.ResourceItem;

public interface MapResultCallback {
    void onMap(@NonNull Map<Long, ResourceItem> map);
    void onError(@NonNull String error);
}
