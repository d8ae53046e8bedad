package com.nd.sdp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alivc.player.MediaPlayer;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.view.UserRemindLayout;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** On the play page, the live check, the watch session's heartbeat, the watch type and the viewers. */
@RunWith(RobolectricTestRunner.class)
public class SmartLiveWatchTest extends LiveTestBase {
    private static Map<String, Object> session(String hid) {
        return server().sessions().stream().filter(s -> s.get("hid").equals(hid)).findFirst().orElseThrow();
    }

    /** An ended broadcast is checked every minute; when it is live again the player plays it. */
    @Test
    public void endedBroadcastPlaysWhenItIsLiveAgain() {
        SmartLivePlayActivity page = openFromList(3);
        waitFor("closed", () -> remind(page) == UserRemindLayout.Style.LIVE_CLOSED);
        server().broadcast("1004").put("broadcast_status", 1);
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        settle();
        assertEquals(UserRemindLayout.Style.LIVE_CLOSED, remind(page));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor("playing", () -> playing() && remind(page) == UserRemindLayout.Style.NONE);
        assertEquals(1, openSessions(1004));
    }

    /** A stream that ends closes the watch session; when the broadcast is found live again the player restarts. */
    @Test
    public void endedStreamRestartsWhenTheBroadcastIsLive() {
        SmartLivePlayActivity page = open(PAGES + "live");
        waitFor("playing", () -> playing() && openSessions(1003) == 1);
        ((MediaPlayer.MediaPlayerCompletedListener) player()).onCompleted();
        waitFor("closed", () -> remind(page) == UserRemindLayout.Style.LIVE_CLOSED && openSessions(1003) == 0);
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        waitFor("playing again", () -> playing() && remind(page) == UserRemindLayout.Style.NONE && openSessions(1003) == 1);
    }

    /** After a poll that fails (the broadcast can't be had for a moment), the next live check still runs. */
    @Test
    public void liveCheckRunsAgainAfterAFailedPoll() {
        SmartLivePlayActivity page = openFromList(2);
        waitFor("playing", () -> playing() && openSessions(1003) == 1);
        ((MediaPlayer.MediaPlayerCompletedListener) player()).onCompleted();
        waitFor("closed", () -> remind(page) == UserRemindLayout.Style.LIVE_CLOSED && openSessions(1003) == 0);
        server().broadcast("1003").put("bid", 0);
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        settle();
        server().broadcast("0").put("bid", 1003);
        ((MediaPlayer.MediaPlayerCompletedListener) player()).onCompleted();
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        waitFor("playing again", () -> playing() && remind(page) == UserRemindLayout.Style.NONE && openSessions(1003) == 1);
    }

    /** When the server recommends another broadcast in place of the closed one, the page asks to leave. */
    @Test
    public void closedBroadcastReplacedByAnotherForcesExit() {
        SmartLivePlayActivity page = open(PAGES + "live");
        waitFor("playing", () -> playing() && openSessions(1003) == 1);
        server().broadcast("1003").put("broadcast_status", 2);
        ((MediaPlayer.MediaPlayerCompletedListener) player()).onCompleted();
        waitFor("closed", () -> remind(page) == UserRemindLayout.Style.LIVE_CLOSED && openSessions(1003) == 0);
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        waitFor("asked to leave", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(page.isFinishing());
    }

    /** The watch session is kept alive every two minutes and closed when the page closes. */
    @Test
    public void watchSessionIsKeptAliveAndClosed() {
        SmartLivePlayActivity page = open(PAGES + "live");
        waitFor("playing", () -> playing() && openSessions(1003) == 1);
        String hid = (String) server().sessions().get(0).get("hid");
        clock.advanceTimeBy(120, TimeUnit.SECONDS);
        clock.advanceTimeBy(120, TimeUnit.SECONDS);
        waitFor("kept alive", () -> session(hid).get("beats").equals(2));
        controller(page).pause().stop().destroy();
        waitFor("closed", () -> openSessions(1003) == 0);
    }

    /** A page closed before its broadcast loads starts no heartbeat. */
    @Test
    public void pageClosedBeforeLoadingStartsNoHeartbeat() {
        Activity launcher = goPage(PAGES + "live");
        Robolectric.buildActivity(SmartLivePlayActivity.class, shadowOf(launcher).getNextStartedActivity()).create().destroy();
        settle();
        clock.advanceTimeBy(120, TimeUnit.SECONDS);
        settle();
        assertEquals(0, server().sessions().get(0).get("beats"));
    }

    /** Another watch type closes the session, opens one for the new type, and plays its stream. */
    @Test
    public void switchingTheWatchTypeChangesTheStreamAndTheSession() {
        SmartLivePlayActivity page = openFromList(0);
        waitFor("playing", () -> playing() && openSessions(1001) == 1);
        TextView label = page.findViewById(R.id.tvSwitchWatchType);
        assertEquals("Standard", label.getText());
        label.performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) sheet.findViewById(R.id.tv_watch_type).getParent().getParent();
        rows.getChildAt(2).performClick();
        waitFor("HD", () -> playing() && playPath().endsWith("/1001_3"));
        assertEquals("HD", label.getText());
        assertEquals(false, session("1").get("open"));
        clock.advanceTimeBy(120, TimeUnit.SECONDS);
        waitFor("new session kept alive", () -> session("2").get("beats").equals(1));
    }

    /** The viewer count shows, and follows the server every minute; ten thousand and more in "w". */
    @Test
    public void viewerCountIsPolled() {
        SmartLivePlayActivity page = open(PAGES + "live");
        TextView members = page.findViewById(R.id.tv_members);
        waitFor("viewers", () -> "95 watching".contentEquals(members.getText()));
        server().broadcast("1003").put("num", 12344);
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        waitFor("viewers polled", () -> "1.23 w watching".contentEquals(members.getText()));
    }
}
