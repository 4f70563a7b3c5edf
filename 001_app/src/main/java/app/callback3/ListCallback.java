package app.callback3;

import java.util.ArrayList;
import java.util.List;
import annotations.NonNull2;
import model.Item;

public interface ListCallback extends BaseCallback {
    @Override
    default void onLists(@NonNull2 List<Item> page, @NonNull2 List<Item> favs, @NonNull2 List<Item> subs) {
        // A fresh list leaves the inputs untouched. Page items come first, followed by favs.
        List<Item> ret = new ArrayList<>();
        ret.addAll(page);
        ret.addAll(favs);
        onItems(ret);
    }
    void onItems(List<Item> items);
}
