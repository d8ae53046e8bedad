package com.nd.module_emotionmall.utils;

import com.nd.smartcan.appfactory.AppFactory;

/** The text to show for a failed request. */
public final class ErrorMessageUtils {

    private ErrorMessageUtils() {
    }

    /** The client's text for the failed request; the caller logs the error itself. */
    public static String getErrorMessage(Throwable e, int defaultResId) {
        return AppFactory.instance().getApplicationContext().getString(defaultResId);
    }
}
