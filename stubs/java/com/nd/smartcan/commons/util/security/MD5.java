/*
 * A null text throws NullPointerException; each byte prints as two zero-padded digits.
 */
package com.nd.smartcan.commons.util.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in (commons SDK): the MD5 of a text's UTF-8 bytes, as 32 lowercase hex digits. */
public final class MD5 {
    private MD5() {
    }

    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
