/** Stand-in for the maker's common library: digest helpers. */
package com.hb.common.android.util;

import java.security.MessageDigest;

public class EncryptUtils {

    /**
     * The middle 16 hex digits (chars 8..24) of the lowercase hex MD5 of s (UTF-8).
     */
    public static String getPassword16(String s) {
        return md5(s).substring(8, 24);
    }

    private static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                int b = digest[i] & 0xff;
                if (b < 0x10) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(b));
            }
            return sb.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are always present on Android
            throw new IllegalStateException(e);
        }
    }
}
