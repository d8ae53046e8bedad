/*
 * Drives the my-auction page under Robolectric through the shared AuctionPages helpers: open
 * starts a page by name, push sends a server push, and text reads a view's text. Each test starts
 * from a loaded orders tab through orders(), finds rows by the text of their name view, clicks
 * tabs and buttons, and waits with waitFor before reading anything that loads later. The last test
 * also calls TradeManager directly to check the message the service gives for a refused receipt.
 */
package com.nd.social.auction;

import static com.nd.social.auction.AuctionPages.open;
import static com.nd.social.auction.AuctionPages.push;
import static com.nd.social.auction.AuctionPages.text;
import static com.nd.social.auction.AuctionPages.views;
import static com.nd.social.auction.AuctionPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.model.TradeManager;
import com.nd.social.auction.module.myauction.view.AppliedItemView;
import com.nd.social.auction.module.myauction.view.AuctionEndItemView;
import com.nd.social.auction.module.myauction.view.MyAuctionActivity;
import com.nd.social.auction.module.myauction.view.MyOrderItemView;
import com.nd.social.trade.sdk.trade.bean.DeliverInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My auction's tabs, my orders: pay and receipt. */
@RunWith(RobolectricTestRunner.class)
public class MyAuctionTest {

    /**
     * Returns the first row of that view class whose name view reads exactly name, or null when
     * none does, so callers can use it as a waitFor condition before the list has loaded.
     */
    private static <V extends View> V row(Activity page, Class<V> cls, int nameId, String name) {
        for (V row : views(page.getWindow().getDecorView(), cls)) {
            if (text(row, nameId).equals(name)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Returns only once the "Bronze mirror" order row is shown, so every test begins with the
     * orders list loaded.
     */
    private static Activity orders() {
        Activity page = open("MyOrder");
        waitFor("the orders", () -> row(page, MyOrderItemView.class, R.id.order_item_name_tv, "Bronze mirror") != null);
        return page;
    }

    /** The page MyOrder opens my auction on the orders tab; the other tabs list the auctions the user signed
     *  up for and those that ended; a tab's unread dot goes when its list is read. */
    @Test
    public void tabsListTheUsersAuctions() {
        // Checks first that the component maps the MyOrder page URI to MyAuctionActivity, the page
        // every test below drives.
        assertEquals(MyAuctionActivity.class.getName(),
                AppFactory.instance().getComponent("com.nd.social.component.auction")
                        .getPage(RuntimeEnvironment.getApplication(), new PageUri(AuctionPages.PAGE + "MyOrder")).getClassName());
        Activity page = orders();
        // The sign-up push arrives while the orders tab is showing, so the applied tab's dot is
        // lit before that tab has been read.
        push("auction_register", "{\"goods_id\":3}");
        assertTrue(page.findViewById(R.id.auction_my_auction_dot_applied).isShown());

        // Opening the applied tab reads its list; the dot is checked only after its rows show,
        // because reading the list is what clears it.
        page.findViewById(R.id.auction_my_auction_tab_applied).performClick();
        waitFor("the applied list", () -> row(page, AppliedItemView.class, R.id.applied_item_name_tv, "Porcelain tea set") != null);
        assertEquals("No bid yet", text(row(page, AppliedItemView.class, R.id.applied_item_name_tv, "Porcelain tea set"),
                R.id.applied_item_user_auction_state));
        assertEquals("Leading", text(row(page, AppliedItemView.class, R.id.applied_item_name_tv, "Calligraphy scroll"),
                R.id.applied_item_user_auction_state));
        assertFalse(page.findViewById(R.id.auction_my_auction_dot_applied).isShown());

        page.findViewById(R.id.auction_my_auction_tab_end).performClick();
        // The null check comes first so that the winner text is never read from a row that isn't
        // shown yet; the wait holds until the row exists and names the winner.
        waitFor("the winner", () -> {
            View won = row(page, AuctionEndItemView.class, R.id.end_item_name_tv, "Bronze mirror");
            return won != null && "Winner: Lin Yue".equals(text(won, R.id.item_auction_winner_tv));
        });
        // The no-sale row is an AuctionEndItemView, but its state is read from the
        // applied_item_state_tv view.
        assertEquals("No sale", text(row(page, AuctionEndItemView.class, R.id.end_item_name_tv, "Ink stone"), R.id.applied_item_state_tv));
    }

    /** Paying an unpaid order goes to billing, which answers unpaid: the client's text, and the order stays
     *  unpaid. */
    @Test
    public void payEndsUnpaid() {
        Activity page = orders();
        MyOrderItemView order = row(page, MyOrderItemView.class, R.id.order_item_name_tv, "Bronze mirror");
        assertEquals("To pay", text(order, R.id.order_item_state_tv));
        // trim drops the whitespace around the remaining-time text before it is compared.
        assertEquals("Pay within 1 d 23 h", text(order, R.id.item_pay_rest_time_tv).trim());
        order.findViewById(R.id.item_user_option_btn).performClick();
        // The pay result comes back later as a toast, so the test waits for that text rather than
        // checking right after the click.
        waitFor("the pay result", () -> "The payment failed, the order is still unpaid".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed payment the row keeps its unpaid state and its button still offers Pay.
        assertEquals("To pay", text(order, R.id.order_item_state_tv));
        assertEquals("Pay", text(order, R.id.item_user_option_btn));
    }

    /** Confirming the receipt of a shipped order completes it; the service refuses it for an unshipped one. */
    @Test
    public void confirmReceiptCompletesAShippedOrder() {
        Activity page = orders();
        MyOrderItemView order = row(page, MyOrderItemView.class, R.id.order_item_name_tv, "Wooden fan");
        // On a shipped order the option button opens a confirm dialog; its right button confirms
        // the receipt.
        order.findViewById(R.id.item_user_option_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.auction_dialog_right_btn).performClick();
        waitFor("the receipt", () -> "Completed".equals(text(order, R.id.order_item_state_tv)));
        // A completed order offers no further action, so its option button is hidden.
        assertFalse(order.findViewById(R.id.item_user_option_btn).isShown());

        // The callback stores its result in an AtomicReference because the anonymous class and the
        // waitFor lambda both need an effectively final holder.
        AtomicReference<String> error = new AtomicReference<>();
        new TradeManager().doReceiveGood("900005", new IRequestCallback<DeliverInfo>() {
            @Override
            public void onCompleted(boolean isSuccess, DeliverInfo data, Exception exception) {
                // A success stores "received", so an accepted receipt fails the assertion below
                // instead of leaving the wait hanging; a refusal stores the user text that
                // AuctionErrorHelper makes from the exception.
                error.set(isSuccess ? "received" : AuctionErrorHelper.getExceptionErrorMsg(exception));
            }
        });
        waitFor("the refusal", () -> error.get() != null);
        assertEquals("This order can't do that now", error.get());
    }
}
