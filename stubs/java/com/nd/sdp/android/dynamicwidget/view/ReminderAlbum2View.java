package com.nd.sdp.android.dynamicwidget.view;

import android.content.Context;

import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.sdp.android.dynamicwidget.view.base.ReminderItemBaseView;

/** Stand-in (dynamic-uikit library): the content view of an album dynamic of fewer than four photos. */
public class ReminderAlbum2View extends ReminderItemBaseView implements IContentView {
    public ReminderAlbum2View(Context context) {
        super(context);
    }
}
