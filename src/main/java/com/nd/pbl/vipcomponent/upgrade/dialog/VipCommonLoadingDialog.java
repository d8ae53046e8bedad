/*
 * A spinner-only dialog that neither the back key nor an outside tap can close, so the caller must
 * dismiss it.
 */
package com.nd.pbl.vipcomponent.upgrade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Shown while a request runs.
 */
public class VipCommonLoadingDialog extends Dialog {

    public VipCommonLoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
