/*
 * Drives the timetable component end to end under Robolectric. Each page test opens a page through
 * the app framework's goPage from a launcher activity and starts the activity that call asked for.
 * It then polls the main looper with await until the text or view it expects appears. The reminder
 * tests write the shared preference file directly, run RemindService and StartAlarmService by
 * hand, and read the shadow alarm and notification managers. Failing loads are made by appending
 * "gone/" to the configured base URL. The helpers text and collect search the window's view tree
 * by shown text or by view type.
 */
package com.nd.sdp.android.syllabus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.nd.sdp.android.syllabus.model.entity.SyllabusMarge;
import com.nd.sdp.android.syllabus.presenter.SyllabusPresenter;
import com.nd.sdp.android.syllabus.util.DateUtil2;
import com.nd.sdp.android.syllabus.view.SyllabusView;
import com.nd.sdp.android.syllabus.view.activity.MySyllabusActivity;
import com.nd.sdp.android.syllabus.view.activity.SyllabusDetailActivity;
import com.nd.sdp.android.syllabus.view.activity.SyllabusSetActivity;
import com.nd.sdp.android.syllabus.view.service.RemindService;
import com.nd.sdp.android.syllabus.view.service.StartAlarmService;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.host.LauncherActivity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The timetable pages, reminder settings, alarm and notification, over the local timetable service. */
@RunWith(RobolectricTestRunner.class)
public class SyllabusTest {
    /**
     * Page addresses are this prefix plus a page name and an optional query, as in PAGE +
     * "detail?planId=103".
     */
    private static final String PAGE = "cmp://com.nd.sdp.component.socialschedule/";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preference file that the pages and services read. Tests seed or check the
     * "dayRemind", "dayRemindValue" and "remindDay:" keys here without going through any page.
     */
    private final SharedPreferencesUtil prefs = new SharedPreferencesUtil(app, "sdp_syllabus");

    /** The component reads server_url_prefix (the DAOs need its trailing "/") and maps its three pages. */
    @Test
    public void componentReadsItsServiceAndMapsItsPages() {
        // The URL itself is the failure message, so a mismatch shows what was configured; any port
        // number is accepted.
        assertTrue(SyllabusConfig.getInstance().getBaseUrl(),
                SyllabusConfig.getInstance().getBaseUrl().matches("http://127\\.0\\.0\\.1:\\d+/schedule\\.platform\\.example/v0\\.1/"));
        assertEquals(MySyllabusActivity.class.getName(), page(PAGE + "syllabus").getClassName());
        assertEquals(SyllabusSetActivity.class.getName(), page(PAGE + "setting").getClassName());
        // The query's planId arrives as a string extra on the intent the page wrapper builds.
        PageWrapper detail = page(PAGE + "detail?planId=103");
        assertEquals(SyllabusDetailActivity.class.getName(), detail.getClassName());
        assertEquals("103", detail.getIntent().getStringExtra("planId"));
        // A page name the component does not map yields null rather than a default page.
        assertNull(page(PAGE + "nothing"));
    }

    /** The main page shows the current week of the seeded semester (within it, whatever the date), marked in the spinner. */
    @Test
    public void myTimetableShowsTheCurrentWeek() {
        Activity page = open(PAGE + "syllabus");
        // A course cell joins the course name and the room with a newline, and text() needs the
        // whole text to match exactly.
        await(() -> text(page, "Advanced Mathematics\n@A101") != null);
        TextView spinner = page.findViewById(R.id.syllabus_week_sp);
        // Only the pattern is checked, because which week counts as current depends on today's
        // date.
        assertTrue(spinner.getText().toString(), spinner.getText().toString().matches("Week \\d+ \\(this week\\)"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.syllabus_content).getVisibility());
    }

    /** Picking another week in the spinner loads that week: week 1 runs from 7 Sep, without the course of weeks 2-17. */
    @Test
    public void switchingWeekShowsThatWeek() {
        Activity page = open(PAGE + "syllabus");
        await(() -> text(page, "Advanced Mathematics\n@A101") != null);
        // An ACTION_UP touch opens the week list; Robolectric then reports it as the latest popup
        // window, whose content is a ListView.
        page.findViewById(R.id.syllabus_week_sp).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ListView weeks = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // Position 0 is week 1; a null view and an id of 0 are enough for performItemClick.
        weeks.performItemClick(null, 0, 0);
        // The Monday header of week 1 is awaited first, because until week 1 has loaded the old
        // week's course would still be found.
        await(() -> text(page, "Mon\n09-07") != null);
        assertNull(text(page, "Programming in C\n@Lab D1"));
        assertEquals("Week 1", ((TextView) page.findViewById(R.id.syllabus_week_sp)).getText().toString());
    }

