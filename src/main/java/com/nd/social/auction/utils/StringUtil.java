/*
 * Parses int, long and boolean texts, falling back to the caller's default, and strips trailing
 * zeros from decimal texts.
 */
package com.nd.social.auction.utils;

/**
 * String parsing with defaults, and number texts without trailing zeros.
 */
public class StringUtil {

    public static int parseStringToInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long parseStringToLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean parseStringToBoolean(String value, boolean defaultValue) {
        // Case and surrounding spaces are ignored, so " TRUE " gives true. Any other text, and
        // null, gives the default.
        if ("true".equalsIgnoreCase(value == null ? null : value.trim())) {
            return true;
        }
        return "false".equalsIgnoreCase(value == null ? null : value.trim()) ? false : defaultValue;
    }

    /**
     * "100.00" gives "100", "1.50" gives "1.5"; texts without a dot stay as they are.
     */
    public static String subZeroAndDot(String value) {
        // indexOf greater than 0 needs a dot after the first character, so ".50" is left as it is.
        if (value != null && value.indexOf('.') > 0) {
            value = value.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return value;
    }
}
