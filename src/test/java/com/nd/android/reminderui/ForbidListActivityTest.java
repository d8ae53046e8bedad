/*
 * Drives the forbid-list page through its component URI under Robolectric, using
 * ReminderTestSupport's open and waitFor, against a service whose list starts with one user. One
 * test removes that user and checks the empty view and the service's list. The other fires the
 * contact-choose event with two uids and checks the three rows, the stored uid order and the
 * success toast.
 */
package com.nd.android.reminderui;

import static com.nd.android.reminderui.ReminderTestSupport.open;
import static com.nd.android.reminderui.ReminderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.reminder.service.ReminderServiceFactory;
import com.nd.android.reminderui.activity.ForbidListActivity;
import com.nd.sdp.android.reminderui.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My forbid list page. */
@RunWith(RobolectricTestRunner.class)
public class ForbidListActivityTest {

    /**
     * Each test starts from the loaded page. The title comes from the URI's query, and waiting for
     * exactly one row ensures the initial list has arrived before anything is clicked.
     */
    private ForbidListActivity openForbidList() throws Exception {
        ForbidListActivity activity = open("cmp://com.nd.social.socialreminder/userSet?title=Blocked%20users");
        ViewGroup list = activity.findViewById(R.id.reminder_forbid_list);
        waitFor("the forbid list", () -> list.getChildCount() == 1);
        return activity;
    }

    /** The page shows my forbid list under its title; unblocking takes the user off it on the server. */
    @Test
    public void showsAndEditsMyForbidList() throws Exception {
        ForbidListActivity activity = openForbidList();
        assertEquals("Blocked users", activity.getTitle().toString());
        ViewGroup list = activity.findViewById(R.id.reminder_forbid_list);
        TextView name = list.getChildAt(0).findViewById(R.id.tvName);
        // The name is awaited separately from the row because it may be filled in after the row
        // appears.
        waitFor("the user's name", () -> "Sun Mei".equals(name.getText().toString()));
        list.getChildAt(0).findViewById(R.id.reminder_forbid_remove).performClick();
        waitFor("the row to go", () -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reminder_forbid_empty).getVisibility());
        // Checks the service as well as the page: after the removal, its list of uids is empty.
        assertEquals(Collections.emptyList(), ReminderServiceFactory.INSTANCE.getReminderUserForbidService().getForbidUsers().getUids());
    }

    /** The contact picker's answer forbids the chosen users, and the open page shows them. */
    @Test
    public void contactChooseEventForbidsTheChosenUsers() throws Exception {
        ForbidListActivity activity = openForbidList();
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("uids", new ArrayList<>(Arrays.asList(10002L, 10003L)));
        AppFactory.instance().triggerEvent(activity, "reminder_contact_choose_event", param);
        ViewGroup list = activity.findViewById(R.id.reminder_forbid_list);
        // Both conditions are awaited together because the rows and the toast may arrive at
        // different times.
        waitFor("the users chosen and the toast", () -> list.getChildCount() == 3 && ShadowToast.getLatestToast() != null);
        // The assertion requires the chosen uids after the existing 10005, in the order they were
        // given.
        assertEquals(Arrays.asList(10005L, 10002L, 10003L), ReminderServiceFactory.INSTANCE.getReminderUserForbidService().getForbidUsers().getUids());
        assertEquals(activity.getString(R.string.reminder_main_list_forbid_user_success_toast), ShadowToast.getTextOfLatestToast());
    }
}
