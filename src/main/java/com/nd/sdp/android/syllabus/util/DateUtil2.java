package com.nd.sdp.android.syllabus.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 提醒用的日期
 */
public class DateUtil2 {

    /** Today as yyyy-MM-dd, the form of the days of a week. */
    public static String getToday() {
        return format(Calendar.getInstance());
    }

    /** Tomorrow as yyyy-MM-dd. */
    public static String getTomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return format(calendar);
    }

    /**
     * The next moment at hourOfDay:minute: today, or tomorrow when that moment is not after now.
     */
    public static Calendar setRemindTime(Calendar now, int hourOfDay, int minute) {
        Calendar calendar = (Calendar) now.clone();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (!calendar.after(now)) {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }
}
