/*
 * Delivers a possibly null JSON object on success, or an error string.
 */
package app.callback3;

import org.json.JSONObject;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface JsonCallback {
    void onSuccess(@Nullable JSONObject jsonObject);
    void onError(@NonNull String error);
}
