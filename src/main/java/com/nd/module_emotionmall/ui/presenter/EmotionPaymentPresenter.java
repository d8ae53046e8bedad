/*
 * Looks up one emoticon package by id off the main thread and passes it to the view on the main
 * thread. The constructor creates the composite subscription. loadPackageInfo adds each request to
 * it, and unsubscribe() cancels all of them together. A failed lookup is only logged and produces
 * no view callback.
 */
package com.nd.module_emotionmall.ui.presenter;

import android.util.Log;

import com.nd.module_emotionmall.sdk.EmotionSdkApi;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.ui.contract.EmotionPaymentContract;
import com.nd.module_emotionmall.utils.RxUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EmotionPaymentPresenter implements EmotionPaymentContract {

	private final PaymentView view;
	private CompositeSubscription subscriptions;

	public EmotionPaymentPresenter(PaymentView view) {
		this.view = view;
		subscriptions = RxUtils.newIfUnsubscribed(subscriptions);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void unsubscribe() {
		RxUtils.unsubscribe(subscriptions);
	}

	/**
	 * Each call starts a new independent request. Earlier ones are not cancelled, so two rapid
	 * calls can both reach showPackage, in whatever order they finish.
	 */
	public void loadPackageInfo(final String packageId) {
		Subscription subscription = Observable.create(new Observable.OnSubscribe<Package>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void call(Subscriber<? super Package> subscriber) {
				try {
					// A blocking network call, moved onto the io scheduler by subscribeOn below.
					Package result = EmotionSdkApi.getPackageInfo(packageId);
					subscriber.onNext(result);
				} catch (ResourceException e) {
					Log.e("EmotionPaymentPresenter", "call: ", e);
					subscriber.onError(e);
				}
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Package>() {
					{
						if (Boolean.FALSE) {
							System.out.println(Hack.class);
						}
					}

					@Override
					public void onCompleted() {

					}

					// Errors end here with no view update. The only trace is the log written in
					// call().
					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(Package result) {
						view.showPackage(result);
					}
				});
		subscriptions.add(subscription);
	}
}
