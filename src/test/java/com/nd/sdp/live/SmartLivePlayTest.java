/*
 * Drives the live play page, its player presenter, the message list and the play kit under
 * Robolectric, using the LiveTestBase helpers to open pages, wait on conditions, set the network
 * and move the clock. Most tests open the page and wait until the player reports playing with no
 * reminder shown. They then change the lifecycle, the network or the orientation, and check what
 * the page and its player show. Rotation takes two steps: a click that only requests an
 * orientation, and a configuration change that the test applies itself. The last two tests drive
 * VideoLivePlayKit and VideoLiveMediaPlayerManagerImp directly on a plain host activity, without
 * the page.
 */
package com.nd.sdp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.liveplay.core.VideoLiveMediaPlayerManagerImp;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.sdp.live.core.play.presenter.LivePlayerPresenter;
import com.nd.sdp.live.impl.im.widget.MessageRecylerViewCompat;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.fragment.SmartLivePlayerFragment;
import com.nd.sdp.live.impl.play.view.UserRemindLayout;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The player on the play page, its chat and danmaku, its rotation, and the play kit. */
@RunWith(RobolectricTestRunner.class)
public class SmartLivePlayTest extends LiveTestBase {
    private static final String LIVE = PAGES + "live";

    /** The player pauses and plays again with the page, and is released when the page closes. */
    @Test
    public void playerFollowsThePage() {
        SmartLivePlayActivity page = open(LIVE);
        // Playing alone is not enough here: the reminder must also be gone, so that later checks
        // start from a page with nothing laid over the video.
        waitFor("playing", () -> playing() && remind(page) == UserRemindLayout.Style.NONE);
        ActivityController<?> controller = controller(page);
        // Each lifecycle step is checked at once, with no waiting, so pause and resume must change
        // the player's state synchronously.
        controller.pause();
        assertFalse(playing());
        controller.resume();
        assertTrue(playing());
        // The controller walks the full teardown in the order Android uses, and only after destroy
        // is the player expected to be gone.
        controller.pause().stop().destroy();
        assertNull(player());
    }

    /** A stream that can't be opened (no network) shows "load failed"; a tap retries and plays. */
    @Test
    public void loadFailureIsRetriedByATap() {
        Activity launcher = goPage(LIVE);
        // The network is set before next() builds the page, so the page's first load already runs
        // under it.
        network(-1);
        SmartLivePlayActivity page = next(launcher);
        waitFor("load failed", () -> remind(page) == UserRemindLayout.Style.LOAD_FAIL);
        // Wi-Fi is restored before the tap; otherwise the retry would fail again.
        network(ConnectivityManager.TYPE_WIFI);
        page.findViewById(R.id.fl_danmaku_container).performClick();
        // Checked right after the click, without settling, so the retry must switch the reminder
        // to loading synchronously.
        assertSame(UserRemindLayout.Style.LIVE_LOADING, remind(page));
        waitFor("playing", () -> playing() && remind(page) == UserRemindLayout.Style.NONE);
    }

    /** Network changes reach the player of a play page opened after another one closed. */
    @Test
    public void networkChangesReachTheNextPlayPage() throws Exception {
        // The first page is torn down completely before the second opens, so only the second
        // page's player can react to the broadcast.
        controller(open(LIVE)).pause().stop().destroy();
        allowPlayPageStart();
        SmartLivePlayActivity page = open(LIVE);
        waitFor("playing", () -> playing() && remind(page) == UserRemindLayout.Style.NONE);
        network(ConnectivityManager.TYPE_WIFI);
        // The connectivity action is broadcast by hand, since setting the network type alone sends
        // nothing. The toast can then only come from a receiver that is still registered.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Lets the broadcast and the toast it triggers be delivered on the main looper before the
        // toast text is read.
        settle();
        assertEquals(page.getString(R.string.live_remind_net_is_connnection), ShadowToast.getTextOfLatestToast());
    }

    /** The kit releasing a name that has no player leaves the page's player hearing of network changes. */
    @Test
    public void networkChangesReachThePlayerAfterAnotherNameIsReleased() throws Exception {
        SmartLivePlayActivity page = open(LIVE);
        waitFor("playing", () -> playing() && remind(page) == UserRemindLayout.Style.NONE);
        // The release runs after playback has started, so the page's player and its network
        // listener already exist when "kit" is released.
        SmartLiveComponent.getVideoLivePlayKit().destory("kit");
        network(ConnectivityManager.TYPE_WIFI);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(page.getString(R.string.live_remind_net_is_connnection), ShadowToast.getTextOfLatestToast());
    }

