package com.nd.sdp.android.dynamicwidget.view;

import android.content.Context;

import com.nd.sdp.android.dynamicwidget.view.base.ReminderItemBaseView;

/** Stand-in (dynamic-uikit library): the content view of a birthday notice. */
public class ReminderBirthdayView extends ReminderItemBaseView {
    public ReminderBirthdayView(Context context) {
        super(context);
    }
}
