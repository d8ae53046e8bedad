/*
 * Pages through my friends' dynamics, asking the list service for PAGE_SIZE items from the count
 * of rows already shown and appending one row per converted item. mLoaded is that count and
 * therefore the next offset: it grows in addRow and shrinks when a UserForbidList event removes a
 * forbidden user's rows. Those rows are found by the uid each row carries as its tag. The more
 * button shows while mLoaded is below the server's total count, and after a failed page so the
 * page can be asked for again.
 */
package com.nd.android.reminderui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.android.reminder.bean.reminder.ReminderList;
import com.nd.android.reminder.bean.user.UserForbidList;
import com.nd.android.reminder.service.ReminderServiceFactory;
import com.nd.android.reminderui.ReminderComponent;
import com.nd.android.reminderui.activity.base.ReminderBaseActivity;
import com.nd.android.reminderui.bean.ReminderMainListItemInfo;
import com.nd.android.reminderui.utils.ReminderUtils;
import com.nd.android.reminderui.widget.ReminderItemHeaderView;
import com.nd.sdp.android.reminderui.R;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import utils.SocialCommonToastUtil;

/**
 * The reminder list: my friends' dynamics, newest first, a page at a time. Each row is a header over the
 * content view registered for the dynamic's type. The rows of users I forbid leave the list.
 */
public class ReminderMainActivity extends ReminderBaseActivity {
    /**
     * Items asked for per page: with 45 dynamics in all, the pages start at offsets 0, 20 and 40.
     */
    private static final int PAGE_SIZE = 20;

    private LinearLayout mLlList;
    private TextView mTvMore;
    private TextView mTvEmpty;
    /** The rows shown, which is where the next page starts. */
    private int mLoaded;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start one.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReminderMainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_activity_main);
        mLlList = (LinearLayout) findViewById(R.id.reminder_main_list);
        mTvMore = (TextView) findViewById(R.id.reminder_main_more);
        mTvEmpty = (TextView) findViewById(R.id.reminder_main_empty);
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
        // Registered before the first page, so a forbid posted from this point on already removes
        // rows.
        EventBus.getDefault().register(this);
        loadPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unsubscribing keeps a page still in flight from adding rows to a destroyed page.
        mSubscriptions.unsubscribe();
    }

    private void loadPage() {
        // Hiding the button first keeps a second tap from asking for the same page while this one
        // runs.
        mTvMore.setVisibility(View.GONE);
        // The offset is copied now because mLoaded changes as rows are added or removed; after two
        // full pages it is 40.
        final int offset = mLoaded;
        mSubscriptions.add(ReminderUtils.request(new Callable<ReminderList>() {
            @Override
            public ReminderList call() throws Exception {
                return ReminderServiceFactory.INSTANCE.getReminderListService()
                                                      .getReminderList(offset, PAGE_SIZE, ReminderComponent.sDynamicNoticeType);
            }
        }, new Subscriber<ReminderList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                SocialCommonToastUtil.display(ReminderMainActivity.this, R.string.reminder_main_load_fail);
                // The button comes back so the same page can be asked for again from the unchanged
                // offset.
                mTvMore.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ReminderList list) {
                // Each converted item becomes one row and raises mLoaded by one.
                for (ReminderMainListItemInfo info : ReminderUtils.toListItemInfos(list)) {
                    addRow(info);
                }
                // With a total count of 45 and 40 rows shown, the button stays visible; once the
                // third page adds 5 more rows, 45 is not below 45 and the button hides.
                mTvMore.setVisibility(mLoaded < list.getCount() ? View.VISIBLE : View.GONE);
                showEmpty();
            }
        }));
    }

    private void addRow(ReminderMainListItemInfo info) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        // The forbid handler compares this tag with the forbidden uids through List.contains, that
        // is by equals. A row therefore matches only when its tag is boxed as the same type as
        // those Long ids.
        row.setTag(info.getHeaderInfo().getUid());
        ReminderItemHeaderView header = new ReminderItemHeaderView(this);
        header.setDynamicInfo(info.getHeaderInfo());
        row.addView(header);
        // Only a content view that is a View is added; otherwise the row keeps just its header.
        IContentView content = ReminderComponent.sWidgetManagerDynamicNotice.getContentView(this, info.getContentType(), info.getPayload());
        if (content instanceof View) {
            row.addView((View) content);
        }
        mLlList.addView(row);
        // Counted per row added, so the next page's offset follows the rows on screen.
        mLoaded++;
    }

    private void showEmpty() {
        // Checks the rows on screen rather than the last answer, so the text also shows after the
        // forbid handler empties the list.
        mTvEmpty.setVisibility(mLlList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Users just forbidden: their rows go. */
    public void onEventMainThread(UserForbidList forbidden) {
        // Walks from the end, so removing a child doesn't shift the indexes still to be checked.
        for (int i = mLlList.getChildCount() - 1; i >= 0; i--) {
            if (forbidden.getUids().contains(mLlList.getChildAt(i).getTag())) {
                mLlList.removeViewAt(i);
                // Each removed row lowers the next offset too: with 20 rows loaded and 3 removed,
                // the next page is asked for from offset 17.
                mLoaded--;
            }
        }
        showEmpty();
    }
}
