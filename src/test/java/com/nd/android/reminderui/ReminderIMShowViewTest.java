/*
 * Exercises the view the chat screen gets by sending event_social_dynamic_chat_view synchronously
 * with a uid and an isMore flag. The tests cover the latest dynamic in YES mode, the single
 * showing and timed hide in NO mode driven by an RxJava TestScheduler, the cloud-album fallback,
 * and the birthday-wish event. The Rx hooks are reset after each test so the fake clock does not
 * carry into the next one.
 */
package com.nd.android.reminderui;

import static com.nd.android.reminderui.ReminderTestSupport.launcher;
import static com.nd.android.reminderui.ReminderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.reminderui.widget.ReminderIMShowView;
import com.nd.sdp.android.dynamicwidget.view.ReminderAlbum2View;
import com.nd.sdp.android.dynamicwidget.view.ReminderChatBirthdayView;
import com.nd.sdp.android.dynamicwidget.view.ReminderMutilPictureView;
import com.nd.sdp.android.reminderui.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The chat screen's dynamic view. */
@RunWith(RobolectricTestRunner.class)
public class ReminderIMShowViewTest {
    /**
     * A launcher activity from ReminderTestSupport serves as the context for sending events and
     * hosting the view.
     */
    private final Activity chat = launcher();

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    private ReminderIMShowView chatView(long uid, String isMore) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("uid", uid);
        param.put("isMore", isMore);
        // The synchronous event returns an array of result maps. The view sits in the first map
        // under dynamicView, and a null there casts to null, as happens for the caller's own uid.
        MapScriptable[] results = AppFactory.instance().triggerEventSync(chat, "event_social_dynamic_chat_view", param);
        return (ReminderIMShowView) results[0].get("dynamicView");
    }

    private static View shown(ReminderIMShowView view) throws InterruptedException {
        ViewGroup container = view.findViewById(R.id.vSouceTypeViewContainer);
        // The dynamic arrives in the background, so the view counts as shown once its container
        // has exactly one child.
        waitFor("the dynamic", () -> container.getChildCount() == 1);
        return container.getChildAt(0);
    }

    private static String text(View content) {
        // Assumes the content view's first child is a TextView holding its summary text.
        return ((TextView) ((ViewGroup) content).getChildAt(0)).getText().toString();
    }

    /** "YES" shows the user's latest dynamic of a type the chat shows; my own uid gives no view. */
    @Test
    public void showsTheUsersLatestDynamic() throws Exception {
        ReminderIMShowView view = chatView(10002L, "YES");
        View content = shown(view);
        assertTrue(content instanceof ReminderAlbum2View);
        assertEquals("Added 2 photos to the album Cats", text(content));
        assertEquals(View.GONE, view.findViewById(R.id.tvTipsLoading).getVisibility());
        // A uid equal to the caller's own yields no view at all.
        assertNull(chatView(10001L, "YES"));
    }

    /** "NO" shows a user once, hides after its countdown, and stays hidden for that user afterwards. */
    @Test
    public void noModeShowsOnceThenHides() throws Exception {
        TestScheduler clock = new TestScheduler();
        // The fake clock replaces the computation scheduler before the view is requested, so the
        // view's countdown runs on time the test advances itself.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        ReminderIMShowView view = chatView(10002L, "NO");
        chat.setContentView(view);
        shown(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        // Five seconds of fake time ends the countdown, and idling the main looper then runs the
        // hide it posted.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, view.getVisibility());
        // A second NO-mode request for the same user returns a view that is already hidden, so the
        // single showing is remembered per user.
        assertEquals(View.GONE, chatView(10002L, "NO").getVisibility());
    }

    /** With no dynamic to show (privacy off), "YES" falls back to the cloud album, which has none in this app. */
    @Test
    public void withoutDynamicFallsBackToCloudAlbum() throws Exception {
        ReminderIMShowView absent = chatView(10003L, "YES");
        // With no cloud-album answer registered yet, the view hides its container instead of
        // showing anything.
        waitFor("the view to hide", () -> absent.findViewById(R.id.llContainer).getVisibility() == View.GONE);

        MapScriptable<String, Object> album = new MapScriptable<>();
        album.put("photoInfos", Collections.singletonList(Collections.singletonMap("imageElement", Collections.singletonMap("url", "a.jpg"))));
        // The absent answer stands in for the cloud album's reply, one photo, for the next request
        // only.
        AppFactory.instance().setAbsentAnswer("cloudalbum_get_user_photos", (context, param) -> album);
        View content = shown(chatView(10003L, "YES"));
        assertTrue(content instanceof ReminderMutilPictureView);
        // The multi-picture view's text counts the photos, one here.
        assertEquals("1 photos", text(content));
    }

    /** The birthday-wish click changes each birthday view shown in "YES" mode once. */
    @Test
    public void birthdayWishClickChangesBirthdayViewsOnce() throws Exception {
        View content = shown(chatView(10004L, "YES"));
        assertTrue(content instanceof ReminderChatBirthdayView);
        String before = text(content);
        // The first click appends to the birthday text, and the second leaves it unchanged, so
        // each view changes only once.
        AppFactory.instance().triggerEvent(chat, "birthdaywishes_onclick", new MapScriptable<String, Object>());
        String after = text(content);
        assertTrue(after, after.startsWith(before) && after.length() > before.length());
        AppFactory.instance().triggerEvent(chat, "birthdaywishes_onclick", new MapScriptable<String, Object>());
        assertEquals(after, text(content));
    }
}
