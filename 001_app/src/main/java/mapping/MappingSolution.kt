package mapping

/**
 * A solution the solution config maps to a program of the cloud PC, by its process name.
 */
data class MappingSolution(
    val processName: String,
    val solutionId: Int,
)
