/*
 * Tests the live-video component on top of LiveTestBase: its setup from configuration, the
 * broadcast list's paging, refresh and banner row, and playing a broadcast reached from the list,
 * the live page or the test tab. Each test opens pages through the framework and calls waitFor,
 * which idles the main looper and runs the test clock, until the list or player reaches the
 * expected state. The server's open watch sessions and the player's play path are then read back
 * to confirm which stream is being watched.
 */
package com.nd.sdp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.SmartLiveEnvironment;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.list.SmartLiveListActivity;
import com.nd.sdp.live.impl.list.adapter.BroadcastListAdapter;
import com.nd.sdp.live.impl.list.fragment.SmartLiveListFragment;
import com.nd.sdp.live.impl.list.viewholder.BannerViewHolder;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.view.UserRemindLayout;
import com.nd.sdp.live.impl.temp.SmartLiveTestTabActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The component, its list, and watching a broadcast from the list or by page. */
@RunWith(RobolectricTestRunner.class)
public class SmartLiveListTest extends LiveTestBase {
    /** The component takes its server from VIDEO_LIVE_SER_URL, turns the chat off without IM, names its pages. */
    @Test
    public void componentIsSetUpFromTheConfig() {
        // Any port is accepted; the host string itself is the failure message.
        assertTrue(SmartLiveEnvironment.getLiveServerHost(),
                SmartLiveEnvironment.getLiveServerHost().matches("http://127\\.0\\.0\\.1:\\d+/im-broadcasts\\.platform\\.example"));
        assertFalse(SmartLiveComConfig.isSmartLiveChatRoomEnable());
        // The image loader must already be initialised when the component starts, before any list
        // rows load images.
        assertTrue(ImageLoader.getInstance().isInited());
        Context app = RuntimeEnvironment.getApplication();
        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.videolive");
        assertEquals(SmartLivePlayActivity.class.getName(), component.getPage(app, new PageUri(PAGES + "live")).getClassName());
        assertEquals(SmartLiveListActivity.class.getName(), component.getPage(app, new PageUri(PAGES + "live_list")).getClassName());
        assertEquals(SmartLiveTestTabActivity.class.getName(), component.getPage(app, new PageUri(PAGES + "test_tab")).getClassName());
    }

    /** The list shows the first page, loads the next when scrolled to its end, and starts again on refresh. */
    @Test
    public void listRefreshesAndLoadsMore() {
        SmartLiveListActivity list = open(PAGES + "live_list");
        RecyclerView rv = list.findViewById(R.id.rvBroadcast);
        // Eleven items means ten broadcasts followed by a progress row at index 10, and that row
        // is what a scroll reaches to ask for more.
        waitFor("first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 11);
        assertEquals(BroadcastListAdapter.TYPE_PROGRESS, rv.getAdapter().getItemViewType(10));
        assertEquals("Morning maths: fractions", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText());

        // Scrolling to the progress row triggers the next page; a count of 12, with a broadcast at
        // index 11, shows the new item was appended.
        rv.scrollToPosition(10);
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 12);
        assertEquals(BroadcastListAdapter.TYPE_BROADCAST, rv.getAdapter().getItemViewType(11));

        SmartLiveListFragment fragment = (SmartLiveListFragment) list.getSupportFragmentManager().findFragmentById(R.id.live_fragment_list);
        // The presenter is called directly to refresh; the count returning to 11 shows the list
        // restarted from its first page instead of appending.
        fragment.mLiveListPresenter.getBroadcastList();
        waitFor("refreshed", () -> rv.getAdapter().getItemCount() == 11);
        // The list's load sets sProducts; tearDown clears it again for the next test.
        assertNotNull(SmartLiveListActivity.sProducts);
    }

