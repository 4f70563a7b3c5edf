/*
 * Process-wide map from a scene name to a CacheManager of views keyed by integer. The global
 * instance is built when Holder is first loaded. Callers get or create a manager by name, then
 * release one manager or all of them, which evicts and disposes the cached views.
 */
package com.tencent.start.baselayout.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存到各处的View控件实例。
 *
 */
public class SceneViewCacheRegistry {

    public static class Holder {
        static final SceneViewCacheRegistry INSTANCE = new SceneViewCacheRegistry(null);

        private Holder() {
        }
    }

    public static SceneViewCacheRegistry getGlobalRegistry() {
        return Holder.INSTANCE;
    }

    private final ConcurrentHashMap<String, CacheManager<Integer, CacheableView>> registry = new ConcurrentHashMap<>();

    private SceneViewCacheRegistry() {
    }

    @SuppressWarnings({"unused", "EmptyMethod"})
    public SceneViewCacheRegistry(RegistryConstructorToken token) {
        this();
    }

    public CacheManager<Integer, CacheableView> getManager(String name, int maxSize) {
        CacheManager<Integer, CacheableView> existing = registry.get(name);
        if (existing != null) {
            return existing;
        }

        CacheManager<Integer, CacheableView> cacheManager = new CacheManager<>(maxSize);
        // putIfAbsent settles two threads that create the same name at once: the losing new
        // manager is dropped and the stored one is returned. As a result, maxSize only counts for
        // the call that created the manager.
        existing = registry.putIfAbsent(name, cacheManager);
        return existing != null ? existing : cacheManager;
    }

    public void releaseAll() {
        for (CacheManager<Integer, CacheableView> mgr : registry.values()) {
            mgr.releaseAll();
        }

        registry.clear();
    }

    public void releaseManager(String name) {
        CacheManager<Integer, CacheableView> mgr = registry.remove(name);
        if (mgr != null) {
            mgr.releaseAll();
        }
    }
}
