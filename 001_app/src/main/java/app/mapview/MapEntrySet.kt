/*
 * Base class for entry sets where subclasses decide membership only through matchesEntry.
 */
package app.mapview


internal abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractSet<E>() {
    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean

    /**
     * Final, so no subclass can bypass matchesEntry for contains.
     */
    final override fun contains(element: E): Boolean =
        this.matchesEntry(element)
}
