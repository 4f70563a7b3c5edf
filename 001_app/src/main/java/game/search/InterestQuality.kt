/*
 * Immutable quality value for a product id; end and expiry times default to zero.
 */
package game.search

data class InterestQuality(
    val qualityValue: Int,
    val endTime: Long = 0,
    val productId: String,
    val expiredTime: Long = 0)
