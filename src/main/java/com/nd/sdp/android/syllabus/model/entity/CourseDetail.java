/*
 * Holds one course's details as plain fields with getters and setters and no checks. Several
 * fields are numeric codes or ranges kept as text.
 */
package com.nd.sdp.android.syllabus.model.entity;

/**
 * 课程详情
 */
public class CourseDetail {
    private String name;
    private String teacherName;
    private String teacherImg;
    private String orgName;
    /** the weeks the course runs, e.g. "1-16" */
    private String weeks;
    private float totalScore;
    /** 1-based index into the course types */
    private int type;
    private int totalHour;
    private String address;
    /** weekday, 1 (Monday) to 7 */
    private int week;
    /** the lessons of the day, e.g. "1-2" */
    private String lessons;
    /** -1 every week, 0 odd weeks, 1 even weeks */
    private int weekDistribute;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Returns the range as written, for example "1-16"; it is not parsed into numbers here.
     */
    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Returns the 1-based code as stored, so a 0-based lookup needs type - 1; type 2 is the entry
     * at index 1.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(int totalHour) {
        this.totalHour = totalHour;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Counting from 1 for Monday, 3 is Wednesday; an unset field reads 0, which is outside the
     * range.
     */
    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getLessons() {
        return lessons;
    }

    public void setLessons(String lessons) {
        this.lessons = lessons;
    }

    /**
     * An unset field reads 0, which is the odd-weeks code, not -1.
     */
    public int getWeekDistribute() {
        return weekDistribute;
    }

    /**
     * Stored without a range check, so a value other than -1, 0 or 1 is kept as given.
     */
    public void setWeekDistribute(int weekDistribute) {
        this.weekDistribute = weekDistribute;
    }
}
