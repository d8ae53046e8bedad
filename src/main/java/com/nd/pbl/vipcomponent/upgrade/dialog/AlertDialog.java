/*
 * Wraps the platform AlertDialog so that its positive button takes a View.OnClickListener, which
 * receives the button view that was clicked.
 */
package com.nd.pbl.vipcomponent.upgrade.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message dialog with one button.
 */
public class AlertDialog extends android.app.AlertDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    public void setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is BUTTON_POSITIVE here, so getButton returns the positive button's view.
                listener.onClick(getButton(which));
            }
        });
    }
}
