package app.callback3;

import org.json.JSONObject;
import annotations.NonNull2;
import annotations.Nullable2;

public interface JsonCallback {
    /**
     * Success may carry a null object. Only the error string is declared non-null.
     */
    void onSuccess(@Nullable2 JSONObject jsonObject);
    void onError(@NonNull2 String error);
}
