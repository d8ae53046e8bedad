package com.nd.android.reminderui.activity.viewInterface;

import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;

/**
 * The send-luck page, told of the lottery item, my count of it and the items given.
 */
public interface ISendLuckPage {
    void onOpFinish();

    void onGetLotteryNumber(int lotteryNum);

    void onGetLotteryItemType(ItemType itemType);

    void onGiveItem(Item item);

    void onError(Throwable e);
}
