/*
 * Reminder settings screen that turns a daily course reminder on or off and picks when it fires.
 * Settings live in the sdp_syllabus preferences under dayRemind, dayRemindValue (three picker
 * indexes as "day#hour#minute") and dayRemindText (the shown "HH:MM" label). onCreate binds the
 * views and preferences, loads the stored settings into the switch and remindValue, attaches
 * listeners, then builds the picker preset from remindValue. Each switch toggle or picker
 * selection writes preferences and then starts RemindService and StartAlarmService.
 */
package com.nd.sdp.android.syllabus.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.android.syllabus.R;
import com.nd.sdp.android.syllabus.util.StatisticHelper;
import com.nd.sdp.android.syllabus.view.service.RemindService;
import com.nd.sdp.android.syllabus.view.service.StartAlarmService;
import com.nd.sdp.android.syllabus.view.widget.pick.ThreeOptionsPicker;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 * 提醒页面
 */
public class SyllabusSetActivity extends SocialBaseCompatActivity {
    /**
     * Text shown for the default "0#19#0" value; it is set to "19:00" in onCreate before any view
     * code reads it.
     */
    private String defaultTimeText = "";

    private SwitchButton everydaySwitch;    //每天提醒开关
    private RelativeLayout remindTimeLayout;    //按天提醒时间段Layout
    private TextView timeText;  //按天提醒时间
    private LinearLayout dayLayout;    //按天提醒layout
    private Toolbar toolbar;
    SharedPreferencesUtil preferences;   //提醒设置存储
    /**
     * Picker selection as "day#hour#minute" indexes; loadSettings sets it and initPicker reads it
     * once to preset the picker.
     */
    String remindValue;

    ThreeOptionsPicker timePicker;       //按天提醒时间段选择器

    //DAY TIME PICKER OPTIONS
    private ArrayList<String> dayOptions = new ArrayList<>();
    private ArrayList<String> hourOptions = new ArrayList<>();
    private ArrayList<String> minuteOptions = new ArrayList<>();

