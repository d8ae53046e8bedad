package com.nd.android.reminderui.activity.base;

import android.os.Bundle;

import com.nd.commonResource.activity.SocialBaseCompatActivity;

/**
 * The base of the reminder pages: a page's theme is set before the window is made.
 */
public abstract class ReminderBaseActivity extends SocialBaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initTheme();
        super.onCreate(savedInstanceState);
    }

    /** Sets the page's own theme; the manifest's by default. */
    protected void initTheme() {
    }
}
