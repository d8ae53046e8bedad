/*
 * Receives grid clicks. LiteSyllabusView passes the clicked course's SimpleCourse to
 * onCourseClick.
 */
package com.nd.sdp.android.syllabus.view.widget;

import com.nd.sdp.android.syllabus.model.entity.SimpleCourse;

/**
 * 课程表格子点击
 */
public interface OnCourseViewClickListener {
    void onEmptyCellClick(int dayLesson, int lesson);

    void onCourseClick(SimpleCourse course);
}
