package com.nd.sdp.android.dynamicwidget.view;

import android.content.Context;

import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.sdp.android.dynamicwidget.view.base.ReminderItemBaseView;

/** Stand-in (dynamic-uikit library): the birthday view of the chat screen; once wishes are sent it says so. */
public class ReminderChatBirthdayView extends ReminderItemBaseView implements IContentView {
    public ReminderChatBirthdayView(Context context) {
        super(context);
    }

    public void changeViewShowStatus() {
        mTvContent.append("\nWishes sent");
    }
}
