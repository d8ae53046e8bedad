/*
 * Shows my forbid list as rows in a plain LinearLayout, each with the user's avatar, name and a
 * remove button. Reading the list and removing a user both go through request, which runs the call
 * through ReminderUtils.request and redraws every row from the list the server answers. A
 * UserForbidList posted on the EventBus, as the forbid service does when users are added, makes
 * the page read the list again. The page registers on the bus in onCreate, and in onDestroy it
 * unregisters and unsubscribes its pending requests.
 */
package com.nd.android.reminderui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.reminder.bean.user.UserForbidList;
import com.nd.android.reminder.service.ReminderServiceFactory;
import com.nd.android.reminderui.activity.base.ReminderBaseActivity;
import com.nd.android.reminderui.utils.ReminderUtils;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.android.reminderui.R;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import utils.SocialCommonToastUtil;
import utils.UserInfoDisplayManager;

/**
 * My forbid list: the users whose dynamics I don't receive, each with a button that takes them off it. Users
 * forbidden elsewhere (the list's headers, a contact picker's answer) show up here.
 */
public class ForbidListActivity extends ReminderBaseActivity {
    private LinearLayout mLlList;
    private TextView mTvEmpty;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * The title travels as an extra and is Uri-decoded in onCreate, so a caller may pass it
     * encoded. A context that is not an Activity, such as an application context, needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, ForbidListActivity.class);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_activity_forbid_list);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to the default string; otherwise the extra is
        // decoded, so "%20" becomes a space.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.reminder_forbid_list_title) : Uri.decode(title));
        mLlList = (LinearLayout) findViewById(R.id.reminder_forbid_list);
        mTvEmpty = (TextView) findViewById(R.id.reminder_forbid_empty);
        // Registered before the first load, so a forbid posted from this point on already triggers
        // a reload.
        EventBus.getDefault().register(this);
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unsubscribing stops any request still running from reaching its subscriber, so no answer
        // touches the views of a destroyed page.
        mSubscriptions.unsubscribe();
    }

    private void load() {
        request(new Callable<UserForbidList>() {
            @Override
            public UserForbidList call() throws Exception {
                return ReminderServiceFactory.INSTANCE.getReminderUserForbidService().getForbidUsers();
            }
        }, R.string.reminder_main_load_fail);
    }

    /**
     * The server answers a removal with the list left, and request shows that list directly, so no
     * separate reload is needed.
     */
    private void remove(final long uid) {
        request(new Callable<UserForbidList>() {
            @Override
            public UserForbidList call() throws Exception {
                return ReminderServiceFactory.INSTANCE.getReminderUserForbidService().removeSingleUser(uid);
            }
        }, R.string.reminder_forbid_list_remove_fail);
    }

    /** Runs the call and shows the forbid list it answers, or toasts the failure. */
    private void request(Callable<UserForbidList> call, final int failure) {
        // Each subscription is kept so that onDestroy can unsubscribe it. onCompleted has nothing
        // to do because the whole answer arrives in onNext.
        mSubscriptions.add(ReminderUtils.request(call, new Subscriber<UserForbidList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The caller's failure string is toasted, and the rows already shown stay as they
                // were.
                SocialCommonToastUtil.display(ForbidListActivity.this, failure);
            }

            @Override
            public void onNext(UserForbidList list) {
                showUsers(list);
            }
        }));
    }

    private void showUsers(UserForbidList list) {
        // The rows are rebuilt from scratch on each answer, so a removed user's row disappears and
        // rows never pile up twice.
        mLlList.removeAllViews();
        for (final Long uid : list.getUids()) {
            // Inflating against the parent with attachToRoot false keeps the item layout's
            // parameters, and addView below attaches the row.
            View row = LayoutInflater.from(this).inflate(R.layout.reminder_forbid_list_item, mLlList, false);
            ContentServiceAvatarManager.displayAvatar(uid, (ImageView) row.findViewById(R.id.ivAvatar));
            UserInfoDisplayManager.getInstance().displayUserName((TextView) row.findViewById(R.id.tvName), uid);
            row.findViewById(R.id.reminder_forbid_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(uid);
                }
            });
            mLlList.addView(row);
        }
        // The empty text shows only when the answered list has no uids, for example after the last
        // user is removed.
        mTvEmpty.setVisibility(list.getUids().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Users just forbidden: the list is read again. */
    public void onEventMainThread(UserForbidList added) {
        // The event's own uids are not used; the list is read again from the server, so the rows
        // match its answer.
        load();
    }
}
