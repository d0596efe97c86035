/*
 * Hashes with the standard MessageDigest, then turns each of the 16 digest bytes into two hex
 * characters, high nibble first, giving 32 characters.
 */
package com.jalvevex.kanbaijia.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text (UTF-8), as 32 lower-case hex digits; pay passwords are sent this way.
 */
public class MD5 {

    public static String getDigest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : bytes) {
                // Masking with 0xf drops the sign bits that the shift carries over from negative
                // bytes; for example, byte -1 (0xff) gives 'f' then 'f'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only turns the checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
