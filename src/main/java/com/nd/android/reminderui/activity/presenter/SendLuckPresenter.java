package com.nd.android.reminderui.activity.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.nd.android.backpacksystem.sdk.BackpackSdk;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.reminderui.activity.viewInterface.ISendLuckPage;
import com.nd.android.reminderui.utils.ReminderUtils;
import com.nd.sdp.android.reminderui.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.concurrent.Callable;

import rx.Subscriber;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Sends luck: the lottery items of my backpack (server {@code backpack_url} of this component) given to a user,
 * who is then told through IM. Calls run on io, their results come on the main thread.
 */
public class SendLuckPresenter {
    /** The item type code of the lottery items. */
    private static final String LOTTERY_CODE = "lottery";
    /** Asks the IM component to send a notice to a user: in {uid, content}. */
    public static final String EVENT_SEND_IM_NOTICE = "im_send_notice";
    private static final String PREFERENCES = "reminder_send_luck";

    private ISendLuckPage mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private final BackpackSdk mBackpackSdk = new BackpackSdk(getBackpackUrl());
    private volatile int mItemId;
    private String mTipsStr;

    private static String getBackpackUrl() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean serviceBean = configManager == null ? null : configManager.getServiceBean("com.nd.social.socialreminder");
        return serviceBean == null ? null : serviceBean.getProperty("backpack_url", null);
    }

    public void attach(ISendLuckPage view) {
        mView = view;
    }

    public void detach() {
        mView = null;
        mSubscriptions.clear();
    }

    /** The lottery item type, with its picture and message. */
    public void getLotteryPicture(Context context) {
        run(new Callable<ItemType>() {
            @Override
            public ItemType call() throws Exception {
                return getLotteryItemType();
            }
        }, new Action1<ItemType>() {
            @Override
            public void call(ItemType itemType) {
                mView.onGetLotteryItemType(itemType);
            }
        });
    }

    /** How many lottery items I own. The item id is kept for the uid, for when the type can't be read. */
    public void getLotteryCountById(final Context context, final long uid) {
        run(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int itemId = mItemId > 0 ? mItemId : getLotteryItemType().getId();
                new SharedPreferencesUtil(context, PREFERENCES).putString(String.valueOf(uid), String.valueOf(itemId));
                return mBackpackSdk.getItemCount(itemId);
            }
        }, new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                mView.onGetLotteryNumber(count);
            }
        });
    }

    private ItemType getLotteryItemType() throws Exception {
        ItemType itemType = mBackpackSdk.getItemType(LOTTERY_CODE);
        mItemId = itemType.getId();
        return itemType;
    }

    public void setLotteryShowPicture(ImageView imageView, ItemType itemType) {
        imageView.setImageResource(R.drawable.reminder_send_luck_lottery);
        imageView.setContentDescription(itemType.getName());
    }

    /** Tells the user of the luck sent, with the text of setTipsStr. */
    public void sendLuckNoticeIm(Context context, long uid) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("uid", uid);
        param.put("content", mTipsStr);
        AppFactory.instance().triggerEvent(context, EVENT_SEND_IM_NOTICE, param);
    }

    public void setTipsStr(Context context, String dedication, int count) {
        mTipsStr = context.getString(R.string.reminder_send_luck_im_notice, count, dedication);
    }

    public int getmItemId() {
        return mItemId;
    }

    public int getLotteryItemIdInCache(Context context, long uid) {
        return Integer.parseInt(new SharedPreferencesUtil(context, PREFERENCES).getString(String.valueOf(uid), "0"));
    }

    /** Gives count items of the type to the user; bizType and bizId tell what the gift is for, when anything. */
    public void giveItem(final int itemId, final long uid, final int count, final String dedication, final String bizType, final String bizId) {
        run(new Callable<Item>() {
            @Override
            public Item call() throws Exception {
                return mBackpackSdk.giveItem(itemId, uid, count, dedication, bizType, bizId);
            }
        }, new Action1<Item>() {
            @Override
            public void call(Item item) {
                mView.onGiveItem(item);
            }
        });
    }

    private <T> void run(Callable<T> call, final Action1<T> onResult) {
        mSubscriptions.add(ReminderUtils.request(call, new Subscriber<T>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.onOpFinish();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                }
            }

            @Override
            public void onNext(T result) {
                if (mView != null) {
                    onResult.call(result);
                }
            }
        }));
    }
}
