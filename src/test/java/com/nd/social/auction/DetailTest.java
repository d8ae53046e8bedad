package com.nd.social.auction;

import static com.nd.social.auction.AuctionPages.bidAs;
import static com.nd.social.auction.AuctionPages.open;
import static com.nd.social.auction.AuctionPages.shown;
import static com.nd.social.auction.AuctionPages.text;
import static com.nd.social.auction.AuctionPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nd.social.auction.model.BidManager;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.sdk.bean.BidInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The detail page of an auction, and bidding on it. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private static Activity detail(long id) {
        Activity page = open("AuctionDetail?auctionId=" + id);
        // the balance loads on its own, and shows (with its text) where the bid controls show
        waitFor("the detail", () -> shown(page, R.id.detail_offShelfView_parent) || text(page, R.id.detail_name_tv).length() > 0
                && (!shown(page, R.id.detail_auction_bid_root) || shown(page, R.id.detail_auction_user_money_tv)));
        return page;
    }

    private static void confirmBid(Activity page) {
        page.findViewById(R.id.detail_auction_bid_operate_lv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.auction_dialog_right_btn).performClick();
    }

    /** The auction's name, price, step, two newest bids with their bidders, and the user's balance. */
    @Test
    public void showsTheAuction() {
        Activity page = detail(1);
        assertEquals("Porcelain tea set", text(page, R.id.detail_name_tv));
        assertEquals("120Gold", text(page, R.id.detail_price_tv));
        assertEquals("Bids (3)", text(page, R.id.detail_bid_count_tv));
        waitFor("the bidder's name", () -> shown(page, R.id.detail_bid_user_name_tv)
                && text(page, R.id.detail_bid_user_name_tv).equals("Chen Hao"));
        assertEquals("Balance in Gold: 5000", text(page, R.id.detail_auction_user_money_tv));
        assertEquals("130", text(page, R.id.detail_auction_bid_price_tv));
    }

    /** An unknown auction and one off the shelf show the off-shelf panel. */
    @Test
    public void unknownOrOffShelfAuctionShowsTheOffShelfPanel() {
        for (long id : new long[]{999, 9}) {
            Activity page = detail(id);
            assertTrue(shown(page, R.id.detail_offShelfView_parent));
            assertFalse(shown(page, R.id.detail_AuctionView));
        }
    }

    /** The signed-up user's bid at the lowest price is accepted; price, count and records show it. */
    @Test
    public void bidIsAcceptedAndShown() {
        Activity page = detail(1);
        confirmBid(page);
        waitFor("the bid", () -> "130Gold".equals(text(page, R.id.detail_price_tv)));
        assertEquals("Bid placed", ShadowToast.getTextOfLatestToast());
        assertEquals("Bids (4)", text(page, R.id.detail_bid_count_tv));
        assertEquals("130Gold", text(page, R.id.detail_bid_price_tv));
        assertEquals("140", text(page, R.id.detail_auction_bid_price_tv));
        Activity again = detail(1);
        assertEquals("130Gold", text(again, R.id.detail_price_tv));
    }

    /** Another user's bid pushed to the open detail page outbids the shown price; a no-sale push ends it. */
    @Test
    public void pushesReachTheDetail() {
        Activity page = detail(1);
        AuctionPages.push("auction_bidding", "{\"auction_id\":1,\"uid\":10003,\"bidding_price\":\"130\","
                + "\"price_unit\":\"Gold\",\"name\":\"Porcelain tea set\",\"status\":1}");
        assertEquals("130Gold", text(page, R.id.detail_price_tv));
        assertEquals("Bids (4)", text(page, R.id.detail_bid_count_tv));
        assertEquals("140", text(page, R.id.detail_auction_bid_price_tv));
        AuctionPages.push("auction_fail", "{\"goods_id\":1}");
        assertEquals("No sale", text(page, R.id.detail_status_tv));
    }

    /** The countdown of an open detail page reaches a second detail page that has no auction to show (off the
     *  shelf, or still loading) without failing there. */
    @Test
    public void countdownSparesAPageWithoutAuction() {
        detail(1);
        detail(999);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Event")) {
            assertFalse(item.msg, item.type == Log.ERROR && item.msg.contains("StatusView"));
        }
    }

    /** + and - step the bid by the price step; - stops at the lowest bid. */
    @Test
    public void plusAndMinusStepTheBid() {
        Activity page = detail(1);
        View less = page.findViewById(R.id.detail_auction_less_iv);
        assertFalse(less.isEnabled());
        press(page.findViewById(R.id.detail_auction_plus_iv), () -> !"130".equals(text(page, R.id.detail_auction_bid_price_tv)));
        int bid = Integer.parseInt(text(page, R.id.detail_auction_bid_price_tv));
        assertTrue(bid > 130 && bid % 10 == 0);
        assertTrue(less.isEnabled());
        press(less, () -> !less.isEnabled());
        assertEquals("130", text(page, R.id.detail_auction_bid_price_tv));
    }

    /** A press that a parent takes over (cancelled) stops the stepping, and the next press steps again. */
    @Test
    public void cancelledPressStopsTheStepping() throws Exception {
        Activity page = detail(1);
        waitFor("the bids", () -> shown(page, R.id.detail_bid_user_name_tv)); // the last load, which resets the bid
        View plus = page.findViewById(R.id.detail_auction_plus_iv);
        long t = SystemClock.uptimeMillis();
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitFor("the step", () -> !"130".equals(text(page, R.id.detail_auction_bid_price_tv)));
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        String bid = text(page, R.id.detail_auction_bid_price_tv);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bid, text(page, R.id.detail_auction_bid_price_tv));
        press(page.findViewById(R.id.detail_auction_less_iv), () -> !bid.equals(text(page, R.id.detail_auction_bid_price_tv)));
    }

    private static void press(View button, java.util.function.BooleanSupplier until) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitFor("the step", until);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A bid that another user's bid has overtaken is refused with the client's text. */
    @Test
    public void tooLowBidIsRefused() throws Exception {
        Activity page = detail(1);
        bidAs(10003, 1, "130");
        confirmBid(page);
        waitFor("the refusal", () -> "Your bid is lower than the lowest bid allowed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("120Gold", text(page, R.id.detail_price_tv));
    }

    /** A bid above the balance is stopped before it is sent. */
    @Test
    public void bidAboveTheBalanceIsStopped() {
        System.setProperty("smartcan.wallet", "100");
        try {
            Activity page = detail(1);
            page.findViewById(R.id.detail_auction_bid_operate_lv).performClick();
            assertEquals("Your balance is not enough for this bid", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("smartcan.wallet");
        }
    }

    /** The service refuses a user who has not signed up. */
    @Test
    public void serviceRefusesUnsignedUser() {
        Activity page = detail(4);
        assertEquals("Sign up", text(page, R.id.detail_auction_status_btn));
        assertEquals("Sign up before you bid", bidError(4, "220"));
    }

    private static String bidError(long id, String price) {
        AtomicReference<String> error = new AtomicReference<>();
        new BidManager().doBid(id, price, new IRequestCallback<BidInfo>() {
            @Override
            public void onCompleted(boolean isSuccess, BidInfo data, Exception exception) {
                error.set(isSuccess ? "accepted" : AuctionErrorHelper.getExceptionErrorMsg(exception));
            }
        });
        waitFor("the answer", () -> error.get() != null);
        return error.get();
    }
}
