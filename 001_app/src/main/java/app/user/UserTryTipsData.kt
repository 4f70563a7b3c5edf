/*
 * Carries a tip's interest type and level, and an end time that defaults to zero.
 */
package app.user

data class UserTryTipsData(
    val interestType: Int,
    val interestLevel: Int,
    val endTime: Long = 0L,
)
