package app.callback3;

import java.util.List;
import androidx.annotation.NonNull;
import model.Item;

public interface SuccessCallback extends BaseCallback {
    @Override
    default void onLists(@NonNull List<Item> page, @NonNull List<Item> favs, @NonNull List<Item> subs) {
        // All three lists are dropped. Implementers learn only that the load succeeded.
        onSuccess();
    }
    void onSuccess();
}
