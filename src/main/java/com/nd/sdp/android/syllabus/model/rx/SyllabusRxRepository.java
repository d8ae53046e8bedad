/*
 * Wraps the blocking calls of the SyllabusRepository singleton in RxJava Observables. Each
 * Observable is cold: every subscription runs the repository call once, on whichever thread
 * subscribes, and emits the result with onNext followed by onCompleted. A DaoException goes to
 * onError instead, and the return right after it keeps onNext and onCompleted from also being
 * sent.
 */
package com.nd.sdp.android.syllabus.model.rx;

import com.nd.sdp.android.syllabus.model.entity.CourseDetail;
import com.nd.sdp.android.syllabus.model.entity.SyllabusSet;
import com.nd.sdp.android.syllabus.model.entity.Week;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * Rx 仓库。
 */
public class SyllabusRxRepository {
    public Observable<SyllabusSet> getSyllabusSet() {
        return Observable.create(new Observable.OnSubscribe<SyllabusSet>() {
            @Override
            public void call(Subscriber<? super SyllabusSet> subscriber) {
                // If the repository returns null, that null is still emitted through onNext.
                SyllabusSet data = null;
                try {
                    data = com.nd.sdp.android.syllabus.model.repository.SyllabusRepository.getInstance().getSyllabusSet();
                } catch (DaoException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * index is final so the anonymous OnSubscribe can read it when a subscriber arrives, which can
     * be later than this call.
     */
    public Observable<Week> getWeek(final int index) {
        return Observable.create(new Observable.OnSubscribe<Week>() {
            @Override
            public void call(Subscriber<? super Week> subscriber) {
                Week data = null;
                try {
                    data = com.nd.sdp.android.syllabus.model.repository.SyllabusRepository.getInstance().getWeek(index);
                } catch (DaoException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * planId is captured in the same way and passed to the repository unchanged at subscription
     * time.
     */
    public Observable<CourseDetail> getCourseDetail(final String planId) {
        return Observable.create(new Observable.OnSubscribe<CourseDetail>() {
            @Override
            public void call(Subscriber<? super CourseDetail> subscriber) {
                CourseDetail data = null;
                try {
                    data = com.nd.sdp.android.syllabus.model.repository.SyllabusRepository.getInstance().getCourseDetail(planId);
                } catch (DaoException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(data);
                subscriber.onCompleted();
            }
        });
    }

}
