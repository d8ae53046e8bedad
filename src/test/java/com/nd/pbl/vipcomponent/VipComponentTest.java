/*
 * Tests the VIP component through the app factory. Its key-value providers are looked up in the
 * data center by component id and name. Both its pages are opened from a launcher and built as
 * VipUpgradeActivity. The asynchronous grade and icon providers answer null at first and push the
 * fetched value to observers, so tests add an observer, trigger a read, then poll. Orders reach
 * the local VIP service, whose recorded orders the tests inspect. Payment goes to billing, whose
 * absent component answers unpaid unless a test installs its own answer. waitFor idles the main
 * looper and fails on timeout.
 */
package com.nd.pbl.vipcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.pbl.vipcomponent.upgrade.VipUpgradeActivity;
import com.nd.pbl.vipcomponent.upgrade.dialog.VipCongratulationDialog;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.host.AbsentComponents;
import com.nd.smartcan.appfactory.host.LauncherActivity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.LocalServer;
import stubs.server.VipService;

/** The VIP component, its grade providers and its open / upgrade page, against the local VIP service. */
@RunWith(RobolectricTestRunner.class)
public class VipComponentTest {

    /** The component registers the three providers, and its two pages open the VIP page in their styles. */
    @Test
    public void componentRegistersProvidersAndOpensBothPageStyles() {
        // The name is the assertion message, so a failure says which provider is missing.
        for (String name : new String[]{"vip-provider", "vip-icon-provider", "vip-sync-provider"}) {
            assertNotNull(name, provider(name));
        }
        // open returns only after the pay-way list has filled, so the page's data is loaded.
        VipUpgradeActivity open = open("openVip").get();
        assertEquals("Open VIP", text(open, R.id.title_view));
        // The open style hides the method section. The upgrade style below lists two methods.
        assertEquals(View.GONE, open.findViewById(R.id.vip_method).getVisibility());
        assertEquals("7-day trial", text(list(open, R.id.vip_plan_select_list).getChildAt(0), R.id.text));
        assertEquals("Get it free", text(open, R.id.vip_confirm));

        VipUpgradeActivity upgrade = open("upgradeVip").get();
        assertEquals("Upgrade or renew VIP", text(upgrade, R.id.title_view));
        assertEquals(2, list(upgrade, R.id.vip_method_select_list).getChildCount());
        assertEquals("The days left of your grade are deducted", text(upgrade, R.id.vip_method_rule));
        assertEquals("$10", text(upgrade, R.id.vip_real_price));
    }

    /** No grade cached gives null at once; the fetched grade reaches the observers, then is answered. */
    @Test
    public void gradeProviderAnswersTheFetchedGrade() {
        IKvDataProvider provider = provider("vip-provider");
        // The observer is added before the first read, so the value that fetch pushes can't be
        // missed.
        List<String> told = observe(provider, "10002");
        // Nothing cached yet, so the read returns null at once instead of waiting for the fetch.
        assertNull(provider.getString("10002"));
        waitFor(() -> told.contains("2"));
        // Once pushed, the grade is cached, and a second read answers it directly.
        assertEquals("2", provider.getString("10002"));
        assertNull(provider.getString("me"));
    }

    /** The icon of the grade; grade 0 has an icon for the signed-in user only. */
    @Test
    public void iconProviderAnswersTheGradeIcon() {
        IKvDataProvider provider = provider("vip-icon-provider");
        List<String> told = observe(provider, "10003");
        // The return value is ignored. The read only starts the fetch whose result is observed.
        provider.getString("10003");
        waitFor(() -> told.contains("[drawable/mine_vip_pic_level_3]"));

        List<String> toldMe = observe(provider, "10001");
        List<String> toldOther = observe(provider, "10005");
        // 10001 gets the grade-0 icon as the signed-in user, and 10005 does not.
        provider.getString("10001");
        provider.getString("10005");
        // For 10005 the pushed value is null, so the wait checks for exactly one push rather than
        // a value.
        waitFor(() -> toldMe.contains("[drawable/mine_vip_pic_level_0]") && toldOther.size() == 1);
        assertNull(toldOther.get(0));
        assertNull(provider.getString("10005"));
    }

    /** The grade read on the caller's thread. */
    @Test
    public void syncProviderAnswersAtOnce() {
        // No wait: this provider answers on the calling thread, giving grade 1 for 10004.
        assertEquals("1", provider("vip-sync-provider").getString("10004"));
    }

