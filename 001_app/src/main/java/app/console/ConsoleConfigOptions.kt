/*
 * Options for requestConsoleConfig: a required key, plus optional fields that are sent only when
 * non-null.
 */
package app.console

data class ConsoleConfigOptions(
    val key: String,
    val gameId: String? = null,
    val userId: String? = null,
    val adTag: String? = null,
    val webClient: String? = null
)
