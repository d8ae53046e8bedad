/*
 * Starts the app under Robolectric, follows the activities and services it starts, and prints what
 * is on screen, steered by the page, click and shot system properties. start opens the launch
 * activity and can open a page through LauncherActivity or click a view by its id name. It then
 * prints the visible view tree, any showing dialog and the latest toast, and can save a PNG
 * screenshot. open and follow share the opened stack, which pairs each activity with its intent so
 * that a finishing activity's result can be sent to the one below it. settle runs between steps so
 * that background work and main looper tasks finish before the next step.
 */
package com.nd.smartcan.appfactory.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app started under Robolectric, for StartApp (not a test: surefire skips it by its name). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real drawing, so a screenshot shows pixels
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppScreen {
    /** The activities opened, each with its intent; the last one is on top. */
    private static final List<Object[]> opened = new ArrayList<>();

    /**
     * The only entry point; its steps run in order: launch, optional page, optional click or
     * logout, then the report.
     */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        System.out.println("Components: " + AppFactory.instance().getComponents().keySet());

        // The launch intent comes from the manifest's launcher activity, so the first screen is
        // the one Android would show.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = open(launch);
        String page = System.getProperty("page", "main");
        if (!page.isEmpty() && !page.equals("main")) {
            System.out.println("page: " + page);
            ((LauncherActivity) top).open(page);
            top = follow(top);
        }
        String click = System.getProperty("click", "");
        if (click.equals("logout")) {
            // the user signs out, as the login component (not in this app) would let them
            System.out.println("logout");
            // Signing out can close activities, so after settling, each activity known to
            // AppFactory is listed as open or closed.
            UCManager.getInstance().signOut();
            settle();
            for (Activity a : AppFactory.instance().getActivities()) {
                System.out.println("  " + a.getClass().getName() + (a.isFinishing() ? ": closed" : ": open"));
            }
        } else if (!click.isEmpty()) {
            // getIdentifier returns 0 when no id has that name, and findViewById is then skipped,
            // so an unknown name and a view missing from the top activity both end in the
            // exception.
            int id = app.getResources().getIdentifier(click, "id", app.getPackageName());
            View v = id == 0 ? null : top.findViewById(id);
            if (v == null) {
                throw new IllegalArgumentException("no view with id " + click);
            }
            System.out.println("click: " + click);
            v.performClick();
            settle();
            top = follow(top);
        }

        System.out.println("Activity: " + top.getClass().getName() + "  title: " + top.getTitle());
        View root = top.getWindow().getDecorView();
        print(root, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it is printed and drawn only while it is
        // showing.
        boolean showing = dialog != null && dialog.isShowing();
        if (showing) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), 1);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        String shot = System.getProperty("shot", "");
        if (!shot.isEmpty()) {
            File file = new File(shot).getAbsoluteFile();
            // At the configured 360 dp width and xhdpi scale, the root is 720 px wide, which is
            // the width of the saved image.
            save(root, showing ? dialog.getWindow().getDecorView() : null, file);
            System.out.println("screenshot: " + file);
        }
    }

    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, so the
        // view tree has sizes by the time it is printed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // The intent is kept with the activity, because receiveResult later needs the intent that
        // started it.
        opened.add(new Object[]{controller.get(), intent});
        settle();
        return controller.get();
    }

    /** Runs the services and opens the activities that the app started, as Android would; the last one is on top.
     *  An activity that finishes hands its result to the one below it, which is on top again. */
    private static Activity follow(Activity top) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            // Each round handles queued services first; getNextStartedService removes the intent
            // it returns, so each service is created and started once.
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                System.out.println("service: " + cls.getName());
                // Creates the service and runs one start command with flags 0 and start id 1.
                Robolectric.buildService(cls, next).create().startCommand(0, 1);
                settle();
                continue;
            }
            next = shadowOf(app).getNextStartedActivity();
            // With nothing new started and the top activity finishing, the top pair is popped and
            // its result handed to the activity below. The size check keeps the first activity,
            // which has nothing below it.
            if (next == null && top.isFinishing() && opened.size() > 1) {
                Object[] done = opened.remove(opened.size() - 1);
                top = (Activity) opened.get(opened.size() - 1)[0];
                System.out.println("finished: " + done[0].getClass().getName());
                shadowOf(top).receiveResult((Intent) done[1], shadowOf((Activity) done[0]).getResultCode(),
                        shadowOf((Activity) done[0]).getResultIntent());
                settle();
                continue;
            }
            if (next == null) {
                return top;
            }
            // An intent with no component names no class to build, so it is reported and skipped,
            // and the loop reads the next one.
            if (next.getComponent() == null) {
                System.out.println("started outside the app: " + next);
                continue;
            }
            top = open(next);
        }
    }

    /** Lets background work (HTTP calls, Rx io threads) finish and the main looper deliver its results. */
    private static void settle() throws InterruptedException {
        // Fifty rounds of idle plus a 20 ms sleep give background threads about a second of real
        // time, with each round delivering what they posted.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle delivers anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View v, int depth) {
        // Returning before the recursion also skips every child of a hidden or off-screen view.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return; // hidden, or off screen
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // Ids created in code have no resource entry, and the lookup throws; such views
                // are printed without an id.
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        StringBuilder line = new StringBuilder();
        // Two spaces for each level, so a child at depth 2 begins with four spaces.
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(v.getClass().getSimpleName()).append(id);
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append("  \"").append(((TextView) v).getText()).append('"');
        }
        // Sizes are in pixels, so a full-width view prints as 720 wide at this density.
        line.append("  [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), depth + 1);
            }
        }
    }

    private static void save(View root, View dialogRoot, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white fill first, so transparent areas of the window show as white in the PNG and not
        // as empty pixels.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialogRoot != null) {
            canvas.drawColor(0x99000000); // the dialog's dim
            canvas.save();
            // Centres the dialog over the page; for example, a 720 px wide root and a 600 px wide
            // dialog give an x offset of 60.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            // restore undoes the translation saved just before it.
            canvas.restore();
        }
        // mkdirs lets the shot path point into a folder that does not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the file;
            // try-with-resources closes the stream even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
