/*
 * Pairs a validity flag with optional string data, which default to false and null.
 */
package app.user

data class ValidDataWrapper(
    val isValid: Boolean = false,
    val data: String? = null,
)
