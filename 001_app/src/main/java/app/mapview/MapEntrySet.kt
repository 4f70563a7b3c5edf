package app.mapview

import xs.h_2

internal abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : h_2<E>() {
    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean

    /**
     * Being final, contains always defers to matchesEntry in every subclass.
     */
    final override fun contains(element: E): Boolean =
        this.matchesEntry(element)
}
