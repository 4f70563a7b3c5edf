/*
 * Computes MD5 digests as lowercase hex strings from a byte array, a UTF-8 string or a file's
 * contents. If hashing fails, the result is an empty string, and for files the error is also
 * logged with the path.
 */
package app.errormsg

import com.tencent.start.baselayout.utils.StartLog
import java.io.File
import java.security.MessageDigest

fun ByteArray.md5Bytes(): String {
        return try {
            val md5 = "MD5"
            val messageDigest: MessageDigest = MessageDigest.getInstance(md5)
            val encryByte: ByteArray = messageDigest.digest(this)
            val value = StringBuffer()
            var i: Int
            for (offset in encryByte.indices) {
                i = encryByte[offset].toInt()
                // Bytes are signed, so adding 256 maps -1 to 255, which becomes "ff". Values below
                // 16 get a leading zero, so 10 becomes "0a", which keeps two digits per byte and
                // 32 characters in all.
                if (i < 0) i += 256
                if (i < 16) value.append("0")
                value.append(Integer.toHexString(i))
            }
            value.toString()
        } catch (e: Throwable) {
            ""
        }
    }

val String.md5String: String
    get() = this.toByteArray(Charsets.UTF_8).md5Bytes()

inline fun File.md5File(): String = runCatching {
    val m = MessageDigest.getInstance("MD5")
    this.inputStream().use { input ->
        val buffer = ByteArray(8192)
        // Reads the file in 8192-byte chunks; mapping the -1 end-of-stream result to null ends the
        // sequence.
        generateSequence {
            when (val n = input.read(buffer)) {
                -1 -> null
                else -> n
            }
        }.forEach { n -> m.update(buffer, 0, n) }
    }
    m.digest().joinToString(separator = "") { byte ->
        "%02x".format(byte)
    }
}.onFailure {
    StartLog.e("File", "Error File.md5 $path: ${it.message}", it)
}.getOrDefault("")
