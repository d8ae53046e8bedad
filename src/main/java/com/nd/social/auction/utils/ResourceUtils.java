/*
 * Looks up a string resource through AppFactory's application context, so callers need no Context
 * of their own.
 */
package com.nd.social.auction.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Resources of the application context.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return AppFactory.instance().getApplicationContext().getString(resId);
    }
}
