/*
 * Singleton logger that prefixes every tag with the module name and writes each message to the app
 * Logger. Debug and error messages also go to Android logcat when the static debug flag is on. A
 * null message becomes the text "info is null", and exception logging flattens the stack trace
 * into one error message.
 */
package com.nd.sdp.liveplay.common;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

public class SdkDebugUtils {
    private static SdkDebugUtils instance;

    public SdkDebugUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static SdkDebugUtils getInstance() {
        if (instance == null) {
            instance = new SdkDebugUtils();
        }
        return instance;
    }

    /**
     * Static, so setDebug on any instance changes logging for all of them, including ones built
     * through the public constructor.
     */
    private static boolean isDebug = false;
    private String MODULE_NAME = "SDK";

    public void logw(String className, String info) {
        // Warnings go only to Logger, never to logcat, even with the debug flag on.
        Logger.w(getTag(className), info == null ? "info is null" : info);
    }

    public void logd(String className, String info) {
        Logger.d(getTag(className), info == null ? "info is null" : info);
        if (isDebug) {
            Log.d(getTag(className), info == null ? "info is null" : info);
        }
    }

    public void loges(String className, Exception e) {
        loges(className, "",e);
    }

    /**
     * A null exception logs nothing, and so does one with no stack frames. Otherwise the message
     * is the method name, " : ", then one frame per line, e.g. "play : A.b(A.java:3)" followed by
     * a newline for each further frame.
     */
    public void loges(String className, String method, Exception e) {
        if (e != null) {
            StringBuffer sb = new StringBuffer();
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            if (stackTraceElements == null || stackTraceElements.length == 0) {
                return;
            }
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                if (stackTraceElement != null) {
                    sb.append(stackTraceElement.toString()).append("\n");
                }
            }
            loges(className, method + " : " + sb.toString());
        }
    }

    public void loges(String className, String info) {
        loges(className, info, true);
    }

    /**
     * With save false, only logcat would get the message, and only in debug mode.
     */
    private void loges(String className, String info, boolean save) {
        if (save) {
            Logger.e(getTag(className), info == null ? "info is null" : info);
        }
        if (isDebug) {
            Log.e(getTag(className), info == null ? "info is null" : info);
        }
    }


    /**
     * A null class name gives just "SDK"; "Kit" gives "SDK | Kit".
     */
    public String getTag(String className) {
        if (className != null){
            return MODULE_NAME + " | " + className;
        }
        return MODULE_NAME;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }
}
