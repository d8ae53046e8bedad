/*
 * Checks the reminder component's start-up. ${ReminderUrl} resolves to the service's dynamic_url
 * property plus a trailing slash. Views are registered in two separate managers: the notice
 * manager maps weibo_rank, and the chat manager maps pre_birthday but not weibo_rank.
 */
package com.nd.android.reminderui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nd.sdp.android.dynamicwidget.view.ReminderChatBirthdayView;
import com.nd.sdp.android.dynamicwidget.view.ReminderMicroblogView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reminder component's start-up. */
@RunWith(RobolectricTestRunner.class)
public class ReminderComponentTest {

    /** ${ReminderUrl} is dynamic_url with a slash, and the notice and chat views are registered by type. */
    @Test
    public void startUpBindsUrlAndRegistersViews() {
        Context context = RuntimeEnvironment.getApplication();
        String url = AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.socialreminder")
                               .getProperty("dynamic_url", null);
        assertEquals(url + "/", new ClientResource("${ReminderUrl}").getUrl());
        assertTrue(ReminderComponent.sWidgetManagerDynamicNotice.getContentView(context, "weibo_rank") instanceof ReminderMicroblogView);
        assertTrue(ReminderComponent.sWidgetManagerDynamicChat.getContentView(context, "pre_birthday") instanceof ReminderChatBirthdayView);
        // weibo_rank is known only to the notice manager, which shows the two registries are kept
        // apart.
        assertNull(ReminderComponent.sWidgetManagerDynamicChat.getContentView(context, "weibo_rank"));
    }
}
