/*
 * Tests the send-luck page against a local backpack service. The page is opened for user 10002 and
 * is ready once its content shows and the dedication is filled. Then a number is picked and
 * confirm is pressed. Counts are read back from the service per user, so each assertion shows
 * where the items ended up. giveElsewhere lowers my stock behind the page's back to make the
 * too-many and no-items cases. The IM notice is captured by answering the absent im_send_notice
 * call.
 */
package com.nd.android.reminderui;

import static com.nd.android.reminderui.ReminderTestSupport.open;
import static com.nd.android.reminderui.ReminderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nd.android.backpacksystem.sdk.BackpackSdk;
import com.nd.android.reminderui.activity.SendLuckAcitivty;
import com.nd.sdp.android.reminderui.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.wheelview.wheel.FlowerLoopView.LoopView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackpackService;
import stubs.server.LocalServer;

/** Sending luck (lottery items of my backpack) to a user. */
@RunWith(RobolectricTestRunner.class)
public class SendLuckAcitivtyTest {
    /**
     * Every test but noUserClosesThePage sends to user 10002. That test builds its own intent.
     */
    private static final String PAGE = "cmp://com.nd.social.socialreminder/sendLuck?uid=10002";

    private static BackpackService backpack() {
        return LocalServer.service("pack2.platform.example");
    }

    /** Gives items as another page of mine would, straight through the backpack SDK. */
    private static void giveElsewhere(int count) throws Exception {
        // Uses the component's configured backpack_url so the SDK reaches the same service the
        // page uses.
        String url = AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.socialreminder").getProperty("backpack_url", null);
        // Lowers my stock by count. With 3 owned, giveElsewhere(2) leaves 1 and giveElsewhere(3)
        // leaves 0.
        new BackpackSdk(url).giveItem(1, 10003, count, "", null, null);
    }

    private static SendLuckAcitivty openLoaded() throws Exception {
        SendLuckAcitivty activity = open(PAGE);
        // My count and the dedication come from separate calls, so both are awaited before the
        // page counts as loaded.
        waitFor("my item count and the item type's dedication", () -> activity.findViewById(R.id.flContentContainer).getVisibility() == View.VISIBLE
                && ((TextView) activity.findViewById(R.id.etDedication)).length() > 0);
        return activity;
    }

    /** "send" gives the number picked, with the dedication, tells the user through IM and closes. */
    @Test
    public void sendGivesItemsAndTellsTheUser() throws Exception {
        List<MapScriptable> notices = new ArrayList<>();
        // IM isn't in this app, so an answer for the absent call records each notice's parameters
        // and returns null.
        AppFactory.instance().setAbsentAnswer("im_send_notice", (context, param) -> {
            notices.add(param);
            return null;
        });
        SendLuckAcitivty activity = openLoaded();
        assertEquals("You have 3 lucky koi: send 1 to 3", ((TextView) activity.findViewById(R.id.tvLeftCountSendLottery)).getText().toString());
        assertEquals("Good luck to you!", ((TextView) activity.findViewById(R.id.etDedication)).getText().toString());
        ((LoopView) activity.findViewById(R.id.lpLotteryNumberSelect)).setInitPosition(1);
        // Picker position 1 sends 2 items, as the counts below show.
        activity.findViewById(R.id.tvSendLuckConfirm).performClick();
        // The page finishes itself on success, so isFinishing marks the end of the send.
        waitFor("the page to close", activity::isFinishing);
        // My 3 items drop to 1, and user 10002 gets the 2.
        assertEquals(1, backpack().count(10001, 1));
        assertEquals(2, backpack().count(10002, 1));
        assertEquals(activity.getString(R.string.reminder_send_luck_success), ShadowToast.getTextOfLatestToast());
        // The uid is compared as a Long, so the notice must carry it as a long, not a string.
        assertEquals(10002L, notices.get(0).get("uid"));
        assertEquals("I sent you 2 lucky koi: Good luck to you!", notices.get(0).get("content"));
    }

    /** Giving more than I own now is refused with the server's message; the page stays and nothing moves. */
    @Test
    public void givingMoreThanOwnedIsRefused() throws Exception {
        SendLuckAcitivty activity = openLoaded();
        // Done after loading, so the page still shows 3 items while only 1 is left, and the
        // refusal has to come from the server.
        giveElsewhere(2);
        ((LoopView) activity.findViewById(R.id.lpLotteryNumberSelect)).setInitPosition(2);
        // Position 2 asks for 3 items, more than the 1 left.
        activity.findViewById(R.id.tvSendLuckConfirm).performClick();
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("You don't have that many items to give", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Counts are unchanged by the refused request: the 1 left from giveElsewhere, and none for
        // 10002.
        assertEquals(1, backpack().count(10001, 1));
        assertEquals(0, backpack().count(10002, 1));
    }

    /** With no items the button goes to the shop, which is not in this app: nothing opens. */
    @Test
    public void withoutItemsTheButtonGoesToTheShop() throws Exception {
        // Giving away all 3 before opening makes the page load with no items.
        giveElsewhere(3);
        SendLuckAcitivty activity = openLoaded();
        TextView confirm = activity.findViewById(R.id.tvSendLuckConfirm);
        assertEquals(activity.getString(R.string.reminder_send_luck_go_good), confirm.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llHaveNoLottery).getVisibility());
        confirm.performClick();
        // Nothing is started, since the shop page is absent in this app.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Without a user to send to, the page toasts and closes, cancelled. */
    @Test
    public void noUserClosesThePage() {
        // Built directly rather than through the page URI, with uid "0" standing for no user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendLuckAcitivty.class).putExtra("uid", "0");
        // Only create runs, since the toast and the finish already happen there.
        SendLuckAcitivty activity = Robolectric.buildActivity(SendLuckAcitivty.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.reminder_send_luck_dialog_uid_null), ShadowToast.getTextOfLatestToast());
    }
}
