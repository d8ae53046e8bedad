package com.nd.android.playingreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.playingreward.view.activity.RewardActivity;
import com.nd.android.playingreward.view.activity.RewardEmoneyActivity;
import com.nd.android.playingreward.view.bean.RewardInfo;
import com.nd.android.playingreward.view.provider.RewardQueryProvider;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.host.AbsentComponents;
import com.nd.smartcan.appfactory.host.LauncherActivity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The reward panel for user 10001 over the local trade service, where post-1 has two paid rewards (60). */
@RunWith(RobolectricTestRunner.class)
public class RewardComponentTest {
    private static final String PANEL = "cmp://com.nd.social.playingreward/rewardPanel?reward_biz_type=microblog"
            + "&reward_recv_user_id=10003&reward_id=post-1&reward_summary=A%20walk%20by%20the%20sea";

    /** The panel opens for the caller's result with the page's values and the defaults, and pays the choice. */
    @Test
    public void panelOpensWithTheGivenRewardAndPaysTheChoice() throws Exception {
        IntentForResult started = openFor(PANEL);
        assertEquals(7, started.requestCode);
        RewardInfo info = (RewardInfo) started.intent.getSerializableExtra(RewardActivity.EXTRA_REWARD_INFO);
        assertEquals("A walk by the sea", info.getSummary());
        assertEquals("emoney", info.getType());
        assertEquals("Thank you for your reward!", info.getSuccessHint());

        final Activity panel = Robolectric.buildActivity(RewardActivity.class, started.intent).setup().get();
        waitFor(() -> text(panel, R.id.reward_count).length() > 0 && text(panel, R.id.reward_receiver).equals("Wang Fang"));
        assertEquals("Rewarded 2 times, 60 in all", text(panel, R.id.reward_count));
        assertEquals("[Gold]", texts(panel, R.id.reward_types).toString());
        assertEquals("[10, 50, 100]", texts(panel, R.id.reward_amounts).toString());
        ((ViewGroup) panel.findViewById(R.id.reward_amounts)).getChildAt(1).performClick();
        panel.findViewById(R.id.reward_pay).performClick();
        Intent pay = shadowOf(panel).getNextStartedActivityForResult().intent;
        assertEquals(RewardEmoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("50", pay.getStringExtra("reward_amount"));
        assertEquals("emoney", pay.getStringExtra("reward_type"));
    }

    /** Billing's unpaid result comes through rewardHandler and the event bus to the e-money screen, which shows
     *  it and hands it back; the panel hands it on to its caller. */
    @Test
    public void unpaidResultReachesTheCaller() throws Exception {
        Activity panel = Robolectric.buildActivity(RewardActivity.class, openFor(PANEL).intent).setup().get();
        panel.findViewById(R.id.reward_pay).performClick();
        Intent pay = shadowOf(panel).getNextStartedActivityForResult().intent;
        final Activity screen = Robolectric.buildActivity(RewardEmoneyActivity.class, pay).setup().get();
        waitFor(screen::isFinishing);
        assertEquals(AbsentComponents.PAY_FAIL_MESSAGE, ShadowToast.getTextOfLatestToast());

        shadowOf(panel).receiveResult(pay, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(panel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(panel).getResultCode());
        assertEquals("PAYMENT/PAY_FAIL", shadowOf(panel).getResultIntent().getStringExtra("code"));
        assertFalse(shadowOf(panel).getResultIntent().getBooleanExtra("result", true));
    }

    /** A paid result (billing set so by this test alone) shows the feedback a moment, then hands back OK; the
     *  order paid is the trade service's charge of the reward chosen. */
    @Test
    public void paidResultShowsTheFeedbackThenHandsBackOk() throws Exception {
        final List<Map<?, ?>> charges = new ArrayList<>();
        AppFactory.instance().setAbsentAnswer("payment_event_consume_pay_order", (context, param) -> {
            charges.add((Map<?, ?>) param.get("pay_params"));
            MapScriptable<String, Object> result = new MapScriptable<>();
            result.put("source_component_id", param.get("source_component_id"));
            result.put("code", "PAYMENT/PAY_SUCCESS");
            result.put("result", Boolean.TRUE);
            new Handler(Looper.getMainLooper()).post(() -> AppFactory.instance().triggerEvent(context, "payment_event_pay_result", result));
            return null;
        });
        Activity panel = Robolectric.buildActivity(RewardActivity.class, openFor(PANEL).intent).setup().get();
        panel.findViewById(R.id.reward_pay).performClick();
        final Activity screen = Robolectric.buildActivity(RewardEmoneyActivity.class,
                shadowOf(panel).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> text(screen, R.id.reward_emoney_state).equals("Thank you for your reward!"));
        assertEquals("{amount=10, currency=emoney, order_id=700004, subject=A walk by the sea}",
                new TreeMap<Object, Object>(charges.get(0)).toString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    /** The panel opens for none of: a required value missing, or only reward types that are not supported. */
    @Test
    public void panelNeedsTheRequiredValuesAndASupportedType() {
        assertNull(openFor(PANEL.replace("&reward_summary=A%20walk%20by%20the%20sea", "")));
        assertNull(openFor(PANEL + "&reward_type=flower"));
    }

    /** The query provider answers the paid rewards of an object from the trade service; a bad key gets null. */
    @Test
    public void queryProviderAnswersTheRewardsOfAnObject() {
        IKvDataProvider query = AppFactory.instance().getDataCenter().getKvProvider("com.nd.social.playingreward:query_reward");
        assertEquals("{\"count\":2,\"amount\":\"60\"}", query.getString(RewardQueryProvider.key("microblog", "post-1")));
        assertEquals("{\"count\":0,\"amount\":\"0\"}", query.getString(RewardQueryProvider.key("microblog", "post-2")));
        assertNull(query.getString("post-1"));
    }

    /** A login notifies the login listeners; a logout sends the store's LOGOUT broadcast and closes the activities. */
    @Test
    public void loginNotifiesAndLogoutClosesTheActivities() {
        Application app = RuntimeEnvironment.getApplication();
        Activity panel = Robolectric.buildActivity(RewardActivity.class, openFor(PANEL).intent).setup().get();
        shadowOf(app).clearBroadcastIntents();
        UCManager.getInstance().signIn(10002);
        assertEquals("store_login_logout_broadcast", shadowOf(app).getBroadcastIntents().get(0).getAction());
        UCManager.getInstance().signOut();
        assertEquals("com.nd.android.store.LOGOUT", shadowOf(app).getBroadcastIntents().get(1).getAction());
        assertTrue(panel.isFinishing());
    }

    /** Opens the page for a result from the launcher, as a caller does; the panel's start, or null. */
    private static IntentForResult openFor(String page) {
        final Activity caller = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppFactory.instance().goPageForResult(new PageUri(page), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return caller;
            }

            @Override
            public int getRequestCode() {
                return 7;
            }
        });
        return shadowOf(caller).getNextStartedActivityForResult();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity page, int id) {
        ViewGroup group = page.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** Lets the background calls finish and the main looper deliver them, until done or about five seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
