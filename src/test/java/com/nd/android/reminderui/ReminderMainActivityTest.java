/*
 * Drives the reminder list page in Robolectric: openList opens it by its page URI, waits for rows,
 * and keeps the list view in a field that rowUids and forbid then read. Each row's tag is the uid
 * it belongs to, so assertions compare lists of uids. The forbid helper clicks through a chain of
 * views: the row's forbid button, then the menu dialog, then the confirm dialog. The three forbid
 * tests differ only in their setup: a reachable server, a host that isn't there, and no active
 * network.
 */
package com.nd.android.reminderui;

import static com.nd.android.reminderui.ReminderTestSupport.open;
import static com.nd.android.reminderui.ReminderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.reminder.ReminderConfigInterface;
import com.nd.android.reminder.service.ReminderServiceFactory;
import com.nd.android.reminderui.activity.ReminderMainActivity;
import com.nd.android.reminderui.widget.ReminderItemHeaderView;
import com.nd.sdp.android.dynamicwidget.view.ReminderMicroblogView;
import com.nd.sdp.android.reminderui.R;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reminder list and forbidding a user from a row's header. */
@RunWith(RobolectricTestRunner.class)
public class ReminderMainActivityTest {
    /**
     * Set by openList. rowUids and forbid dereference it, so each test must call openList before
     * them.
     */
    private ViewGroup list;

    private ReminderMainActivity openList() throws Exception {
        ReminderMainActivity activity = open("cmp://com.nd.social.socialreminder/list");
        list = activity.findViewById(R.id.reminder_main_list);
        // Rows come from a background load, so the main looper is idled until at least one row
        // exists instead of asserting right after setup.
        waitFor("the rows", () -> list.getChildCount() > 0);
        return activity;
    }

    private List<Object> rowUids() {
        List<Object> uids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The expected lists hold Long values, so they equal this list only when every tag is
            // a Long with the same value.
            uids.add(list.getChildAt(i).getTag());
        }
        return uids;
    }

    /** Taps the forbid button of the first row of the user, chooses forbid in the menu and confirms. */
    private void forbid(Activity activity, long uid) {
        // indexOf gives the first row of the uid. If the uid has no row it gives -1, getChildAt
        // returns null, and the next line throws.
        ViewGroup row = (ViewGroup) list.getChildAt(rowUids().indexOf(uid));
        row.findViewById(R.id.ibForbid).performClick();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Lets the menu dialog lay out its list before child 0 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        menu.getRecyclerView().getChildAt(0).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Checking the text makes sure the latest dialog is now the confirmation before its
        // positive button is pressed.
        assertEquals(activity.getString(R.string.reminder_main_list_forbid_user_tips), confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** My friends' dynamics, newest first, not mine nor those of users I forbid, each a header over its content view. */
    @Test
    public void listShowsFriendsDynamicsUnderHeaders() throws Exception {
        openList();
        // Six rows, and users 10003 and 10002 each have two of them. 10005, already on my forbid
        // list in the other tests, has none.
        assertEquals(Arrays.asList(10003L, 0L, 10002L, 10004L, 10003L, 10002L), rowUids());
        ViewGroup first = (ViewGroup) list.getChildAt(0);
        assertTrue(first.getChildAt(0) instanceof ReminderItemHeaderView);
        assertTrue(first.getChildAt(1) instanceof ReminderMicroblogView);
        TextView name = first.findViewById(R.id.tvName);
        // The name is filled after the row exists, so it gets its own wait.
        waitFor("the user's name", () -> "Wang Fang".equals(name.getText().toString()));
        assertEquals(View.GONE, first.findViewById(R.id.tvVisionTime).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tvVisionTime).getVisibility());
    }

    /** A confirmed forbid puts the user on my forbid list, drops their rows and toasts success. */
    @Test
    public void forbiddingFromHeaderDropsTheUsersRows() throws Exception {
        ReminderMainActivity activity = openList();
        forbid(activity, 10002L);
        // Both conditions are awaited together, since the row removal and the toast may arrive on
        // different looper passes.
        waitFor("the rows to go and the toast", () -> !rowUids().contains(10002L) && ShadowToast.getLatestToast() != null);
        // Taking both 10002 rows out of the six leaves four, in their old order.
        assertEquals(Arrays.asList(10003L, 0L, 10004L, 10003L), rowUids());
        // The new uid is appended after the existing forbid of 10005.
        assertEquals(Arrays.asList(10005L, 10002L), ReminderServiceFactory.INSTANCE.getReminderUserForbidService().getForbidUsers().getUids());
        assertEquals(activity.getString(R.string.reminder_main_list_forbid_user_success_toast), ShadowToast.getTextOfLatestToast());
    }

    /** A forbid that the server can't take (its host is not there) toasts failure, and the rows stay. */
    @Test
    public void forbiddingThatFailsSaysSo() throws Exception {
        ReminderMainActivity activity = openList();
        String url = ReminderConfigInterface.INSTANCE.getRemindergUrl();
        // Rebinding the global ReminderUrl argument makes the forbid request fail at the network
        // level while the device still reports a connection.
        ClientResource.bindGlobalArgument("ReminderUrl", url.replace("dynamic.platform.example", "gone.platform.example"));
        forbid(activity, 10002L);
        waitFor("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.reminder_main_list_forbid_user_fail_toast), ShadowToast.getTextOfLatestToast());
        // Still the six rows of the first test, so nothing was removed.
        assertEquals(6, list.getChildCount());
    }

    /** Offline, nothing is sent: a network toast, and the rows stay. */
    @Test
    public void forbiddingOfflineSendsNothing() throws Exception {
        ReminderMainActivity activity = openList();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        forbid(activity, 10002L);
        // No wait here: the toast is already there right after the click, so the offline check
        // runs on the main thread before any request.
        assertEquals(activity.getString(R.string.reminder_main_net_connect_exception), ShadowToast.getTextOfLatestToast());
        assertEquals(6, list.getChildCount());
        // The forbid list still holds only 10005, so no request changed it.
        assertEquals(Arrays.asList(10005L), ReminderServiceFactory.INSTANCE.getReminderUserForbidService().getForbidUsers().getUids());
    }
}
