package com.nd.social.auction;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.host.LauncherActivity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.social.auction.sdk.config.AuctionConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: opens the auction's pages as the app does, waits for their background work, reads views. */
final class AuctionPages {
    static final String PAGE = "cmp://com.nd.social.component.auction/";

    private AuctionPages() {
    }

    /** The page of the URI, opened through the framework from the launcher. */
    static <T extends Activity> T open(String page) {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppFactory.instance().goPage(launcher, PAGE + page);
        return follow();
    }

    /** The activity that the app started last, created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, while background calls finish (10 s at most). */
    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static boolean shown(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }

    /** The views of the class under the root, in layout order. */
    static <V extends View> List<V> views(View root, Class<V> cls) {
        List<V> out = new ArrayList<>();
        if (cls.isInstance(root) && root.isShown()) {
            out.add(cls.cast(root));
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(views(g.getChildAt(i), cls));
            }
        }
        return out;
    }

    /** A pull on a pull-to-refresh view: down from its top to refresh, up from its bottom for more. */
    static void pull(View view, boolean down) {
        long t = android.os.SystemClock.uptimeMillis();
        float from = down ? 10 : view.getHeight() - 10;
        float to = down ? view.getHeight() - 10 : 10;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 10,
                    from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 10, to, 0));
    }

    /** A push of the host for the auction: the topic and its JSON content. */
    static void push(String topic, String content) {
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("content", content);
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), "com.nd.social.component." + topic, param);
    }

    /** Another user's bid, sent to the auction service as that user's client would. */
    static void bidAs(long uid, long auctionId, String price) throws Exception {
        ClientResource bid = new ClientResource(AuctionConfig.BASE_URL + "/bidding?sign=" + MD5.getMD5(uid + "" + auctionId + price));
        bid.addHeader("Authorization", "DEBUG userid=" + uid);
        bid.post(Map.of("auction_id", auctionId, "bidding_price", price));
    }
}
