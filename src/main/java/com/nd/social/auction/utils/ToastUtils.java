/*
 * Shows a short toast, skipping it when the context is null or the message is null or empty.
 */
package com.nd.social.auction.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; empty messages are not shown.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
