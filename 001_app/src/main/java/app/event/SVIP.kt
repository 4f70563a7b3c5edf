/*
 * Mutable holder of two timestamps, an expiry day count and a flag, all defaulting to zero.
 */
package app.event

data class SVIP(
    var openTs: Long = 0,
    var closeTs: Long = 0,
    var expireDays: Int = 0,
    var vipFlag: Int = 0
)
