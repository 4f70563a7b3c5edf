/*
 * Error result with a code, a message and a nullable subCode defaulting to -1.
 */
package callback

data class ShiplyResError(
    val code: Int,
    val subCode: Int? = -1,
    val message: String
)
