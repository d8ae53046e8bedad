package com.nd.social.auction;

import static com.nd.social.auction.AuctionPages.bidAs;
import static com.nd.social.auction.AuctionPages.open;
import static com.nd.social.auction.AuctionPages.pull;
import static com.nd.social.auction.AuctionPages.push;
import static com.nd.social.auction.AuctionPages.text;
import static com.nd.social.auction.AuctionPages.views;
import static com.nd.social.auction.AuctionPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.auction.module.main.view.AuctionItemView;
import com.nd.social.auction.module.main.view.AuctionMainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The auction list, pushes reaching it, analytics. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    private static Activity home() {
        Activity page = open("AuctionHome");
        waitFor("the list", () -> list(page).getAdapter().getCount() > list(page).getHeaderViewsCount() + list(page).getFooterViewsCount());
        return page;
    }

    private static ListView list(Activity page) {
        return ((PullToRefreshListView) page.findViewById(R.id.auction_main_listView)).getRefreshableView();
    }

    /** The shown row of the auction. */
    private static AuctionItemView row(Activity page, String name) {
        for (AuctionItemView row : views(page.getWindow().getDecorView(), AuctionItemView.class)) {
            if (text(row, R.id.item_name_tv).equals(name)) {
                return row;
            }
        }
        List<String> names = new ArrayList<>();
        for (AuctionItemView row : views(page.getWindow().getDecorView(), AuctionItemView.class)) {
            names.add(text(row, R.id.item_name_tv));
        }
        throw new AssertionError("no row " + name + " in " + names);
    }

    /** The on-shelf auctions, running ones first with price, state and countdown; a row opens the detail. */
    @Test
    public void listsTheAuctionsAndOpensOne() {
        Activity page = home();
        assertEquals(10, list(page).getAdapter().getCount() - list(page).getHeaderViewsCount() - list(page).getFooterViewsCount());
        AuctionItemView first = row(page, "Calligraphy scroll");
        assertEquals("550Gold", text(first, R.id.item_price_gold_tv));
        assertEquals("Bidding", text(first, R.id.item_state_tv));
        assertTrue(text(first, R.id.item_time_tv).startsWith("Ends in 00:"));
        list(page).performItemClick(first, 1, 1);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2L, detail.getLongExtra("auctionId", 0));
    }

    /** A pull down reads the list again; a pull up asks for more, and there is none. */
    @Test
    public void refreshAndMore() throws Exception {
        Activity page = home();
        bidAs(10003, 1, "130");
        PullToRefreshListView view = page.findViewById(R.id.auction_main_listView);
        pull(view, true);
        waitFor("the refreshed row", () -> text(row(page, "Porcelain tea set"), R.id.item_price_gold_tv).equals("130Gold"));
        list(page).setSelection(list(page).getAdapter().getCount() - 2);
        waitFor("the end of the list", () -> list(page).getLastVisiblePosition() >= list(page).getAdapter().getCount() - 2);
        pull(view, false);
        waitFor("no more", () -> "No more auctions".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A bid push raises the row's price and count and shows the latest-bid banner; a no-sale push marks
     *  the row; a sign-up push lights the unread dot of "my auction". */
    @Test
    public void pushesReachTheList() {
        Activity page = home();
        push("auction_bidding", "{\"auction_id\":1,\"uid\":10003,\"bidding_price\":\"130\",\"price_unit\":\"Gold\","
                + "\"name\":\"Porcelain tea set\",\"status\":1}");
        AuctionItemView row = row(page, "Porcelain tea set");
        assertEquals("130Gold", text(row, R.id.item_price_gold_tv));
        assertEquals("4 bids", text(row, R.id.item_offer_tv));
        assertTrue(page.findViewById(R.id.auction_main_offer_view).isShown());
        assertEquals("Porcelain tea set", text(page, R.id.auction_name_tv));
        waitFor("the bidder", () -> text(page, R.id.auction_new_offer_user_tv).equals("by Wang Fang"));

        push("auction_fail", "{\"goods_id\":2}");
        assertEquals("No sale", text(row(page, "Calligraphy scroll"), R.id.item_state_tv));

        waitFor("the menu", () -> page.findViewById(R.id.auction_msg_read_dot) != null);
        push("auction_register", "{\"goods_id\":3}");
        assertTrue(page.findViewById(R.id.auction_msg_read_dot).isShown());
        page.findViewById(R.id.auction_msg_read_view).performClick();
        assertEquals("com.nd.social.auction.module.myauction.view.MyAuctionActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the list opened twice and the second one closed, reading the sign-ups in my auction clears the
     *  first one's unread dot, and a sign-up push lights it again. */
    @Test
    public void unreadDotOutlivesASecondListPage() {
        Activity page = home();
        Robolectric.buildActivity(AuctionMainActivity.class).setup().destroy();
        waitFor("the menu", () -> page.findViewById(R.id.auction_msg_read_dot) != null);
        readSignUps(page);
        push("auction_register", "{\"goods_id\":3}");
        assertTrue(page.findViewById(R.id.auction_msg_read_dot).isShown());
        readSignUps(page);
    }

    /** Opens my auction's sign-up tab, which marks the sign-ups read, and waits for the list's dot to go. */
    private static void readSignUps(Activity page) {
        open("MyOrder").findViewById(R.id.auction_my_auction_tab_applied).performClick();
        waitFor("the sign-ups read", () -> !page.findViewById(R.id.auction_msg_read_dot).isShown());
    }

    /** Leaving the list and coming back within a second keeps the countdown at one second a second. */
    @Test
    public void countdownKeepsItsPaceAfterAQuickReturn() {
        Activity page = home();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        shadowOf(Looper.getMainLooper()).idle();
        int left = secondsLeft(row(page, "Calligraphy scroll"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left - 3, secondsLeft(row(page, "Calligraphy scroll")));
    }

    /** The seconds of the row's "Ends in HH:MM:SS". */
    private static int secondsLeft(AuctionItemView row) {
        String[] t = text(row, R.id.item_time_tv).replaceAll(".* ", "").split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }

    /** The pages' analytics reach the framework's analytics event. */
    @Test
    public void analyticsGoToTheFramework() {
        final List<MapScriptable> events = new ArrayList<>();
        AppFactory.instance().setAbsentAnswer("appfactory_data_analytics_event", (context, param) -> {
            events.add(param);
            return null;
        });
        Activity page = home();
        list(page).performItemClick(row(page, "Calligraphy scroll"), 1, 1);
        MapScriptable last = events.get(events.size() - 1);
        assertEquals("oneventvalue", last.get("operate_name"));
        assertEquals("social_auction_mainPage_auctionItem_click", last.get("operate_param"));
        assertEquals("2", ((java.util.Map<?, ?>) last.get("operate_param_map")).get("auctionGoodId"));
    }
}
