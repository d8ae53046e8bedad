package com.nd.sdp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.view.UserRemindLayout;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** L3, L12: the player on the play page, and the play kit that drives it. */
@RunWith(RobolectricTestRunner.class)
public class SmartLivePlayTest extends LiveTestBase {
    private static final String LIVE = "cmp://com.nd.sdp.component.videolive/live";

    /** L3: the player pauses and plays again with the page, and is released when the page closes. */
    @Test
    public void playerFollowsThePage() {
        SmartLivePlayActivity page = open(LIVE);
        waitFor("playing", () -> playing() && remind(page) == UserRemindLayout.Style.NONE);
        ActivityController<?> controller = controller(page);
        controller.pause();
        assertFalse(playing());
        controller.resume();
        assertTrue(playing());
        controller.pause().stop().destroy();
        assertNull(player());
    }

    /** L3: a stream that can't be opened (no network) shows "load failed"; a tap retries and plays. */
    @Test
    public void loadFailureIsRetriedByATap() {
        Activity launcher = goPage(LIVE);
        network(-1);
        SmartLivePlayActivity page = next(launcher);
        waitFor("load failed", () -> remind(page) == UserRemindLayout.Style.LOAD_FAIL);
        network(ConnectivityManager.TYPE_WIFI);
        page.findViewById(R.id.fl_danmaku_container).performClick();
        assertSame(UserRemindLayout.Style.LIVE_LOADING, remind(page));
        waitFor("playing", () -> playing() && remind(page) == UserRemindLayout.Style.NONE);
    }

    /** L12: the kit shows a named player in a container, plays, pauses, resets and releases it. */
    @Test
    public void kitDrivesANamedPlayer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        VideoLivePlayKit kit = SmartLiveComponent.getVideoLivePlayKit();
        kit.initKit(host);
        VideoLivePlayConfigurationImp config = new VideoLivePlayConfigurationImp();
        config.setPlayPath("rtmp://stream.live.example/live/1001_2");
        kit.preview(host, "kit", config, container);
        assertEquals(1, container.getChildCount());
        waitFor("playing", () -> kit.getVideoLiveMediaPlayer("kit").isPlaying());
        kit.pause("kit");
        assertFalse(kit.getVideoLiveMediaPlayer("kit").isPlaying());
        kit.resume("kit");
        assertTrue(kit.getVideoLiveMediaPlayer("kit").isPlaying());
        kit.reset("kit");
        assertFalse(kit.getVideoLiveMediaPlayer("kit").isPlaying());
        kit.destory("kit");
        assertNull(kit.getVideoLiveMediaPlayer("kit"));
        assertEquals(0, container.getChildCount());
        try {
            kit.play("kit");
            fail("played a player that is gone");
        } catch (BaseVideoLiveError expected) {
        }
    }
}
