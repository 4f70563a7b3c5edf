/*
 * Immutable value: int type, product id, end time defaulting to zero, optional lists and maps.
 */
package app.user

data class UserInterest(
    val type: Int,
    val endTime: Long = 0,
    val productId: String,
    val frameInterestList: List<Int>? = null,
    val fpsInterestList: List<Int>? = null,
    val hangMap: Map<String, Int>? = null,
    val extraData: String? = null,
)
