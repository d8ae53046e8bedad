package com.nd.sdp.android.dynamicwidget.view;

import android.content.Context;

import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.sdp.android.dynamicwidget.view.base.ReminderItemBaseView;

/** Stand-in (dynamic-uikit library): the content view of several pictures (an AlbumInfo). */
public class ReminderMutilPictureView extends ReminderItemBaseView implements IContentView {
    public ReminderMutilPictureView(Context context) {
        super(context);
    }
}
