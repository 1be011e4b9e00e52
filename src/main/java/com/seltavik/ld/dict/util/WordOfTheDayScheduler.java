/*
 * Sets or removes a daily repeating alarm that broadcasts to WordOfTheDayReceiver, following the
 * "showWordOfTheDay" preference, which counts as on when it is absent. schedule always cancels the
 * earlier alarm first, so calling it again after a settings change leaves at most one alarm.
 */
package com.seltavik.ld.dict.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;

/**
 * Sets (or clears) the daily 09:00 alarm that shows the word-of-the-day notification, as the
 * "showWordOfTheDay" setting says.
 */
public class WordOfTheDayScheduler {

    /**
     * cancel matches a registered alarm only by an equal PendingIntent, meaning the same request
     * code and the same intent. alarmIntent always builds it the same way.
     */
    private static final int REQUEST_CODE = 1201;

    private final Context context;

    public WordOfTheDayScheduler(Context context) {
        // Holds the application context, so the scheduler never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    public void schedule() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        PendingIntent alarmIntent = alarmIntent(context);
        // Cancelling unconditionally is what turns the alarm off when the preference is false, and
        // it also keeps a reschedule from adding a second alarm.
        alarmManager.cancel(alarmIntent);

        SharedPreferences prefs = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        if (prefs.getBoolean("showWordOfTheDay", true)) {
            Calendar next = Calendar.getInstance();
            next.set(Calendar.HOUR_OF_DAY, 9);
            next.set(Calendar.MINUTE, 0);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            // The first trigger is the next 09:00 that is still ahead. At 10:30 today's 09:00 has
            // passed, so it moves to tomorrow at 09:00. At 08:00 it stays today. At exactly
            // 09:00:00.000 it also moves to tomorrow, because of the <=.
            if (next.getTimeInMillis() <= System.currentTimeMillis()) {
                next.add(Calendar.DAY_OF_MONTH, 1);
            }
            // The repeat is inexact, so the system may move each delivery to batch it with other
            // alarms.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, alarmIntent);
        }
        // This flag is written as false whether or not an alarm was set.
        prefs.edit().putBoolean("wod_call_for_first_time", false).apply();
    }

    static PendingIntent alarmIntent(Context context) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, REQUEST_CODE,
                new Intent(context, WordOfTheDayReceiver.class), flags);
    }
}
