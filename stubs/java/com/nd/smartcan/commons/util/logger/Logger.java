/*
 * Each level writes straight to the matching android.util.Log method.
 */
package com.nd.smartcan.commons.util.logger;

import android.util.Log;

/** Stand-in (commons SDK): logging to android.util.Log; null messages are fine. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
