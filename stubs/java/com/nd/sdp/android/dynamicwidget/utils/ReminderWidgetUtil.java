package com.nd.sdp.android.dynamicwidget.utils;

import android.content.Context;
import android.text.format.DateUtils;

/** Stand-in (dynamic-uikit library): times as people read them ("5 minutes ago", "Mar 3"). */
public final class ReminderWidgetUtil {
    private ReminderWidgetUtil() {
    }

    public static String format2HumanTime(Context context, long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
