/*
 * Drives the auction's sign-up page through the framework. signUpPage opens the detail of auction
 * 3, waits for its Sign up button and follows the activity that the click starts. Each test then
 * reads that page's views and toasts, using waitFor to run the main looper until background
 * answers land. Tests that change the smartcan.address system property clear it in finally, since
 * system properties are shared by every test in the JVM.
 */
package com.nd.social.auction;

import static com.nd.social.auction.AuctionPages.follow;
import static com.nd.social.auction.AuctionPages.open;
import static com.nd.social.auction.AuctionPages.shown;
import static com.nd.social.auction.AuctionPages.text;
import static com.nd.social.auction.AuctionPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.test.platform.app.InstrumentationRegistry;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.auction.module.apply.view.ApplyActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing up, the agreement, and the address-deleted event. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    /** The sign-up page of the auction that will start (mailed), opened from its detail page. */
    private static Activity[] signUpPage() {
        // The click waits until the status button reads Sign up, so the detail's load has ended;
        // follow then builds the page that the click started.
        Activity detail = open("AuctionDetail?auctionId=3");
        waitFor("the detail", () -> "Sign up".equals(text(detail, R.id.detail_auction_status_btn)));
        detail.findViewById(R.id.detail_auction_status_btn).performClick();
        return new Activity[]{detail, follow()};
    }

    /** The default address is shown, the agreement must be ticked, then the sign-up is recorded and the
     *  detail page shows the user signed up. */
    @Test
    public void signUpWithTheDefaultAddress() {
        Activity[] pages = signUpPage();
        Activity apply = pages[1];
        waitFor("the address", () -> shown(apply, R.id.apply_address_view));
        assertEquals("Lin Yue", text(apply, R.id.apply_name_tv));
        // The first press, with the agreement unticked, must be refused with the agreement toast.
        apply.findViewById(R.id.apply_apply_btn).performClick();
        assertEquals("Please accept the auction agreement", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.apply_checkbox).performClick();
        apply.findViewById(R.id.apply_apply_btn).performClick();
        // The page finishes only once the service's answer arrives, so the looper is run until
        // then.
        waitFor("the sign-up", () -> apply.isFinishing());
        assertEquals("Signed up", ShadowToast.getTextOfLatestToast());
        // The detail still open beneath has changed its button, and a newly opened detail shows
        // the same, so the sign-up was recorded by the service and not only on screen.
        assertEquals("Waiting for the start", text(pages[0], R.id.detail_auction_status_btn));
        Activity again = open("AuctionDetail?auctionId=3");
        waitFor("the detail", () -> "Waiting for the start".equals(text(again, R.id.detail_auction_status_btn)));
    }

    /** A mailed auction needs an address; without a default one the page asks for it. */
    @Test
    public void signUpWithoutAddressIsStopped() {
        // The finally clears the property so the change cannot reach tests that run later in the
        // same JVM.
        System.setProperty("smartcan.address", "");
        try {
            Activity apply = signUpPage()[1];
            waitFor("the add-address prompt", () -> shown(apply, R.id.apply_add_address_view));
            // The agreement is ticked first so the refusal can only come from the missing address.
            apply.findViewById(R.id.apply_checkbox).performClick();
            apply.findViewById(R.id.apply_apply_btn).performClick();
            assertEquals("Please add a mailing address", ShadowToast.getTextOfLatestToast());
            assertFalse(apply.isFinishing());
        } finally {
            System.clearProperty("smartcan.address");
        }
    }

    /** When the shown address is deleted in address-manage, the page reads the default address again. */
    @Test
    public void deletedAddressIsReplacedByTheNewDefault() {
        Activity apply = signUpPage()[1];
        waitFor("the address", () -> shown(apply, R.id.apply_address_view));
        // The new default is set after the first address shows, so only a second read, caused by
        // the event, can bring Chen Hao.
        System.setProperty("smartcan.address", "Chen Hao|13900000000|2 Example Street, Xiamen");
        try {
            MapScriptable<String, Object> param = new MapScriptable<>();
            param.put("address.manage.event.delete.address_id", "1");
            // The event carries the deleted address's id under the key the page listens for, sent
            // through the framework as address-manage would.
            AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), "address.manage.event.delete.address.request", param);
            waitFor("the new default", () -> "Chen Hao".equals(text(apply, R.id.apply_name_tv)));
        } finally {
            System.clearProperty("smartcan.address");
        }
    }

    /** The address picked in address-manage and the ticked agreement stay when the page is made again
     *  (rotation, or the process recreated). */
    @Test
    public void pickedAddressOutlivesRecreation() {
        Activity apply = signUpPage()[1];
        waitFor("the address", () -> shown(apply, R.id.apply_address_view));
        HashMap<String, Object> picked = new HashMap<>(Map.of("address.id", "2", "consignee", "Chen Hao", "mobile", "13900000000",
                "address", "2 Example Street, Xiamen"));
        // Hands the page a picked address the way address-manage's result would, under request
        // code 1001 and the extra key the page reads.
        shadowOf(apply).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("consignee.info.selected", picked));
        apply.findViewById(R.id.apply_checkbox).performClick();
        Bundle state = new Bundle();
        // Saves state as the system does before rotation, then builds a new page with the same
        // intent and that bundle, so the address and the tick can only come from the saved state.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(apply, state);
        Activity again = Robolectric.buildActivity(ApplyActivity.class, apply.getIntent()).setup(state).get();
        waitFor("the address", () -> shown(again, R.id.apply_address_view));
        assertEquals("Chen Hao", text(again, R.id.apply_name_tv));
        assertTrue(((CheckBox) again.findViewById(R.id.apply_checkbox)).isChecked());
    }

    /** The agreement page shows the service's agreement. */
    @Test
    public void agreementIsShown() {
        Activity apply = signUpPage()[1];
        apply.findViewById(R.id.apply_see_agreement_tv).performClick();
        Activity agreement = follow();
        WebView web = agreement.findViewById(R.id.agreement_webView);
        // The web view's first loadDataWithBaseURL call comes after a background load, so the test
        // waits for it before reading the data.
        waitFor("the agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Auction agreement"));
        assertTrue(web.isShown());
    }
}
