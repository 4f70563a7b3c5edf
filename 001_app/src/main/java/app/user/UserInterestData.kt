/*
 * Immutable value with type, product id, end and expiry times defaulting to zero, a required isTry
 * flag, and optional data.
 */
package app.user

data class UserInterestData(
    val type: Int,
    val productId: String,
    val endTime: Long = 0,
    val expireTime: Long = 0, //权益到期时间
    val isTry: Boolean, // true 为试用，false 非试用
    val interestList: List<Int>? = null,
    val hangMap: Map<String, Long>? = null,
    val extraData: String? = null,
    val property: Int = 0,
)
