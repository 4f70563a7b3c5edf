/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the key and IV held
 * in static fields, and carries the ciphertext as Base64 text. Each call builds its own Cipher, so
 * the two methods share no cipher state, only the key and IV. On any failure both log and return
 * their input unchanged instead of throwing.
 */
package com.tencent.gamematrix.gmcg.sdk.utils;

import android.util.Base64;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具类
 * 支持 CBC 模式，PKCS5Padding填充，密文为Base64String的格式
 */
public class AesUtils {
    private static final String TAG = "AesUtils";

    private static final String AES_MODE = "AES/CBC/PKCS5Padding";
    private static final String CHARSET = "UTF-8";
    /**
     * Both strings become bytes through UTF-8; AES takes 16, 24 or 32 key bytes and CBC needs a
     * 16-byte IV, so any change must keep these lengths.
     */
    private static String iv = "fedcba9876543210";
    private static String key = "YOUR_AES_KEY_16B";

    /**
     * 解密方法
     *
     * @param sSrc      Base64Str格式加密的数据串
     */
    public static String decrypt(String sSrc) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(CHARSET), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(CHARSET));
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);

            // DEFAULT decoding accepts the line breaks that encrypt's DEFAULT encoding puts in.
            byte[] encrypted_bytes = Base64.decode(sSrc, Base64.DEFAULT);

            // doFinal throws on a wrong key, altered data or bad padding, and the catch then
            // returns sSrc, which is still the Base64 text, not plaintext.
            byte[] original = cipher.doFinal(encrypted_bytes);
            String originalString = new String(original, CHARSET);
            return originalString;
        } catch (Exception ex) {
            CGLog.i(TAG, "decrypt error:" + ex.getMessage());
            return sSrc;
        }
    }

    /**
     * 加密方法
     *
     * @param sSrc      需要加密的字符串
     */
    public static String encrypt(String sSrc) {

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(CHARSET), "AES");
            // This local iv hides the static field, so the field is read through AesUtils.iv.
            IvParameterSpec iv = new IvParameterSpec(AesUtils.iv.getBytes(CHARSET));
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            // A null sSrc throws here, and the catch returns null.
            byte[] encrypted = cipher.doFinal(sSrc.getBytes(CHARSET));
            // DEFAULT output holds line breaks and a trailing newline, which decrypt accepts.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception ex) {
            CGLog.i(TAG, "encrypt error:" + ex.getMessage());
            return sSrc;
        }
    }
}
