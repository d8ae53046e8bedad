/*
 * Static helpers for the reminder screens: background requests that report on the main thread,
 * forbidding users, a network check, turning service lists into list rows, the chat content view
 * of a row, a per-second countdown and a fade-out. request is the shared path: setForbidUsersUid
 * and SendLuckPresenter hand it a Callable that runs on the io scheduler, and a Subscriber that
 * gets onNext then onCompleted, or onError, on the main thread.
 */
package com.nd.android.reminderui.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.android.reminder.bean.reminder.ReminderInfo;
import com.nd.android.reminder.bean.reminder.ReminderList;
import com.nd.android.reminder.bean.user.UserForbidList;
import com.nd.android.reminder.service.ReminderServiceFactory;
import com.nd.android.reminderui.ReminderComponent;
import com.nd.android.reminderui.bean.ReminderMainListItemInfo;
import com.nd.sdp.android.reminderui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import utils.LogUtils;
import utils.SocialCommonToastUtil;

public class ReminderUtils {

    /**
     * Adds the chosen users to my forbid list and toasts the result. The pages that show the list learn of the
     * users added from the forbid service.
     */
    public static void setForbidUsersUid(final Activity activity, final ArrayList uids) {
        request(new Callable<UserForbidList>() {
            @Override
            public UserForbidList call() throws Exception {
                List<Long> list = new ArrayList<>();
                for (Object uid : uids) {
                    // Each uid goes through its string form, so Integer, Long or String elements
                    // all become a Long. An element that doesn't parse throws
                    // NumberFormatException inside the callable, which reaches onError and shows
                    // the fail toast.
                    list.add(Long.valueOf(String.valueOf(uid)));
                }
                return ReminderServiceFactory.INSTANCE.getReminderUserForbidService().setSingleUsers(list);
            }
        }, new Subscriber<UserForbidList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("dynamic_log", "forbid users: " + e.getMessage());
                SocialCommonToastUtil.display(activity, R.string.reminder_main_list_forbid_user_fail_toast);
            }

            @Override
            public void onNext(UserForbidList result) {
                // A null result, or one with no uids, counts as failure, so the fail toast shows
                // even when the call itself did not throw.
                boolean success = result != null && !result.getUids().isEmpty();
                SocialCommonToastUtil.display(activity, success ? R.string.reminder_main_list_forbid_user_success_toast
                        : R.string.reminder_main_list_forbid_user_fail_toast);
            }
        });
    }

    public static boolean judgeNetWorkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give false. isConnected is
        // checked because an active network may still be connecting.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The chat screen's content view of the item's type, bound to its payload; null for a type it can't show. */
    public static IContentView getViewByContentType(ReminderMainListItemInfo info, Context context) {
        // The view is looked up by the row's content type string and is given the row's payload as
        // it is, with no conversion.
        return ReminderComponent.sWidgetManagerDynamicChat.getContentView(context, info.getContentType(), info.getPayload());
    }

    public static List<ReminderMainListItemInfo> toListItemInfos(ReminderList list) {
        List<ReminderMainListItemInfo> infos = new ArrayList<>();
        // A null list gives an empty list, never null. Rows keep the service's order, one per
        // ReminderInfo.
        if (list != null) {
            for (ReminderInfo info : list.getItems()) {
                infos.add(new ReminderMainListItemInfo(info));
            }
        }
        return infos;
    }

    /** Runs the call on io; the subscriber hears of its result on the main thread. */
    public static <T> Subscription request(Callable<T> call, Subscriber<T> subscriber) {
        // subscribeOn moves the callable's work to an io thread, and observeOn delivers every
        // callback on the main thread. The returned Subscription lets a caller cancel, as
        // SendLuckPresenter does by clearing its CompositeSubscription on detach; after that the
        // subscriber hears nothing more.
        return Observable.fromCallable(call).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /** Emits seconds, seconds - 1, ..., 1, one a second, on the main thread, then completes. */
    public static Observable<Integer> countdown(final int seconds) {
        // The ticks come from RxJava's computation scheduler and move to the main thread only at
        // the last step.
        return Observable.interval(1, TimeUnit.SECONDS)
                         .take(seconds)
                         .map(new Func1<Long, Integer>() {
                             @Override
                             public Integer call(Long tick) {
                                 // interval counts ticks from 0, so with seconds = 3 the ticks 0,
                                 // 1, 2 map to 3, 2, 1, and take stops after three. seconds = 0
                                 // completes at once with nothing emitted, and a negative value
                                 // makes take throw.
                                 return seconds - tick.intValue();
                             }
                         })
                         .observeOn(AndroidSchedulers.mainThread());
    }

    /** Fades the view out, then takes it out of the layout. */
    public static void hiddenViewAnim(final View view) {
        // The 300 ms alpha animation ends with GONE, so the view keeps its layout space until it
        // has faded. Its alpha stays 0 afterwards, so a caller that shows it again must restore
        // alpha.
        view.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }
}
