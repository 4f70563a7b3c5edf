/*
 * Immutable interest type and level pair, with endTime defaulting to 0 when not given.
 */
package app.obnodex.model

data class UserTryTipsData(
  val interestType: Int,
  val interestLevel: Int,
  val endTime: Long = 0
)
