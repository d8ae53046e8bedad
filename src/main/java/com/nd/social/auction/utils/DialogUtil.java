package com.nd.social.auction.utils;

import android.app.Dialog;

/**
 * Dismisses a dialog if it is showing; safe to call again.
 */
public class DialogUtil {

    public static void release(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