    /** Before its preview, a player's presenter takes a new address without failing, and the preview plays it. */
    @Test
    public void addressChangedBeforePreviewIsPlayed() {
        // Broadcast 3 of the list is one that is not live, so the page stops at the closed
        // reminder, and the presenter built below is the only thing that plays.
        SmartLivePlayActivity page = openFromList(3);
        waitFor("closed", () -> remind(page) == UserRemindLayout.Style.LIVE_CLOSED);
        SmartLivePlayerFragment view = (SmartLivePlayerFragment) page.getSupportFragmentManager().findFragmentByTag("live_display");
        // The fragment under the "live_display" tag serves as the presenter's view. The first
        // address is given at construction and is then replaced before any preview runs.
        LivePlayerPresenter presenter = new LivePlayerPresenter(page, "playName", view, "rtmp://stream.live.example/live/1001_2");
        presenter.reLoadPlayPath("rtmp://stream.live.example/live/1001_3");
        presenter.preview();
        // The path ending in the second address shows that reLoadPlayPath replaced the stored
        // address, and did not merely follow the first one.
        waitFor("playing", () -> playing() && playPath().endsWith("/1001_3"));
    }

    /** Without IM the chat panel says so and the title is set; in landscape the danmaku shows over the video. */
    @Test
    public void chatIsOffAndDanmakuShowsInLandscape() {
        SmartLivePlayActivity page = open(LIVE);
        // getText gives a CharSequence that may be styled, so contentEquals compares its
        // characters where String.equals would fail.
        waitFor("title", () -> "School concert".contentEquals(((TextView) page.findViewById(R.id.tv_live_title)).getText()));
        ViewGroup chat = page.findViewById(R.id.fl_chat_portrait_cos);
        assertEquals(page.getString(R.string.live_chat_room_off), ((TextView) chat.findViewById(R.id.live_tv_chat_state)).getText());
        CheckBox danmaku = chat.findViewById(R.id.live_cb_danmaku);
        // The danmaku is switched off in portrait and back on only after rotating, so the
        // landscape page must react to the change made there.
        danmaku.setChecked(false);
        rotate(page);
        // The chat panel built in portrait must still hold its state text after the configuration
        // change.
        assertNotNull(chat.findViewById(R.id.live_tv_chat_state));
        danmaku.setChecked(true);
        settle();
        ViewGroup danmakuContainer = page.findViewById(R.id.fl_danmaku_container);
        // Exactly one child in landscape: turning the danmaku on must add its view once, not once
        // per change.
        assertEquals(1, danmakuContainer.getChildCount());
        page.onMessageReceived("Hello");
        // The message must reach the first child's first text view, that is, the danmaku view laid
        // over the video.
        assertEquals("Hello", ((TextView) ((ViewGroup) danmakuContainer.getChildAt(0)).getChildAt(0)).getText());
    }

