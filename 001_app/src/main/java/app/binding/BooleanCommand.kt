package app.binding

/**
 * A command that a view runs with a value: the click's param, the checked state, the index.
 */
fun interface BooleanCommand<T> {
    fun b(value: T)
}
