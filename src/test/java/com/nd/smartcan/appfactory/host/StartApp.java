package com.nd.smartcan.appfactory.host;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app as a user would, outside the test suite: Robolectric boots the Application from the manifest
 * (which starts the framework stand-in and, with -Dsmartcan.server=local, the local stand-in server), shows the
 * launcher or opens -Dpage=cmp://..., prints the visible views of the screen and, with -Dshot=FILE.png, saves a
 * screenshot. Started by:  mvn -q test-compile exec:exec [-Dpage=cmp://...] [-Dclick=view_id] [-Dshot=FILE.png]
 *
 * Robolectric has no public API to run outside a JUnit runner, so this runs AppScreen (not picked up by surefire:
 * its name does not end in Test) through JUnitCore.
 */
public class StartApp {
    public static void main(String[] args) {
        quietKnownNoise();
        Result result = new JUnitCore().run(Request.method(AppScreen.class, "start"));
        for (Failure f : result.getFailures()) {
            System.err.println("START FAILED: " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Drops two kinds of harmless Robolectric lines: "Invalid ID 0x00000000." (a ColorDrawable has no
     *  resource id) and "WARN: Android SDK 36/37 requires Java 21" (this app runs on SDK 35). */
    private static void quietKnownNoise() {
        PrintStream err = System.err;
        System.setErr(new PrintStream(new FilterOutputStream(err) {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public void write(int b) {
                line.write(b);
                if (b == '\n') {
                    String s = line.toString(StandardCharsets.UTF_8);
                    line.reset();
                    if (!s.startsWith("Invalid ID 0x00000000.") && !s.startsWith("[Robolectric] WARN: Android SDK 3")) {
                        err.print(s);
                    }
                }
            }

            @Override
            public void flush() {
                err.flush();
            }
        }, true));
    }
}
