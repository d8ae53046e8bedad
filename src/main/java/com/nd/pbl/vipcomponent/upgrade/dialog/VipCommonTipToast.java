package com.nd.pbl.vipcomponent.upgrade.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * A short tip; an empty one shows nothing.
 */
public class VipCommonTipToast {

    public static void show(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
