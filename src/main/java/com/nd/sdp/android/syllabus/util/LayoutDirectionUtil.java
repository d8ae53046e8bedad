/*
 * Works out whether a Configuration lays text out right-to-left or left-to-right and returns one
 * of the View.LAYOUT_DIRECTION_ constants. On API 17 and above it uses the platform value; below
 * that it checks the language.
 */
package com.nd.sdp.android.syllabus.util;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

/**
 * 布局方向
 */
public class LayoutDirectionUtil {
    public static int getLayoutDirection(Configuration conf){
        int layoutDirection;
        // Configuration.getLayoutDirection exists only from API 17. Below that, only the language
        // "ar" gives View.LAYOUT_DIRECTION_RTL; every other language gives View.LAYOUT_DIRECTION_LTR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            layoutDirection = LayoutDirectionApi17.getLayoutDirectionApi17(conf);
        } else {
            String language = conf.locale.getLanguage();
            // Calling equalsIgnoreCase on the constant means a null language gives LTR without an
            // exception.
            layoutDirection = "ar".equalsIgnoreCase(language) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
        }
        return layoutDirection;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static class LayoutDirectionApi17 {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        private static int getLayoutDirectionApi17(Configuration conf){
            return conf.getLayoutDirection();
        }
    }
}
