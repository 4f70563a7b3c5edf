/*
 * Encrypts strings with DES in CBC mode with PKCS5 padding and returns them as Base64 text
 * prefixed by a one-byte version marker. encrypt passes the companion's fixed key and IV to
 * desEncrypt, which does all the work and reports every failure as null instead of throwing.
 */
package app.common

import android.text.TextUtils
import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

/**
 * 数据（des）加密后 Base64 编码
 */
class DesCipherHelper {

    companion object {
        const val PRIVACY_USER_KEY = "DES_KEY_PLACEHOLDER"
        const val PRIVACY_USER_IV = "IV_PLHDR"

        const val RECOMMENDATION_SWITCH_KEY = "ad_recommendation_switch_open"
        const val FLAG_ENABLED = true

        const val CONFIG_VERSION = 109026

        fun encrypt(str: String): String? {
            return desEncrypt(str, PRIVACY_USER_KEY, PRIVACY_USER_IV)
        }

        // des算法加密数据
        fun desEncrypt(data: String, key: String, iv: String): String? {
            if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
                return null
            }
            var resultB: ByteArray? = null
            try {
                // DESKeySpec reads only the first 8 bytes of the UTF-8 key, and a shorter key
                // throws; the catch below turns that into a null result.
                val keySpec = DESKeySpec(key.toByteArray(charset("UTF-8")))
                val keyTmp = SecretKeyFactory.getInstance("DES").generateSecret(keySpec)
                val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, keyTmp, IvParameterSpec(iv.toByteArray(charset("UTF-8"))))
                resultB = cipher.doFinal(data.toByteArray())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (resultB != null) {
                // The output is one version byte followed by the ciphertext. For example, 5 data
                // bytes pad to one 8-byte block, which gives 9 bytes and a 12-character NO_WRAP
                // Base64 string.
                val tmpData = ByteArray(resultB.size + 1)
                tmpData[0] = 1 // 默认版本号是 1
                System.arraycopy(resultB, 0, tmpData, 1, resultB.size)
                return Base64.encodeToString(tmpData, Base64.NO_WRAP)
            }
            return null
        }
    }
}
