/*
 * Lets a view report loading, errors and loaded data. setLoading and showCourseDetail forward to
 * showLoading and onCourseDetailLoaded, so an implementer writes only the three abstract methods.
 */
package com.nd.sdp.android.syllabus.view;

/**
 * 加载数据的视图：加载中、错误及数据
 */
public interface CourseDetailView<T> {
    void showLoading(boolean show);

    void showError(Throwable error);

    void onCourseDetailLoaded(T data);

    default void setLoading(boolean loading) {
        showLoading(loading);
    }

    default void showCourseDetail(T data) {
        onCourseDetailLoaded(data);
    }
}
