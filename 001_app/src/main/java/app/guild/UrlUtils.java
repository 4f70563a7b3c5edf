/*
 * Provides the URL and signing primitives: UTF-8 form encoding, HMAC-SHA1 with Base64 output, and
 * insertion of one encoded parameter into a URL ahead of its fragment.
 */
package app.guild;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UrlUtils {
    public static String urlEncode(String input) {
        try {
            // Form encoding turns spaces into '+'. Java guarantees UTF-8 support, so the wrapped
            // exception is not reached.
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String hmacSha1Base64(String data, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        // Empty data or an empty key yields an empty string rather than a digest.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)) {
            return "";
        }
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(secretKey);
        // Flag 0 is Base64.DEFAULT, which appends a line terminator. Key and data bytes use the
        // platform default charset.
        return Base64.encodeToString(mac.doFinal(data.getBytes()), 0);
    }

    // Inserts the parameter before any '#' fragment.
    public static String appendParam(String url, String key, String value) {
        // 63 is '?' and 35 is '#'; a '?' found after '#' does not count as a query.
        final int firstQueryIndex = url.indexOf(63);
        final int firstHashIndex = url.indexOf(35);
        char nextChar = firstQueryIndex != -1 && (firstHashIndex == -1 || firstQueryIndex < firstHashIndex) ? '&' : '?';
        String encodedKey = urlEncode(key);
        String encodedValue = urlEncode(value);

        final StringBuilder result = new StringBuilder();
        if (firstHashIndex == -1) {
            result.append(url);
            result.append(nextChar);
            result.append(encodedKey);
            result.append("=");
            result.append(encodedValue);
        } else {
            result.append(url.substring(0, firstHashIndex));
            result.append(nextChar);
            result.append(encodedKey);
            result.append("=");
            result.append(encodedValue);
            result.append(url.substring(firstHashIndex));
        }
        return result.toString();
    }
}
