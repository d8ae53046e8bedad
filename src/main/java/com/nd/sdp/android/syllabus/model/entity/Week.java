/*
 * Holds one week: weekNo as text and the list of days.
 */
package com.nd.sdp.android.syllabus.model.entity;

import java.util.List;

/**
 * 一周课程：周序号及从星期一起每天的课
 */
public class Week {
    private String weekNo;
    /**
     * LiteSyllabusView reads this list by position: entry i gets the i-th weekday name, and only
     * the first five or seven entries are drawn.
     */
    private List<DayLesson> dayLessons;

    public String getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(String weekNo) {
        this.weekNo = weekNo;
    }

    public List<DayLesson> getDayLessons() {
        return dayLessons;
    }

    public void setDayLessons(List<DayLesson> dayLessons) {
        this.dayLessons = dayLessons;
    }
}
