package com.welbelix.shopass.until;

import java.security.MessageDigest;

/**
 * MD5 of passwords and of the push alias, as 32 upper-case hex digits.
 */
public class AppHelper {

    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