    /** The message list, once out of its window, is no longer called on the window's layouts; back in, once each. */
    @Test
    public void messageListLeavesTheWindowsLayoutCalls() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        // A one-element array, because the anonymous subclass below may only capture effectively
        // final locals but must still count calls.
        int[] layouts = {0};
        MessageRecylerViewCompat list = new MessageRecylerViewCompat(host) {
            @Override
            public void onGlobalLayout() {
                layouts[0]++;
            }
        };
        container.addView(list);
        container.removeView(list);
        // Dispatched by hand on the container's observer, so only a listener still registered
        // there can be called.
        container.getViewTreeObserver().dispatchOnGlobalLayout();
        // Zero after removal shows that the list unregistered its global layout listener when it
        // left the window.
        assertEquals(0, layouts[0]);
        container.addView(list);
        container.getViewTreeObserver().dispatchOnGlobalLayout();
        // One call after re-adding, not two, shows that the listener is registered once per attach
        // and not kept over from before.
        assertEquals(1, layouts[0]);
    }

    /** Full screen fills the screen with the video; taps slide the tools bar, which hides by itself; back returns. */
    @Test
    public void fullScreenAndToolsBar() {
        SmartLivePlayActivity page = open(LIVE);
        waitFor("playing", () -> playing() && remind(page) == UserRemindLayout.Style.NONE);
        View display = page.findViewById(R.id.rl_display_part);
        // The portrait height is saved before rotating, so the return from full screen can be
        // checked against it.
        int portraitHeight = display.getLayoutParams().height;
        rotate(page);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, display.getLayoutParams().height);
        View toolsBar = page.findViewById(R.id.smart_live_tools_bar);
        View tapArea = page.findViewById(R.id.fl_danmaku_container);
        // The first tap hides the tools bar, the second shows it; each tap is followed by
        // animate() so the slide has finished before visibility is read.
        tapArea.performClick();
        animate();
        assertEquals(View.GONE, toolsBar.getVisibility());
        tapArea.performClick();
        animate();
        assertEquals(View.VISIBLE, toolsBar.getVisibility());
        // Five seconds are enough here for the bar's own hide timer to fire; settle and animate
        // then run the hide and its slide.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        settle();
        animate();
        assertEquals(View.GONE, toolsBar.getVisibility());
        // Back in landscape must request portrait, not close the page, as the final isFinishing
        // check confirms.
        page.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        // As in rotate, the test applies the orientation change that Android would make after the
        // request.
        RuntimeEnvironment.setQualifiers("port");
        controller(page).configurationChange();
        assertEquals(portraitHeight, display.getLayoutParams().height);
        assertFalse(page.isFinishing());
    }

    /** The full-screen button, then the screen turning as Android turns it. */
    private void rotate(SmartLivePlayActivity page) {
        // The click only requests landscape. Robolectric does not turn the screen itself, so the
        // qualifiers and the configuration change below do that part.
        page.findViewById(R.id.iv_switch_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("land");
        controller(page).configurationChange();
        settle();
    }

    private static void animate() {
        // Advances the main looper's clock by 300 ms and runs what is due, long enough here for
        // the tools bar's slide to end.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** The kit shows a named player in a container, plays, pauses, resets and releases it. */
    @Test
    public void kitDrivesANamedPlayer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        VideoLivePlayKit kit = SmartLiveComponent.getVideoLivePlayKit();
        // initKit comes before preview; the kit is also shared through SmartLiveComponent, so the
        // name "kit" is the same one other tests release.
        kit.initKit(host);
        VideoLivePlayConfigurationImp config = new VideoLivePlayConfigurationImp();
        config.setPlayPath("rtmp://stream.live.example/live/1001_2");
        kit.preview(host, "kit", config, container);
        // preview puts exactly one view for the player into the given container.
        assertEquals(1, container.getChildCount());
        waitFor("playing", () -> kit.getVideoLiveMediaPlayer("kit").isPlaying());
        kit.pause("kit");
        assertFalse(kit.getVideoLiveMediaPlayer("kit").isPlaying());
        kit.resume("kit");
        assertTrue(kit.getVideoLiveMediaPlayer("kit").isPlaying());
        kit.reset("kit");
        assertFalse(kit.getVideoLiveMediaPlayer("kit").isPlaying());
        // After destory, the name no longer maps to a player and its view has been taken out of
        // the container.
        kit.destory("kit");
        assertNull(kit.getVideoLiveMediaPlayer("kit"));
        assertEquals(0, container.getChildCount());
        // Playing a released name must throw BaseVideoLiveError; if play returns normally, fail()
        // ends the test.
        try {
            kit.play("kit");
            fail("played a player that is gone");
        } catch (BaseVideoLiveError expected) {
        }
    }

    /** A manager destroyed and set up again tells its new player of network changes. */
    @Test
    public void managerSetUpAgainTellsItsPlayerOfNetworkChanges() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoLiveMediaPlayerManagerImp manager = new VideoLiveMediaPlayerManagerImp();
        // init, destory and init again: the second init must set up network listening anew for
        // players created after it.
        manager.init(host);
        manager.destory();
        manager.init(host);
        VideoLivePlayConfigurationImp config = new VideoLivePlayConfigurationImp();
        config.setPlayPath("rtmp://stream.live.example/live/1001_2");
        int[] changes = {0};
        // The listener counts each network callback that the new player receives.
        manager.createPlayer(host, "kit", config).addVideoLiveNetworkListener((what, event, msg) -> changes[0]++);
        network(ConnectivityManager.TYPE_WIFI);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        // The manager is destroyed before the assertion, so the count is final; exactly one shows
        // that one broadcast reached the player once, not once per init.
        manager.destory();
        assertEquals(1, changes[0]);
    }
}
