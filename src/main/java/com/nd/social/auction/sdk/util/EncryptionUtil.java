package com.nd.social.auction.sdk.util;

import com.nd.smartcan.commons.util.security.MD5;

/**
 * Digests of request texts.
 */
public class EncryptionUtil {

    /** The lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String MD5(String text) {
        return MD5.getMD5(text);
    }
}
