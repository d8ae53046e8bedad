/*
 * Fetches one page of emoticon categories on a background thread and hands the result, or an error
 * message, to the view on the main thread. The constructor stores the view and sets up the
 * composite subscription. Each loadCategories call adds its subscription to that composite, so one
 * unsubscribe() call cancels every load still pending. The view should call unsubscribe when it
 * goes away, so that no callback reaches a dead view.
 */
package com.nd.module_emotionmall.ui.presenter;

import android.util.Log;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.sdk.EmotionSdkApi;
import com.nd.module_emotionmall.sdk.model.ResultGetCategories;
import com.nd.module_emotionmall.ui.contract.EmotionCategoryContract;
import com.nd.module_emotionmall.utils.ErrorMessageUtils;
import com.nd.module_emotionmall.utils.RxUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EmotionCategoryPresenter implements EmotionCategoryContract {

    /**
     * Receiver of both outcomes of a load: showCategories on success, showError on failure.
     */
    private final CategoryView view;
    private CompositeSubscription subscriptions;

    public EmotionCategoryPresenter(CategoryView view) {
        this.view = view;
        // The field is still null at this point, so the helper is handed null and its result
        // becomes the composite used by every later load.
        subscriptions = RxUtils.newIfUnsubscribed(subscriptions);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void unsubscribe() {
        RxUtils.unsubscribe(subscriptions);
    }

    public void loadCategories(final String type, final int page, final int pageSize) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<ResultGetCategories>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super ResultGetCategories> subscriber) {
                try {
                    // This is a blocking request, and it runs on the io scheduler because of
                    // subscribeOn below.
                    ResultGetCategories result = EmotionSdkApi.getCategories(type, page, pageSize);
                    subscriber.onNext(result);
                } catch (ResourceException e) {
                    Log.e("EmotionMangementPresent", "call: ", e);
                    subscriber.onError(e);
                }
                // On the error path the subscriber has already terminated by this point, so this
                // completion only matters after a successful onNext.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultGetCategories>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("EmotionMangementPresent", "onError: ", e);
                        // The error is turned into display text, with the category-failure string
                        // resource as the fallback.
                        String errorMsg = ErrorMessageUtils.getErrorMessage(e, R.string.emotionmall_category_get_failure);
                        view.showError(errorMsg);
                    }

                    @Override
                    public void onNext(ResultGetCategories result) {
                        view.showCategories(result);
                    }
                });
        // If unsubscribe() has already run, RxJava's CompositeSubscription cancels the added
        // subscription at once.
        subscriptions.add(subscription);
    }

}
