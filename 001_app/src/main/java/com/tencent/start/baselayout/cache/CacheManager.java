/*
 * Pools reusable Cacheable objects in an LRU map that holds at most maxSize entries, because
 * sizeOf is not overridden and each entry counts as one. release either prepares and stores an
 * object or disposes it at once. acquire removes the object from the map and restores it.
 */
package com.tencent.start.baselayout.cache;

import android.util.LruCache;

/**
 * 缓存管理类。
 *
 */

public class CacheManager<K, V extends Cacheable<?>> {

    private final LruCache<K, V> lruCache;

    public CacheManager(int maxSize) {
        lruCache = new LruCache<K, V>(maxSize) {
            @Override
            public void entryRemoved(boolean evicted, K key, V value, V newValue) {
                // Size eviction, evictAll and replacement by a put on the same key dispose the old
                // value. The plain remove in acquire does not, so the caller keeps a live object.
                if (evicted || newValue != null) {
                    value.dispose();
                }
            }
        };
    }

    /**
     * 尝试从缓存中获取对象。
     *
     * @param key 键值
     * @return 返回对象，若无则为null
     */
    public V acquire(K key) {
        V view = lruCache.remove(key);
        if (view != null) {
            view.restoreFromCache();
        }
        return view;
    }

    /**
     * 将View放入到缓存中。
     *
     * @param key  键值
     * @param view View实例
     */
    public void release(K key, V view) {
        if (view.isReadyForCache()) {
            view.prepareForCache();
            lruCache.put(key, view);
        } else {
            view.dispose();
        }
    }

    /**
     * 清除所有缓存对象。
     */
    public void releaseAll() {
        lruCache.evictAll();
    }
}
