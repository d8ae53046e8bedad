/*
 * Broadcast receiver that posts a course reminder notification when its alarm fires. It reads the
 * chosen day option from the sdp_syllabus preferences and loads the cached RemindDay JSON for
 * tomorrow or today. It notifies only when that day has a course, and tapping the notification
 * opens MySyllabusActivity at the stored weeks. Whatever happens, it ends by starting
 * StartAlarmService.
 */
package com.nd.sdp.android.syllabus.view.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.android.syllabus.R;
import com.nd.sdp.android.syllabus.model.entity.RemindDay;
import com.nd.sdp.android.syllabus.util.DateUtil2;
import com.nd.sdp.android.syllabus.view.activity.MySyllabusActivity;
import com.nd.sdp.android.syllabus.view.service.StartAlarmService;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

/***
 * 接收今天的提醒广播
 */
public class RequestAlarmReceiver extends BroadcastReceiver {
    public RequestAlarmReceiver() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String today = DateUtil2.getToday();
        try {
            SharedPreferencesUtil preferences = new SharedPreferencesUtil(context, "sdp_syllabus");
            // "the day before" (day index 0 of dayRemindValue) reminds of tomorrow's lessons
            boolean dayBefore = preferences.getString("dayRemindValue", "0#19#0").matches("0#\\d+#\\d+");
            // String.matches needs the whole value to match, so only a first field of exactly "0"
            // picks tomorrow. The default "0#19#0" reads the tomorrow key, while "1#8#0" reads
            // today's key.
            String key = "remindDay:" + (dayBefore ? DateUtil2.getTomorrow() : today);
            Log.d("RequestAlarmReceiver", "KEY:" + key);
            String item = preferences.getString(key, "");
            // No cached entry for that date means nothing is posted; the finally block still
            // starts StartAlarmService.
            if (item.equals("")) {
                return;
            }
            RemindDay remindDay = Json2Std.getObectMapper().readValue(item, new TypeReference<RemindDay>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }
            });
            Log.d("RequestAlarmReceiver", "VALUE:" + remindDay.isHasCourse());
            if (remindDay.isHasCourse()) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent playIntent = new Intent(context, MySyllabusActivity.class);
                playIntent.putExtra("remindSearchIndex",remindDay.getRemindSearchWeek());
                playIntent.putExtra("remindCurrentIndex", remindDay.getRemindCurrentWeek());
                playIntent.putExtra("fromSecond", true);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras. Notification id 1 replaces any earlier reminder rather than stacking
                // a new one.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                String title = context.getResources().getString(R.string.syllabus_remind_title);
                String content = context.getResources().getString(R.string
                        .syllabus_remind_content);
                int drawableId = context.getResources().getIdentifier("android_notice", "drawable", context.getPackageName());

                // getIdentifier returns 0 when the package has no android_notice drawable, so the
                // app's own icon is used instead.
                if (drawableId == 0) {
                    drawableId = context.getApplicationInfo().icon;
                }
                builder.setSmallIcon(drawableId);
                builder.setContentTitle(title).setContentText(content).setDefaults(Notification.DEFAULT_ALL).setContentIntent(pendingIntent).setAutoCancel(true);
                manager.notify(1, builder.build());
            }

        } catch (Exception e) {
            Log.e("RequestAlarmReceiver", "json to object error");
        } finally {
            // This runs after the early return, after a posted notification and after a caught
            // exception alike, so StartAlarmService is started on every broadcast.
            Intent service = new Intent(context, StartAlarmService.class);
            context.startService(service);
        }
    }
}
