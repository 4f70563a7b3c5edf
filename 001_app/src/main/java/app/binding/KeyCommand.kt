package app.binding

/**
 * What a view runs for a key event (see BindingAdapters.keyCommand); true when it handled the key.
 */
fun interface KeyCommand<V, K, E> {
    fun b(view: V, keyCode: K, event: E): Boolean
}
