package com.nd.android.contentwidget;

/**
 * A content view configuration that can't be read or names a class that is no content view.
 */
public class ContentViewException extends Exception {
    public ContentViewException(String message) {
        super(message);
    }
}
