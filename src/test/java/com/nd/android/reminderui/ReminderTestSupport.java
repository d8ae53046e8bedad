package com.nd.android.reminderui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.host.LauncherActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens reminder pages as the app does and waits for their background calls. */
final class ReminderTestSupport {
    private ReminderTestSupport() {
    }

    static Activity launcher() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /** Opens the page from the launcher and returns the activity it started, created and resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String page) throws Exception {
        AppFactory.instance().goPage(launcher(), page);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(page + " starts nothing", intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
