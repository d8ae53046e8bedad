/*
 * RxJava helpers: one replaces a null or unsubscribed CompositeSubscription with a fresh one, one
 * unsubscribes while tolerating null, and one runs work on the io scheduler with results on the
 * Android main thread.
 */
package com.nd.module_emotionmall.utils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class RxUtils {

    private RxUtils() {
    }

    /**
     * An unsubscribed CompositeSubscription unsubscribes anything added to it later straight away,
     * so it has to be replaced before reuse.
     */
    public static CompositeSubscription newIfUnsubscribed(CompositeSubscription subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /** Work on the io scheduler, results on the main thread. */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
