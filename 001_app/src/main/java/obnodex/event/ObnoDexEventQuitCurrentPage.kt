/*
 * Data class carrying one Int reason code, which defaults to zero when the caller omits it.
 */
package obnodex.event

data class ObnoDexEventQuitCurrentPage(val reason: Int = 0)
