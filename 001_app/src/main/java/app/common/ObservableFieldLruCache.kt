/*
 * Wraps an android.util.LruCache as a data-binding Observable. clear and put notify every
 * registered callback with property id 0.
 */
package app.common

import android.util.LruCache
import androidx.databinding.Observable

class ObservableFieldLruCache<K, V>(maxSize: Int) : Observable {
    /**
     * Public and mutable, so changes made through cache directly, or by swapping it, notify no
     * one.
     */
    var cache = LruCache<K, V>(maxSize)
    private val callbacks: ArrayList<Observable.OnPropertyChangedCallback> = arrayListOf()
    private fun notifyCallbacks() {
        for (callback in callbacks) {
            // Id 0 signals that everything changed, so bindings refresh all values rather than one
            // property.
            callback.onPropertyChanged(this, 0)
        }
    }

    fun clear() {
        cache.evictAll()
        notifyCallbacks()
    }

    fun put(key: K, value: V): V? {
        val v = cache.put(key, value)
        notifyCallbacks()
        return v
    }

    fun snapshot(): MutableMap<K, V>? {
        return cache.snapshot()
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        if (callback != null) {
            // Null callbacks are ignored. Adding the same callback twice notifies it twice, and
            // each remove drops one occurrence.
            callbacks.add(callback)
        }
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbacks.remove(callback)
    }

    fun isEmpty(): Boolean {
        return cache.size() == 0
    }

}
