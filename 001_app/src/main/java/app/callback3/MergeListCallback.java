package app.callback3;

import java.util.ArrayList;
import java.util.List;
import annotations.NonNull2;
import model.Item;

public interface MergeListCallback extends BaseCallback {
    @Override
    default void onLists(@NonNull2 List<Item> page, @NonNull2 List<Item> favs, @NonNull2 List<Item> subs) {
        // A new list is built, so the lists passed in are not modified. Page items come first,
        // then favs.
        List<Item> ret = new ArrayList<>();
        ret.addAll(page);
        ret.addAll(favs);
        onItems(ret);
    }
    void onItems(List<Item> items);
}
