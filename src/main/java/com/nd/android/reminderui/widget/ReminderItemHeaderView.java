/*
 * Header row of a reminder list item: for uid 0 it shows only a formatted version time, otherwise
 * the user's avatar, name and a forbid button. A click on the avatar opens a page for that uid. A
 * click on forbid opens a two-item menu, then a confirmation dialog, then sends the uid to the
 * forbid service on an IO thread and reports the outcome with a toast on the main thread. Clicks
 * do nothing until setDynamicInfo has stored header data.
 */
package com.nd.android.reminderui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.reminder.bean.user.UserForbidList;
import com.nd.android.reminder.service.ReminderServiceFactory;
import com.nd.android.reminderui.ReminderComponent;
import com.nd.android.reminderui.bean.HeaderInfo;
import com.nd.android.reminderui.dialog.ForbidUserDialog;
import com.nd.android.reminderui.utils.ReminderUtils;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.android.dynamicwidget.utils.ReminderWidgetUtil;
import com.nd.sdp.android.dynamicwidget.view.base.ReminderItemBaseView;
import com.nd.sdp.android.reminderui.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import utils.SocialCommonToastUtil;
import utils.UserInfoDisplayManager;

/**
 * Click handling comes from the base view's OnClickListener role: init registers this view on the
 * avatar and the forbid button.
 */
public class ReminderItemHeaderView extends ReminderItemBaseView {
    protected RelativeLayout mRlUserContent;
    protected TextView mTvVisionTime;
    protected ImageView mIvAvatar;
    protected ImageButton mIbForbid;
    protected TextView mTvName;
    /**
     * Set by setDynamicInfo; while null, onClick ignores every click.
     */
    private HeaderInfo mHeaderInfo;

    public ReminderItemHeaderView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        mRlUserContent = (RelativeLayout) findViewById(R.id.rlUserContent);
        mTvVisionTime = (TextView) findViewById(R.id.tvVisionTime);
        mIvAvatar = (ImageView) findViewById(R.id.ivAvatar);
        mIbForbid = (ImageButton) findViewById(R.id.ibForbid);
        mTvName = (TextView) findViewById(R.id.tvName);

