package app.binding

/**
 * What a view runs on a click or a long click (see BindingAdapters.clickCommand).
 */
fun interface BindingCommand {
    fun b()
}
