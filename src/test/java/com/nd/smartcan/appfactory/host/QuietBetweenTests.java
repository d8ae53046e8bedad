package com.nd.smartcan.appfactory.host;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/**
 * Test support, found by Robolectric through META-INF/services: before a test sets up its app, waits until the work
 * that the last test left running (replies still being read, images still loading) has stopped posting to the main
 * looper. Robolectric runs the main looper while it sets up the next app, before that app exists; a late post that
 * ran then would fail the next test.
 */
public class QuietBetweenTests implements TestEnvironmentLifecyclePlugin {
    private static final long QUIET_MS = 200;
    private static final long MAX_MS = 5_000;

    @Override
    public void onSetupApplicationState() {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            return;
        }
        ShadowPausedMessageQueue queue = Shadow.extract(main.getQueue());
        long start = System.currentTimeMillis();
        long quietSince = start;
        int size = queue.internalGetSize();
        while (System.currentTimeMillis() - quietSince < QUIET_MS && System.currentTimeMillis() - start < MAX_MS) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            if (queue.internalGetSize() != size) {
                size = queue.internalGetSize();
                quietSince = System.currentTimeMillis();
            }
        }
    }
}
