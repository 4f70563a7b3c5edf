package app.callback3;

import java.util.Map;
import annotations.NonNull2;
import model.Item;

public interface MapResultCallback {
    /**
     * The map is declared non-null. Failures arrive through onError instead.
     */
    void onMap(@NonNull2 Map<Long, Item> map);
    void onError(@NonNull2 String error);
}
