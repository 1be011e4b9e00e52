/*
 * Posts the word-of-the-day notification when its broadcast arrives. It takes a random word id
 * from DataRepository and looks up that word's text. A SplashActivity intent carrying that id goes
 * into a PendingIntent, which the notification fires on tap. All of this runs inside one try
 * block, so a failure anywhere is only printed, and that day's broadcast ends with no
 * notification.
 */
package com.seltavik.ld.dict.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.ma.ld.dict.animal.R;

/**
 * Fired by the daily alarm: shows a notification with a random word; a tap opens the app on
 * that word.
 */
public class WordOfTheDayReceiver extends BroadcastReceiver {

    /**
     * The builder must use the same channel id that createNotificationChannel registers; on
     * Android 8 and later, a notification posted to a channel that was never created is not shown.
     */
    private static final String CHANNEL_ID = "word_of_the_day";
    /**
     * This value is both the notification id and the PendingIntent request code. Because it is
     * fixed, each day's notification replaces the previous one instead of piling up.
     */
    private static final int NOTIFICATION_ID = 1202;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AppHelper.init();
            int wordId = DataRepository.getInstance().getRandomWordId();
            // An id of zero or below means no word was found, so nothing is posted.
            if (wordId <= 0) {
                return;
            }
            String word = DataRepository.getInstance().getWord(wordId);

            Intent open = new Intent(context, SplashActivity.class);
            open.putExtra("fromWOD", true);
            open.putExtra("wordsid", wordId);
            // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TASK
            // makes the splash screen the root of a fresh task.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_UPDATE_CURRENT puts the new extras into any existing PendingIntent with the
            // same request code, so a tap opens today's word and not an older one.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent tap = PendingIntent.getActivity(context, NOTIFICATION_ID, open, flags);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            String title = context.getString(R.string.word_of_the_day_text);
            // Notification channels exist only from API 26. Creating a channel that already exists
            // with the same id does not create a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(title)
                    .setContentText(word)
                    .setContentIntent(tap)
                    .setAutoCancel(true);
            // Auto-cancel removes the notification once it is tapped.
            manager.notify(NOTIFICATION_ID, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
