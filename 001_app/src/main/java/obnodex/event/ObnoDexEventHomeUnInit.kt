/*
 * Payload whose only field is a message string, which is empty unless one is given.
 */
package obnodex.event

data class ObnoDexEventHomeUnInit(
    val msg: String = ""
)