        // Both buttons send clicks to onClick, which tells them apart by view id.
        mIbForbid.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
    }

    @Override
    protected int getlayoutId() {
        // Layout whose ids are looked up in init, so the ids there must exist in it.
        return R.layout.reminder_main_list_item_header;
    }

    @Override
    public void onClick(View v) {
        // No header data yet means there is no uid to act on.
        if (mHeaderInfo == null) {
            return;
        }

        int id = v.getId();
        if (R.id.ivAvatar == id) {
            // The same uid is sent as both parameters; for uid 1001 the page opened is
            // PROPERTY_ON_CLICK_AVATAR followed by "?uid=1001&id=1001".
            String url = ReminderComponent.PROPERTY_ON_CLICK_AVATAR + "?uid=" + mHeaderInfo.getUid() + "&id=" + mHeaderInfo.getUid();
            AppFactory.instance()
                      .goPage(mContext, url);
        } else if (R.id.ibForbid == id) {
            // The menu has two entries, and the selection is matched by comparing the chosen text
            // with these strings, not by position.
            final String[] menus = {mContext.getResources().getString(R.string.reminder_main_list_forbid_no_receive_user_message),
                                    mContext.getResources().getString(R.string.reminder_main_list_cancel)};
            new MaterialDialog.Builder(mContext).items(menus)
                                                .itemsCallback(new MaterialDialog.ListCallback() {
                                                    @Override
                                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                                        // The first entry opens a confirmation dialog; the
                                                        // second only closes the menu.
                                                        if (text.equals(menus[0])) {
                                                            new ForbidUserDialog(mContext).setDisplay(getResources().getString(R.string.reminder_main_list_forbid_user_tips))
                                                                                          .setListener(new MaterialDialog.SingleButtonCallback() {
                                                                                              @Override
                                                                                              public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                                                                                  // Without a network the request is not sent: a toast
                                                                                                  // is shown and the dialog closed.
                                                                                                  if (!ReminderUtils.judgeNetWorkStatus(mContext)) {
                                                                                                      SocialCommonToastUtil.display(mContext, R.string.reminder_main_net_connect_exception);
                                                                                                      materialDialog.dismiss();
                                                                                                      return;
                                                                                                  }
                                                                                                  // The service takes a list, so the single uid of
                                                                                                  // this header is wrapped in a one-element list.
                                                                                                  final List<Long> uids = new ArrayList<>();
                                                                                                  uids.add(mHeaderInfo.getUid());
                                                                                                  Observable.create(new Observable.OnSubscribe<List<Long>>() {
                                                                                                      @Override
                                                                                                      public void call(Subscriber<? super List<Long>> subscriber) {
                                                                                                          try {
                                                                                                              // Runs on an IO thread; a null result becomes an
                                                                                                              // empty list so onNext reports failure, and a
                                                                                                              // DaoException goes to onError, which shows the same
                                                                                                              // failure toast.
                                                                                                              UserForbidList result = ReminderServiceFactory.INSTANCE.getReminderUserForbidService()
                                                                                                                                                                     .setSingleUsers(uids);
                                                                                                              if (result != null) {
                                                                                                                  subscriber.onNext(result.getUids());
                                                                                                              } else {
                                                                                                                  subscriber.onNext(new ArrayList<Long>());
                                                                                                              }
                                                                                                              subscriber.onCompleted();
                                                                                                          } catch (DaoException e) {
                                                                                                              subscriber.onError(e);
                                                                                                          }
                                                                                                      }
                                                                                                  })
                                                                                                            .subscribeOn(Schedulers.io())
                                                                                                            .observeOn(AndroidSchedulers.mainThread())
                                                                                                            .subscribe(new Subscriber<List<Long>>() {
                                                                                                                @Override
                                                                                                                public void onCompleted() {

                                                                                                                }

                                                                                                                @Override
                                                                                                                public void onError(Throwable e) {
                                                                                                                    SocialCommonToastUtil.display(mContext, R.string.reminder_main_list_forbid_user_fail_toast);
                                                                                                                }

                                                                                                                @Override
                                                                                                                public void onNext(List<Long> list) {
                                                                                                                    // A non-empty uid list counts as success; for
                                                                                                                    // example [1001] shows the success toast, [] shows
                                                                                                                    // the failure toast.
                                                                                                                    if (!list.isEmpty()) {
                                                                                                                        SocialCommonToastUtil.display(mContext, R.string.reminder_main_list_forbid_user_success_toast);
                                                                                                                    } else {
                                                                                                                        SocialCommonToastUtil.display(mContext, R.string.reminder_main_list_forbid_user_fail_toast);
                                                                                                                    }
                                                                                                                }
                                                                                                            });
                                                                                                  // The dialog closes right after subscribing, without
                                                                                                  // waiting for the service, so the toast arrives
                                                                                                  // after it has gone.
                                                                                                  materialDialog.dismiss();
                                                                                              }
                                                                                          })
                                                                                          .show();
                                                        } else if (text.equals(menus[1])) {
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                })
                                                .show();
        }
    }

    public void setDynamicInfo(HeaderInfo headerInfo) {
        // A null argument is ignored and keeps any earlier header data.
        if (headerInfo == null) {
            return;
        }
        mHeaderInfo = headerInfo;
        long uid = mHeaderInfo.getUid();
        // Uid 0 marks a header without a user: only the time from getVersion is shown, and the
        // user area with avatar and forbid button is hidden.
        if (uid == 0) {
            mRlUserContent.setVisibility(GONE);
            mTvVisionTime.setVisibility(VISIBLE);
            mTvVisionTime.setText(ReminderWidgetUtil.format2HumanTime(mContext, mHeaderInfo.getVersion()));
            return;
        }

        mRlUserContent.setVisibility(VISIBLE);
        mTvVisionTime.setVisibility(GONE);
        // Both views are tagged with the uid before the avatar and name are loaded for it; the
        // time view is tagged even though it is hidden here.
        mIvAvatar.setTag(uid);
        ContentServiceAvatarManager.displayAvatar(uid, mIvAvatar);
        mTvVisionTime.setTag(uid);
        UserInfoDisplayManager.getInstance()
                              .displayUserName(mTvName, uid);
    }
}
