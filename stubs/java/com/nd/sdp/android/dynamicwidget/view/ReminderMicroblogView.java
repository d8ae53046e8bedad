package com.nd.sdp.android.dynamicwidget.view;

import android.content.Context;

import com.nd.sdp.android.dynamicwidget.view.base.ReminderItemBaseView;

/** Stand-in (dynamic-uikit library): the content view of a microblog dynamic. */
public class ReminderMicroblogView extends ReminderItemBaseView {
    public ReminderMicroblogView(Context context) {
        super(context);
    }
}
