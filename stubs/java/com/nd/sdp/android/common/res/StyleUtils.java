package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in (common resource SDK): context helpers of the themed pages. */
public final class StyleUtils {
    private StyleUtils() {
    }

    /** The activity behind a context, through any theme wrappers; null when there is none. */
    public static Activity contextThemeWrapperToActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
