/*
 * Plays a short raw sound resource on a new MediaPlayer each time, and releases that player once
 * the sound ends.
 */
package com.seltavik.ld.dict.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays short raw sound resources; each player is released when its sound ends.
 */
public class SoundPlayer {

    private final Context context;

    public SoundPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void play(int rawRes) {
        try {
            MediaPlayer player = MediaPlayer.create(context, rawRes);
            // create returns null when the resource cannot be prepared, and then nothing plays.
            if (player == null) {
                return;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
