package app.callback3;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import model.Item;

public interface ListCallback extends BaseCallback {
    @Override
    default void onLists(@NonNull List<Item> page, @NonNull List<Item> favs, @NonNull List<Item> subs) {
        // A fresh list leaves the inputs untouched. Page items come first, followed by favs.
        List<Item> ret = new ArrayList<>();
        ret.addAll(page);
        ret.addAll(favs);
        onItems(ret);
    }
    void onItems(List<Item> items);
}
