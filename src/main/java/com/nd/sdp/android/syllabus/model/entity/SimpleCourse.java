/*
 * Describes one course entry in a day. LiteSyllabusView sorts entries by startLesson and gives
 * each one lessonCount rows.
 */
package com.nd.sdp.android.syllabus.model.entity;

/**
 * 课程表中的一节课
 */
public class SimpleCourse {
    private String planId;
    private String name;
    private String address;
    /** the first lesson, 1-based */
    private int startLesson;
    /**
     * LiteSyllabusView draws at least one row for a course and cuts it at the day's last lesson.
     * For example, start 7 with count 4 in an 8-lesson day spans 2 rows.
     */
    private int lessonCount;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Courses with the same start keep their relative order when sorted, and only the first of
     * them gets a cell.
     */
    public int getStartLesson() {
        return startLesson;
    }

    public void setStartLesson(int startLesson) {
        this.startLesson = startLesson;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }
}