    /** With a banner row, the next page's broadcasts come after the shown ones; once the row is gone, its pager turns no more. */
    @Test
    public void bannerRowKeepsTheNextPageInPlaceAndStopsWhenGone() {
        SmartLiveListActivity list = open(PAGES + "live_list");
        RecyclerView rv = list.findViewById(R.id.rvBroadcast);
        waitFor("first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 11);
        SmartLiveListFragment fragment = (SmartLiveListFragment) list.getSupportFragmentManager().findFragmentById(R.id.live_fragment_list);
        // Two banner items and two list items are set by hand; the wait then lets the load that
        // follows bring the adapter to five items.
        fragment.setListData(broadcasts("Banner 1", "Banner 2"), broadcasts("A", "B"));
        waitFor("the server's next page", () -> rv.getAdapter().getItemCount() == 5);
        // The banner's pager is kept now, so that it can be checked after its row has gone.
        ViewPager pager = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vpBanner);
        // C is added at position 5, after the rows already shown.
        fragment.addListData(broadcasts("C"));
        rv.scrollToPosition(5);
        waitFor("C's row", () -> rv.findViewHolderForAdapterPosition(5) != null);
        assertEquals("C", ((TextView) rv.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tvTitle)).getText());

        fragment.mLiveListPresenter.getBroadcastList();
        waitFor("refreshed", () -> rv.getAdapter().getItemCount() == 11);
        // Advancing the test clock by one auto-scroll interval, in seconds, would turn a pager
        // that is still running; after the refresh removed the banner row, it must stay on item 0.
        clock.advanceTimeBy(BannerViewHolder.AUTO_SCROLL_INTERVAL, TimeUnit.SECONDS);
        settle();
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Builds broadcasts that carry only a name, which is all the title rows here need.
     */
    private static List<VideoLiveBroadcast> broadcasts(String... names) {
        List<VideoLiveBroadcast> broadcasts = new ArrayList<>();
        for (String name : names) {
            VideoLiveBroadcast broadcast = new VideoLiveBroadcast();
            broadcast.setName(name);
            broadcasts.add(broadcast);
        }
        return broadcasts;
    }

    /** A tap on a live broadcast opens it; the server opens a watch session and the player plays its stream. */
    @Test
    public void tapOnALiveBroadcastPlaysIt() {
        SmartLivePlayActivity page = openFromList(0);
        // Playing alone is not enough; the overlay must also show nothing (NONE).
        waitFor("playing", () -> playing() && remind(page) == UserRemindLayout.Style.NONE);
        assertEquals("Morning maths: fractions", ((TextView) page.findViewById(R.id.tv_live_title)).getText());
        // The server must hold exactly one open watch session for broadcast 1001.
        assertEquals(1, openSessions(1001));
        // Only the end of the path is checked, so the host and port of the stream may vary.
        assertTrue(playPath(), playPath().endsWith("/1001_2"));
    }

    /** The "live" page plays the broadcast that the server recommends; its watch types come with the component. */
    @Test
    public void livePagePlaysTheRecommendedBroadcast() {
        // The component loads the watch types on its own start; the test waits for sProducts
        // before opening the page.
        waitFor("the component's watch types", () -> SmartLiveListActivity.sProducts != null);
        SmartLivePlayActivity page = open(PAGES + "live");
        waitFor("playing", () -> playing() && remind(page) == UserRemindLayout.Style.NONE);
        assertEquals("School concert", ((TextView) page.findViewById(R.id.tv_live_title)).getText());
        assertEquals(1, openSessions(1003));
        TextView label = page.findViewById(R.id.tvSwitchWatchType);
        // The switch label starts on "Standard".
        assertEquals("Standard", label.getText());
        label.performClick();
        settle();
        // The sheet's rows sit two levels above the tv_watch_type view, and child 2 of that
        // container is tapped. After that, the stream path must end in "_3" instead of "_2".
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.tv_watch_type).getParent().getParent()).getChildAt(2).performClick();
        waitFor("HD", () -> playing() && playPath().endsWith("/1003_3"));
    }

    /** The test tab's button opens the play page, which plays the recommended broadcast. */
    @Test
    public void testTabOpensThePlayPage() {
        Activity tab = open(PAGES + "test_tab");
        // The button records a start of the play page, which next() then builds.
        tab.findViewById(R.id.btn_open_im_test).performClick();
        SmartLivePlayActivity page = next(tab);
        // The play page opened from the tab must play and hold exactly one open session on
        // broadcast 1003, the same broadcast the live page plays.
        waitFor("playing", () -> playing() && openSessions(1003) == 1);
    }
}
