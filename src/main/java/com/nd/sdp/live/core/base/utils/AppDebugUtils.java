/*
 * Static logging calls that each pass their arguments unchanged to the object
 * SdkDebugUtils.getInstance() returns, so callers need no logger of their own. loges takes either
 * a message or an exception.
 */
package com.nd.sdp.live.core.base.utils;

import com.nd.sdp.liveplay.common.SdkDebugUtils;

/** The component's logger: SdkDebugUtils' log under static calls. */
public final class AppDebugUtils {

    /**
     * Never instantiated; only the static methods are used.
     */
    private AppDebugUtils() {
    }

    public static void logd(String tag, String info) {
        SdkDebugUtils.getInstance().logd(tag, info);
    }

    public static void logw(String tag, String info) {
        SdkDebugUtils.getInstance().logw(tag, info);
    }

    public static void loges(String tag, String info) {
        SdkDebugUtils.getInstance().loges(tag, info);
    }

    public static void loges(String tag, Exception e) {
        SdkDebugUtils.getInstance().loges(tag, e);
    }

    public static void loges(String tag, String method, Exception e) {
        SdkDebugUtils.getInstance().loges(tag, method, e);
    }
}
