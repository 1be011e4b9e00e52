/*
 * Adds up how long the flyer screen stays on screen, using two SharedPreferences entries: the
 * start time of the current showing and a running total in ms. A tracker is made for one role,
 * start or stop, and record performs it.
 */
package com.seltavik.ld.dict.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Adds up how long the flyer screen is shown: a start record notes the time, a stop record adds
 * the time since then to the stored total (in ms).
 */
public class ScreenTimeTracker {

    private final Context context;
    private final boolean start;

    public ScreenTimeTracker(Context context, boolean start) {
        this.context = context.getApplicationContext();
        this.start = start;
    }

    public void record() {
        SharedPreferences prefs = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (start) {
            prefs.edit().putLong("flyer_screen_start", now).apply();
        } else {
            long startedAt = prefs.getLong("flyer_screen_start", 0);
            // A stop with no start stored, or with a clock that went backwards, adds nothing.
            if (startedAt > 0 && now >= startedAt) {
                // E.g. start 1000 and stop 4000 add 3000 ms; the start is reset to 0, so a second
                // stop adds nothing.
                prefs.edit()
                        .putLong("flyer_screen_time", prefs.getLong("flyer_screen_time", 0) + (now - startedAt))
                        .putLong("flyer_screen_start", 0)
                        .apply();
            }
        }
    }
}
