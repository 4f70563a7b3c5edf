package app.callback3;

import java.util.List;
import annotations.NonNull2;
import model.Item;

public interface SuccessCallback extends BaseCallback {
    @Override
    default void onLists(@NonNull2 List<Item> page, @NonNull2 List<Item> favs, @NonNull2 List<Item> subs) {
        // All three lists are dropped. Implementers learn only that the load succeeded.
        onSuccess();
    }
    void onSuccess();
}
