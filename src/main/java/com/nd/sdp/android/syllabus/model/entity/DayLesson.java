/*
 * Pairs one date with that day's lessons. The list may be null, which LiteSyllabusView checks
 * before copying it.
 */
package com.nd.sdp.android.syllabus.model.entity;

import java.util.List;

/**
 * 一天的课
 */
public class DayLesson {
    /** yyyy-MM-dd */
    private String date;
    private List<SimpleCourse> lessons;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<SimpleCourse> getLessons() {
        return lessons;
    }

    public void setLessons(List<SimpleCourse> lessons) {
        this.lessons = lessons;
    }
}
