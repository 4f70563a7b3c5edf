package recent;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecentSearches {
    public final CopyOnWriteArrayList<String> items = new CopyOnWriteArrayList<>();

    /**
     * Skips null, empty and already present items.
     */
    public void addIfAbsent(String item) {
        if (TextUtils.isEmpty(item)) {
            return;
        }
        if (items.contains(item)) {
            return;
        }
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    /**
     * Returns a copy; changes to it leave items untouched.
     */
    public List<String> toList() {
        return new ArrayList<>(items);
    }
}