    public SyllabusSetActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_set);
        defaultTimeText = "19:00";
        // initViews creates preferences, which loadSettings needs, and loadSettings sets
        // remindValue, which initPicker reads. The switch state is set before bindListeners
        // attaches its listener, so loading the screen neither starts services nor sends a
        // statistics event.
        initViews();
        loadSettings();
        bindListeners();
        initPicker();
    }

    /***
     * 初始化Picker
     */
    private void initPicker() {
        //DAY TIME PICKER OPTIONS
        dayOptions.add(getResources().getString(R.string.syllabus_set_the_day_before));
        dayOptions.add(getResources().getString(R.string.syllabus_set_the_same_day));
        int i;
        // Hour labels are zero-padded strings "00" to "23", so an hour index equals the hour
        // itself.
        for (i = 0; i < 24; i++) {
            if (i < 10) {
                hourOptions.add("0" + i);
            } else {
                hourOptions.add("" + i);
            }
        }
        // Twelve minute labels in 5-minute steps: i 0 and 1 give "00" and "05", and i 2 to 11 give
        // "10" to "55", so minute index 6 is "30".
        for (i = 0; i < 12; i++) {
            if (i < 2) {
                minuteOptions.add("0" + i * 5);
            } else {
                minuteOptions.add("" + i * 5);
            }
        }
        timePicker = new ThreeOptionsPicker<String>(this);
        timePicker.setPicker(dayOptions, hourOptions, minuteOptions);
        timePicker.setTitle(getResources().getString(R.string.syllabus_set_everyday));
        if (TextUtils.isEmpty(remindValue)) {
            remindValue = "0#19#0";
        }
        // remindValue holds indexes, not clock values. The default "0#19#0" selects the first day
        // option, hour "19" and minute "00", which matches the 19:00 default text.
        int day = Integer.valueOf(remindValue.split("#")[0]);
        int hour = Integer.valueOf(remindValue.split("#")[1]);
        int minute = Integer.valueOf(remindValue.split("#")[2]);
        timePicker.setSelectedOptions(day, hour, minute);
        timePicker.setCyclic(false, true, true);
        timePicker.setOnOptionsSelectListener(new ThreeOptionsPicker.OnOptionsSelectListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The selected indexes are stored as-is and the label is built from them; for
                // example, (1, 7, 6) stores "1#7#6" and shows "07:30". Both preference writes
                // happen before the services are started.
                String value = options1 + "#" + option2 + "#" + options3;
                preferences.putString("dayRemindValue", value);
                String text = hourOptions.get(option2) + ":" + minuteOptions.get(options3);
                timeText.setText(text);
                preferences.putString("dayRemindText", text);
                startReminderServices();
            }
        });
    }

    public void exit() {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exit();
    }

    private void bindListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                exit();
            }
        });
        everydaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String, Object> eventParams = new HashMap<>();
                // Turning on shows the default time text without rewriting dayRemindValue. Turning
                // off resets both the value and the text to the 19:00 default, so a later
                // re-enable shows a time that agrees with the stored value.
                if (isChecked) {
                    eventParams.put("on_off", "on");
                    remindTimeLayout.setVisibility(View.VISIBLE);
                    timeText.setText(defaultTimeText);
                    preferences.putBoolean("dayRemind", true);
                    startReminderServices();
                } else {
                    eventParams.put("on_off", "off");
                    remindTimeLayout.setVisibility(View.GONE);
                    preferences.putBoolean("dayRemind", false);
                    preferences.putString("dayRemindValue", "0#19#0");
                    preferences.putString("dayRemindText", defaultTimeText);
                    startReminderServices();
                }
                // The statistics event is sent for both states, with on_off set to "on" or "off".
                StatisticHelper.INSTANCE.sendCustomEvent(getApplicationContext(), "social_nd_kcb_setting_time_setting", eventParams);
            }
        });
        dayLayout.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // timePicker is built in initPicker after this listener is attached, but onCreate
                // finishes before any click can arrive.
                timePicker.show();
            }
        });
    }

    private void loadSettings() {
        // When the reminder is off, the stored value and text are ignored: remindValue falls back
        // to "0#19#0" and the time row is hidden.
        boolean dayRemindOpened = preferences.getBoolean("dayRemind", false);
        if (dayRemindOpened) {
            everydaySwitch.setCheckedImmediately(true);
            remindTimeLayout.setVisibility(View.VISIBLE);

            remindValue = preferences.getString("dayRemindValue", "0#19#0");

            String dayRemindText = preferences.getString("dayRemindText", defaultTimeText);
            timeText.setText(dayRemindText);

        } else {
            everydaySwitch.setCheckedImmediately(false);
            remindTimeLayout.setVisibility(View.GONE);
            remindValue = "0#19#0";
        }
    }

    private void initViews() {
        everydaySwitch = (SwitchButton) findViewById(R.id.syllabus_set_everyday_sbtn);
        remindTimeLayout = (RelativeLayout) findViewById(R.id.syllabus_setDay_remindTime_rlyt);
        timeText = (TextView) findViewById(R.id.syllabus_set_daytime_tv);
        dayLayout = (LinearLayout) findViewById(R.id.syllabus_set_day_llyt);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.syllabus_set);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // RequestAlarmReceiver reads the same preferences file name, which is how the chosen day
        // option reaches the alarm receiver.
        preferences = new SharedPreferencesUtil(this, "sdp_syllabus");
    }

    /**
     * 启动RemindService和StartAlarmService
     */
    public void startReminderServices() {
        // RemindService is started before StartAlarmService, and both are started on every
        // settings change.
        Intent intent1 = new Intent(this, RemindService.class);
        startService(intent1);
        Intent intent = new Intent(this, StartAlarmService.class);
        startService(intent);
    }
}
