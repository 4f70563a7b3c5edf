/*
 * Wraps a notify callback as either a plain block or a suspend function, each with an optional
 * name.
 */
package app.report2

sealed class CallbackSpec {
    abstract val name: String?

    class BlockSpec(
        val callback: (NotifyData) -> Any?,
        override val name: String? = null,
    ) : CallbackSpec()

    class SuspendSpec(
        val callback: suspend (NotifyData) -> Any?,
        override val name: String? = null,
    ) : CallbackSpec()
}
