/*
 * Shows the signed-in user's timetable one week at a time, with a spinner to change weeks, a
 * settings menu, and taps that open a course's detail page. SyllabusPresenter does the loading and
 * calls back onSyllabusMargeApplied with settings and onSyllabusMargeLoaded with week data; the
 * settings are kept in fields and used the next time the grid is drawn. The week choice is shared
 * between remindSearchIndex, taken from a reminder intent and -1 otherwise, and the presenter's
 * week index, which loadFromIntent seeds from it and the spinner overwrites. The presenter is
 * built in loadData from the preferences made in setupToolbar, so setupToolbar must run before
 * loadData, and both before setListeners and loadFromIntent.
 */
package com.nd.sdp.android.syllabus.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.nd.sdp.android.syllabus.R;
import com.nd.sdp.android.syllabus.model.entity.SimpleCourse;
import com.nd.sdp.android.syllabus.model.entity.SimpleWeek;
import com.nd.sdp.android.syllabus.model.entity.SyllabusMarge;
import com.nd.sdp.android.syllabus.model.entity.SyllabusSet;
import com.nd.sdp.android.syllabus.presenter.SyllabusPresenter;
import com.nd.sdp.android.syllabus.util.StatisticHelper;
import com.nd.sdp.android.syllabus.view.SyllabusView;
import com.nd.sdp.android.syllabus.view.widget.LiteSyllabusView;
import com.nd.sdp.android.syllabus.view.widget.NiceSpinner;
import com.nd.sdp.android.syllabus.view.widget.OnCourseViewClickListener;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySyllabusActivity extends LoadingStateActivity implements SyllabusView {


    private LiteSyllabusView syllabusView;
    /**
     * Spinner items; null or empty means no week list has been loaded yet, which makes onResume
     * load again.
     */
    List<SimpleWeek> weeks;
    private NiceSpinner weekSpinner;
    private SyllabusPresenter presenter;
    private SharedPreferencesUtil preferences;
    private String currentWeekTitle;
    private Toolbar toolbar;
    //保存拓展设置
    int weekDisplayType =0;
    int lessonNum =0;
    /**
     * Passed to syllabusView.show; it stays empty until settings arrive.
     */
    String serverTime = "";
    /**
     * A week number from a reminder intent. It is -1 when absent or after the user switches weeks;
     * values above 0 make onResume reload and make showSyllabusMarge select that week.
     */
    private int remindSearchIndex;
    private int remindCurrentIndex;

    @Override
    public void onSyllabusMargeLoaded(Object data) {
        showSyllabusMarge((SyllabusMarge) data);
    }

    @Override
    public void onSyllabusMargeApplied(Object data) {
        applySyllabusMarge((SyllabusMarge) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticHelper.INSTANCE.sendCustomEvent(getApplicationContext(), "social_nd_kcb_mainpage_enter");

        loadFromIntent();
    }

    @Override
    protected void getIntentData() {
        // Only inflates the layout; setupToolbar looks its views up in it, so this must run before
        // setupToolbar.
        setContentView(R.layout.activity_syllabus_my);
    }

    //初始化页面跳转传递过来的参数
    private void loadFromIntent() {
        // The presenter must already exist here because setWeekIndex is called on it at the end.
        Intent intent = getIntent();
        remindSearchIndex = intent.getIntExtra("remindSearchIndex", -1); // 闹钟记录周
        remindCurrentIndex = intent.getIntExtra("remindCurrentIndex", 1);
        // A true value shows the up arrow in the action bar; the default is false.
        boolean isFromSecond = intent.getBooleanExtra("fromSecond", false);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(isFromSecond);
        }
        // With no reminder extra this passes -1, and showSyllabusMarge then picks the week from
        // the server's current week.
        presenter.setWeekIndex(remindSearchIndex);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. The reload itself happens in
        // onResume when remindSearchIndex is above 0.
        setIntent(intent);
        remindSearchIndex = getIntent().getIntExtra("remindSearchIndex", -1);
        remindCurrentIndex = getIntent().getIntExtra("remindCurrentIndex", 1);
        presenter.setWeekIndex(remindSearchIndex);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.syllabus_main, menu);
        return true;
    }

    @Override
    protected void setListeners() {

        // Every menu item opens the settings page; the item id is not checked.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                StatisticHelper.INSTANCE.sendCustomEvent(getApplicationContext(), "social_nd_kcb_mainpage_setting_clicked");

                Intent i = new Intent(MySyllabusActivity.this, SyllabusSetActivity.class);
                startActivity(i);
                return true;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        syllabusView.setOnCourseViewClickListener(new OnCourseViewClickListener() {

            @Override
            public void onEmptyCellClick(int dayLesson, int lesson) {
            }

            @Override
            public void onCourseClick(SimpleCourse course) {
                // A null course is ignored; planId is the extra that SyllabusDetailActivity reads.
                if (course != null) {
                    Map<String, Object> eventParams = new HashMap<>();
                    eventParams.put("course_name", course.getName());
                    StatisticHelper.INSTANCE.sendCustomEvent(getApplicationContext(), "social_nd_kcb_mainpage_course_selected", eventParams);

                    String planId = course.getPlanId();
                    Intent i = new Intent(MySyllabusActivity.this, SyllabusDetailActivity.class);
                    i.putExtra("planId", planId);
                    startActivity(i);
                }
            }
        });

        weekSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StatisticHelper.INSTANCE.sendCustomEvent(getApplicationContext(), "social_nd_kcb_mainpage_week_selected");
                // position indexes weeks, so weeks must match the items that showSyllabusMarge
                // gave the spinner.
                int index = weeks.get(position).getWeekIndex();
                remindSearchIndex = -1; // 点击切换周后, 将远程推送闹钟的信息置于空
                presenter.setWeekIndex(index);
                // The retry button calls loadSyllabus, but a week change calls loadWeeks with the
                // chosen index.
                presenter.loadWeeks();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadSyllabus();
            }
        });
    }

    @Override
    protected void loadData() {
        currentWeekTitle = getString(R.string.syllabus_current_week);
        // The month names and from-to format strings are read from resources here and handed to
        // the presenter.
        String[] months = getResources().getStringArray(R.array.syllabus_months);
        String fromTo = getString(R.string.syllabus_week_fromTo);
        String fromToMonth = getString(R.string.syllabus_week_fromTo_month);
        String fromToDay = getString(R.string.syllabus_week_fromTo_day);

        // preferences must already be set by setupToolbar, or the presenter gets null.
        presenter = new SyllabusPresenter(preferences, months, fromTo, fromToMonth, fromToDay, currentWeekTitle);
        presenter.setView(this);
    }

    @Override
    protected void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.syllabus_name);
        }
        weekSpinner = (NiceSpinner) findViewById(R.id.syllabus_week_sp);
        syllabusView = (LiteSyllabusView) findViewById(R.id.syllabus_listView);
        syllabusView.hideWeekendColumn(false);
        // This instance is the one the presenter receives in loadData.
        preferences = new SharedPreferencesUtil(this, "sdp_syllabus");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // With no signed-in user it opens the login page and loads nothing; loading happens when
        // the page resumes again with a user.
        if(UCManager.getInstance().getCurrentUser() == null) {
            AppFactory.instance().goPage(this, "cmp://com.nd.sdp.uc_component/login");
        } else {
            // It reloads when no week list exists yet or a reminder week is pending; otherwise the
            // shown data stays.
            if (weeks == null || weeks.size() == 0) {
                presenter.loadSyllabus();
            } else // 启动闹钟需要重新加载课表
                if(remindSearchIndex > 0){
                presenter.loadSyllabus();
            }
        }
    }


    @Override
    public void showLoading(boolean show) {
        // Hiding only sets the loading view GONE; showing content, empty or error views happens
        // elsewhere.
        if (show) {
            showView(loadingView);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    //按缺省规则选择合适的周
    private int selectWeekIndex(int weeksCount, int currentWeek) {
        // Turns a 1-based week into a 0-based spinner index. With 20 weeks, week 8 gives 7, and
        // week 25 gives 19, the last week.
        int selectIndex;
        if (weeksCount <= currentWeek) { //本学期已经完结
            selectIndex = weeksCount - 1;
        } else {
            selectIndex = currentWeek - 1;
        }
        return selectIndex;
    }


    @Override
    public void showError(Throwable error) {
        // The spinner comes back in showSyllabusMarge when a week loads.
        weekSpinner.setVisibility(View.GONE);
        // Clearing weeks makes the next onResume load the syllabus again; the week goes back to
        // the one the page was opened at, so that load fills the week list again.
        weeks = null;
        presenter.setWeekIndex(remindSearchIndex);
        super.showErrorMessage(error, "syllabus");
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        presenter.unsubscribe();
    }
    

    public void applySyllabusMarge(SyllabusMarge marge) {

        // Without settings nothing is applied, and the fields keep their previous values.
        if (marge.getSyllabusSet() != null) {
            // The presenter receives the marge before the fields are copied from it.
            presenter.loadSyllabusSet(marge);
            applySyllabusSet(marge.getSyllabusSet());
        }
    }

    private void applySyllabusSet(SyllabusSet set) {
        serverTime = set.getServerTime();
        // A getter that throws only logs, and the field keeps its previous value.
        try {
            weekDisplayType = set.getWeekDisplayType();
        } catch (Exception e) {
            Log.d("MySyllabusActivity", "get weekdisplayType   error");
        }

        try {
            lessonNum = set.getLessonNum();
        } catch (Exception e) {
            Log.d("MySyllabusActivity", "get lessonNum   error");
        }
        // This also covers the initial 0 when no lesson count was ever set; the grid then shows 11
        // lessons.
        if (lessonNum <1) {
            lessonNum =11;
        }
    }

    public void showSyllabusMarge(SyllabusMarge marge) {
        // A null week shows the empty view and leaves the spinner alone.
        if (marge.getWeek() != null) {
            showView(contentView);
            weekSpinner.setVisibility(View.VISIBLE);
            // -1 means first load with no reminder and no spinner choice. The list is replaced by
            // the server's weeks, and weekNo "8" selects index 7.
            if (presenter.getWeekIndex() == -1) {
                weeks = marge.getWeeks();
                int selectIndex = selectWeekIndex(weeks.size(), Integer.valueOf(marge.getWeek().getWeekNo()));
                weekSpinner.setSelectedIndex(selectIndex);
                weekSpinner.setItems(weeks);
            } else if (remindSearchIndex > 0) { // 从闹钟启动App
                // An existing list is kept, and only the selection moves to the reminder week.
                if (weeks == null || weeks.size() == 0) {
                    weeks = marge.getWeeks();
                }
                if (weeks != null) {
                    int selectIndex = selectWeekIndex(weeks.size(), remindSearchIndex);
                    weekSpinner.setSelectedIndex(selectIndex);
                    weekSpinner.setItems(weeks);
                }
            }
            // When the user picked a week, neither branch runs and the spinner keeps its list and
            // selection; in every case the grid then draws this week with the last applied
            // settings.
            syllabusView.setWeek(marge.getWeek());
            syllabusView.show(weekDisplayType, lessonNum, serverTime);
        } else {
            showView(emptyView);
        }
    }


}
