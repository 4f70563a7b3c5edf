package app.callback3;

import java.util.List;
import model.Item;

public interface SingleItemCallback extends ListCallback {
    void onItem(Item item);

    @Override
    default void onItems(List<Item> items) {
        // An empty list gives null rather than throwing. Only the first element is passed on.
        onItem(!items.isEmpty() ? items.get(0) : null);
    }
}
