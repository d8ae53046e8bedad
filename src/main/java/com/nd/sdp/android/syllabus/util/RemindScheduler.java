/*
 * Records for each day of a Week whether it has lessons and which week numbers a reminder should
 * use. Each day is stored as JSON in shared preferences under the key "remindDay:" plus the day's
 * date.
 */
package com.nd.sdp.android.syllabus.util;

import android.util.Log;

import com.nd.sdp.android.syllabus.model.entity.DayLesson;
import com.nd.sdp.android.syllabus.model.entity.RemindDay;
import com.nd.sdp.android.syllabus.model.entity.Week;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.List;

/**
 * Description:
 * Remind schedule
 */
public class RemindScheduler {

    public static void saveRemindDays(SharedPreferencesUtil preferences, Week week) {
        // weekNo is a string; a non-numeric value throws NumberFormatException before any day is
        // stored.
        int currentWeek = Integer.valueOf(week.getWeekNo());
        List<DayLesson> weekDays = week.getDayLessons();

        int len = weekDays.size();
        for (int i = 0; i < len ; i++) {
            DayLesson dayLesson = weekDays.get(i);
            RemindDay remindDay = new RemindDay();
            String day = dayLesson.getDate();
            remindDay.setDay(day);

            // A null or empty lesson list counts as no course, and such a day stores only its date
            // and the false flag.
            if (dayLesson.getLessons() != null && dayLesson.getLessons().size() > 0) {
                remindDay.setHasCourse(true);
                remindDay.setRemindCurrentWeek(currentWeek);
                int dayNo = i + 1;
                // The last day in the list points the search week at the next week. With weekNo
                // "5" and 7 days, day 7 gets 6 and days 1 to 6 get 5.
                if (dayNo == len) {
                    remindDay.setRemindSearchWeek(currentWeek + 1);
                } else {
                    remindDay.setRemindSearchWeek(currentWeek);
                }
            } else {
                remindDay.setHasCourse(false);
            }


            try {
                String remindDayJSON = Json2Std.getObectMapper().writeValueAsString(remindDay);
                // A repeated date overwrites the earlier entry. A failed serialization skips only
                // that day, and later days are still saved.
                preferences.putString("remindDay:" + day, remindDayJSON);
            } catch (Exception e) {
                Log.d("SyllabusUtil", "writeValueAsString as error");
            }
        }
    }
}
