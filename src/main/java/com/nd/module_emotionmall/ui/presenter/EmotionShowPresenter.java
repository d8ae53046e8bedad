/*
 * Drives the emoticon package screen with three independent background operations: loading a
 * package's details, checking an emoticon before forwarding it, and adding an emoticon to
 * favourites. Each one does its network work off the main thread and reports back through the view
 * on the main thread. Every request is added to one shared composite subscription, so
 * unsubscribe() cancels whatever is still running. Context comes from the view at call time and is
 * captured by the callbacks that show messages.
 */
package com.nd.module_emotionmall.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.module_emotionmall.R;
import com.nd.module_emotionmall.cs.api.EmotionCollectApi;
import com.nd.module_emotionmall.sdk.EmotionDataRequest;
import com.nd.module_emotionmall.sdk.EmotionSdkApi;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.error.EmotionErrorUtils;
import com.nd.module_emotionmall.sdk.model.ResultPostCheckEmotionAvailable;
import com.nd.module_emotionmall.sdk.util.EmotionForwardHelper;
import com.nd.module_emotionmall.ui.contract.EmotionShowContract;
import com.nd.module_emotionmall.utils.ErrorMessageUtils;
import com.nd.module_emotionmall.utils.RxUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EmotionShowPresenter implements EmotionShowContract {

	private final ShowView view;
	private CompositeSubscription subscriptions;

	public EmotionShowPresenter(ShowView view) {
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

	@Override
	public void loadEmotionPackage(final String packageId) {
		Subscription subscription = Observable.create(new Observable.OnSubscribe<Package>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void call(Subscriber<? super Package> subscriber) {
				try {
					//获取表情包详情数据
					Package pack = EmotionSdkApi.getPackageInfo(packageId);
					subscriber.onNext(pack);
				} catch (ResourceException e) {
					Log.e("EmotionMallShowPresente", "getEmotionPackageInfo: ", e);
					subscriber.onError(e);
				}
				subscriber.onCompleted();
			}
		}).map(new Func1<Package, Package>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			// map runs upstream of subscribeOn, so this second blocking request also stays on the
			// io thread.
			@Override
			public Package call(Package pack) {
				// A null package or one without an id skips the check and is passed through
				// unchanged.
				if (pack != null && !TextUtils.isEmpty(pack.getPkgId())) {
					try {
						//校验表情包可用信息
						ResultPostCheckEmotionAvailable result = EmotionSdkApi.checkPackageAvailable(pack.getPkgId());
						// The availability code is stored only when the error utility recognises
						// it. An unknown code leaves the package as it was.
						if (result != null && EmotionErrorUtils.isKnownErrorCode(result.getError())) {
							pack.setAvailableCode(result.getError());
						}
					} catch (ResourceException e) {
						// A failed check is swallowed, and the package is still delivered, just
						// without an availability code.
						Log.e("EmotionMallShowPresente", "getEmotionPackageInfo: ", e);
					}
				}
				return pack;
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

					@Override
					public void onError(Throwable e) {
						// Error text falls back to the package-get-failure string resource.
						view.showMessage(ErrorMessageUtils.getErrorMessage(e, R.string.emotionmall_package_get_failure));
					}

					@Override
					public void onNext(Package pack) {
						view.showPackage(pack);
					}
				});
		subscriptions.add(subscription);
	}

	@Override
	public void checkAndForwardEmotion(final String emotionId, final String packageId) {
		// The context is captured before the request starts, because the callbacks below need it
		// for toasts and strings.
		final Context context = this.view.getContext();
		// Every path through onNext and onError calls hideLoading, so this spinner always gets
		// cleared once the check ends.
		this.view.showLoading();
		Subscriber<ResultPostCheckEmotionAvailable> subscriber = new Subscriber<ResultPostCheckEmotionAvailable>() {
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
				view.hideLoading();
				//转发失败
				Toast.makeText(context, R.string.emotionmall_emotion_transpond_failure, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(ResultPostCheckEmotionAvailable availableResult) {
				view.hideLoading();
				// Forwarding happens only when a result exists and available is true. A null
				// result counts as unavailable.
				if ((availableResult == null) || !availableResult.available) {
					//转发失败
					String msg = context.getString(R.string.emotionmall_emotion_transpond_failure);
					String error = "";
					// If the server sent an error code, its readable text is appended. For
					// example, the failure string "F" with reason "R" becomes "F(R)". With no
					// code, the bare failure string is shown.
					if ((availableResult != null) && !availableResult.available &&
							!TextUtils.isEmpty(availableResult.error)) {
						error = EmotionErrorUtils.getErrorMessage(context, availableResult.error);
					}
					if (!TextUtils.isEmpty(error)) {
						msg += ("(" + error + ")");
					}
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				} else {
					EmotionForwardHelper.INSTANCE.forwardEmotion(context, emotionId);
				}
			}
		};
		// The request's thread switching is left to RxUtils.applySchedulers.
		EmotionDataRequest.checkEmotionAvailable(emotionId).compose(RxUtils.applySchedulers()).subscribe(subscriber);
		// A Subscriber is itself a Subscription, so it can be tracked directly and cancelled by
		// unsubscribe().
		subscriptions.add(subscriber);
	}

	@Override
	public void collectEmotion(final String emotionId) {
		final Context context = this.view.getContext();
		Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void call(Subscriber<? super String> subscriber) {
				try {
					//收藏表情
					String collectId = EmotionCollectApi.collectEmotion(context, emotionId);
					subscriber.onNext(collectId);
				} catch (ResourceException | JSONException e) {
					Log.e("EmotionMallShowPresente", "postCollectEmotion: ", e);
					subscriber.onError(e);
				}
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<String>() {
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
						// The generic message is the default. It is replaced only when a
						// ResourceException carries one of the codes listed below.
						String message = ErrorMessageUtils.getErrorMessage(e, R.string.emotionmall_collect_failed);
						if (e != null && e instanceof ResourceException) {
							ResourceException exception = (ResourceException) e;
							if (exception.getExtraErrorInfo() != null) {
								String code = exception.getExtraErrorInfo().getCode();
								if (!TextUtils.isEmpty(code)) {
									// Each known server code maps to its own string, such as
									// duplicate, limit exceeded or membership required. Any other
									// or empty code keeps the default message.
									switch (code) {
										case "IME/FAV_EMOT_DUPLICATE":
											message = context.getString(R.string.emotionmall_collect_emot_duplicate);
											break;
										case "IME/FAV_EMOT_EXCEED":
											message = context.getString(R.string.emotionmall_collect_emot_exceed);
											break;
										case "IME/PACKAGE_NOT_FOUND":
											message = context.getString(R.string.emotionmall_collect_pack_not_found);
											break;
										case "IME/BILL_REQUIRED":
											message = context.getString(R.string.emotionmall_collect_bill_required);
											break;
										case "IME/VIP_RANK_REQUIRED":
											message = context.getString(R.string.emotionmall_collect_vip_rank_required);
											break;
										case "IME/RANK_REQUIRED":
											message = context.getString(R.string.emotionmall_collect_rank_required);
											break;
										case "IME/VIP_REQUIRED":
											message = context.getString(R.string.emotionmall_collect_vip_required);
											break;
										default:
											break;
									}
								}
							}
						}
						view.showMessage(message);
					}

					@Override
					public void onNext(String collectId) {
						// An empty or null id returned from the collect call counts as failure,
						// even though no exception was thrown.
						if (TextUtils.isEmpty(collectId)) {
							view.showMessage(R.string.emotionmall_collect_failed);
						} else {
							view.showMessage(R.string.emotionmall_collect_success);
						}
					}
				});
		subscriptions.add(subscription);
	}

}
