/*
 * Process-wide publish/subscribe registry of callbacks keyed by event name. subscribe returns a
 * closure that removes the callback, subscribeOnce registers a wrapper that removes itself after
 * its first delivery, and post calls each listener with the payload. No locking is used.
 */
package app.report2

object GlobalEventBus {
    private val listeners = mutableMapOf<String, MutableList<(Any?) -> Unit>>()

    fun post(event: String, data: Any? = null) {
        // Walking a snapshot lets listeners unsubscribe or subscribe during delivery; listeners
        // added in the meantime are first called on the next post.
        listeners[event]?.toList()?.forEach { it(data) }
    }

    fun subscribe(event: String, callback: (Any?) -> Unit): () -> Unit {
        // Adding the same callback twice makes it run twice per post, and each unsubscribe removes
        // one entry.
        val list = listeners.getOrPut(event) { mutableListOf() }
        list.add(callback)
        return { removeListener(list, callback, event) }
    }

    fun subscribeOnce(event: String, callback: (Any?) -> Unit) {
        lateinit var unsubscribe: () -> Unit
        unsubscribe = subscribe(event) { eventData ->
            callAndUnsubscribe(callback, { unsubscribe() }, eventData)
        }
    }

    private fun removeListener(
        list: MutableList<(Any?) -> Unit>,
        callback: (Any?) -> Unit,
        event: String
    ) {
        list.remove(callback)
        // The identity check stops a stale closure, whose list was already dropped by clear or
        // removeEvent, from deleting a newer list under the same name.
        if (list.isEmpty() && listeners[event] === list) listeners.remove(event)
    }

    private fun callAndUnsubscribe(
        callback: (Any?) -> Unit,
        unsubscribe: () -> Unit,
        eventData: Any?
    ) {
        // The callback runs before unsubscribing, so if it throws, the wrapper stays registered.
        callback(eventData)
        unsubscribe()
    }

    fun clear() {
        listeners.clear() // 记得清理所有监听器
    }

    // 移除事件的所有监听器
    fun removeEvent(event: String) {
        listeners.remove(event)
    }
}