    /**
     * A tap on the spinner before the weeks are in opens nothing; after a failed week load and a retry,
     * picking a week still loads it.
     */
    @Test
    public void weekSpinnerWorksBeforeTheWeeksAndAfterARetry() {
        TestScheduler network = new TestScheduler(); // holds the page's loads until it is let go
        // The hook is consulted when the page's loads pick their io scheduler, so it is needed
        // only while open runs. The finally clause resets it even if open throws, so the later
        // retry and week switch run on the normal io scheduler.
        RxJavaHooks.setOnIOScheduler(io -> network);
        Activity page;
        try {
            page = open(PAGE + "syllabus");
        } finally {
            RxJavaHooks.reset();
        }
        // The spinner is kept as a View and is touched again later in this test.
        View spinner = page.findViewById(R.id.syllabus_week_sp);
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // No popup appears yet, because the held scheduler has run nothing and the page has no
        // weeks to list.
        assertNull(shadowOf(app).getLatestPopupWindow());
        // Releasing the held actions lets the first week's load run.
        network.triggerActions();
        await(() -> text(page, "Advanced Mathematics\n@A101") != null);

        String base = SyllabusConfig.getInstance().getBaseUrl();
        // The broken path makes the week load that follows fail, which brings up the error view.
        SyllabusConfig.getInstance().setBaseUrl(base + "gone/");
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        await(() -> page.findViewById(R.id.syllabus_rlyt_base_error).getVisibility() == View.VISIBLE);
        // The URL is restored before the retry, so that the retry succeeds.
        SyllabusConfig.getInstance().setBaseUrl(base);
        page.findViewById(R.id.syllabus_btn_retry).performClick();
        await(() -> text(page, "Advanced Mathematics\n@A101") != null);

        // After the failure and the retry, the spinner must still open and switch weeks, as week
        // 1's Monday header and label show.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        await(() -> text(page, "Mon\n09-07") != null);
        assertEquals("Week 1", ((TextView) spinner).getText().toString());
    }

    /** The load of the timetable's setting ends the loading state it starts, when it completes and when it fails. */
    @Test
    public void settingLoadEndsItsLoadingState() {
        // Records the view callbacks in the order they arrive, so the expected lists below check
        // both what was called and in what order.
        final List<Object> told = new ArrayList<>();
        // The presenter is built without any activity and gets the recording view, so only the
        // calls it makes itself are seen.
        SyllabusPresenter presenter = new SyllabusPresenter(prefs, new String[12], "%d", "%d", "%d", "");
        presenter.setView(new SyllabusView<SyllabusMarge>() {
            @Override
            public void showLoading(boolean show) {
                told.add(show);
            }

            @Override
            public void showError(Throwable error) {
                told.add("error");
            }

            @Override
            public void onSyllabusMargeLoaded(SyllabusMarge data) {
            }

            @Override
            public void onSyllabusMargeApplied(SyllabusMarge data) {
                told.add("set");
            }
        });
        presenter.loadSyllabus();
        // A successful load gives exactly three entries: loading on, the applied setting, then
        // loading off.
        await(() -> told.size() == 3);
        assertEquals(Arrays.asList(true, "set", false), told);

        // The URL is broken only for the second load, so the first three entries stay as they
        // were.
        SyllabusConfig.getInstance().setBaseUrl(SyllabusConfig.getInstance().getBaseUrl() + "gone/");
        presenter.loadSyllabus();
        await(() -> told.contains("error"));
        // On failure, loading is switched off before the error is reported, and no "set" entry
        // follows.
        assertEquals(Arrays.asList(true, "set", false, true, false, "error"), told);
    }

    /** A course cell opens its detail page, filled from the service. */
    @Test
    public void courseOpensItsDetail() {
        Activity page = open(PAGE + "syllabus");
        await(() -> text(page, "Advanced Mathematics\n@A101") != null);
        // The tap starts the detail page, carrying the course's planId.
        text(page, "Advanced Mathematics\n@A101").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("101", started.getStringExtra("planId"));
        // The started intent is only recorded by Robolectric, so start() builds and resumes the
        // detail activity from it.
        Activity detail = start(started);
        await(() -> "Advanced Mathematics".equals(textOf(detail, R.id.syllabus_detail_lessonName_tv)));
        assertEquals("Li Ming", textOf(detail, R.id.syllabus_detail_teacher_tv));
        assertEquals("Mon", textOf(detail, R.id.syllabus_detail_week_tv));
        assertEquals("Required", textOf(detail, R.id.syllabus_detail_lessonType_tv));
        assertEquals("Every week", textOf(detail, R.id.syllabus_detail_frequency_tv));
        // The loading overlay must be gone once the detail fields are filled.
        assertEquals(View.GONE, detail.findViewById(R.id.syllabus_flyt_base_loading).getVisibility());
    }

