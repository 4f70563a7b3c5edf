/*
 * Holds one solution's identity and flags; only isRecentUse and productName can change after
 * construction.
 */
package app.obnodex.model

data class SolutionInfo(
  val solutionId: Int,
  val solutionName: String,
  val isBuiltIn: Boolean,
  val ancestorId: Int,
  val isOfficialSolution: Boolean,
  var isRecentUse: Boolean = false,
  var productName: String = ""
)
