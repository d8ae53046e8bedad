/*
 * Shows reminders to the user through a single enum instance: short toasts from text or a string
 * resource, and MaterialDialog prompts whose buttons run listeners the caller supplies.
 */
package com.nd.sdp.live.impl.base.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/** Messages and dialogs for the user. */
public enum RemindUtils {
    /**
     * An enum with one constant gives one shared instance, created by the class loader without
     * extra locking.
     */
    instance;

    public void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Here message is a string resource id, which Toast resolves itself.
     */
    public void showMessage(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A dialog with a positive button and, unless negative is -1, a negative one; each runs its listener. */
    public void showMaterialDialog(Context context, int title, int content, int positive, final IOnClickListener onPositive,
                                   int negative, final IOnClickListener onNegative) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(title).content(content)
                .positiveText(positive).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // A null listener is allowed and is simply skipped.
                        if (onPositive != null) {
                            onPositive.onClick();
                        }
                    }
                });
        // -1 is the no-button marker: no negative text or callback is added, and the dialog shows
        // the positive button alone.
        if (negative != -1) {
            builder.negativeText(negative).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (onNegative != null) {
                        onNegative.onClick();
                    }
                }
            });
        }
        builder.show();
    }

    public interface IOnClickListener {
        void onClick();
    }
}
