/*
 * Reads the "dayRemind" flag from the "sdp_syllabus" preferences each time the service is started.
 * When the flag is set, the repository's weeks are loaded on an RxJava io thread and split into
 * single weeks. Each week is passed, with the same preferences object, to
 * RemindScheduler.saveRemindDays, and then the service stops itself. When the flag is off, or
 * loading throws DaoException, the service stops without passing any week.
 */
package com.nd.sdp.android.syllabus.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.nd.sdp.android.syllabus.model.repository.SyllabusRepository;
import com.nd.sdp.android.syllabus.model.entity.Week;
import com.nd.sdp.android.syllabus.util.RemindScheduler;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Passes every stored week to the reminder scheduler when the daily reminder is enabled.
 */
public class RemindService extends Service {
    private final String tag = this.getClass().getSimpleName();
    /**
     * Set on each start and read later by the subscriber on the io thread, so it must be assigned
     * before the stream is subscribed.
     */
    SharedPreferencesUtil preferences;

    public RemindService() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started use is supported: binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        preferences = new SharedPreferencesUtil(this, "sdp_syllabus");
        boolean dayRemindOpened = preferences.getBoolean("dayRemind", false);
        if(dayRemindOpened) {
            // Nothing runs until subscribe below. subscribeOn moves the fetch, the flatMap and
            // every saveRemindDays call onto one io thread, so onStartCommand returns at once.
            Observable.create(new Observable.OnSubscribe<List<Week>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void call(Subscriber<? super List<Week>> subscriber) {
                    try {
                        List<Week> weeks = SyllabusRepository.getInstance().getWeeks();
                        subscriber.onNext(weeks);
                        // Every week is saved by now: the service's work is done.
                        stopSelf();
                    }catch (DaoException e) {
                        // No error reaches the subscriber: the failure is only logged and no week
                        // is saved.
                        Log.e(tag, "fetchData error");
                        stopSelf();
                    }
                }
            }).flatMap(new Func1<List<Week>, Observable<Week>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public Observable<Week> call(List<Week> weeks) {
                    // Emits the weeks one by one in list order; an empty list emits none.
                    return Observable.from(weeks);
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Action1<Week>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void call(Week week) {
                    RemindScheduler.saveRemindDays(preferences, week);
                }
            });
        }else {
            stopSelf();
        }
        // Returns the default start mode from Service rather than a fixed one.
        return super.onStartCommand(intent, flags, startId);
    }
}
