/*
 * Builds and shows a confirm dialog for forbidding a user. The caller sets the text and an
 * optional callback through chained setters, then calls show, which reads them at that moment.
 */
package com.nd.android.reminderui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.android.reminderui.R;

/**
 * Asks to confirm forbidding a user; the listener runs on the confirm button.
 */
public class ForbidUserDialog {
    private final Context mContext;
    private String mDisplay;
    private MaterialDialog.SingleButtonCallback mListener;

    public ForbidUserDialog(Context context) {
        mContext = context;
    }

    public ForbidUserDialog setDisplay(String display) {
        mDisplay = display;
        return this;
    }

    public ForbidUserDialog setListener(MaterialDialog.SingleButtonCallback listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext).content(mDisplay)
                .positiveText(R.string.reminder_forbid_dialog_confirm)
                .negativeText(R.string.reminder_main_list_cancel);
        // With no listener, no positive callback is registered. A listener set after show does not
        // reach the dialog already shown.
        if (mListener != null) {
            builder.onPositive(mListener);
        }
        builder.show();
    }
}
