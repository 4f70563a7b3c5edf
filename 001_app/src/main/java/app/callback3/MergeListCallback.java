package app.callback3;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import model.Item;

public interface MergeListCallback extends BaseCallback {
    @Override
    default void onLists(@NonNull List<Item> page, @NonNull List<Item> favs, @NonNull List<Item> subs) {
        // A new list is built, so the lists passed in are not modified. Page items come first,
        // then favs.
        List<Item> ret = new ArrayList<>();
        ret.addAll(page);
        ret.addAll(favs);
        onItems(ret);
    }
    void onItems(List<Item> items);
}
