/*
 * Keeps listeners in the order they were added, with no duplicates, and swallows every Throwable
 * from reading or changing the list. copyListeners gives callers a separate list to iterate while
 * listeners are added or removed.
 */
package app.listener

import com.tencent.rmonitor.base.plugin.listener.IBaseListener

/**
 * 列表对象
 * 用于监听类操作
 */
class ListenerList<T : IBaseListener> {

    /**
     * 监听列表
     */
    private val listeners = ArrayList<T>()

    /**
     * 获取监听列表的最后一个监听对象
     */
    fun peekListener(): T? {
        return try {
            // last() is the most recently added listener that is still present.
            if (listeners.isNotEmpty()) listeners.last() else null
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 获取监听对象列表的拷贝列表
     */
    fun copyListeners(): ArrayList<T> {
        val list = ArrayList<T>()
        try {
            list.addAll(listeners)
        } catch (e: Throwable) {
        }
        return list
    }

    /**
     * 添加监听对象到监听列表
     */
    fun addListener(listener: T) {
        try {
            // contains uses equals, so adding an equal listener again is ignored and its first
            // position stays.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * 从监听列表中删除监听对象
     */
    fun removeListener(listener: T) {
        try {
            listeners.remove(listener)
        } catch (e: Throwable) {
        }
    }

    /**
     * 是否没有监听对象
     */
    fun hasNoListeners(): Boolean {
        return listeners.isEmpty()
    }

}
