/*
 * Adds two syllabus callbacks and sends onCourseDetailLoaded to onSyllabusMargeApplied. As a
 * result, showCourseDetail applies data while showSyllabus displays it.
 */
package com.nd.sdp.android.syllabus.view;

/**
 * 课程表视图：课程表设置到达时应用它（onSyllabusMargeApplied），一周课程到达时显示它（onSyllabusMargeLoaded）
 */
public interface SyllabusView<T> extends CourseDetailView<T> {
    void onSyllabusMargeLoaded(T data);

    void onSyllabusMargeApplied(T data);

    default void showSyllabus(T data) {
        onSyllabusMargeLoaded(data);
    }

    @Override
    default void onCourseDetailLoaded(T data) {
        onSyllabusMargeApplied(data);
    }
}
