/*
 * Keeps a map from string ids to holders that pair an IUiListener, an AuthDialog and a label. A
 * holder stored with addHolder is fetched with getHolder and dropped with remove, both using the
 * id addHolder returns. Ids come from a static counter. Separately, generateToken builds random
 * alphanumeric strings, and decodeHexXor turns a hex string into text by XOR with a repeating key.
 */
package com.tencent.connect.auth;

import com.tencent.tauth.IUiListener;

import java.security.SecureRandom;
import java.util.HashMap;

public class AuthHolderCache {

    //静态部分

    public static class AuthHolder {
        public IUiListener listener;
        public AuthDialog dialog;
        public String label;
    }

    private static final boolean assertionsOff;

    private static final SecureRandom random = new SecureRandom();

    public static AuthHolderCache instance;

    /**
     * Creates the instance on the first call and hands back that same object on later calls.
     */
    public static AuthHolderCache getInstance() {
        if (null == instance) {
            instance = new AuthHolderCache();
        }
        return instance;
    }

    /**
     * Shared by all callers; the first nextSequence call returns 1, the next returns 2, and so on.
     */
    public static int sequence = 0;
    public static int nextSequence() {
        return ++sequence;
    }

    static {
        assertionsOff = true ;
    }


    public HashMap<String, AuthHolder> holders = new HashMap<String, AuthHolder>();
    public final String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Reads the input two hex digits at a time and XORs each value with the next key character,
     * cycling through the key; with a three-character key, the fourth pair uses the first key
     * character again. Because assertionsOff is true, the even-length check is skipped, and an odd
     * trailing digit is dropped by the halving.
     */
    public final String decodeHexXor(String str, String key) {

        if ( !assertionsOff && (str.length() % 2) != 0) {
            throw new AssertionError();
        }

        int n = str.length() / 2;
        StringBuilder builder = new StringBuilder();

        int klen = key.length();
        int kc = 0;

        for (int i = 0; i < n; i++) {

            String hex = str.substring(i * 2, (i + 1) * 2);
            int ic = Integer.parseInt(hex, 16);

            builder.append((char) ((char) ic ^ key.charAt(kc)));
            kc++;
            kc %= klen;
        }

        return builder.toString();
    }

    public String decode(String str, String key) {
        return decodeHexXor(str, key);
    }


    public AuthHolder getHolder(String tokenString) {
        return holders.get(tokenString);
    } 

    public String generateToken() {
        // Because nextDouble lies in [0, 1), the length falls between 3 and 23; a draw of 0.5
        // gives ceil(13.0), so the token has 13 characters.
        double len = Math.ceil(random.nextDouble() * 20 + 3);
        char[] rands = alphabet.toCharArray();
        int charSize = rands.length;
        StringBuffer token = new StringBuffer();

        for (int i = 0; i < len; i++) {
            token.append(rands[random.nextInt(charSize)]);
        }

        return token.toString();
    }

    public void remove(String tString) {
        holders.remove(tString);
    }


    /**
     * Keys the holder by the next sequence number as a string, so the first holder gets "1"; if
     * nextSequence throws, nothing is stored and "-1" is returned.
     */
    public String addHolder(AuthHolder authHolder) {
        int id = -1;
        try {
            id = nextSequence();
            holders.put(id + "", authHolder);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return id + "";
    }
}
