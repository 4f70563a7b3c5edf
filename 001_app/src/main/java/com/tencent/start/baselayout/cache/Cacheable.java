package com.tencent.start.baselayout.cache;

/**
 * 一般可缓存的控件类型，如Android View类型。
 *
 */
public interface Cacheable<T> {

    /**
     * 判断当前实例是否可缓存。
     *
     * @return 若为true表示接受缓存。
     */
    boolean isReadyForCache();

    /**
     * 预处理，会在放入缓存之前调用。
     */
    void prepareForCache();

    /**
     * 恢复缓存，会在从缓存中取出对象之后调用。
     */
    void restoreFromCache();

    /**
     *  销毁对象。
     */
    void dispose();

    /**
     * 获取被缓存对象。
     *
     * @return 被缓存对象。
     */
    T getCachedObject();
}
