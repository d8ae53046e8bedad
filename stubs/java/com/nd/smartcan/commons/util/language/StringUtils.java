package com.nd.smartcan.commons.util.language;

/** Stand-in (commons SDK): string checks. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
