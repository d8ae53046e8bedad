package com.nd.android.reminderui.activity.presenter;

import android.content.Context;

import com.nd.android.reminder.service.ReminderServiceFactory;
import com.nd.android.reminderui.ReminderComponent;
import com.nd.android.reminderui.activity.viewInterface.IReminderIMShow;
import com.nd.android.reminderui.bean.ReminderMainListItemInfo;
import com.nd.android.reminderui.utils.ReminderUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import utils.LogUtils;

/**
 * Loads what the chat screen's dynamic view shows: a user's latest dynamic from the reminder server, or the
 * user's cloud-album photos from the cloud album component. Results come on the main thread.
 */
public class ReminderImShowPresenter {
    /** Asks the cloud album component for a user's photos: in {uid, count}, out {photoInfos} or {result: error}. */
    public static final String EVENT_GET_CLOUD_ALBUM = "cloudalbum_get_user_photos";
    private static final String PREFERENCES = "reminder_im_show";

    private IReminderIMShow mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void attach(IReminderIMShow view) {
        mView = view;
    }

    public void detach() {
        mView = null;
        mSubscriptions.clear();
    }

    /** Whether the user's dynamic has been shown in "NO" mode already. */
    public boolean isRequestSuccess(Context context, long uid) {
        return new SharedPreferencesUtil(context, PREFERENCES).getBoolean(String.valueOf(uid), false);
    }

    public void saveCurrentUidIsRequestSuccess(Context context, long uid) {
        new SharedPreferencesUtil(context, PREFERENCES).putBoolean(String.valueOf(uid), true);
    }

    /** The user's latest dynamic of a type the chat screen shows; a failure gives none. */
    public void getData(final long uid) {
        mSubscriptions.add(ReminderUtils.request(new Callable<List<ReminderMainListItemInfo>>() {
            @Override
            public List<ReminderMainListItemInfo> call() throws Exception {
                return ReminderUtils.toListItemInfos(ReminderServiceFactory.INSTANCE.getReminderListService()
                        .getUserReminderList(uid, 0, 1, ReminderComponent.sDynamicChatType));
            }
        }, new Subscriber<List<ReminderMainListItemInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("dynamic_log", "latest dynamic of " + uid + ": " + e.getMessage());
                onNext(null);
            }

            @Override
            public void onNext(List<ReminderMainListItemInfo> list) {
                if (mView != null) {
                    mView.getDynamicData(list);
                }
            }
        }));
    }

    /** Up to count cloud-album photos of the user; without an answer the map holds the error under "result". */
    public void getCloudAlbumData(final Context context, final long uid, final int count) {
        mSubscriptions.add(ReminderUtils.request(new Callable<MapScriptable>() {
            @Override
            public MapScriptable call() {
                MapScriptable<String, Object> param = new MapScriptable<>();
                param.put("uid", uid);
                param.put("count", count);
                MapScriptable[] results = AppFactory.instance().triggerEventSync(context, EVENT_GET_CLOUD_ALBUM, param);
                if (results != null) {
                    return results[0];
                }
                MapScriptable<String, Object> failure = new MapScriptable<>();
                failure.put("result", "no cloud album answers");
                return failure;
            }
        }, new Subscriber<MapScriptable>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("dynamic_log", "cloud album of " + uid + ": " + e.getMessage());
            }

            @Override
            public void onNext(MapScriptable map) {
                if (mView != null) {
                    mView.getCloudAlbum(map);
                }
            }
        }));
    }
}
