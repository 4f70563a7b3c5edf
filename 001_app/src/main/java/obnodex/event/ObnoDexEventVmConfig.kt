/*
 * Data class holding one optional msg string, so it can be built with or without a message.
 */
package obnodex.event

data class ObnoDexEventVmConfig(val msg: String = "")
