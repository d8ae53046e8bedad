/*
 * Holds one day's reminder state as plain fields with no logic.
 */
package com.nd.sdp.android.syllabus.model.entity;

/**
 * 某天的提醒：当天是否有课，及提醒打开的周
 */
public class RemindDay {
    /** yyyy-MM-dd */
    private String day;
    private boolean hasCourse;
    private int remindCurrentWeek;
    private int remindSearchWeek;

    /**
     * The day uses the yyyy-MM-dd form that DateUtil2.getToday and getTomorrow produce, so plain
     * string equality can match them.
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Returns false when the field was never set, since a boolean field starts as false.
     */
    public boolean isHasCourse() {
        return hasCourse;
    }

    public void setHasCourse(boolean hasCourse) {
        this.hasCourse = hasCourse;
    }

    public int getRemindCurrentWeek() {
        return remindCurrentWeek;
    }

    public void setRemindCurrentWeek(int remindCurrentWeek) {
        this.remindCurrentWeek = remindCurrentWeek;
    }

    public int getRemindSearchWeek() {
        return remindSearchWeek;
    }

    public void setRemindSearchWeek(int remindSearchWeek) {
        this.remindSearchWeek = remindSearchWeek;
    }
}
