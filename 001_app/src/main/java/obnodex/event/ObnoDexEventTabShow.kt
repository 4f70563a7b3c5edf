package obnodex.event

/**
 * 展示
 */
data class ObnoDexEventTabShow(val show: Boolean = false)
