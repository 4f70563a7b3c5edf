/*
 * Holds one config entry: a numeric id, a reply flag and a string value.
 */
package app.console

data class ConfigValue(
    val config_id: Int,
    val is_reply: Boolean,
    val value: String
)