    /** An unknown plan id shows the error view with the text mapped from the service's code. */
    @Test
    public void unknownCourseShowsTheMappedError() {
        // Plan 999 is opened straight by address, with no course cell involved.
        Activity detail = open(PAGE + "detail?planId=999");
        await(() -> detail.findViewById(R.id.syllabus_rlyt_base_error).getVisibility() == View.VISIBLE);
        // The error text must equal the app's resource string, which shows that the service's code
        // was turned into a message.
        assertEquals(app.getString(R.string.syllabus_not_found), textOf(detail, R.id.syllabus_tv_error));
    }

    /** The switch turns the daily reminder on and the picker saves its time; each change starts both services. */
    @Test
    public void reminderSettingsSaveTheSwitchAndTheTime() {
        Activity page = open(PAGE + "setting");
        // One click turns the switch on. The two services are then read from Robolectric's queue
        // of started services in the order the page started them.
        page.findViewById(R.id.syllabus_set_everyday_sbtn).performClick();
        assertTrue(prefs.getBoolean("dayRemind", false));
        assertEquals(RemindService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(StartAlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // This click opens the time picker as an AlertDialog.
        page.findViewById(R.id.syllabus_set_day_llyt).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // collect walks parents before children, so the wheels come back in layout order and the
        // index of each wheel is fixed.
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        // The wheels are set to 1, 7 and 6; the asserts below expect these to be saved as "1#7#6"
        // and shown as "07:30".
        wheels.get(0).setValue(1);
        wheels.get(1).setValue(7);
        wheels.get(2).setValue(6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive button's handler finish saving and updating the
        // label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1#7#6", prefs.getString("dayRemindValue", null));
        assertEquals("07:30", textOf(page, R.id.syllabus_set_daytime_tv));
        // Only RemindService is expected to start after the time change.
        assertEquals(RemindService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** With the reminder on, RemindService stores for each day of the semester whether it has lessons. */
    @Test
    public void remindServiceCachesTheRemindDays() {
        // The reminder is switched on first, because the cache is checked for the switched-on
        // state.
        prefs.putBoolean("dayRemind", true);
        // A start id of 1 is passed with no flags, as a first start would get.
        Robolectric.buildService(RemindService.class, new Intent(app, RemindService.class)).create().startCommand(0, 1);
        // The wait is for the entry of the last day checked, which shows that the service has
        // worked through the semester.
        await(() -> !prefs.getString("remindDay:2027-01-24", "").isEmpty());
        String monday = prefs.getString("remindDay:2026-09-14", "");
        // A Monday in week 2 must have a lesson and record week 2, while the Sunday before it must
        // have none.
        assertTrue(monday, monday.contains("\"hasCourse\":true") && monday.contains("\"remindCurrentWeek\":2"));
        assertTrue(prefs.getString("remindDay:2026-09-13", "").contains("\"hasCourse\":false"));
    }

    /** StartAlarmService arms the alarm at the next saved time, and cancels it once the reminder is off. */
    @Test
    public void startAlarmServiceArmsAndCancelsTheAlarm() {
        prefs.putBoolean("dayRemind", true);
        // This is the same value that the picker test saved and showed as 07:30.
        prefs.putString("dayRemindValue", "1#7#6");
        Robolectric.buildService(StartAlarmService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long at = alarms.peekNextScheduledAlarm().triggerAtTime;
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(at);
        assertEquals(7, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, time.get(Calendar.MINUTE));
        // The alarm must fall after now and no more than 24 hours ahead, which matches the next
        // occurrence of 07:30.
        assertTrue(at > System.currentTimeMillis() && at <= System.currentTimeMillis() + 24 * 3600_000L);

        prefs.putBoolean("dayRemind", false);
        // A second start, with the reminder off, must leave no alarm scheduled.
        Robolectric.buildService(StartAlarmService.class).create().startCommand(0, 2);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /** The alarm posts the notification for the day before a day with lessons; it opens the reminded week. */
    @Test
    public void alarmPostsTheNotificationThatOpensTheRemindedWeek() {
        prefs.putBoolean("dayRemind", true);
        // Tomorrow's entry is seeded as a lesson day in week 3 under the key the service reads, so
        // the alarm has a day to announce.
        prefs.putString("remindDay:" + DateUtil2.getTomorrow(),
                "{\"day\":\"" + DateUtil2.getTomorrow() + "\",\"hasCourse\":true,\"remindCurrentWeek\":3,\"remindSearchWeek\":3}");
        Robolectric.buildService(StartAlarmService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Firing the scheduled alarm delivers its intent; idling then runs what that intent
        // started.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        // The reminder is posted under notification id 1.
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals(app.getString(R.string.syllabus_remind_title), notice.extras.getString(Notification.EXTRA_TITLE));
        // Handling the alarm starts StartAlarmService once more.
        assertEquals(StartAlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The saved intent inside the notification's PendingIntent opens the timetable at the week
        // taken from the seeded entry.
        Activity page = start(shadowOf(notice.contentIntent).getSavedIntent());
        await(() -> text(page, "Mon\n09-21") != null);
        assertEquals("Week 3 (this week)", ((TextView) page.findViewById(R.id.syllabus_week_sp)).getText().toString());
    }

    /** The pages report their opening and clicks as analytics events, a course with its name, the reminder switch with its state. */
    @Test
    public void pagesSendAnalyticsEvents() {
        final List<MapScriptable> events = new ArrayList<>();
        // An absent answer registered for the analytics key captures each event's parameter map;
        // returning null is enough for the pages.
        AppFactory.instance().setAbsentAnswer("appfactory_data_analytics_event", (context, param) -> {
            events.add(param);
            return null;
        });
        Activity page = open(PAGE + "syllabus");
        // The enter event is recorded as soon as the page opens, before any timetable data
        // arrives.
        assertEquals("social_nd_kcb_mainpage_enter", events.get(0).get("operate_param"));
        assertEquals("onevent", events.get(0).get("operate_name"));
        page.findViewById(R.id.syllabus_menu_set).performClick();
        assertEquals("social_nd_kcb_mainpage_setting_clicked", events.get(1).get("operate_param"));
        // The settings click both records its event and starts the settings page.
        assertEquals(SyllabusSetActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        await(() -> text(page, "Advanced Mathematics\n@A101") != null);
        text(page, "Advanced Mathematics\n@A101").performClick();
        // The course click's event is taken as the latest one recorded.
        MapScriptable course = events.get(events.size() - 1);
        assertEquals("social_nd_kcb_mainpage_course_selected", course.get("operate_param"));
        assertEquals(Map.of("course_name", "Advanced Mathematics"), course.get("operate_param_map"));
        // The switch starts off in a fresh test, so this click records the "on" state.
        open(PAGE + "setting").findViewById(R.id.syllabus_set_everyday_sbtn).performClick();
        MapScriptable setting = events.get(events.size() - 1);
        assertEquals("social_nd_kcb_setting_time_setting", setting.get("operate_param"));
        assertEquals(Map.of("on_off", "on"), setting.get("operate_param_map"));
    }

    /** The page that the component answers for the address. */
    private PageWrapper page(String url) {
        // The component is asked directly, without starting anything, and returns null for a page
        // it does not map.
        return AppFactory.instance().getComponent("com.nd.sdp.component.socialschedule").getPage(app, new PageUri(url));
    }

    /**
     * goPage needs an activity to start from, so a launcher activity is set up first; the intent
     * it records is then started.
     */
    private Activity open(String uri) {
        Activity from = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppFactory.instance().goPage(from, uri);
        return start(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds, creates and resumes the activity named in the intent's component; a class that
     * cannot be found fails the test.
     */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the HTTP calls finish and the main looper deliver them, for at most 10 s. */
    private static void await(BooleanSupplier done) {
        // The condition is tested before each round, so a condition that already holds returns at
        // once; the sleep lets background HTTP threads progress between idles.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is tested once more here, so the effects of the last idle count.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String textOf(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first shown TextView whose whole text equals the given text, or null; hidden
     * views are skipped.
     */
    private static View text(Activity page, String text) {
        List<TextView> views = new ArrayList<>();
        collect(page.getWindow().getDecorView(), TextView.class, views);
        for (TextView v : views) {
            if (v.isShown() && text.equals(v.getText().toString())) {
                return v;
            }
        }
        return null;
    }

    /**
     * Depth-first, parents before children, gathering every view of the type, including the root
     * itself.
     */
    private static <T> void collect(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) {
            into.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, into);
            }
        }
    }
}
