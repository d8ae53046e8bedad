package com.nd.sdp.android.dynamicwidget.view;

import android.content.Context;

import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.sdp.android.dynamicwidget.view.base.ReminderItemBaseView;

/** Stand-in (dynamic-uikit library): the content view of a birthday notice. */
public class ReminderBirthdayView extends ReminderItemBaseView implements IContentView {
    public ReminderBirthdayView(Context context) {
        super(context);
    }
}
