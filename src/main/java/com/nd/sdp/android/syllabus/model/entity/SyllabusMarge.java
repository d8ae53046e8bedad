/*
 * Bundles the three parts one syllabus screen uses together: the settings, one week's lessons and
 * the list of weeks to pick from. Each is null until it is set.
 */
package com.nd.sdp.android.syllabus.model.entity;

import java.util.List;

/**
 * 课程表设置、一周课程及周次列表的合并结果
 */
public class SyllabusMarge {
    private SyllabusSet syllabusSet;
    private Week week;
    private List<SimpleWeek> weeks;

    public SyllabusSet getSyllabusSet() {
        return syllabusSet;
    }

    public void setSyllabusSet(SyllabusSet syllabusSet) {
        this.syllabusSet = syllabusSet;
    }

    public Week getWeek() {
        return week;
    }

    public void setWeek(Week week) {
        this.week = week;
    }

    public List<SimpleWeek> getWeeks() {
        return weeks;
    }

    public void setWeeks(List<SimpleWeek> weeks) {
        this.weeks = weeks;
    }
}
