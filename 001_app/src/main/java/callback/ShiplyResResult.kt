/*
 * Result giving a local path, a file size and a nullable MD5 string defaulting to empty.
 */
package callback

data class ShiplyResResult(
    val localPath: String,
    val fileMD5: String? = "",
    val fileSize: Long
)
