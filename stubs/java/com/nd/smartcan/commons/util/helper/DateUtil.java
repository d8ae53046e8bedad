package com.nd.smartcan.commons.util.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in (commons SDK): dates from text. */
public final class DateUtil {
    private DateUtil() {
    }

    /** The date, or null when the text does not match the pattern. */
    public static Date parseToDate(String text, String pattern) {
        try {
            return text == null ? null : new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
