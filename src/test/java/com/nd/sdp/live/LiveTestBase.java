package com.nd.sdp.live;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.nd.sdp.live.impl.list.SmartLiveListActivity;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.live.impl.play.view.UserRemindLayout;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.host.LauncherActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import stubs.server.LiveService;
import stubs.server.LocalServer;

/**
 * Opens the live pages as the app does, on the local server, with the timers on a test clock and the background
 * work (Rx io) done at once, in order.
 */
public abstract class LiveTestBase {
    protected static final String PAGES = "cmp://com.nd.sdp.component.videolive/";
    protected final TestScheduler clock = new TestScheduler();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        allowPlayPageStart();
        network(ConnectivityManager.TYPE_MOBILE);
    }

    @After
    public void tearDown() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        settle();
        RxJavaHooks.reset();
        allowPlayPageStart();
        // as in a new process: only the next app's start loads the watch types
        SmartLiveListActivity.sProducts = null;
    }

    /** The play page refuses launches in quick succession (by wall-clock): tests start it at once. */
    protected static void allowPlayPageStart() throws Exception {
        for (String name : new String[]{"sStartMillis", "sDestoryMillis"}) {
            java.lang.reflect.Field field = SmartLivePlayActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
    }

    /** The device's network: a ConnectivityManager type, or -1 for none. */
    protected static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the page from the launcher through the framework, and the activity it starts. */
    protected <T extends Activity> T open(String uri) {
        return next(goPage(uri));
    }

    /** Asks the framework for the page from the launcher; gives the launcher. */
    protected static Activity goPage(String uri) {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppFactory.instance().goPage(launcher, uri);
        return launcher;
    }

    /** Opens the list, then the play page of the broadcast at that position, by a tap. */
    protected SmartLivePlayActivity openFromList(int position) {
        SmartLiveListActivity list = open(PAGES + "live_list");
        RecyclerView rv = list.findViewById(R.id.rvBroadcast);
        waitFor("list", () -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return next(list);
    }

    /** The activity that the given one started, created and resumed. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            ActivityController<T> controller = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
            opened.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError("not opened: " + activity);
    }

    /** Runs the main looper and the due timers until the condition holds (background HTTP in between). */
    protected void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            settle();
            clock.triggerActions();
            sleep();
        }
        settle();
        assertTrue(what, condition.getAsBoolean());
    }

    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected static LiveService server() {
        return LocalServer.service("im-broadcasts.platform.example");
    }

    /** The watch sessions of the broadcast that are open on the server. */
    protected static long openSessions(int bid) {
        return server().sessions().stream().filter(s -> s.get("bid").equals(bid) && Boolean.TRUE.equals(s.get("open"))).count();
    }

    /** The play page's player. */
    protected static VideoLiveMediaPlayer player() {
        return SmartLiveComponent.getVideoLivePlayKit().getVideoLiveMediaPlayer("playName");
    }

    protected static boolean playing() {
        return player() != null && player().isPlaying();
    }

    protected static String playPath() {
        return player().getVideoLivePlayConfiguration().getPlayPath();
    }

    /** What the player's overlay shows. */
    protected static UserRemindLayout.Style remind(Activity page) {
        UserRemindLayout layout = page.findViewById(R.id.vg_remind);
        return layout == null ? null : layout.getCurrentPlayState();
    }
}
