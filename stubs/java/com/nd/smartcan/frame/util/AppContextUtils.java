package com.nd.smartcan.frame.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/** Stand-in (data SDK): the application context. */
public final class AppContextUtils {
    private AppContextUtils() {
    }

    public static Context getContext() {
        return AppFactory.instance().getApplicationContext();
    }
}
