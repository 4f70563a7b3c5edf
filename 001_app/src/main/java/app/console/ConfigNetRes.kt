/*
 * Holds a response code and an optional map of named ConfigValue entries.
 */
package app.console

data class ConfigNetRes(
    val code: Int,
    val configs: Map<String, ConfigValue>? = null
)
