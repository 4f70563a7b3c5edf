package app.binding

/**
 * A command run with three values.
 */
fun interface TriBindingCommand<A, B, C> {
    fun b(first: A, second: B, third: C)
}
