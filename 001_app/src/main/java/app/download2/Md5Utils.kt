package app.download2

import java.io.File
import java.security.MessageDigest

/**
 * MD5 digests of texts and files. A file check gives 1 when the file's digest equals the expected
 * one (case ignored), 0 when it differs and -1 when the file is missing or cannot be read.
 */
object Md5Utils {

    fun md5(text: String): String? = hex(MessageDigest.getInstance("MD5").digest(text.toByteArray()))

    fun checkFileMd5(filePath: String, md5: String): Int {
        val file = File(filePath)
        if (!file.isFile) {
            return -1
        }
        val digest = MessageDigest.getInstance("MD5")
        try {
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    digest.update(buffer, 0, n)
                }
            }
        } catch (e: Exception) {
            return -1
        }
        return if (hex(digest.digest()).equals(md5, ignoreCase = true)) 1 else 0
    }

    fun checkMd5(filePath: String, md5: String): Int = checkFileMd5(filePath, md5)

    fun verifyMd5(filePath: String, md5: String): Int = checkFileMd5(filePath, md5)

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
