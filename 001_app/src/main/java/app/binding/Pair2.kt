package app.binding

/**
 * A command that a view runs with two values, such as the view and its focus.
 */
fun interface Pair2<A, B> {
    fun b(first: A, second: B)
}
