/*
 * Gives a factory that returns a new ConcurrentHashMap with the given initial capacity, typed as a
 * plain Map.
 */
package app.support2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nullness.NonNull2;

public final class ConcurrentMaps {

    @NonNull2
    public static final <K, V> Map<K, V> create(int initialCapacity) {
        return new ConcurrentHashMap<K, V>(initialCapacity);
    }
}
