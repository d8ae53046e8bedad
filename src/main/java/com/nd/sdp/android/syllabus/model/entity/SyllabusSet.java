/*
 * Holds the term's settings as plain fields. LiteSyllabusView.show takes the display type, the
 * lesson count and the server time from these values.
 */
package com.nd.sdp.android.syllabus.model.entity;

/**
 * 课程表设置：学期起止、周数、服务器时间及显示方式
 */
public class SyllabusSet {
    /** yyyy-MM-dd */
    private String startDate;
    /** yyyy-MM-dd */
    private String endDate;
    private int weekNum;
    /** yyyy-MM-dd HH:mm:ss */
    private String serverTime;
    /** 0 shows the seven days of a week, 1 the five weekdays */
    private int weekDisplayType;
    /** lessons a day */
    private int lessonNum;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }

    /**
     * LiteSyllabusView highlights the day whose yyyy-MM-dd date is a prefix of this text, so the
     * device clock plays no part in finding today.
     */
    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * LiteSyllabusView.show treats only 1 as the five-day view; any other value, not just 0, shows
     * seven days.
     */
    public int getWeekDisplayType() {
        return weekDisplayType;
    }

    public void setWeekDisplayType(int weekDisplayType) {
        this.weekDisplayType = weekDisplayType;
    }

    /**
     * Sets the grid's row count: show draws a header and then lessonNum numbered rows, so 8 gives
     * 9 rows per column.
     */
    public int getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }
}
