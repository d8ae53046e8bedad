/*
 * Opens the chat privacy page by its page URI and waits until its switch is enabled, which marks
 * the server's setting as loaded. Each test then clicks the switch and waits on the same enabled
 * condition for the save's outcome. The second test signs out first, so the save is refused.
 */
package com.nd.android.reminderui;

import static com.nd.android.reminderui.ReminderTestSupport.open;
import static com.nd.android.reminderui.ReminderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.nd.android.reminder.service.ReminderServiceFactory;
import com.nd.android.reminderui.activity.ReminderPrivacySetting;
import com.nd.sdp.android.reminderui.R;
import com.nd.smartcan.accountclient.UCManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The chat privacy setting page. */
@RunWith(RobolectricTestRunner.class)
public class ReminderPrivacySettingTest {
    private CompoundButton chatDynamic;

    private ReminderPrivacySetting openSetting() throws Exception {
        ReminderPrivacySetting activity = open("cmp://com.nd.social.socialreminder/chatSetting");
        chatDynamic = activity.findViewById(R.id.reminder_privacy_chat_dynamic);
        // Reading the switch before this would give its layout default rather than the server's
        // value.
        waitFor("the setting", () -> chatDynamic.isEnabled());
        return activity;
    }

    /** The switch shows my setting from the server, and switching it saves it there. */
    @Test
    public void switchSavesTheSetting() throws Exception {
        openSetting();
        assertTrue(chatDynamic.isChecked());
        chatDynamic.performClick();
        waitFor("the save", () -> chatDynamic.isEnabled());
        assertFalse(chatDynamic.isChecked());
        // Reads the service, not only the switch, to show the new value reached the server.
        assertFalse(ReminderServiceFactory.INSTANCE.getReminderPrivacyService().getPrivacy().isChatDynamic());
    }

    /** A switch the server refuses (signed out) is toasted and goes back. */
    @Test
    public void refusedSaveGoesBack() throws Exception {
        ReminderPrivacySetting activity = openSetting();
        UCManager.getInstance().signOut();
        chatDynamic.performClick();
        waitFor("the refusal", () -> chatDynamic.isEnabled());
        // Back to checked, the value loaded from the server, after the refused save.
        assertTrue(chatDynamic.isChecked());
        assertEquals(activity.getString(R.string.reminder_privacy_save_fail), ShadowToast.getTextOfLatestToast());
    }
}
