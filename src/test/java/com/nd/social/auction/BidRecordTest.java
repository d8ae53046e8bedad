/*
 * Checks the bid record page of auction 1, opened from the detail's bid label. It must list the
 * three bids highest first, and asking for the next page must fetch bids below a given price.
 * Pulling up at the end of the list shows the No more bids toast.
 */
package com.nd.social.auction;

import static com.nd.social.auction.AuctionPages.follow;
import static com.nd.social.auction.AuctionPages.open;
import static com.nd.social.auction.AuctionPages.pull;
import static com.nd.social.auction.AuctionPages.text;
import static com.nd.social.auction.AuctionPages.views;
import static com.nd.social.auction.AuctionPages.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.social.auction.model.BidManager;
import com.nd.social.auction.model.entity.BidRecord;
import com.nd.social.auction.module.bidrecord.BidRecordItemView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The full bid record, highest first, paged by price. */
@RunWith(RobolectricTestRunner.class)
public class BidRecordTest {

    @Test
    public void recordListsTheBidsAndPagesByPrice() throws Exception {
        Activity detail = open("AuctionDetail?auctionId=1");
        waitFor("the detail", () -> "Bids (3)".equals(text(detail, R.id.detail_bid_count_tv)));
        detail.findViewById(R.id.detail_bid_label_view).performClick();
        Activity record = follow();
        PullToRefreshListView view = record.findViewById(R.id.auction_bids_listView);
        ListView list = view.getRefreshableView();
        // The rows come from a background load, so the test waits until three BidRecordItemView
        // rows are shown.
        waitFor("the bids", () -> views(list, BidRecordItemView.class).size() == 3);
        List<BidRecordItemView> rows = views(list, BidRecordItemView.class);
        assertEquals("120Gold", text(rows.get(0), R.id.bid_item_price_tv));
        assertEquals("Leading", text(rows.get(0), R.id.bid_item_user_state_tv));
        assertEquals("100Gold", text(rows.get(2), R.id.bid_item_price_tv));
        // The bidder's name fills in after the price, so it gets its own wait.
        waitFor("the bidder", () -> "Chen Hao".equals(text(rows.get(0), R.id.bid_item_user_name_tv)));

        // the next page starts below the lowest price shown
        List<BidRecord> below = new BidManager().getBidRecords(1, "120", 20);
        // Of the bids 120, 110 and 100, those below 120 are 110 and 100: two, highest first.
        assertEquals(2, below.size());
        assertEquals("110", below.get(0).getInfo().getPrice());
        // Pulling up from the bottom asks for bids below 100; there are none, so the page answers
        // with the toast.
        pull(view, false);
        waitFor("no more", () -> "No more bids".equals(ShadowToast.getTextOfLatestToast()));
    }
}
