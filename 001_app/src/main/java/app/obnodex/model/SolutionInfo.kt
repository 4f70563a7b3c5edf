package app.obnodex.model

/**
 * The two var fields can be set after construction, and data-class equality includes them.
 */
data class SolutionInfo(
  val id: Int,
  val name: String,
  val isBuildIn: Boolean,
  val ancestorId: Int,
  val isOfficialSolution: Boolean,
  var isRecentUse: Boolean = false,
  var productName: String = ""
)
