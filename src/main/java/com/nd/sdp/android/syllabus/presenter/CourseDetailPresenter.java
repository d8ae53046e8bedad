/*
 * Loads one course detail for the plan id given at construction and hands it to a view.
 * loadCourseDetail subscribes the repository stream to a subscriber that turns the view's loading
 * state on, then shows the detail, clears loading or shows the error. setView must come before
 * loading, since every callback calls the view directly.
 */
package com.nd.sdp.android.syllabus.presenter;

import com.nd.sdp.android.syllabus.model.entity.CourseDetail;
import com.nd.sdp.android.syllabus.model.rx.SyllabusRxRepository;
import com.nd.sdp.android.syllabus.view.CourseDetailView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * 课程详情表现层
 *
 */
public class CourseDetailPresenter {
    /**
     * 课程计划ID
     */
    private String planId;
    /**
     * 视图
     */
    private CourseDetailView<CourseDetail> view;
    /**
     * Starts as an empty subscription, so unsubscribe has something to cancel even before any
     * load.
     */
    private Subscription subscription = Subscriptions.empty();

    private SyllabusRxRepository model;


    public CourseDetailPresenter(String csPlanId) {
        planId = csPlanId;
       model = new SyllabusRxRepository();
   
    }

    public void loadCourseDetail() {
        subscription = createObservable().subscribe(createObserver());
    }

    private Observer<CourseDetail> createObserver() {

        return new Subscriber<CourseDetail>() {
            @Override
            public void onCompleted() {
                view.setLoading(false);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }

            @Override
            public void onNext(CourseDetail syllabusDetail) {
                onCourseDetail(syllabusDetail);
            }

            @Override
            public void onStart() {
                // onStart runs on the calling thread inside subscribe, before any fetch work
                // begins.
                view.setLoading(true);
            }

            public void onCourseDetail(CourseDetail courseDetail) {
                view.showCourseDetail(courseDetail);
            }
        };
    }

    private Observable<CourseDetail> createObservable() {
        // subscribeOn moves the fetch onto the io scheduler, and observeOn delivers results on the
        // Android main thread, where the view may be updated.
        return model.getCourseDetail(planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void unsubscribe() {
        if(subscription != null) {
            // After this, no further callbacks reach the view.
            subscription.unsubscribe();
        }
    }

    public void setView(CourseDetailView<CourseDetail> view) {
        this.view = view;
    }

}
