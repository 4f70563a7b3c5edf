/*
 * Encrypts text with AES to a Base64 string and back. A fresh random 16-byte IV is kept in front
 * of each cipher text so that decrypt can recover it. Empty input or any failure yields an empty
 * string instead of an exception.
 */
package crypto;

import android.text.TextUtils;

import cipher.AesCipher;
import encryption.AesEncryptor;
import httpdns.Base64Codec;

import java.nio.charset.Charset;
import java.security.SecureRandom;

public final class CryptoUtils {
    // The random 16-byte IV is placed in front of the cipher text.
    public static String encrypt(String plainText, String key) {
        if (TextUtils.isEmpty(plainText) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            return Base64Codec.encode(AesEncryptor.concat(iv, AesCipher.crypt(plainText.getBytes("utf-8"), key, 0, iv)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Passes 1 to AesCipher.crypt where encrypt passes 0. 48 decoded bytes, for example, split
     * into a 16-byte IV and a 32-byte body. Input shorter than 16 bytes, a null result or any
     * exception returns "".
     */
    public static String decrypt(String cipherText, String key) {
        if (TextUtils.isEmpty(cipherText) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            byte[] data = Base64Codec.decode(cipherText);
            if (data.length < 16) {
                return "";
            }
            byte[] iv = new byte[16];
            System.arraycopy(data, 0, iv, 0, 16);
            byte[] body = new byte[(data.length - 16)];
            System.arraycopy(data, 16, body, 0, data.length - 16);
            byte[] plain = AesCipher.crypt(body, key, 1, iv);
            if (plain == null) {
                return "";
            }
            return new String(plain, Charset.forName("UTF-8"));
        } catch (Exception e) {
            return "";
        }
    }
}