    /** A free plan is exchanged; the page congratulates and closes, and the grade provider then answers it. */
    @Test
    public void freePlanIsExchangedAndGranted() {
        ActivityController<VipUpgradeActivity> page = open("openVip");
        page.get().findViewById(R.id.vip_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipCongratulationDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.vip_component_first_item)).startsWith("VIP 1 until "));
        // Advances 3 seconds of looper time, within which the page closes after its dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();

        IKvDataProvider provider = provider("vip-provider");
        List<String> told = observe(provider, "10001");
        provider.getString("10001");
        waitFor(() -> told.contains("1"));
        // After the exchange, 10001's fetched grade is 1, as the dialog announced.
        assertEquals("1", provider.getString("10001"));
    }

    /** A paid plan makes a signed unpaid order, billing answers unpaid, and the page tells its message. */
    @Test
    public void paidPlanEndsUnpaid() {
        // Set only while the page opens, so it loads a wallet balance of 0. It is cleared in
        // finally so other tests keep the default even if open throws.
        System.setProperty("smartcan.wallet", "0");
        ActivityController<VipUpgradeActivity> page;
        try {
            page = open("upgradeVip");
        } finally {
            System.clearProperty("smartcan.wallet");
        }
        // Child 1 of the pay-way list is the coin option, disabled at zero balance.
        View coin = list(page.get(), R.id.vip_pay_way_select_list).getChildAt(1);
        assertFalse("no coin without the balance", coin.isEnabled());
        page.get().findViewById(R.id.vip_confirm).performClick();
        waitFor(() -> AbsentComponents.PAY_FAIL_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
        // The first recorded order: the default upgrade plan vip2_month at 10, matching the $10 in
        // the first test, and still UNPAID.
        Map<String, Object> order = vipService().orders.get(0);
        assertEquals("vip2_month", order.get("good_id"));
        assertEquals(10, order.get("amount"));
        assertEquals("UNPAID", order.get("status"));
        // An unpaid result leaves the page open, unlike the paid path below.
        assertFalse(page.get().isFinishing());
    }

    /** When billing reports a payment (set so by this test alone), the page congratulates and closes. */
    @Test
    public void paidResultCongratulatesAndCloses() {
        // Replaces billing's default unpaid answer for this test only: the call reports
        // PAYMENT/PAY_SUCCESS through a pay_result event.
        AppFactory.instance().setAbsentAnswer("payment_event_consume_pay_order", (context, param) -> {
            MapScriptable<String, Object> result = new MapScriptable<>();
            result.put("code", "PAYMENT/PAY_SUCCESS");
            // Posted rather than fired inline, so the event comes on a later looper pass, after
            // this answer has returned null.
            new Handler(Looper.getMainLooper()).post(() -> AppFactory.instance().triggerEvent(context, "payment_event_pay_result", result));
            return null;
        });
        ActivityController<VipUpgradeActivity> page = open("upgradeVip");
        page.get().findViewById(R.id.vip_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipCongratulationDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(page.get().isFinishing());
    }

    /** Offline, no order is made; clearing the plan leaves nothing to confirm. */
    @Test
    public void offlineOrNoPlanMakesNoOrder() {
        ActivityController<VipUpgradeActivity> page = open("upgradeVip");
        ConnectivityManager cm = (ConnectivityManager) page.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        page.get().findViewById(R.id.vip_confirm).performClick();
        // Asserted without waiting: the network check refuses the click before any request.
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());

        // Clicking plan 0 clears the chosen plan, so confirm disables and the price goes blank.
        list(page.get(), R.id.vip_plan_select_list).getChildAt(0).performClick();
        assertFalse(page.get().findViewById(R.id.vip_confirm).isEnabled());
        assertEquals("", text(page.get(), R.id.vip_real_price));
        // Neither the offline click nor the cleared plan made an order.
        assertTrue(vipService().orders.isEmpty());
    }

    private static ActivityController<VipUpgradeActivity> open(String page) {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppFactory.instance().goPage(launcher, "cmp://com.nd.pbl.vip-component/" + page);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds whatever intent the factory started as VipUpgradeActivity, so both page names
        // must resolve to that class.
        ActivityController<VipUpgradeActivity> controller = Robolectric.buildActivity(VipUpgradeActivity.class, intent).setup();
        // An empty pay-way list means the page hasn't loaded, so the helper waits for it.
        waitFor(() -> list(controller.get(), R.id.vip_pay_way_select_list).getChildCount() > 0);
        return controller;
    }

    private static IKvDataProvider provider(String name) {
        // Provider keys are the component id, a colon, then the provider name.
        return AppFactory.instance().getDataCenter().getKvProvider("com.nd.pbl.vip-component:" + name);
    }

    private static List<String> observe(IKvDataProvider provider, String key) {
        // A CopyOnWriteArrayList lets the observer append from whatever thread delivers the value
        // while waitFor reads it on the test thread.
        List<String> told = new CopyOnWriteArrayList<>();
        provider.addObserver(key, (base, k, value) -> told.add(value));
        return told;
    }

    private static VipService vipService() {
        return LocalServer.service("vip.portal.example");
    }

    private static ViewGroup list(Activity activity, int id) {
        return (ViewGroup) activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view, int id) {
        return text(view.findViewById(id));
    }

    private static String text(View view) {
        // Throws ClassCastException if the view isn't a TextView.
        return ((TextView) view).getText().toString();
    }

    /** Idles the main looper while background HTTP calls finish, 5 s at most. */
    private static void waitFor(BooleanSupplier condition) {
        // At most 250 passes of idling, then 20 ms of sleep, about 5 s. The loop stops as soon as
        // the condition holds.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so callers need no throws clause.
                throw new AssertionError(e);
            }
        }
        // Checked again after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
