/*
 * Encrypts a user string with DES in CBC mode with PKCS5 padding, using the key and IV held as
 * constants, and returns the result as Base64 with a leading marker byte. The public one-argument
 * encryptUserData supplies those constants to the private overload. The overload returns null on
 * empty input or on any crypto failure. The companion also exposes a media-source constant and the
 * key and default for an ad recommendation switch.
 */
package com.tencent.start.common.utils

import android.text.TextUtils
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

class GDTUtils {

    companion object {
        // DES 密钥（至少 8 字节）
        private const val GDT_EYT_TAG = "YOUR_DES_KEY_HERE"
        // CBC 初始向量（8 字节）
        private const val GDT_EYT_VALUE = "YOUR_IV_"

        const val MEDIA_SOURCE = 0

        const val KEY_AD_RECOMMENDATION_SWITCH = "ad_recommendation_switch_open"
        const val AD_RECOMMENDATION_SWITCH_DEFAULT = true

        private fun encryptUserData(str: String, keyStr: String, ivStr: String): String? {
            if (TextUtils.isEmpty(str) || TextUtils.isEmpty(keyStr) || TextUtils.isEmpty(ivStr)) {
                return null
            }
            var data: ByteArray? = null
            try {
                val key = keyStr.toByteArray(Charsets.UTF_8)
                // DESKeySpec uses the first 8 key bytes and throws if fewer are given; that throw
                // is caught below and gives null.
                val dks = DESKeySpec(key)
                val keyFactory = SecretKeyFactory.getInstance("DES")
                val secretKey = keyFactory.generateSecret(dks)
                val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
                // A DES CBC IV must be exactly 8 bytes; any other length makes init throw and ends
                // in null.
                val iv = ivStr.toByteArray(Charsets.UTF_8)
                val ivParameterSpec = IvParameterSpec(iv)
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)
                // Padding rounds up to a multiple of 8 bytes, so a 5-byte input gives 8 cipher
                // bytes and an 8-byte input gives 16.
                data = cipher.doFinal(str.toByteArray(Charsets.UTF_8))
            } catch (throwable: Throwable) {
                // A failure is only printed, and data stays null.
                throwable.printStackTrace()
            }
            if (data == null) return null
            // 首字节为版本标记 0x01，其后为密文
            var eytData = ByteArray(data.size + 1)
            eytData[0] = 0x01
            System.arraycopy(data, 0, eytData, 1, data.size)
            return Base64.encodeToString(eytData, Base64.NO_WRAP)
        }

        fun encryptUserData(str: String): String? {
            return encryptUserData(str, GDT_EYT_TAG, GDT_EYT_VALUE)
        }
    }
}
