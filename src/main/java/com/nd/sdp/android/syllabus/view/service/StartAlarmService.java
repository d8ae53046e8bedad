/*
 * Arms or cancels a single wake-up alarm that broadcasts the RequestAlarm action to
 * RequestAlarmReceiver, following the "dayRemind" flag in the "sdp_syllabus" preferences. Both
 * paths build the PendingIntent from the same receiver, action and request code 554. So the cancel
 * matches the alarm set earlier, and a new set replaces it.
 */
package com.nd.sdp.android.syllabus.view.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.nd.sdp.android.syllabus.util.DateUtil2;
import com.nd.sdp.android.syllabus.view.broadcast.RequestAlarmReceiver;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.Calendar;

/**
 * Sets or cancels the daily reminder alarm depending on the stored setting.
 */
public class StartAlarmService extends Service {

    /**
     * Assigned in onStartCommand before scheduleAlarm reads the stored time from it.
     */
    SharedPreferencesUtil preferences;

    public StartAlarmService() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        preferences = new SharedPreferencesUtil(this, "sdp_syllabus");
        boolean dayRemindOpened = preferences.getBoolean("dayRemind", false);
        if(dayRemindOpened) {
            scheduleAlarm(this);
        }else {
            cancelAlarm(this);
        }
        // START_STICKY lets the system recreate the service after it is killed, which runs this
        // check again against the current preferences.
        return START_STICKY;
    }

    private void cancelAlarm(Context context) {
        Intent intent = new Intent(context, RequestAlarmReceiver.class);
        intent.setAction("com.nd.sdp.android.syllabus.RequestAlarm");
        PendingIntent sender = PendingIntent.getBroadcast(context, 554, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    public void scheduleAlarm(Context context) {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, RequestAlarmReceiver.class);
        intent.setAction("com.nd.sdp.android.syllabus.RequestAlarm");
        // Create a PendingIntent to be triggered when the alarm goes off
        PendingIntent sender = PendingIntent.getBroadcast(this, 554, intent, 0);
        // The default "0#19#0" has three parts, giving hour 19 and minute 0 * 5 = 0, so 19:00.
        String value = preferences.getString("dayRemindValue", "0#19#0");
        String[] values = value.split("#");
        // With fewer than two parts no alarm is set.
        if(values.length >= 2) {
            int hourOfDay = 0;
            int minOfDay  = 0;
            // The last two parts hold the hour and a minute index in steps of five.
            if(values.length == 3) {
                hourOfDay = Integer
                        .valueOf(values[1]);
                // Example: "0#8#6" gives 8:30. Integer.valueOf throws NumberFormatException on a
                // non-numeric part.
                minOfDay = Integer.valueOf(values[2]) * 5;
            }else if(values.length == 2) {
                hourOfDay = Integer
                        .valueOf(values[0]);
                minOfDay = Integer.valueOf(values[1]) * 5;
            }
            Calendar calNow = Calendar.getInstance();
            // The alarm fires at the time DateUtil2.setRemindTime returns for the chosen hour and
            // minute.
            Calendar calSet = DateUtil2.setRemindTime(calNow, hourOfDay, minOfDay);
            Log.d("AlarmService", calSet.toString());
            am.set(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(),
                    sender);
        }
    }
}
